/*
 * Holds the outcome of one queued download: the workout id and whether it succeeded.
 * DownloadManager builds one per finished task and passes it to its NotificationCallback.
 */
package com.solmelia.android.sdk.service.downloader;

public class DownloadWorkoutNotification {

    private String workoutId;
    private boolean success;

    public DownloadWorkoutNotification(String mWorkoutId, boolean mSuccess) {
        setWorkoutId(mWorkoutId);
        setSuccess(mSuccess);
    }

    public String getWorkoutId() {
        return workoutId;
    }

    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
