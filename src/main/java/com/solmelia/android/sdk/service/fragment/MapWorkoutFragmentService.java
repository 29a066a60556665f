/*
 * Runs a background sync of a user's map-based workouts and reports its progress to the listener
 * held by the base class. synchronize starts an AsyncTask whose callbacks call onSyncStart,
 * onSyncProcessing and onSyncFinish in that order, all three on the UI thread as AsyncTask runs
 * them. The background step fetches the user's workouts through MapWorkoutServiceWorker, passes
 * the response and a new MapSynchronizer to the worker's map sync, and returns whether any
 * user-created workouts came back.
 */
package com.solmelia.android.sdk.service.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.MapSynchronizer;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;

import java.lang.ref.WeakReference;

public class MapWorkoutFragmentService extends WorkoutDataSynchronizerServiceFragment
{
    @Override
    @SuppressWarnings("Unused")
    public void start()
    {
    }

    /**
     * Paging has no effect here: page and perPage are dropped and the full set is requested
     * through the two-argument overload.
     */
    @Override
    public void synchronize(String userId, String accessToken, int page, int perPage)
    {
        synchronize(userId, accessToken);
    }

    @Override
    public void synchronize(String userId, String accessToken)
    {
        MapWorkoutServiceAsyncTask task = new MapWorkoutServiceAsyncTask(this);
        task.execute(userId, accessToken);
    }

    /**
     * Static, so it holds no implicit reference to the fragment; the WeakReference is its only
     * link, and a pending task does not by itself keep the fragment alive.
     */
    private static class MapWorkoutServiceAsyncTask extends AsyncTask<String, Void, Boolean>
    {
        private WeakReference<MapWorkoutFragmentService> service;

        public MapWorkoutServiceAsyncTask(MapWorkoutFragmentService fragService)
        {
            service = new WeakReference<MapWorkoutFragmentService>(fragService);
        }

        @Override
        protected void onPreExecute()
        {
            service.get().onSyncStart();
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            Context context = service.get().getActivity();

            // Processing is signalled before the network call, so the listener hears it while the
            // fetch is still running.
            this.publishProgress((Void)null);

            String userId = params[0];
            String accessToken = params[1];

            final UserWorkoutsServiceWorker.WorkoutResponse response = MapWorkoutServiceWorker.getAllUserWorkouts(ServiceClient.getInstance(), userId, accessToken, context);
            final MapSynchronizer synchronizer = new MapSynchronizer(context);
            MapWorkoutServiceWorker.synchronizeAllUserMapsToWorkoutCollections(response, synchronizer, context);
            // True only when the response, its userCreatedWorkouts list and at least one entry
            // exist: a null response or an empty list gives false, three entries give true.
            return (response != null && response.userCreatedWorkouts != null) ? response.userCreatedWorkouts.size() > 0 : false;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            service.get().onSyncProcessing();
        }

        @Override
        protected void onPostExecute(Boolean hasWorkouts)
        {
            MapWorkoutFragmentService fragService = service.get();
            // The fragment may have been collected by the time the task ends, and then the finish
            // callback is dropped.
            if (fragService != null)
            {
                fragService.onSyncFinish(hasWorkouts);
            }
        }
    }

    private static class CreateMapWorkoutTask extends AsyncTask<Void, Void, Void>
    {
        @Override
        protected Void doInBackground(Void... voids)
        {
            return null;
        }
    }

    public static class MapWorkoutRequestStatus
    {
        public enum Status
        {
            Stared,
            Processing,
            Finished,
        }

        public Status status;
    }

    public static class MapWorkoutCreatedEvent
    {
        public enum Status
        {
            CreatingRoute,
            CreatingWorkout,
            ProcessingResponse
        };

        public Status status;
    }
}
