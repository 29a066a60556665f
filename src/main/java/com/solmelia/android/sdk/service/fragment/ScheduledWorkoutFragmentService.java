/*
 * Runs a background sync of the user's scheduled workouts and reports start, processing and finish
 * to the base class listener. Before calling ScheduledWorkoutServiceWorker it polls, for a bounded
 * time, until the fragment is attached, since the worker gets the fragment's activity as its
 * context. The worker's boolean result goes straight to onSyncFinish.
 */
package com.solmelia.android.sdk.service.fragment;

import android.os.AsyncTask;

import com.solmelia.android.sdk.service.worker.ScheduledWorkoutServiceWorker;

import java.lang.ref.WeakReference;

public class ScheduledWorkoutFragmentService extends WorkoutDataSynchronizerServiceFragment
{
    @SuppressWarnings("UnusedDeclaration")
    @Override
    public void start()
    {
    }

    @Override
    public void synchronize(String userId, String accessToken, int page, int perPage)
    {
        synchronize(userId, accessToken);
    }

    @Override
    public void synchronize(String userId, String accessToken)
    {
        ScheduledWorkoutServiceAsyncTask task = new ScheduledWorkoutServiceAsyncTask(this);
        task.execute(userId, accessToken);
    }

    private static class ScheduledWorkoutServiceAsyncTask extends AsyncTask<String, Void, Boolean>
    {
        private WeakReference<ScheduledWorkoutFragmentService> service;

        public ScheduledWorkoutServiceAsyncTask(ScheduledWorkoutFragmentService fragService)
        {
            service = new WeakReference<ScheduledWorkoutFragmentService>(fragService);
        }

        @Override
        protected void onPreExecute()
        {
            service.get().onSyncStart();
        }

        @Override
        protected Boolean doInBackground(String... params)
        {
            publishProgress((Void)null);

            String userId = params[0];
            String accessToken = params[1];

            // Elapsed time comes from the clock rather than a count of sleeps, so with 250 ms
            // sleeps the loop checks about 40 times before the 10,000 ms limit; after the limit
            // the sync goes ahead whether or not the fragment was attached.
            final long start = System.currentTimeMillis();
            long elapsedTime = 0;

            // Wait up to 10 seconds for the fragment to be attached
            while (!service.get().isAdded() && (elapsedTime < 10000))
            {
                try
                {
                    Thread.sleep(250);
                }
                catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
                elapsedTime = System.currentTimeMillis() - start;
            }

            return ScheduledWorkoutServiceWorker.synchronizeUserScheduledWorkouts(userId, accessToken, service.get().getActivity());
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            service.get().onSyncProcessing();
        }

        @Override
        protected void onPostExecute(Boolean hasWorkouts)
        {
            ScheduledWorkoutFragmentService fragService = service.get();
            if (fragService != null)
            {
                fragService.onSyncFinish(hasWorkouts);
            }
        }
    }

    public static class ScheduledWorkoutRequestStatus
    {
        public enum Status
        {
            Stared,
            Processing,
            Finished,
        }

        public Status status;
    }
}
