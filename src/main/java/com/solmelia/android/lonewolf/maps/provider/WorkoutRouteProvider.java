package com.solmelia.android.lonewolf.maps.provider;

import android.content.Context;
import android.os.AsyncTask;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.worker.WorkoutRouteServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;

/**
 * A provider for retrieving the route for a selected workout.
 */
public class WorkoutRouteProvider {

	/**
	 * Asynchronously retrieve the route for a specific workout.
	 * 
	 * @param context
	 *            The application's current context.
	 * @param routeId
	 *            The routeId to return the route for.
	 */
	public static void getRouteAsync(Context context, String routeId) {
		// Results arrive only through the bus events posted by the task.
		new GetRouteTask(context, routeId).execute();
	}

	/**
	 * An asynchronous task for retrieving the data.
	 */
	private static class GetRouteTask extends
			AsyncTask<Void, Void, WorkoutRouteServiceWorker.WorkoutRouteResponse> {

		private Context mContext;
		private String mRouteId;

		private GetRouteTask(Context context, String routeId) {
			mContext = context;
			mRouteId = routeId;
		}

		@Override
		protected WorkoutRouteServiceWorker.WorkoutRouteResponse doInBackground(
				Void... params) {

			UserSession session = UserSession.getInstance(mContext);

			WorkoutRouteServiceWorker.WorkoutRouteResponse response = WorkoutRouteServiceWorker
                    .getRouteForWorkout(ServiceClient.getInstance(), session.getUserId(),
                            mRouteId, session.getAccessToken(), mContext);

			// A missing or empty path marks the response failed even when the call itself
			// succeeded, so subscribers can rely on success alone.
			if (response.workoutRoute == null
					|| response.workoutRoute.path == null
					|| response.workoutRoute.path.isEmpty()) {
				response.success = false;
			}

            return response;
		}

		@Override
		protected void onPreExecute() {
			// Posted on the UI thread before the request starts, so it always precedes the post
			// event.
			BusProvider.getInstance()
					.post(new GoogleDirectionsProvider.GetWorkoutRoutePreExecuteEvent());
		}

		@Override
		protected void onPostExecute(
				WorkoutRouteServiceWorker.WorkoutRouteResponse result) {
			// Posted whether or not success is set.
			BusProvider.getInstance().post(
					new GoogleDirectionsProvider.GetWorkoutRoutePostExecuteEvent(result));
		}
	}
}
