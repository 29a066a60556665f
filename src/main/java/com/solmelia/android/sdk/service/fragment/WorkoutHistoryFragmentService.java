/*
 * Syncs the user's workout log history page by page and reports progress to the base class
 * listener. synchronize starts a task only for a page at or beyond the highest one already
 * requested; the task fetches that page through HistoryServiceWorker, passes it with a new
 * WorkoutLogSynchronizer to synchronizeWorkoutLogs, and reports whether the page held any logs.
 */
package com.solmelia.android.sdk.service.fragment;

import android.content.Context;
import android.os.AsyncTask;

import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.WorkoutLogSynchronizer;
import com.solmelia.android.sdk.service.worker.HistoryServiceWorker;

import java.lang.ref.WeakReference;

public class WorkoutHistoryFragmentService extends WorkoutDataSynchronizerServiceFragment
{
    /**
     * One more than the last page that started a task; it only grows, and calls with a lower page
     * are ignored.
     */
    private int mMaxPage = 0;

    @Override
    public void synchronize(String userId, String accessToken, int page, int perPage)
    {
        // Example: the first call with page 0 sets mMaxPage to 1 and fetches page 1; a repeat with
        // page 0 is ignored; page 1 raises it to 2 and fetches page 2. The counter is raised
        // before the task runs, whatever the task's outcome.
        if (page >= mMaxPage)
        {
            mMaxPage = page + 1;
            WorkoutHistoryServiceAsyncTask task = new WorkoutHistoryServiceAsyncTask(this, userId, accessToken, mMaxPage, perPage);
            task.execute();
        }
    }

    @Override
    public void synchronize(String userId, String accessToken)
    {
        int page = 0;
        int perPage = 20;
        synchronize(userId, accessToken, page, perPage);
    }

    @SuppressWarnings("UnusedDeclaration")
    @Override
    public void start()
    {

    }

    // HISTORY ASYNC
    private static class WorkoutHistoryServiceAsyncTask extends AsyncTask<Void, Void, Boolean>
    {
        private String userId;
        private String accessToken;
        private int requestedPage;
        private int requestedPageCount;

        private WeakReference<WorkoutHistoryFragmentService> service;

        /**
         * Request values are captured here, so execute() takes no arguments.
         */
        public WorkoutHistoryServiceAsyncTask(WorkoutHistoryFragmentService fragService, String userId, String accessToken, int requestedPage, int requestedPageCount)
        {
            this.userId = userId;
            this.accessToken = accessToken;
            this.requestedPage = requestedPage;
            this.requestedPageCount = requestedPageCount;
            service = new WeakReference<WorkoutHistoryFragmentService>(fragService);
        }

        @Override
        protected void onPreExecute()
        {
            service.get().onSyncStart();
        }

        @Override
        protected Boolean doInBackground(Void... params)
        {
            Context context = service.get().getActivity();

            // With no user id, stored log data is deleted first; the fetch and sync below still
            // run.
            if (userId == null || userId.length() == 0)
            {
                HistoryServiceWorker.deleteUserWorkoutLogData(null, context);
            }

            final HistoryServiceWorker.WorkoutLogResponse response = HistoryServiceWorker.getUserWorkoutLogsForUserAtPage(ServiceClient.getInstance(), userId,requestedPage, requestedPageCount, service.get().getActivity());
            // Here processing is reported after the fetch returns, whereas the map and scheduled
            // tasks report it before their network work.
            this.publishProgress((Void)null);
            final WorkoutLogSynchronizer synchronizer = new WorkoutLogSynchronizer(context);
            HistoryServiceWorker.synchronizeWorkoutLogs(response, synchronizer, requestedPage, userId, context);
            return response.workoutLogs.size() > 0;
        }

        @Override
        protected void onProgressUpdate(Void... values)
        {
            service.get().onSyncProcessing();
        }

        @Override
        protected void onPostExecute(Boolean hasWorkouts)
        {
            WorkoutHistoryFragmentService fragService = service.get();
            if (fragService != null)
            {
                fragService.onSyncFinish(hasWorkouts);
            }
        }
    }

}
