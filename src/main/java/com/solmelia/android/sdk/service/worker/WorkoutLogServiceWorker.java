/*
 * Uploads a finished workout log to the server, either alone or together with its route.
 * logWorkoutWithRoute chains three calls, and each must succeed before the next runs: it looks up
 * a map name from the route's first point, creates the route under that name, then posts the log
 * carrying the new route id and title. logWorkout posts the log directly. Both check the duration
 * first and turn any failure or exception into a SuccessResponse holding a user-facing message.
 * WorkoutLog, Log and Summary form the JSON request body, with field names fixed by their
 * SerializedName annotations.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * WorkoutLogServiceWorker is responsible for uploading a workout log to the server
 */
public class WorkoutLogServiceWorker extends ServiceWorkerBase {

	/**
	 * Logs a workout session with given route, workout log and context
	 * 
	 * @return SuccessResponse
	 */
	public static SuccessResponse logWorkoutWithRoute(ServiceClient serviceClient, MapWorkoutServiceWorker.Route route,
			WorkoutLog log, Context context) {
		SuccessResponse response = null;
		// Duration is in milliseconds: 29999 returns the too-short message without any network
		// call, while 30000 goes on to upload.
		if (log.getLog().mDuration < 30000) { // Less than 30 seconds long
			response = new SuccessResponse("Workout is too short to be uploaded");

		} else {
			WorkoutLogClient client = serviceClient.getClient(WorkoutLogClient.class);

			// Declared outside the try so the failure message below can include the title once the
			// map-name lookup has succeeded.
			String routeName = null;
			try {
				// An empty path throws here, and the catch below turns it into the generic failure
				// message.
				MapWorkoutServiceWorker.PathValue firstPathValue = route.getPath().get(0);
				// Get the name of the route from the lat/lon
				response = client.getMapName(firstPathValue.getLatitude(), firstPathValue.getLongitude());
				String accessToken = UserSession.getInstance(context).getAccessToken();
				String userId = UserSession.getInstance(context).getUserId();

				// Each step checks the previous response, so a failed name lookup or route
				// creation skips the remaining steps and falls through to the failure message.
				if (response.succeeded()) {
					routeName = ((MapNameResponse) response).getName();
					route.setName(routeName);
					response = MapWorkoutServiceWorker.createRoute(serviceClient, route, accessToken, userId, context);
				}

				if (response.succeeded()) {
					// The cast relies on createRoute returning a RouteResponse; the route id and
					// map name are written into the log before it is posted.
					log.getLog().setRouteId(((MapWorkoutServiceWorker.RouteResponse) response).getRouteId());
					log.getLog().setTitle(routeName);
					response = client.logWorkout(accessToken, userId, log);
				}

				if (response.succeeded()) {
					// Only a successful post returns the server response; every other path
					// replaces response with a message.
					return response;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// Couldn't log the workout
			response = new SuccessResponse("Uploading your workout" + (routeName != null ? " titled '" + routeName + "'" : "")
					+ " failed.  You can try again now by tapping the button below.  Make sure you have a connection to the internet before doing so.");
		}

		return response;
	}

	/**
	 * Logs a workout session with given a workout log and context
	 * 
	 * @return SuccessResponse
	 */
	public static SuccessResponse logWorkout(ServiceClient serviceClient, WorkoutLog log, Context context) {
		// This Gson serialization only feeds the info-level Android log entry below.
		Gson gson = new Gson();
		String jsonStringWorkoutLog = gson.toJson(log);
		android.util.Log.i("WorkoutLog", jsonStringWorkoutLog);
		SuccessResponse response = null;
		// Accepted durations run from 30000 up to 86399999 ms; 86400000 (24 × 60 × 60 × 1000) and
		// above is rejected as too long.
		if (log.getLog().mDuration < 30000) { // Less than 30 seconds long
			response = new SuccessResponse("Workout is too short to be uploaded");

		} else if (log.getLog().mDuration >= 86400000) { // More than one day
															// long
			response = new SuccessResponse("Workout is too long to be uploaded");
		} else {
			WorkoutLogClient client = serviceClient.getClient(WorkoutLogClient.class);

			try {
				String accessToken = UserSession.getInstance(context).getAccessToken();
				String userId = UserSession.getInstance(context).getUserId();

				response = client.logWorkout(accessToken, userId, log);

				if (response.succeeded()) {
					return response;
				}
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			// Couldn't log the workout
			response = new SuccessResponse(
					"Uploading your workout failed.  You can try again now by tapping the button below.  Make sure you have a connection to the internet before doing so.");
		}

		return response;
	}

	/**
	 * Reply of the map-name lookup; name becomes both the route name and the log title.
	 */
	private static class MapNameResponse extends SuccessResponse {

		public String name;

		public String getName() {
			return name;
		}
	}

	/**
	 * Retrofit interface resolved through ServiceClient.getClient; the access token and user id
	 * travel as query parameters and the log as the request body.
	 */
	interface WorkoutLogClient {
		@GET("/maps/name_from_geo")
		public MapNameResponse getMapName(@Query("lat") double lat, @Query("lng") double lon);

		@POST("/log/workout/create")
		public SuccessResponse logWorkout(@Query("access_token") String accessToken, @Query("userId") String userId,
				@Body WorkoutLog log);
	}

	/**
	 * Wraps Log so the body serializes as an object with a single log key.
	 */
	public static class WorkoutLog {
		@SerializedName("log")
		private Log mLog;

		public WorkoutLog() {
			mLog = new Log();
		}

		public Log getLog() {
			return mLog;
		}
	}

	public static class Log {
		@SerializedName("distance")
		private double mDistance;
		@SerializedName("duration")
		private long mDuration;
		@SerializedName("elevation_gain")
		private double mElevationGain;
		@SerializedName("elevation_loss")
		private double mElevationLoss;
		@SerializedName("max_hr")
		private int mMaxHeartRate;
		@SerializedName("min_hr")
		private int mMinHeartRate;
		@SerializedName("finished")
		private boolean mFinished;
		@SerializedName("calories")
		private int mCalories;
		@SerializedName("routeId")
		private String mRouteId;
		@SerializedName("title")
		private String mTitle;
		@SerializedName("startTime")
		private long mStartTime;
		@SerializedName("endTime")
		private long mEndTime;
		@SerializedName("type")
		private String mType;
		@SerializedName("workoutId")
		private String mWorkoutId;
		@SerializedName("location")
		private String mLocation;
		@SerializedName("completeChallenge")
		private boolean mCompleteChallenge;
		@SerializedName("summary")
		private List<Summary> mSummary;

		/**
		 * Defaults a new log to a finished run with no challenge and an empty summary list, so
		 * addSummary can append without a null check.
		 */
		public Log() {
			mFinished = true;
			mType = "run";
			mCompleteChallenge = false;
			mSummary = new ArrayList<Summary>();
		}

		public void setType(String type) {
			mType = type;
		}

		public void setRouteId(String routeId) {
			mRouteId = routeId;
		}

		public void setWorkoutId(String workoutId) {
			mWorkoutId = workoutId;
		}

		public void setTitle(String title) {
			mTitle = title;
		}

		public void setStartTime(long startTime) {
			mStartTime = startTime;
		}

		public void setEndTime(long endTime) {
			mEndTime = endTime;
		}

		public void setDistance(double distance) {
			mDistance = distance;
		}

		public void setDuration(long duration) {
			mDuration = duration;
		}

		public void setElevationGain(double elevationGain) {
			mElevationGain = elevationGain;
		}

		public void setElevationLoss(double elevationLoss) {
			mElevationLoss = elevationLoss;
		}

		public void setMaxHeartRate(int maxHeartRate) {
			mMaxHeartRate = maxHeartRate;
		}

		public void setMinHeartRate(int minHeartRate) {
			mMinHeartRate = minHeartRate;
		}

		public void setCalories(int calories) {
			mCalories = calories;
		}

		public void setLocation(String location) {
			mLocation = location;
		}

		/**
		 * Returns its argument so a caller can add values to the summary after attaching it.
		 */
		public Summary addSummary(Summary summary) {
			mSummary.add(summary);
			return summary;
		}
	}

	public static class Summary {
		@SerializedName("type")
		public String mType;
		@SerializedName("values")
		public List<double[]> mValues;

		public Summary(String type) {
			mType = type;
			mValues = new ArrayList<double[]>();
		}

		/**
		 * Each point is stored as a two-element array, serialized as [timeStamp, value].
		 */
		public void addValue(double timeStamp, double value) {
			mValues.add(new double[] { timeStamp, value });
		}
	}
}
