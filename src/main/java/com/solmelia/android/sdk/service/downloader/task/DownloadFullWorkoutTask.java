/*
 * Downloads every asset of one workout. It first fetches a manifest over Retrofit, then runs a
 * DownloadAssetTask for each listed asset plus one more for the workout document itself. The
 * manifest request runs on a new thread that fills an in-memory tape queue. This object listens to
 * that queue, so each add calls executeNext, and it is also the callback of every asset task. The
 * running flag keeps one asset download in flight at a time: onSuccess drops the queue head and
 * starts the next, and progress is counted against mTotalDownloads and forwarded as a percentage.
 */
package com.solmelia.android.sdk.service.downloader.task;

import android.util.Log;

import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.downloader.DownloadErrorEnum;
import com.solmelia.android.sdk.service.downloader.WorkoutJSONManifest;
import com.solmelia.android.sdk.service.downloader.WorkoutObjectResponse;
import com.solmelia.android.sdk.util.NetworkUtils;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.tape.InMemoryObjectQueue;
import com.squareup.tape.ObjectQueue;
import com.squareup.tape.Task;

import java.io.IOException;
import java.util.ArrayList;
import java.util.NoSuchElementException;

import retrofit.client.OkClient;
import retrofit.http.GET;
import retrofit.http.Path;

/**
 * This is a utility class used to download any required workout from the workout servers!
 */
public class DownloadFullWorkoutTask implements Task<DownloadFullWorkoutTask.Callback>, DownloadAssetTask.Callback, ObjectQueue.Listener<DownloadAssetTask> {

    final String TAG = "Trainer";
    protected String mWorkoutId;
    protected String mDestinationPath;
    public String mSoftwareNumber;
    protected InMemoryObjectQueue<DownloadAssetTask> mQueue;
    public ObjectQueue.Listener mListener;
    /**
     * Number of assets plus one for the workout document, used as the progress denominator.
     */
    protected int mTotalDownloads;
    /**
     * Incremented once for each successful asset download.
     */
    protected int mDownloadCount;
    /**
     * True while an asset task is executing; executeNext does nothing while it is set, which keeps
     * downloads one at a time.
     */
    private boolean running;
    public Callback mCallback;

    /**
     * Kept in the same order as the queue; onSuccess drops its first entry together with the queue
     * head.
     */
    protected ArrayList<DownloadAssetTask> tasks;


    public interface Callback {
        void onSuccess(String workoutId);

        void onFailure(String workoutId, String message);

        void onUpdate(double progress);
    }

    public DownloadFullWorkoutTask(String softwareNumber, String workoutId, String destinationPath) {
        mDestinationPath = destinationPath;
        mSoftwareNumber = softwareNumber;
        mWorkoutId = workoutId;
        // Pointing mListener at this means the queue built later sends each onAdd back into
        // executeNext.
        mListener = this;
        tasks = new ArrayList<>();
    }

    /**
     * Executes this task!
     *
     * @param callback Download handlers.
     */
    @Override
    public void execute(final Callback callback) {
        try {
            mCallback = callback;
            // downloadManifest only starts a thread, so execute returns before any download
            // begins, and errors on that thread go to mCallback rather than to this catch.
            downloadManifest();
        } catch (IOException e) {
            e.printStackTrace();
            callback.onFailure(mWorkoutId, e.toString());
        }
    }

    /**
     * Empties the queue one head at a time and resets the running flag and the task list.
     */
    public void cancel() {
        while (mQueue != null && mQueue.size() > 0) {
            mQueue.remove();
        }
        running = false;
        tasks = new ArrayList<>();
    }

    /**
     * Downloads the workout manifest and creates QueueTasks to start the assets download!
     *
     * @throws java.io.IOException
     */
    private void downloadManifest() throws IOException {

        OkHttpClient httpClient = NetworkUtils.createOkHttpClient();
        // A client of its own, so the process-wide one keeps pointing at the API host.
        ServiceClient manifestServiceClient = new ServiceClient();
        manifestServiceClient.configureRestAdapter("https://api.workout-service.example/", new OkClient(httpClient));

        // Returns a Retrofit proxy for ManifestClient bound to the base URL configured above.
        final ManifestClient client = manifestServiceClient.getClient(ManifestClient.class);

        new Thread(new Runnable() {

            WorkoutJSONManifest response;


            @Override
            public void run() {
                Log.i("Trainer", "Running Runnable");
                try {
                    // Retrofit's synchronous call reports network and HTTP errors as a
                    // RuntimeException, which is passed on as a failure.
                    response = client.getManifest(mWorkoutId, mSoftwareNumber);
                } catch (RuntimeException e) {
                    mCallback.onFailure(mWorkoutId, e.toString());
                    return;
                }

                if (response != null && response.getAssets() != null) {
                  // Each add below fires onAdd on this thread, which can start the first download
                  // while the block is still running; the lock holds back the synchronized
                  // callbacks until the whole queue is built.
                  synchronized (DownloadFullWorkoutTask.this) {

                    // Example: a manifest with 3 assets gives 4, so progress goes 25, 50, 75, 100.
                    mTotalDownloads = response.getAssets().length + 1;
                    mQueue = new InMemoryObjectQueue<>();
                    mQueue.setListener(mListener);

                    for (final WorkoutObjectResponse o : response.getAssets()) {
                        // Every file of a workout goes into a subdirectory named after the workout
                        // id.
                        DownloadAssetTask task = new DownloadAssetTask(mDestinationPath + "/" + mWorkoutId, o);
                        tasks.add(task);
                        mQueue.add(task);
                    }

                    // The workout document is queued last as an entry with only a URL set, so its
                    // file name is the last URL segment, the workout id.
                    WorkoutObjectResponse workoutJsonManifest = new WorkoutObjectResponse();
                    workoutJsonManifest.setUrl("https://api.workout-service.example/workouts/find/" + mWorkoutId);

                    DownloadAssetTask task = new DownloadAssetTask(mDestinationPath + "/" + mWorkoutId, workoutJsonManifest);
                    tasks.add(task);
                    mQueue.add(task);

                  }
                } else {
                    mCallback.onFailure(mWorkoutId, "Workout response was null");
                }
            }

        }).start();

    }

    /**
     * Downloads de next item
     */
    private void executeNext() {
        if (!running) {
            Log.i("Trainer", "Execute Next!");
            // peek leaves the task at the head; only onSuccess removes it, after it completes.
            Task task = mQueue.peek();
            if (task != null) {
                running = true;
                task.execute(this);
                Log.i("Trainer", "Task Executed!");
            } else {
                Log.i("Trainer", "Service stopping");
            }
        }

    }

    @Override
    public synchronized void onSuccess(String filename) {
        // The pre-increment makes the first of four completions report 1/4, which onUpdate
        // forwards as 25.0.
        onUpdate(((double) ++mDownloadCount) / mTotalDownloads);
        running = false;
        Log.i("CallBack", "Download complete!");
        try {
            tasks.remove(0);
            mQueue.remove();
        } catch (NoSuchElementException e) {
            Log.i("Queue", "noSuchElementException");

        }
        // If the queue is empty but tasks remain, they are added back, and each add fires onAdd to
        // resume downloading.
        if (mQueue.size() == 0 && tasks.size() != 0) {
            for (DownloadAssetTask asset : tasks) {
                mQueue.add(asset);
            }
        } else if (mQueue.size() == 0) {
            // Overall success is reported only when nothing is queued and no tasks are left.
            mCallback.onSuccess(mWorkoutId);
        } else {
            executeNext();
        }
    }

    @Override
    public synchronized void onFailure(DownloadErrorEnum error) {
        Log.i("Trainer", error.toString());
        // The failing task stays at the queue head, because only onSuccess removes entries.
        mCallback.onFailure(mWorkoutId, error.toString());
        executeNext();
    }


    @Override
    public void onUpdate(double progress) {
        // Turns the 0..1 fraction from onSuccess into a 0..100 percentage.
        mCallback.onUpdate(100 * progress);
    }

    @Override
    public void onAdd(ObjectQueue<DownloadAssetTask> queue, DownloadAssetTask task) {
        if (task != null) {
            executeNext();
        }
    }

    @Override
    public void onRemove(ObjectQueue<DownloadAssetTask> queue) {
        // The item has already been removed; nothing more to do here.
    }

    /**
     * Retrofit client interface to fetch the manifest of workouts
     */
    interface ManifestClient {

        /**
         * The user-id placeholder is filled with the workout id, and the path resolves against the
         * configured base URL.
         */
        @GET("/workouts/get/{user-id}/{software-number}")
        WorkoutJSONManifest getManifest(@Path("user-id") String workoutId, @Path("software-number") String softwareNumber);

    }
}
