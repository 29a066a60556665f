/*
 * Downloads a workout's files. It fetches a manifest on a new thread, builds one DownloadAssetTask
 * per listed asset plus a last one for the workout definition, and runs them one at a time. Each
 * task reports back through onSuccess, which drops the finished head of the list and starts the
 * next. Progress is reported as a percentage and the final success as the workout id. cancel and
 * the installation of the task list both lock on this instance, so a cancel made while the
 * manifest loads discards the fetched list.
 */
package com.solmelia.android.lonewolf.activity.detail;

import android.util.Log;

import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.downloader.DownloadErrorEnum;
import com.solmelia.android.sdk.service.downloader.WorkoutJSONManifest;
import com.solmelia.android.sdk.service.downloader.WorkoutObjectResponse;
import com.solmelia.android.sdk.service.downloader.task.DownloadAssetTask;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.http.GET;
import retrofit.http.Path;

public class WorkoutDownloader implements DownloadAssetTask.Callback {

    final String TAG = "iFit";

    /**
     * True while a task is in flight; executeNext starts a task only when it is false.
     */
    protected boolean running;
    /**
     * Volatile because cancel sets it while the download and task threads read it.
     */
    protected volatile boolean isCancelled;
    /**
     * mDownloadCount counts finished tasks; mTotalDownloads is fixed when the task list is
     * installed.
     */
    protected int mDownloadCount;
    protected int mTotalDownloads;

    protected String mDestinationPath;
    protected String mWorkoutId;
    public String mSoftwareNumber;

    protected ArrayList<DownloadAssetTask> tasks;

    public Callback mCallback;

    public WorkoutDownloader(String softwareNumber, String workoutId, String destinationPath) {
        mDestinationPath = destinationPath;
        mSoftwareNumber = softwareNumber;
        mWorkoutId = workoutId;
        tasks = new ArrayList<DownloadAssetTask>();
    }

    /**
     * Stores the callback before the manifest thread starts, so that thread can report to it;
     * returns at once.
     */
    public void execute(Callback callback) {
        try {
            mCallback = callback;
            downloadManifest();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the queue under the same lock used when the queue is installed; a task already
     * started is not stopped here.
     */
    public void cancel() {
        synchronized (this) {
            isCancelled = true;
            running = false;
            tasks = new ArrayList<DownloadAssetTask>();
        }
    }

    interface ManifestClient {
        @GET("/workouts/get/{user-id}/{software-number}")
        WorkoutJSONManifest getManifest(@Path("user-id") String userId, @Path("software-number") String softwareNumber);
    }

    private void downloadManifest() throws IOException {
        // A client of its own, so the process-wide one keeps pointing at the API host.
        ServiceClient manifestServiceClient = new ServiceClient();
        // A separate client is configured here; the ManifestClient built by getClient sends its
        // requests to this base address.
        manifestServiceClient.configureRestAdapter("https://api.workouts.example/", new OkClient(new OkHttpClient()));
        final ManifestClient client = manifestServiceClient.getClient(ManifestClient.class);

        // The manifest request blocks, so it runs on a new thread; failures and the first task
        // start are reported from it.
        new Thread(new Runnable() {

            WorkoutJSONManifest response;

            @Override
            public void run() {
                try {
                    response = client.getManifest(mWorkoutId, mSoftwareNumber);

                    if (response != null && response.getAssets() != null) {
                        ArrayList<DownloadAssetTask> fetched = new ArrayList<DownloadAssetTask>();
                        for (WorkoutObjectResponse asset : response.getAssets()) {
                            // Every asset is saved under destinationPath/workoutId, the folder the
                            // detail activity reads the workout from.
                            DownloadAssetTask task = new DownloadAssetTask(mDestinationPath + File.separator + mWorkoutId, asset);
                            fetched.add(task);
                        }

                        // The workout definition itself is queued after its assets
                        WorkoutObjectResponse workout = new WorkoutObjectResponse();
                        workout.setUrl("https://api.workouts.example/workouts/find/" + mWorkoutId);
                        DownloadAssetTask workoutTask = new DownloadAssetTask(mDestinationPath + File.separator + mWorkoutId, workout);
                        fetched.add(workoutTask);

                        // If cancel has run meanwhile, the fetched list is discarded rather than
                        // replacing the cleared one.
                        synchronized (WorkoutDownloader.this) {
                            if (isCancelled) {
                                return;
                            }
                            tasks = fetched;

                            // The count includes the definition task: 3 assets give 4, so each
                            // completion adds 25%.
                            mTotalDownloads = tasks.size();

                            if (!tasks.isEmpty()) {
                                running = true;
                                // Only the first task is started here; each later one is started
                                // from onSuccess through executeNext.
                                tasks.get(0).execute(WorkoutDownloader.this);
                            }
                        }
                    } else {
                        mCallback.onFailure(mWorkoutId, "WorkoutStatusModel response was null");
                    }
                } catch (RetrofitError e) {
                    // Retrofit errors from the manifest request are reported with a null workout
                    // id.
                    mCallback.onFailure(null,"Because it failed");
                }
            }
        }).start();
    }

    /**
     * Starts the head task unless one is running. A task whose destination file already exists
     * counts as done: onSuccess is called at once, which advances the queue recursively.
     */
    private void executeNext() {
        if (!running) {
            if (isCancelled) {
                onSuccess("cancelled");
            } else {
                DownloadAssetTask task = tasks.get(0);
                if (task != null) {
                    String path = task.getWorkoutFileDestination();
                    if (path != null) {
                        File f = new File(path);
                        if (f.exists()) {
                            onSuccess(path);
                            return;
                        }
                    }
                    running = true;
                    task.execute(this);
                } else {
                    Log.i(TAG, "Service stopping");
                }
            }
        }
    }

    @Override
    public void onSuccess(String fileName) {
        // After a cancel the queue is dropped, so this completion ends the run.
        if (isCancelled && !tasks.isEmpty()) {
            tasks = new ArrayList<DownloadAssetTask>();
        }
        // Pre-incremented: the second of 4 tasks reports 0.5, shown as 50.
        this.onUpdate(((double) (++mDownloadCount)) / (double) mTotalDownloads);
        running = false;
        if (!tasks.isEmpty()) {
            // The head is the task that just finished, since tasks run strictly in list order.
            tasks.remove(0);
        }

        if (!tasks.isEmpty()) {
            executeNext();
        } else {
            // An empty queue means every task completed, so the workout as a whole is reported as
            // done.
            mCallback.onSuccess(mWorkoutId);
        }
    }

    @Override
    public void onFailure(DownloadErrorEnum error) {
        // Failures after a cancel are dropped; otherwise the workout id is passed as an empty
        // string.
        if (!isCancelled) {
            Log.i(TAG, error.toString());
            mCallback.onFailure("", error.toString());
        }
    }

    @Override
    public void onUpdate(double progress) {
        if (!isCancelled) {
            // Task progress arrives as a 0–1 fraction and is passed on scaled to 0–100.
            mCallback.onUpdate(progress * 100);
        }
    }

    public interface Callback {
        void onSuccess(String workoutId);

        void onFailure(String workoutId, String msg);

        void onUpdate(double progress);
    }
}
