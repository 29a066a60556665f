package com.solmelia.android.sdk.service.worker;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.solmelia.android.sdk.event.WorkoutEvent;
import com.solmelia.android.sdk.model.Workout;
import com.solmelia.android.sdk.model.WorkoutHistory;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.ServiceClient;

import de.greenrobot.event.EventBus;

import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * The Class WorkoutServiceWorker.
 */
public class WorkoutServiceWorker extends ServiceWorkerBase {

	/**
	 * Delete all cached workout data for a specific user.
	 * 
	 * @param userId
	 *            the user id for which to remove workouts
	 * @param context
	 *            the context
	 */
	public static void deleteUserWorkouts(String userId, Context context) {
		// A null user id clears all cached workouts and all cached routes.
		if (userId == null) {
			// remove all workouts and workout routes
			context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, null, null);
			WorkoutRouteServiceWorker.deleteWorkoutRouteByUserId(null, context);
		}
		else {
			// Routes must be deleted before the workouts. The route lookup reads route_id from
			// this user's workout rows, and once those rows are gone it finds nothing and leaves
			// the routes behind.
			WorkoutRouteServiceWorker.deleteWorkoutRouteByUserId(userId, context);
			// remove the workouts of this user
			context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_user_id = ?",
					new String[] { userId });
		}
	}

	interface WorkoutClient {
		@GET("/workouts/getById")
		public WorkoutResponse getWorkout(@Query("userId") String userId, @Query("q") String wid,
				@Query("access_token") String access_token);
	}

	/**
	 * The Class WorkoutResponse.
	 */
	public static class WorkoutResponse {
		public boolean success;
		public WorkoutData results;
	}

	/**
	 * The Class WorkoutData.
	 */
	public static class WorkoutData {
		public String _id;
		public String title;
		public String type;
		public String targetType;
		public String targetValue;
		public String ownerId;
		public String date;
		public Geo geo;
		public List<Control> controls;
		public String description;
		public Stats stats;
	}

	/**
	 * The Class Stats.
	 */
	public static class Stats {
		public double total_meters;
		public double total_calories;
		public double total_seconds;
		public double max_incline;
		public double min_incline;
		public double min_mets;
		public double max_mets;
		public double avg_mets;
		public double start_mps;
		public double max_mps;
		public double total_elevation_gain;
		public double start_rpm;
		public double max_rpm;
		public double max_resistance;

	}

	/**
	 * The Class Geo.
	 */
	public static class Geo {
		public String routeId;
	}

	public static class Control {
		public String type;
		public double at;
		public double value;

		public Control(String t, double _at, double _value) {
			this.type = t;
			this.at = _at;
			this.value = _value;
		}
	}

	/**
	 * Gets the user workout from the userId , workoutId and context.
	 * 
	 * @param serviceClient
	 *            the service client
	 * @param userId
	 *            the user id
	 * @param workoutId
	 *            the workout id
	 * @param access_token
	 *            the access token
	 * @param context
	 *            the context
	 * @return the user workout
	 */
	public static WorkoutResponse getUserWorkout(ServiceClient serviceClient, String userId, String workoutId,
			String access_token, Context context) {

		// This default is returned when the request throws. Otherwise the server's response,
		// possibly null, is returned.
		WorkoutResponse response = new WorkoutResponse();

		try {
			WorkoutClient client = serviceClient.getClient(WorkoutClient.class);

			response = client.getWorkout(userId, workoutId, access_token);

			if (response == null) {
				response = null;
			}

		}
		catch (Exception e) {
			e.printStackTrace();
		}

		return response;
	}

	/**
	 * Synchronize workout.
	 * 
	 * @param data
	 *            the data
	 * @param context
	 *            the context
	 */
	public static void synchronizeWorkout(WorkoutResponse data, Context context) {
		if (data != null && data.success && data.results != null && context != null) {
			Cursor rowCursor = context.getContentResolver().query(IfitDatabaseProvider.WORKOUT_CONTENT_URI, null,
					"workout_id = ?", new String[] { data.results._id }, null);
			Gson g = new Gson();

			ContentValues k = new ContentValues();
			Workout workout = null;

			// Whether a row already exists decides between update and insert below.
			if (rowCursor.moveToFirst()) {
				workout = new Workout(rowCursor);
			}

			k.put("workout_id", data.results._id);
			k.put("workout_title", data.results.title);
			k.put("workout_type", data.results.type);

			// The owner is written only on insert, so an update never changes an existing row's
			// workout_user_id.
			if (workout == null) {
				k.put("workout_user_id", data.results.ownerId);
			}
			// route_id is written only when the server sends one, so an update without geo data
			// keeps the stored route_id.
			if (data.results.geo != null && data.results.geo.routeId != null) {
				k.put("route_id", data.results.geo.routeId);
			}

			k.put("target_type", data.results.targetType);
			k.put("target_value", data.results.targetValue);
			k.put("description", data.results.description);

			// The ISO 8601 date is stored as the server sent it.
			k.put("date_created", data.results.date);
			// Controls are stored as one JSON array of {type, at, value} objects.
			k.put("controls", g.toJson(data.results.controls));

			if (workout != null) {

				context.getContentResolver().update(
						IfitDatabaseProvider.WORKOUT_CONTENT_URI,
						k,
						"workout_id = ?",
						new String[] { data.results._id });
			}
			else {
				context.getContentResolver().insert(IfitDatabaseProvider.WORKOUT_CONTENT_URI, k);

			}

			rowCursor.close();
		}
		// The flag reflects only data.success. The event is posted even when results or context is
		// null and nothing was written.
		EventBus.getDefault().post(new WorkoutEvent(WorkoutEvent.WorkoutEventType.WORKOUT_DETAILS, data != null && data.success));
	}

	/**
	 * Synchronize history workout locally.
	 * 
	 * @param data
	 *            the data
	 * @param context
	 *            the context
	 */
	public static void synchronizeHistoryWorkout(WorkoutResponse data, Context context) {
		if (data != null && data.success && data.results != null && context != null) {
			Cursor rowCursor = context.getContentResolver().query(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, null,
					"workout_id = ?", new String[] { data.results._id }, null);
			Gson g = new Gson();

			ContentValues k = new ContentValues();
			WorkoutHistory workoutHistory = null;

			if (rowCursor.moveToFirst()) {
				workoutHistory = new WorkoutHistory(rowCursor);
			}

			// Only the workout id and the description are copied into the history row.
			k.put("workout_id", data.results._id);
			k.put("description", data.results.description);

			if (workoutHistory != null) {

				context.getContentResolver().update(
						IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI,
						k,
						"workout_id = ?",
						new String[] { data.results._id });
			}
			else {
				context.getContentResolver().insert(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, k);

			}

			rowCursor.close();
		}
		EventBus.getDefault().post(new WorkoutEvent(WorkoutEvent.WorkoutEventType.WORKOUT_DETAILS, data != null && data.success));
	}
}
