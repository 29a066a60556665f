/*
 * Keeps a local copy of workout routes in the content provider's route table in step with the
 * server. getRouteForWorkout fetches one route through a Retrofit client, synchronizeRoute upserts
 * it by route_id, and syncAndGetRoute runs the two in that order and then posts a
 * WorkoutRouteEvent with the route's segment count. The delete methods clear cached routes: one
 * id, all rows when given null, or every route referenced by a user's workouts or workout history,
 * gathered into one batch by addRouteDeletion.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.event.WorkoutRouteEvent;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * WorkoutRouteServiceWorker is responsible for retrieving workout route information from the server and storing it locally
 */
public class WorkoutRouteServiceWorker extends ServiceWorkerBase {

	/**
	 * Deletes a workout route from the local cached storage
	 * @param route_id the route to delete, or null to delete all routes
	 * @param context
	 */
	public static void deleteWorkoutRoute(String route_id, Context context) {
		// A null id widens the delete to every cached route rather than matching none.
		if (route_id == null) {
			// remove all routes
			context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI, null, null);
		}
		else {
			// remove the specific route
			context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI, "route_id = ?",
					new String[] { route_id });
		}
	}

	/**
	 * Deletes a workout route from the local cached storage given a userId
	 * @param userId 
	 * @param context
	 */
	public static void deleteWorkoutRouteByUserId(String userId, Context context) {
		if (userId == null) {
			// remove all routes
			context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI, null, null);
		}
		else {
			// Route ids come from the workout table, so routes are found through the user's
			// workouts; the projection must include route_id for getColumnIndex below.
			Cursor workouts = context.getContentResolver().query(IfitDatabaseProvider.WORKOUT_CONTENT_URI,
					new String[] { "workout_id", "route_id" },
					"workout_user_id = ?",
					new String[] { userId }, null);

			// All deletions go into one batch applied in a single applyBatch call; with no
			// matching workouts the batch is applied empty.
			ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
			if (workouts.moveToFirst()) {
				do {
					String route_id = workouts.getString(workouts.getColumnIndex("route_id"));
					addRouteDeletion(route_id, batch);
				}
				while (workouts.moveToNext());
			}

			// Failures are only printed; the cursor is still closed afterwards because the catches
			// do not rethrow.
			try {
				context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", batch);
			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
			catch (OperationApplicationException e) {
				e.printStackTrace();
			}

			workouts.close();
		}
	}

	/**
	 * Deletes the workout history routes from the local cached storage given a userId
	 * @param userId 
	 * @param context
	 */
	public static void deleteWorkoutHistoryRouteByUserId(String userId, Context context) {
		if (userId == null) {
			// remove all routes
			context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI, null, null);
		}
		else {
			// Same flow as deleteWorkoutRouteByUserId, but route ids are read from the workout
			// history table, filtered by its user_id column.
			Cursor workoutHistory = context.getContentResolver().query(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI,
					new String[] { "workout_id", "route_id" },
					"user_id = ?",
					new String[] { userId }, null);

			ArrayList<ContentProviderOperation> batch = new ArrayList<ContentProviderOperation>();
			if (workoutHistory.moveToFirst()) {
				do {
					String route_id = workoutHistory.getString(workoutHistory.getColumnIndex("route_id"));
					addRouteDeletion(route_id, batch);
				}
				while (workoutHistory.moveToNext());
			}

			try {
				context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", batch);
			}
			catch (RemoteException e) {
				e.printStackTrace();
			}
			catch (OperationApplicationException e) {
				e.printStackTrace();
			}

			workoutHistory.close();
		}
	}

	private static void addRouteDeletion(String route_id, ArrayList<ContentProviderOperation> batch) {
		// Null or empty ids are skipped, so rows without a route add no operation.
		if (route_id != null && route_id.length() > 0) {
			// Delete the route stored under +route_id+
			ContentProviderOperation op = ContentProviderOperation.newDelete(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI)
					.withSelection("route_id = ?", new String[] { String.valueOf(route_id) })
					.build();
			batch.add(op);
		}
	}

	/**
	 * Retrofit interface; the route is looked up by id, and the user id and token travel as query
	 * parameters.
	 */
	interface WorkoutRouteClient {
		@GET("/maps/findRouteWithPath")
		public WorkoutRouteResponse getWorkoutRoute(@Query("userId") String userId, @Query("id") String routeId,
		    @Query("access_token") String accessToken);
	}

	/**
	 * Server response holding a workout route
	 */
	public static class WorkoutRouteResponse {
		public String _id; // will get set to the routeid
		public boolean success;
		/**
		 * The server's path object maps onto workoutRoute.
		 */
		@SerializedName("path")
		public Path workoutRoute;
	}

	/**
	 * WorkoutRoute data
	 */
	public static class Path {
		public String[] start; // path start coordinate
		public double distance;
		public List<PathSegment> path;
		/**
		 * Same layout as start: synchronizeRoute reads index 0 as longitude and index 1 as
		 * latitude.
		 */
		public String[] end;
		public double averageGrade;
		public double totalElevationLoss;
		public double totalElevationGain;
		public String date;
	}

	/**
	 * WorkoutRoute Segment
	 */
	public static class PathSegment extends RemoteObject {
		public double lat;
		public double dist;
		public double elev;
		public double tdist;
		public double lng;
		public double grade;
		public String _id;

		/**
		 * Supplies _id as the identifier RemoteObject asks for.
		 */
		@Override
		public String getIdentifier() {
			return _id;
		}
	}

	/**
	 * Retrieves a workout route from the server
	 * @return WorkoutRouteResponse
	 */
	public static WorkoutRouteResponse getRouteForWorkout(ServiceClient serviceClient, String userId, String routeId, String access_token,
			Context context) {

		// Starts from an empty response, so a thrown exception returns an object with success
		// false and no route, while a null reply from the client returns null.
		WorkoutRouteResponse response = new WorkoutRouteResponse();

		try {
			WorkoutRouteClient client = serviceClient.getClient(WorkoutRouteClient.class);

			response = client.getWorkoutRoute(userId, routeId, access_token);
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
	 * Synchronizes a workout route
	 * @return WorkoutRouteResponse
	 */
	public static WorkoutRouteResponse syncAndGetRoute(ServiceClient serviceClient, String userId, String routeID, String accessToken,
			Context context) {
		
		WorkoutRouteResponse response = getRouteForWorkout(serviceClient, userId, routeID, accessToken, context);
		// synchronizeRoute ignores null responses and ones without a route, so a failed fetch
		// leaves the cache unchanged.
		synchronizeRoute(response, context);
		
		// The event carries the segment count, for example 120 for a path of 120 segments, and 0
		// when the response, its route or its path is missing.
		EventBus.getDefault().post(
				new WorkoutRouteEvent(routeID, (response != null && response.workoutRoute != null && response.workoutRoute.path != null ? response.workoutRoute.path.size() : 0)));
		return response;
	}

	/**
	 * Synchronizes a workout route locally
	 */
	public static void synchronizeRoute(WorkoutRouteResponse data, Context context) {
		// Null data, route or context makes this a no-op.
		if (data != null && data.workoutRoute != null && context != null) {

			String[] cursorProjection = { "_id", "route_id" };
			// Existence is checked first so the row is updated in place rather than duplicated
			// when the route is already cached.
			Cursor rowCursor = context.getContentResolver().query(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI,
					cursorProjection,
					"route_id = ?",
					new String[] { data._id }, null);

			Gson gson = new Gson();
			ContentValues k = new ContentValues();
			k.put("route_id", data._id);
			k.put("average_grade", data.workoutRoute.averageGrade);
			k.put("date", data.workoutRoute.date);
			k.put("distance", data.workoutRoute.distance);
			// Coordinates arrive as [longitude, latitude] strings: start {"-111.8", "40.2"} stores
			// start_lon -111.8 and start_lat 40.2, and a missing or too short array stores null.
			k.put("end_lat", (data.workoutRoute.end != null && data.workoutRoute.end.length > 1 ? data.workoutRoute.end[1] : null));
			k.put("end_lon", (data.workoutRoute.end != null && data.workoutRoute.end.length > 0 ? data.workoutRoute.end[0] : null));
			k.put("start_lat", (data.workoutRoute.start != null && data.workoutRoute.start.length > 1 ? data.workoutRoute.start[1] : null));
			k.put("start_lon", (data.workoutRoute.start != null && data.workoutRoute.start.length > 0 ? data.workoutRoute.start[0] : null));
			k.put("total_elevation_gain", data.workoutRoute.totalElevationGain);
			k.put("total_elevation_loss", data.workoutRoute.totalElevationLoss);
			// workout_id is filled with the route id as well.
			k.put("workout_id", data._id);
			// Segments are kept as a single JSON string rather than as separate rows.
			k.put("path_data", gson.toJson(data.workoutRoute.path));

			if (rowCursor.moveToFirst()) {
				// Update the row
				context.getContentResolver().update(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI,
						k,
						"route_id = ?",
						new String[] { data._id });

			}
			else {
				// Insert a new row
				context.getContentResolver().insert(IfitDatabaseProvider.WORKOUTROUTE_CONTENT_URI, k);
			}

			// Reached after both the update and the insert path, so the cursor is closed either
			// way.
			rowCursor.close();
		}
	}
}
