/*
 * Carries a download queue's current size, produced by DownloadTaskQueue.produceSizeChange.
 */
package com.solmelia.android.sdk.service.downloader;

public class DownloadQueueSizeEvent {


    public final int size;

    public DownloadQueueSizeEvent(int size) {
        this.size = size;
    }
}
