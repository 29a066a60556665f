/*
 * Runs workout history requests from intents: a sync action fetches one page of the user's workout
 * logs and stores it, and a delete action removes one log remotely and then locally. Both paths go
 * through HistoryServiceWorker with the shared ServiceClient. Both report the outcome as a
 * WorkoutListEvent of type WORKOUT_HISTORY on the default EventBus. Sync results are posted
 * sticky, so the latest one stays available to subscribers that register later; delete results are
 * posted normally.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.solmelia.android.sdk.event.WorkoutListEvent;
import com.solmelia.android.sdk.service.synchronizer.WorkoutLogSynchronizer;
import com.solmelia.android.sdk.service.worker.HistoryServiceWorker;
import com.solmelia.android.sdk.service.worker.ServiceWorkerBase;

import de.greenrobot.event.EventBus;

public class WorkoutHistoryService extends BaseIntentService
{
    private static final int DEFAULT_PAGE_COUNT = 20;

    public WorkoutHistoryService() {
        super("WorkoutHistoryService");

    }

    public WorkoutHistoryService(Context context) {
        super("WorkoutHistoryService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        final String action = intent.getAction();
        if (action.equals(Intent.ACTION_SYNC))
        {
            Log.i("Fitness Log Service", "Workout History Sync");
            // Paging defaults to page 1 with DEFAULT_PAGE_COUNT (20) entries when the extras are
            // absent.
            int requestedPageNumber = intent.getIntExtra("BaseService.pageIndex", 1);
            int requestedPageSize = intent.getIntExtra("BaseService.pageSize", DEFAULT_PAGE_COUNT);
            String userId = intent.getStringExtra("BaseService.userId");

            // Without a user id no fetch happens; the else branch calls the worker's delete with a
            // null argument.
            if (tokenExists(userId))
            {
                HistoryServiceWorker.WorkoutLogResponse response = HistoryServiceWorker.getUserWorkoutLogsForUserAtPage(ServiceClient.getInstance(), userId, requestedPageNumber, requestedPageSize, getContext());
                // Synchronize runs before the null and success check below, so it receives the
                // response as returned, including a failed one.
                HistoryServiceWorker.synchronizeWorkoutLogs(response, new WorkoutLogSynchronizer(getContext()), requestedPageNumber, userId, getContext());

                // The event carries the number of logs in the fetched page, or 0 with a false flag
                // when the response is null, failed or has no log list.
                if (response != null && response.success && response.workoutLogs != null)
                    EventBus.getDefault().postSticky(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_HISTORY, response.workoutLogs.size(), true));
                else
                    EventBus.getDefault().postSticky(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_HISTORY, 0, false));
            }
            else
            {
                // call the delete method
                HistoryServiceWorker.deleteUserWorkoutLogData(null, getContext());
            }
        }
        else if (action.equals(Intent.ACTION_DELETE))
        {
            String workoutId = intent.getStringExtra("BaseService.workoutInstanceId");
            String accessToken = intent.getStringExtra("BaseService.accessToken");
            String userId = intent.getStringExtra("BaseService.userId");

            // Unlike the sync branch, these extras are only checked for null, not with
            // tokenExists.
            if (workoutId != null && accessToken != null && userId != null) {

                ServiceWorkerBase.SuccessResponse response = HistoryServiceWorker.deleteRemoteWorkoutHistoryLog(ServiceClient.getInstance(), getContext(), workoutId, accessToken,userId);

                // The local log is deleted only after the server confirms, so a failed remote
                // delete leaves the local copy in place.
                if (response.succeeded()) {
                    HistoryServiceWorker.deleteLocalWorkoutHistoryLog(getContext(), workoutId);
                    EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_HISTORY, 0, true, WorkoutListEvent.WorkoutRequestType.DELETE));
                } else {
                    EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_HISTORY, 0, false, WorkoutListEvent.WorkoutRequestType.DELETE));
                }
            }
        }
    }
}
