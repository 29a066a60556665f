package com.solmelia.android.sdk.service.downloader;

import com.solmelia.android.sdk.service.downloader.task.DownloadFullWorkoutTask;
import com.squareup.tape.ObjectQueue;

/**
 * Adds every non-null entry to the notifying queue and ignores removals.
 */
public class DownloadListener implements ObjectQueue.Listener<DownloadFullWorkoutTask> {

    @Override public void onAdd(ObjectQueue<DownloadFullWorkoutTask> queue, DownloadFullWorkoutTask entry) {
        if(entry != null) {
            queue.add(entry);
        }
    }

    @Override
    public void onRemove(ObjectQueue<DownloadFullWorkoutTask> queue) {
    }
}
