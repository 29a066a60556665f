/*
 * Loads all workouts of the signed-in user in a background task and posts the response on the
 * event bus, after a pre-execute event sent before the request.
 */
package com.solmelia.android.lonewolf.maps.provider;

import android.os.AsyncTask;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.fragment.MapWorkoutFragmentService;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;

public class WorkoutsProvider {

	/**
	 * Asynchronously retrieve all workouts that are available for a user.
	 * 
	 * @param fragmentService
	 *            The fragment service whose activity is used for the session.
	 */
	public static void getWorkoutsAsync(MapWorkoutFragmentService fragmentService) {
		new GetWorkoutsTask(fragmentService).execute();
	}

	/**
	 * An asynchronous task for retrieving the data.
	 */
	private static class GetWorkoutsTask extends
			AsyncTask<Void, Void, UserWorkoutsServiceWorker.WorkoutResponse> {

        private MapWorkoutFragmentService mFragmentService;

        private GetWorkoutsTask(MapWorkoutFragmentService fragmentService) {
            mFragmentService = fragmentService;
        }

		@Override
		protected UserWorkoutsServiceWorker.WorkoutResponse doInBackground(
				Void... params) {

			// The session comes from the fragment service's activity, which the request also
			// receives.
			UserSession session = UserSession.getInstance(mFragmentService.getActivity());

			UserWorkoutsServiceWorker.WorkoutResponse response = UserWorkoutsServiceWorker
                    .getAllUserWorkouts(ServiceClient.getInstance(), session.getUserId(),
                            session.getAccessToken(), mFragmentService.getActivity());
			// A null response is replaced by an empty one, so listeners always receive an object.
			if (response == null) {
				response = new UserWorkoutsServiceWorker.WorkoutResponse();
			}

			// A missing workout list marks the response as unsuccessful, even if the request
			// reported success.
			if (response.userCreatedWorkouts == null) {
				response.success = false;
			}

            return response;
		}

		@Override
		protected void onPreExecute() {
			BusProvider.getInstance().post(new GoogleDirectionsProvider.GetWorkoutsPreExecuteEvent());
		}

		@Override
		protected void onPostExecute(UserWorkoutsServiceWorker.WorkoutResponse result) {
			BusProvider.getInstance().post(
					new GoogleDirectionsProvider.GetWorkoutsPostExecuteEvent(result));
		}
	}

}
