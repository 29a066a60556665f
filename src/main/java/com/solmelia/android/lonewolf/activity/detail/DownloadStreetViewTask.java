/*
 * Adds a distance in meters to the asset download task. The value is given at construction and
 * read back with getMeters, while the asset directory, workout response and filename go straight
 * to the parent constructor.
 */
package com.solmelia.android.lonewolf.activity.detail;

import com.solmelia.android.sdk.service.downloader.WorkoutObjectResponse;
import com.solmelia.android.sdk.service.downloader.task.DownloadAssetTask;

public class DownloadStreetViewTask extends DownloadAssetTask {

    private double mMeters;

    public DownloadStreetViewTask(String assetDirectory,
                                  WorkoutObjectResponse workoutResponse,
                                  String filename,
                                  double meters) {
        super(assetDirectory, workoutResponse, filename);
        mMeters = meters;
    }

    public double getMeters() {
        return mMeters;
    }
}
