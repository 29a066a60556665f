/*
 * Synchronizes the user's created workouts with local storage on the worker thread, through a
 * worker object that subclasses can swap by overriding getServiceWorker. Sync with a user id and
 * access token fetches the listing, stamps each workout with the user id, hands them to a
 * UserWorkoutsSynchronizer and posts a WORKOUT_MY_WORKOUTS event with the count. Flush deletes the
 * stored workouts for the given user id.
 */
package com.solmelia.android.sdk.service;

import android.content.Intent;

import com.solmelia.android.sdk.event.WorkoutListEvent;
import com.solmelia.android.sdk.service.synchronizer.UserWorkoutsSynchronizer;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;

import de.greenrobot.event.EventBus;

public class UserWorkoutsService extends BaseIntentService {

    public UserWorkoutsService() {
        super("UserWorkoutsService");
    }

    public UserWorkoutsService(String name) {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String action = intent.getAction();
        // A new worker is created for every intent, before the action is checked.
        UserWorkoutsServiceWorker worker = getServiceWorker();
        if(action.equals(Intent.ACTION_SYNC)) {
            String userId = intent.getStringExtra("BaseService.userId");
            String authToken = intent.getStringExtra("BaseService.accessToken");

            // Without both extras nothing is fetched: deleteUserMapWorkouts is called with a null
            // user id and no event is posted.
            if(!this.tokenExists(userId) || !this.tokenExists(authToken)) {
                // we don't have enough information to continue with the workout creation
                worker.deleteUserMapWorkouts(null, this.getContext());
            } else {
                UserWorkoutsServiceWorker.WorkoutResponse response = worker.getAllUserWorkouts(ServiceClient.getInstance(), userId, authToken, this.getContext());
                // A null response, a false success flag or a null list all lead to the else
                // branch, which posts a count of 0 with success false.
                if(response != null && response.success && response.userCreatedWorkouts != null) {

                    // since the response comes as a listing of the users workouts, add
                    // the appropriate userId into each one since it is not returned by the service
                    for(UserWorkoutsServiceWorker.UserCreatedWorkout w : response.userCreatedWorkouts) {
                        w.userId = userId;
                    }

                    // The synchronizer is fixed here, so a subclass that swaps the worker still
                    // stores through UserWorkoutsSynchronizer.
                    worker.synchronizeAllUserMapsToWorkoutCollections(response, new UserWorkoutsSynchronizer(this.getContext()), this.getContext());
                    EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_MY_WORKOUTS, response.userCreatedWorkouts.size(), true));
                } else {
                    EventBus.getDefault().post(new WorkoutListEvent(WorkoutListEvent.WorkoutListType.WORKOUT_MY_WORKOUTS, 0, false));
                }
            }

        } else if(action.equals("BaseService.ActionFlush")) {
            String userId = intent.getStringExtra("BaseService.userId");
            worker.deleteUserMapWorkouts(userId, this.getContext());
        }
    }

    /**
     * Hook for subclasses. MapService returns a MapWorkoutServiceWorker here, so the same sync and
     * flush flow runs against that worker.
     */
    protected UserWorkoutsServiceWorker getServiceWorker() {
        return new UserWorkoutsServiceWorker();
    }
}
