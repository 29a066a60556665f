/*
 * Receives one DownloadWorkoutNotification per finished download from DownloadManager's queue.
 */
package com.solmelia.android.sdk.service.downloader;

public interface NotificationCallback {

    public void receiveNotification(DownloadWorkoutNotification notification);
}
