/*
 * Tape TaskQueue of full-workout download tasks backed by a delegate ObjectQueue, with
 * construction limited to this class.
 */
package com.solmelia.android.sdk.service.downloader;

import com.google.gson.Gson;
import com.solmelia.android.sdk.service.downloader.task.DownloadFullWorkoutTask;
import com.squareup.otto.Bus;
import com.squareup.otto.Produce;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.TaskQueue;

public final class DownloadTaskQueue extends TaskQueue<DownloadFullWorkoutTask> {

    final String TAG = "DownloadTaskQueue";
    private static DownloadTaskQueue downloadTaskQueue;

    private DownloadTaskQueue(ObjectQueue<DownloadFullWorkoutTask> delegate, String filePath, Bus bus) {
        super(delegate);

        if(size() > 0) {
        }
    }

    @Override
    public void add(DownloadFullWorkoutTask entry) {
        super.add(entry);

    }

    /**
     * Otto calls this producer to hand the current queue size to a new DownloadQueueSizeEvent
     * subscriber when this queue is registered on a bus.
     */
    @Produce
    public DownloadQueueSizeEvent produceSizeChange() {
        return new DownloadQueueSizeEvent(size());
    }


    public static DownloadTaskQueue create(String filePath, Gson gson, Bus bus) {
        return null;
    }

}
