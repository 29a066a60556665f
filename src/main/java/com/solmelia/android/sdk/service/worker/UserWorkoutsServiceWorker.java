/*
 * Works with the service for workouts a user created: creating one, checking whether a user is in
 * a live workout, and fetching the user's workouts to reconcile with the local workout table.
 * syncAndGetMaps chains the fetch and the reconciliation and returns the fetched list. Local rows
 * tied to a calendar event are left out of that reconciliation, while deleteUserMapWorkouts clears
 * workout rows and routes directly.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.UserWorkoutsSynchronizer;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.http.Body;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Saves the workouts created by user to the database
 */
public class UserWorkoutsServiceWorker extends ServiceWorkerBase {
    /**
     * Returns null when the user id or token is null or the call raises a RetrofitError, which is
     * swallowed; other runtime exceptions propagate.
     */
    public static CreateWorkoutResponse createWorkout(ServiceClient serviceClient, String accessToken, String userID, CreateWorkoutRequestObject requestObject, Context context){
        CreateWorkoutResponse creationResponse = null;

        if (userID != null && accessToken != null) {
            try {
                final WorkoutClient workoutClient = serviceClient.getClient(WorkoutClient.class);
                creationResponse = workoutClient.createWorkout(accessToken, userID, requestObject);
            } catch(RetrofitError exp) {
            }
        }

        return creationResponse;
    }

    /**
     * A null user id deletes every workout row and calls route deletion for a null user; otherwise
     * both are limited to that user, routes first.
     */
    public static void deleteUserMapWorkouts(String userId, Context context) {
        if (userId == null){
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, null, null);
            WorkoutRouteServiceWorker.deleteWorkoutRouteByUserId(null, context);
        }
        else {
            WorkoutRouteServiceWorker.deleteWorkoutRouteByUserId(userId, context);
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUT_CONTENT_URI, "workout_user_id = ?", new String[]{userId});
        }
    }

    /**
     * Returns null for an empty answer; on any exception returns a fresh response with success
     * false and a null workout list.
     */
    public static WorkoutResponse getAllUserWorkouts(final ServiceClient serviceClient, final String userId, final String accessToken, final Context context) {
        WorkoutResponse workoutResponse = new WorkoutResponse();
        try {
            final WorkoutClient workoutClient = serviceClient.getClient(WorkoutClient.class);

            workoutResponse = workoutClient.getUserWorkouts(userId, accessToken);
            if (workoutResponse == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            workoutResponse.success = false;
        }

        return workoutResponse;
    }

    /**
     * Same pattern as getAllUserWorkouts, with null workoutId on exception; only the user hash is
     * sent, no token.
     */
    public static LiveWorkoutResponse isUserInWorkout(final ServiceClient serviceClient, final String userHash){
        LiveWorkoutResponse workoutResponse = new LiveWorkoutResponse();
        try {
            final WorkoutClient workoutClient = serviceClient.getClient(WorkoutClient.class);

            workoutResponse = workoutClient.getIsUserInWorkout(userHash);
            if (workoutResponse == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            workoutResponse.success = false;
        }

        return workoutResponse;
    }

    /**
     * After a failed fetch the list is null, so synchronization is skipped and null is returned;
     * callers get null both for an empty answer and for an error.
     */
    public static List<UserCreatedWorkout> syncAndGetMaps(final ServiceClient serviceClient, final String userId, String accessToken, final Context context){
        final WorkoutResponse workoutResponse = getAllUserWorkouts(serviceClient, userId, accessToken, context);
        if (workoutResponse == null) {
            return null;
        }

        synchronizeAllUserMapsToWorkoutCollections(workoutResponse, new UserWorkoutsSynchronizer(context), context);

        return workoutResponse.userCreatedWorkouts;
    }

    public static void synchronizeAllUserMapsToWorkoutCollections(final WorkoutResponse workoutResponse, final UserWorkoutsSynchronizer workoutSynchronizer, final Context context) {
        // The cursor holds every local workout that no calendar event scheduled, and the
        // synchronizer matches rows on workout_id against wid.
        if (workoutResponse != null && workoutResponse.userCreatedWorkouts != null) {
            // Reached only with a non-null list, so a failed fetch leaves local rows untouched.
            final String[] columns = new String[] {
                    "_id",
                    "workout_id" //for maps - wid is in the workouts response
            };
            final Cursor localWorkouts = context.getContentResolver().query(IfitDatabaseProvider.WORKOUT_CONTENT_URI, columns, "workout_event_id IS NULL", null, null);
            workoutSynchronizer.synchronize(context, workoutResponse.userCreatedWorkouts, localWorkouts, 1);
            localWorkouts.close();
        }
    }

    interface WorkoutClient {
        @GET("/workouts/createdBy/{user-id}")
        WorkoutResponse getUserWorkouts(@Path("user-id") String userId, @Query("access_token") String accessToken);

        @GET("/hurrican/updates_available")
        LiveWorkoutResponse getIsUserInWorkout(@Query("userHash") String userHash);

        @POST("/workouts/create")
        CreateWorkoutResponse createWorkout(@Query("access_token") String accessToken, @Query("userId") String userId, @Body CreateWorkoutRequestObject requestObject);
    }

    public static class WorkoutResponse {
        public boolean success;
        @SerializedName("workouts") public List<UserCreatedWorkout> userCreatedWorkouts;
    }

    /**
     * Identified by wid, the value the local workout_id column holds for these rows.
     */
    public static class UserCreatedWorkout extends RemoteObject {
        public String type;
        public String title;
        public String wid;
        public double maxIncline;
        public double distance;
        public double calories;
        public String date;
        public String userId;
        public String routeId;
        public Stats stats;
        public String thumbnailUrl;

        @Override
        public String getIdentifier() {
            return wid;

        }
    }

    /**
     * Distinct from UserStatisticsServiceWorker.Stats; Gson maps each field from the JSON key of
     * the same snake_case name.
     */
    public static class Stats {
        public double min_incline;
        public double max_mps;
        public double min_mets;
        public double start_rpm;
        public double max_rpm;
        public double max_mets;
        public double avg_mets;
        public double start_mps;
        public double max_resistance;
        public double total_meters;
        public double max_incline;
        public double total_elevation_gain;
        public double total_calories;
        public double total_seconds;
    }

    public static class LiveWorkoutResponse {
        public boolean success;
        public String workoutId;
    }


    public static class Geo{
        public String routeId;

    }

    /**
     * Body of a creation request, sent nested under the workout key by CreateWorkoutRequestObject;
     * geo carries only a route id.
     */
    public static class Workout {
        public boolean userDefined;
        public String title;
        public String description;
        public String type;
        public String targetType;
        public double targetValue;
        public Geo geo;
        public List<WorkoutServiceWorker.Control> controls;
    }

    public static class CreateWorkoutResponse{
        public boolean success;
        @SerializedName("_id")            public String id;
        public String targetValue;
        public String baseFilename;
        /**
         * private is a Java keyword, so the JSON field is mapped to isPrivate.
         */
        @SerializedName("private")        public boolean isPrivate;
        public String title;
        public String description;
        public String date;
        public String ownerId;
        public Geo geo;
        public String type;

    }

    public static class CreateWorkoutRequestObject{
        @SerializedName("workout")
        public Workout workout;
    }
}
