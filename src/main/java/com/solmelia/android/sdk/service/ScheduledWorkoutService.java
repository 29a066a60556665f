/*
 * Handles scheduled workout intents on the worker thread. Sync passes the user id and access token
 * extras to ScheduledWorkoutServiceWorker, and flush deletes the user's stored workout data.
 * Delete removes one scheduled workout event, first on the server and then, only if the server
 * call succeeded, from local storage. The delete outcome is posted as a WORKOUT_SCHEDULE
 * WorkoutListEvent with the DELETE request type and a success flag.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.sdk.event.WorkoutListEvent;
import com.solmelia.android.sdk.service.worker.ScheduledWorkoutServiceWorker;
import com.solmelia.android.sdk.service.worker.ServiceWorkerBase;

import de.greenrobot.event.EventBus;

public class ScheduledWorkoutService extends BaseIntentService {

    public ScheduledWorkoutService(String name) {
        super(name);
    }

    public ScheduledWorkoutService() {
        // Both the no-argument and Context constructors name the worker "CalendarWorkoutService",
        // not after the class.
        super("CalendarWorkoutService");
    }

    public ScheduledWorkoutService(Context context) {
        super("CalendarWorkoutService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        if(action.equals(Intent.ACTION_SYNC)) {
            String userId = intent.getStringExtra("BaseService.userId");
            String authToken = intent.getStringExtra("BaseService.accessToken");
            ScheduledWorkoutServiceWorker.synchronizeUserScheduledWorkouts(userId, authToken, this.getContext());
        } else if(action.equals("BaseService.ActionFlush")) {
            String userId = intent.getStringExtra("BaseService.userId");
            ScheduledWorkoutServiceWorker.deleteUserWorkoutData(userId, this.getContext());
        } else if(action.equals(Intent.ACTION_DELETE)) {
            String workoutEventId = intent.getStringExtra("BaseService.workoutEventId");
            String authToken = intent.getStringExtra("BaseService.accessToken");
            String userId = intent.getStringExtra("BaseService.userId");

            // A delete that is missing any of the three extras is dropped: nothing is deleted and
            // no event is posted.
            if(workoutEventId != null && authToken != null && userId != null) {
                ServiceWorkerBase.SuccessResponse response = ScheduledWorkoutServiceWorker.deleteRemoteScheduledWorkout(ServiceClient.getInstance(), this.getContext(), workoutEventId, authToken, userId);
                // The local entry is removed only after the server confirms, so a failed remote
                // delete leaves both copies in place.
                if(response.succeeded()) {
                    // Workout deleted remotely, delete locally
                    ScheduledWorkoutServiceWorker.deleteLocalScheduledWorkout(this.getContext(), workoutEventId);
                    // Post a user event
                    EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_SCHEDULE, 0, true, WorkoutListEvent.WorkoutRequestType.DELETE));
                } else {
                    // Deletion failed, notify the user
                    EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_SCHEDULE, 0, false, WorkoutListEvent.WorkoutRequestType.DELETE));
                }
            }

        }
    }
}
