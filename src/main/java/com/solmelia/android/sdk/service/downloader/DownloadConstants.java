/*
 * Holds the base lookup URL for workouts and the workout folder name.
 */
package com.solmelia.android.sdk.service.downloader;

public class DownloadConstants {
    public static final String WORKOUT_URL = "https://api.workouts.example/workouts/find/";

    public static final String WORKOUT_SD_FOLDER = "/Workouts/";
}
