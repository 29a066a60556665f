/*
 * Holds one workout manifest: a single workout entry plus an array of asset entries, each a
 * WorkoutObjectResponse, reachable through plain getters and setters.
 */
package com.solmelia.android.sdk.service.downloader;

public class WorkoutJSONManifest {
    private WorkoutObjectResponse workout;
    private WorkoutObjectResponse[] assets;

    public WorkoutObjectResponse getWorkout() {
        return workout;
    }

    public void setWorkout(WorkoutObjectResponse workout) {
        this.workout = workout;
    }

    public WorkoutObjectResponse[] getAssets() {
        return assets;
    }

    public void setAssets(WorkoutObjectResponse[] assets) {
        this.assets = assets;
    }
}
