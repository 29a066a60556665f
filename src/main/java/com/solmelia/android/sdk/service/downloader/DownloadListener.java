/*
 * Queue listener that adds each newly added download task to the same queue a second time.
 */
package com.solmelia.android.sdk.service.downloader;

import com.solmelia.android.sdk.service.downloader.task.DownloadFullWorkoutTask;
import com.squareup.tape.ObjectQueue;

public class DownloadListener implements ObjectQueue.Listener<DownloadFullWorkoutTask> {

    private boolean adding;

    @Override public void onAdd(ObjectQueue<DownloadFullWorkoutTask> queue, DownloadFullWorkoutTask entry) {
        // The adding flag makes the nested onAdd that the re-add may trigger do nothing, so each
        // entry is re-added once rather than recursively.
        if(entry != null && !adding) {
            adding = true;
            try {
                queue.add(entry);
            } finally {
                adding = false;
            }
        }
    }

    @Override
    public void onRemove(ObjectQueue<DownloadFullWorkoutTask> queue) {
    }
}
