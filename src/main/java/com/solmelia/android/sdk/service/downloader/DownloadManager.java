/*
 * Runs workout downloads one at a time from an in-memory queue and reports each result through a
 * NotificationCallback. Adding a task triggers onAdd through the queue listener, which starts the
 * head task if none is running. When the task calls back into this manager, it removes the head,
 * sends a DownloadWorkoutNotification and starts the next one. downloadWorkout bypasses the queue
 * and runs a task directly with the caller's callback.
 */
package com.solmelia.android.sdk.service.downloader;

import android.util.Log;

import com.solmelia.android.sdk.service.downloader.task.DownloadFullWorkoutTask;
import com.squareup.tape.InMemoryObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.Task;

import java.io.IOException;

public class DownloadManager implements DownloadFullWorkoutTask.Callback, ObjectQueue.Listener<DownloadFullWorkoutTask> {

    public static final String TAG = "DownloadManager";

    private InMemoryObjectQueue<DownloadFullWorkoutTask> mQueue;
    private String mSoftwareNumber;
    private String mDestinationPath;
    /**
     * True while the head task is executing; it keeps executeNext from starting a second task.
     */
    private boolean running;
    NotificationCallback mCallback;


    public DownloadManager(String softwareNumber, String destinationPath, NotificationCallback notificationCallback) throws IOException {
        mSoftwareNumber = softwareNumber;
        mDestinationPath = destinationPath;
        mCallback = notificationCallback;

        mQueue = new InMemoryObjectQueue<DownloadFullWorkoutTask>();

        mQueue.setListener(this);

        if(mQueue.size() > 0) {
            executeNext();
        }
    }


    public void downloadWorkout(String workoutId, DownloadFullWorkoutTask.Callback callback) {
        DownloadFullWorkoutTask task = new DownloadFullWorkoutTask(mSoftwareNumber, workoutId, mDestinationPath);

        task.execute(callback);
    }


    public void add(String workoutId) {
        DownloadFullWorkoutTask task = new DownloadFullWorkoutTask(mSoftwareNumber, workoutId, mDestinationPath);

        mQueue.add(task);
    }

    private void executeNext() {
        if(!running) {
            // The task is peeked, not removed, so it stays at the head until its success or
            // failure callback removes it.
            Task task = mQueue.peek();
            if(task != null) {
                running = true;
                task.execute(this);
                Log.i(TAG, "Download Task Executed!");
            } else {
                Log.i(TAG, "No more downloads");
            }
        }
    }

    @Override
    public void onAdd(ObjectQueue<DownloadFullWorkoutTask> queue, DownloadFullWorkoutTask entry) {
        if(entry != null) {
            executeNext();
        }
    }

    @Override
    public void onRemove(ObjectQueue<DownloadFullWorkoutTask> queue) {
    }

    @Override
    public void onSuccess(String workoutId) {
        // Removes the head, which must be the task executeNext started; this manager is passed as
        // callback only to tasks taken from the queue.
        mQueue.remove();
        running = false;

        Log.i(TAG, "Downloaded workout " + workoutId);

        mCallback.receiveNotification(new DownloadWorkoutNotification(workoutId, true));

        executeNext();
    }

    @Override
    public void onFailure(String workoutId, String reason) {
        // The failure reason is not forwarded; the notification only records the id and a false
        // flag.
        mQueue.remove();
        running = false;

        mCallback.receiveNotification(new DownloadWorkoutNotification(workoutId, false));

        executeNext();
    }

    @Override
    public void onUpdate(double percentage) {
    }
}
