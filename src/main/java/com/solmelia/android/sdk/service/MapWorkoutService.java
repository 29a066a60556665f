/*
 * Handles two intent actions for map workouts on the worker thread. A sync action fetches the
 * user's created workouts using the user id and access token extras, stamps each one with that
 * user id, hands the result to a MapSynchronizer, and then posts a MapWorkoutCountEvent. The flush
 * action deletes the stored map workouts for the user id extra.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.sdk.service.synchronizer.MapSynchronizer;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;

import de.greenrobot.event.EventBus;

public class MapWorkoutService extends BaseIntentService {

    public MapWorkoutService(String name) {
        super(name);
    }

    public MapWorkoutService() {
        super("MapWorkoutService");
    }

    public MapWorkoutService(Context context) {
        super("MapWorkoutService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // Any action other than sync or the flush action is ignored.
        if(action.equals(Intent.ACTION_SYNC)) {
            String userId = intent.getStringExtra("BaseService.userId");
            String authToken = intent.getStringExtra("BaseService.accessToken");
            UserWorkoutsServiceWorker.WorkoutResponse response = MapWorkoutServiceWorker.getAllUserWorkouts(ServiceClient.getInstance(), userId, authToken, this.getContext());
            // A null result is replaced by an empty response, so the steps below always have an
            // object to read.
            if (response == null) {
                response = new UserWorkoutsServiceWorker.WorkoutResponse();
            }
            // The listing does not carry the owner, which the map list selects on.
            if (response.userCreatedWorkouts != null) {
                for (UserWorkoutsServiceWorker.UserCreatedWorkout w : response.userCreatedWorkouts) {
                    w.userId = userId;
                }
            }
            // Synchronizing runs after the stamping loop, so the workouts handed to the
            // synchronizer already carry the user id.
            MapWorkoutServiceWorker.synchronizeAllUserMapsToWorkoutCollections(response, new MapSynchronizer(this.getContext()), this.getContext());
            // The dashboard's map tab waits for this count.
            EventBus.getDefault().post(new MapWorkoutServiceWorker.MapWorkoutCountEvent(response.userCreatedWorkouts != null ? response.userCreatedWorkouts.size() : 0));
        } else if(action.equals("BaseService.ActionFlush")) {
            String userId = intent.getStringExtra("BaseService.userId");
            MapWorkoutServiceWorker.deleteUserMapWorkouts(userId, this.getContext());
        }
    }
}
