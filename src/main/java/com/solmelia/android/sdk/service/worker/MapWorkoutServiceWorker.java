/*
 * Creates the route that a map workout follows by posting it to the web API, alongside the workout
 * calls inherited from UserWorkoutsServiceWorker. A caller builds a Route by setting a name and
 * adding PathValue points in order, then passes it to createRoute. Retrofit serialises the route
 * with Gson into the POST body and parses the reply into a RouteResponse. That response carries
 * the new route id along with whatever SuccessResponse adds.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.service.ServiceClient;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.http.Query;

/**
 * The user's map workouts: the workout calls of UserWorkoutsServiceWorker, plus creating the route
 * that a map workout follows.
 */
public class MapWorkoutServiceWorker extends UserWorkoutsServiceWorker {

    /**
     * Returns null when the request throws, like createWorkout.
     */
    public static RouteResponse createRoute(ServiceClient serviceClient, Route route, String accessToken, String userId, Context context) {
        // Because this stays null when the request throws, callers must check for null before
        // calling getRouteId.
        RouteResponse routeResponse = null;
        try {
            final RouteClient routeClient = serviceClient.getClient(RouteClient.class);
            routeResponse = routeClient.createRoute(accessToken, userId, route);
        } catch (Exception exp) {
            exp.printStackTrace();
        }
        return routeResponse;
    }

    interface RouteClient {
        /**
         * Both tokens go in the query string. The route goes in the body as JSON named by the
         * SerializedName keys below, for example
         * {"name":"Loop","path":[{"lat":…,"lng":…,"elev":…,"grade":…,"tdist":…}]}.
         */
        @POST("/maps/create")
        RouteResponse createRoute(@Query("access_token") String accessToken, @Query("userId") String userId, @Body Route route);
    }

    public static class Route {
        @SerializedName("name")
        private String mName;
        @SerializedName("path")
        private List<PathValue> mPath = new ArrayList<PathValue>();

        public String getName() {
            return mName;
        }

        public void setName(String name) {
            mName = name;
        }

        /**
         * Returns the live list, so changes made through it change the route that gets sent.
         */
        public List<PathValue> getPath() {
            return mPath;
        }

        /**
         * Points keep the order they were added in, and that is the order in which they are
         * serialised.
         */
        public void addPathValue(PathValue pathValue) {
            mPath.add(pathValue);
        }
    }

    /**
     * One point of a route; the distance is counted in metres from the route's start.
     */
    public static class PathValue {
        @SerializedName("lat")
        private double mLatitude;
        @SerializedName("lng")
        private double mLongitude;
        @SerializedName("elev")
        private double mElevation;
        @SerializedName("grade")
        private int mGrade;
        @SerializedName("tdist")
        private double mDistance;

        /**
         * There are no setters, so a point cannot change once it is built. Distances should grow
         * from point to point, as they are counted from the start.
         */
        public PathValue(double latitude, double longitude, double elevation, int grade, double distance) {
            mLatitude = latitude;
            mLongitude = longitude;
            mElevation = elevation;
            mGrade = grade;
            mDistance = distance;
        }

        public double getLatitude() {
            return mLatitude;
        }

        public double getLongitude() {
            return mLongitude;
        }

        public double getElevation() {
            return mElevation;
        }

        public double getDistance() {
            return mDistance;
        }
    }

    /**
     * The created route's id arrives under "_id".
     */
    public static class RouteResponse extends SuccessResponse {
        @SerializedName("_id")
        private String mRouteId;

        public String getRouteId() {
            return mRouteId;
        }
    }

    /**
     * How many map workouts the user has.
     */
    public static class MapWorkoutCountEvent {
        /**
         * Public, so whoever receives the event reads the count directly.
         */
        public int mWorkoutCount;

        public MapWorkoutCountEvent(int workoutCount) {
            mWorkoutCount = workoutCount;
        }
    }
}
