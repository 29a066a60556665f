/*
 * Handles the sync action for one workout by fetching it through WorkoutServiceWorker and the
 * shared ServiceClient. It then stores the response through one of two synchronize methods, chosen
 * by an optional collection-type extra. Other actions are ignored.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.sdk.service.worker.WorkoutServiceWorker;

public class WorkoutService extends BaseIntentService
{
    public WorkoutService() {
        super("WorkoutService");
    }
    public WorkoutService(Context context) {
        super("WorkoutService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        final String action = intent.getAction();
        // A sync where only some of the three extras exist does nothing at all.
        if (action.equals(Intent.ACTION_SYNC))
        {
            String workoutId = intent.getStringExtra("BaseService.workoutId");
            String userId = intent.getStringExtra("BaseService.userId");
            String accessToken = intent.getStringExtra("BaseService.accessToken");

            // All three extras are needed to fetch; local workouts are deleted only when all three are
            // absent.
            if ((tokenExists(userId) && tokenExists(workoutId) && tokenExists(accessToken)))
            {
                // The response is passed to the synchronize call without a success check in this
                // method.
                WorkoutServiceWorker.WorkoutResponse response = WorkoutServiceWorker.getUserWorkout(ServiceClient.getInstance(), userId, workoutId, accessToken, getContext());

                // Only the exact value "history" selects the history synchronize; any other value,
                // or a missing extra, selects the regular one.
                String workoutCollectionType = intent.getStringExtra("BaseService.workoutCollectionType");
                // figure out which type of request to make

                if (workoutCollectionType != null && workoutCollectionType.equals("history"))
                    WorkoutServiceWorker.synchronizeHistoryWorkout(response, getContext());
                else
                    WorkoutServiceWorker.synchronizeWorkout(response, getContext());
            }
            else if (!tokenExists(userId) && !tokenExists(workoutId) && !tokenExists(accessToken))
            {
            // call the delete method
                WorkoutServiceWorker.deleteUserWorkouts(null, getContext());
            }
        }
    }
}
