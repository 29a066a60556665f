/*
 * Fetches directions between two coordinates from the Google Directions web service, turns the
 * steps of the first route into DirectionsResult segments, and announces the outcome on an Otto
 * event bus. getDirectionsAsync starts a plain thread that posts DirectionsPreExecuteEvent on the
 * UI thread, runs a GetDirectionsTask and waits at most five seconds for it. It then hands
 * whatever arrived, possibly null, back to the UI thread, where postExecute posts
 * DirectionsPostExecuteEvent. Depending on RouteState, postExecute first adds straight connector
 * segments from the requested start and to the requested end. Each request is signed with an
 * HMAC-SHA1 key and a client id read from string resources in the constructor.
 */
package com.solmelia.android.lonewolf.maps.provider;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.util.Base64;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;
import com.solmelia.android.sdk.service.worker.WorkoutRouteServiceWorker;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Bus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RestAdapter;
import retrofit.Server;
import retrofit.http.GET;
import retrofit.http.Query;

public class GoogleDirectionsProvider {
    /**
     * Each pre and post event pair brackets one kind of request, with the post event carrying the
     * result; of these pairs, only the Directions pair is posted in this class.
     */
    public static class GetWorkoutRoutePostExecuteEvent {
        private WorkoutRouteServiceWorker.WorkoutRouteResponse mResult;
        public GetWorkoutRoutePostExecuteEvent(WorkoutRouteServiceWorker.WorkoutRouteResponse result) {
            mResult = result;
        }

        public WorkoutRouteServiceWorker.WorkoutRouteResponse getResult() {
            return mResult;
        }
    }

    public static class GetWorkoutRoutePreExecuteEvent {}

    public static class GetWorkoutsPostExecuteEvent {
        private UserWorkoutsServiceWorker.WorkoutResponse mResult;
        public GetWorkoutsPostExecuteEvent(UserWorkoutsServiceWorker.WorkoutResponse result) {
            mResult = result;
        }

        public UserWorkoutsServiceWorker.WorkoutResponse getResult() {
            return mResult;
        }
    }

    public static class GetWorkoutsPreExecuteEvent {}

    public static class RoutePostExecuteEvent {
        private UserWorkoutsServiceWorker.CreateWorkoutResponse mResult;
        public RoutePostExecuteEvent(UserWorkoutsServiceWorker.CreateWorkoutResponse result) {
            mResult = result;
        }

        public UserWorkoutsServiceWorker.CreateWorkoutResponse getResult() {
            return mResult;
        }
    }

    public static class RoutePreExecuteEvent {}

    public static class LocationPostExecuteEvent {
        private LatLng mResult;
        public LocationPostExecuteEvent(LatLng result) {
            mResult = result;
        }

        public LatLng getResult() {
            return mResult;
        }
    }

    public static class LocationPreExecuteEvent {}

    public static class ElevationPostExecuteEvent {
        private GoogleElevationProvider.ElevationResult[] mResults;
        public ElevationPostExecuteEvent(GoogleElevationProvider.ElevationResult[] results) {
            mResults = results;
        }

        public GoogleElevationProvider.ElevationResult[] getResults() {
            return mResults;
        }
    }

    public static class ElevationPreExecuteEvent {}

    /**
     * Posted by postExecute: the array is null when the request threw, was interrupted or timed
     * out, and empty when the service gave a non-OK status and the state is BEGIN or MIDDLE.
     */
    public static class DirectionsPostExecuteEvent {
        private DirectionsResult[] mResults;

        public DirectionsPostExecuteEvent(DirectionsResult[] results) {
            mResults = results;
        }

        public DirectionsResult[] getResults() {
            return mResults;
        }
    }

    public static class DirectionsPreExecuteEvent {}

    /**
     * Represents the state of the route. Useful to identify whether we are starting, in the middle
     * or at the end of the route.
     */
    public enum RouteState {
        /**
         * Used to indicate that this is the beginning of the route.
         */
        BEGIN,

        /**
         * Used to indicate that this is the middle of the route.
         */
        MIDDLE,

        /**
         * Used to indicate the end of the route.
         */
        END
    }

    /**
     * The pre-built route used to describe distance between two points on the route.
     */
    public static class DirectionsResult {
        /**
         * The start location of the route.
         */
        @SerializedName("start_location")
        private DirectionLocationResult mStartLocation;
        /**
         * The end location of the route.
         */
        @SerializedName("end_location")
        private DirectionLocationResult mEndLocation;
        /**
         * The Polyline encoding of the map route. Helpful for displaying the route
         * onto the map.
         */
        @SerializedName("polyline")
        private MapPolyline mPolyline;
        /**
         * The Distance in meters.
         */
        @SerializedName("distance")
        private Distance mMeters;

        /**
         * Constructs this object using a start and end point, generating the Polyline and
         * meters between them.
         * @param start the start point.
         * @param end the end point.
         */
        public DirectionsResult(LatLng start, LatLng end) {
            // Segments built here get their locations from the two points directly, while segments
            // read from JSON get them from the start_location and end_location objects.
            mStartLocation = new DirectionLocationResult(start);
            mEndLocation = new DirectionLocationResult(end);
            mPolyline = new MapPolyline(start, end);
            // Distance is computed locally from the two-point polyline rather than taken from the
            // service, and the int cast drops any fraction, so 152.9 metres becomes 152.
            mMeters = new Distance((int) MapUtils.calculateMeters(MapUtils.makeLatLngListParcelable(mPolyline.getPolylinePoints())));
        }

        /**
         * Gets the meter distance of this route.
         * @return the distance.
         */
        public int getMeters() {
            return mMeters.getValue();
        }

        /**
         * Gets the start location.
         * @return the start location.
         */
        public DirectionLocationResult getStartLocation() {
            return mStartLocation;
        }

        /**
         * Gets the end location.
         * @return the end location.
         */
        public DirectionLocationResult getEndLocation() {
            return mEndLocation;
        }

        /**
         * Gets the list of points in the polyline.
         * @return the polyline points.
         */
        public List<LatLng> getPolylinePoints() {
            return mPolyline.getPolylinePoints();
        }

        /**
         * Gson maps the JSON lat and lng keys onto these fields; the LatLng constructor serves
         * locally built segments.
         */
        public static class DirectionLocationResult {
            @SerializedName("lat")
            private double mLatitude;
            @SerializedName("lng")
            private double mLongitude;

            public DirectionLocationResult(LatLng latLng) {
                mLatitude = latLng.latitude;
                mLongitude = latLng.longitude;
            }

            public double getLatitude() {
                return mLatitude;
            }

            public double getLongitude() {
                return mLongitude;
            }
        }

        protected static class MapPolyline {
            @SerializedName("points")
            private String mEncodedPolyline;

            /**
             * Set only by the varargs constructor; instances filled from JSON leave it null, so
             * getPolylinePoints falls through to decoding mEncodedPolyline.
             */
            private List<LatLng> mPoints = null;

            public MapPolyline(LatLng... points){
                mPoints = new ArrayList<>(Arrays.asList(points));
            }

            public List<LatLng> getPolylinePoints() {

                // Returns the stored list itself, so callers share it with this object.
                if (mPoints != null) {
                    return mPoints;
                }

                // The decoded list is not stored in mPoints, so each call decodes the string again
                // and returns a fresh list.
                ArrayList<LatLng> poly = new ArrayList<LatLng>();
                int index = 0, len = mEncodedPolyline.length();
                int lat = 0, lng = 0;

                // Each pass reads one latitude delta and then one longitude delta; lat and lng
                // accumulate them, so every point is relative to the one before and the first is
                // relative to zero.
                while (index < len) {
                    int b, shift = 0, result = 0;
                    do {
                        // Each character minus 63 gives six bits: the low five are payload, placed
                        // lowest chunk first by shift, and 0x20 means another chunk follows. For
                        // example 'A' gives 2, which has no continuation bit, so result is 2.
                        b = mEncodedPolyline.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    // The lowest bit holds the sign: an even result maps to result/2 and an odd
                    // one to the complement of result/2, so 2 becomes 1 and 1 becomes -1. The
                    // string 'A@' thus decodes to one point at 0.00001, -0.00001.
                    int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    lat += dlat;

                    shift = 0;
                    result = 0;
                    do {
                        b = mEncodedPolyline.charAt(index++) - 63;
                        result |= (b & 0x1f) << shift;
                        shift += 5;
                    } while (b >= 0x20);
                    int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    lng += dlng;

                    // The accumulated values are integers in units of 1e-5 degrees, hence the
                    // division by 100000.
                    LatLng position = new LatLng((double) lat / 100000, (double) lng / 100000);
                    poly.add(position);
                }
                return poly;
            }
        }

        /**
         * Filled from the value key of the JSON distance object, or from the local calculation in
         * the DirectionsResult constructor.
         */
        protected static class Distance {
            @SerializedName("value")
            private int mMeters;

            public Distance(int meters) {
                mMeters = meters;
            }

            public int getValue() {
                return mMeters;
            }
        }
    }

    /**
     * Gson target for the whole reply; getDirections compares status to OK before any steps are
     * used.
     */
    private static class GoogleDirectionsResponse {
        @SerializedName("status")
        private String mStatus;

        @SerializedName("routes")
        private Route[] mRoutes;

        private String mClient;
        private byte[] mKey;

        private String getStatus() {
            return mStatus;
        }

        private DirectionsResult[] getResults() {
            // No routes yields null; otherwise only the steps of the first leg of the first route
            // are returned, and any further routes or legs are ignored. A route without legs
            // throws here, which getDirections catches and turns into null.
            if (mRoutes == null || mRoutes.length == 0) {
                return null;
            }

            return mRoutes[0].mLegs[0].getResults();
        }

        private static class Route {
            @SerializedName("legs")
            private Leg[] mLegs;

            public DirectionsResult[] getResults() {
                return mLegs[0].getResults();
            }

            private static class Leg {
                @SerializedName("steps")
                private DirectionsResult[] mResults;

                public DirectionsResult[] getResults() {
                    return mResults;
                }
            }
        }
    }

    /**
     * Retrofit turns each method into a blocking GET on GOOGLE_API_URL plus /directions/json, with
     * the annotated arguments as query parameters; only the signed five-argument form is called in
     * this class.
     */
    interface WorkoutLogClient {
        @GET("/directions/json")
        GoogleDirectionsResponse getDirections(
                @Query("sensor") boolean sensor,
                @Query("client") String client,
                @Query("origin") String origin,
                @Query("destination") String destination,
                @Query("signature") String sig);

        @GET("/directions/json")
        GoogleDirectionsResponse getDirections(
                @Query("sensor") boolean sensor,
                @Query("origin") String origin,
                @Query("destination") String destination);
    }

    private static final String GOOGLE_API_URL = "http://maps.googleapis.com/maps/api";

    /**
     * Shared by every provider instance; each constructor creates its own client proxy from this
     * adapter.
     */
    private static final Server mServer = new Server(GOOGLE_API_URL);
    private static final RestAdapter mRestAdapter = new RestAdapter.Builder().setServer(mServer).build();
    private WorkoutLogClient mWorkoutLogClient;
    private String mClient;
    private byte[] mKey;
    private Bus mBus;
    private IFitActivityBase mContext;

    /**
     * Creates a new google directions provider instance.
     * @param context the activity.
     */
    public GoogleDirectionsProvider(IFitActivityBase context) {
        mBus = BusProvider.getInstance();
        mContext = context;
        mWorkoutLogClient = mRestAdapter.create(WorkoutLogClient.class);
        mClient = context.getString(R.string.google_apis_client);
        try {
            // If the key string cannot be decoded, the IOException is swallowed and mKey stays
            // null; getSignature then fails inside its own try and returns its initial empty
            // result, and the request is still sent.
            mKey = Base64.decode(context.getString(R.string.google_apis_key));
        } catch (IOException ignore) {
        }
    }

    /**
     * Upper bound on how long the worker thread blocks on the task result before giving up and
     * delivering null.
     */
    private static final int DIRECTIONS_TIMEOUT_MILLIS = 5000;

    /**
     * Asynchronously retrieves the directions between two locations.
     * @param start the start location.
     * @param end the end location
     * @param routeState the part of the route these directions belong to.
     */
    public void getDirectionsAsync(final LatLng start, final LatLng end, final RouteState routeState) {
        // A separate thread is needed because AsyncTask.get blocks; calling it on the UI thread
        // would freeze the interface for up to the timeout.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Posted through runOnUiThread so subscribers get the pre event on the main
                // thread, queued ahead of the post event that the finally block queues later.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mBus.post(new DirectionsPreExecuteEvent());
                    }
                });
                final GetDirectionsTask task = new GetDirectionsTask(start, end, routeState);
                DirectionsResult[] results = null;
                try {
                    // get waits for doInBackground; results stay null on timeout, interruption or
                    // an exception in the task. cancel(true) does nothing to a finished task and
                    // interrupts one still running after a timeout.
                    results = task.execute().get(DIRECTIONS_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS);
                    task.cancel(true);
                } catch (InterruptedException e) {
                    task.cancel(true);
                } catch (ExecutionException e) {
                    task.cancel(true);
                } catch (TimeoutException e) {
                    task.cancel(true);
                } catch (Throwable t) {
                    task.cancel(true);
                    // Other throwables are rethrown, but the finally block still queues
                    // postExecute with null results first, so the UI gets a post event in this
                    // case too.
                    throw t;
                } finally {
                    // Copied into a final local because the anonymous Runnable can only capture
                    // final variables.
                    final DirectionsResult[] finalResults = results;
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // postExecute is a plain method, not onPostExecute, so AsyncTask never
                            // calls it by itself; this call is its only caller in the shown code.
                            task.postExecute(finalResults);
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Runs one blocking directions request in doInBackground, while its result handling is driven
     * by the thread in getDirectionsAsync.
     */
    private class GetDirectionsTask extends AsyncTask<Void, Void, DirectionsResult[]> {
        private LatLng mStart;
        private LatLng mEnd;
        private RouteState mRouteState = RouteState.BEGIN;

        public GetDirectionsTask(LatLng start, LatLng end, RouteState routeState) {
            mStart = start;
            mEnd = end;

            // A null state falls back to BEGIN so the switch in postExecute has a value.
            mRouteState = (routeState == null) ? RouteState.BEGIN : routeState;
        }

        @Override
        protected DirectionsResult[] doInBackground(Void... args) {
            return getDirections(mStart, mEnd);
        }

        public void postExecute(DirectionsResult[] directionsResults) {
            if (directionsResults != null) {
                // BEGIN passes steps through unchanged; MIDDLE prepends a straight segment from
                // the requested start to the first step; END does that and also appends one from
                // the last step to the requested end. For an empty array, MIDDLE leaves it empty
                // while END yields the single segment from start to end.
                switch (mRouteState) {
                    case BEGIN:
                        mBus.post(new DirectionsPostExecuteEvent(directionsResults));
                        break;
                    case MIDDLE:
                        mBus.post(new DirectionsPostExecuteEvent(insertStartPoint(directionsResults, mStart)));
                        break;
                    case END:
                        mBus.post(new DirectionsPostExecuteEvent(insertEndPoint(insertStartPoint(directionsResults, mStart), mEnd)));
                        break;
                }
            } else {
                mBus.post(new DirectionsPostExecuteEvent(null));
            }
        }

        /**
         * Changes only which branch postExecute takes; the request itself is unaffected.
         */
        public void setRouteState(RouteState routeState) {
            mRouteState = routeState;
        }

        private DirectionsResult[] getDirections(final LatLng startLocation, final LatLng endLocation) {
            try {
                // Construct the params.
                final String origin = String.valueOf(startLocation.latitude) + "," + String.valueOf(startLocation.longitude);
                final String destination = String.valueOf(endLocation.latitude) + "," + String.valueOf(endLocation.longitude);

                // This Uri is built only to produce the path and encoded query that get signed;
                // Retrofit sends the request itself. The parameters are appended in the same order
                // as the arguments of the five-argument getDirections call.
                Uri builtUri = Uri.parse(GOOGLE_API_URL).buildUpon()
                        .appendPath("directions")
                        .appendPath("json")
                        .appendQueryParameter("sensor", Boolean.toString(true))
                        .appendQueryParameter("client", mClient)
                        .appendQueryParameter("origin", origin)
                        .appendQueryParameter("destination", destination)
                        .build();

                String resourcePath = builtUri.getPath();
                String query = builtUri.getEncodedQuery();
                // The signed string is path plus query without scheme or host, for example
                // /maps/api/directions/json?sensor=true&client=... followed by origin and
                // destination.
                String sig = getSignature(resourcePath + '?' + query);

                final GoogleDirectionsResponse directionsResponse = mWorkoutLogClient.getDirections(
                        true,
                        mClient,
                        origin,
                        destination,
                        sig);

                // A reply with a null status throws NullPointerException here, which the catch
                // below turns into null.
                if (directionsResponse.getStatus().equals("OK") && directionsResponse.getResults() != null) {
                    return directionsResponse.getResults();
                }
            } catch(Exception ex) {
                ex.printStackTrace();
                return null;
            }

            // An unsuccessful status yields an empty array here; an exception yields null above.
            return new DirectionsResult[0];
        }

        /**
         * An empty array is returned unchanged, since there is no first step to connect to;
         * otherwise a new array one longer is returned whose first entry runs straight from start
         * to the first step's start, so 3 steps become 4 entries.
         */
        private DirectionsResult[] insertStartPoint(DirectionsResult[] entries, LatLng start) {
            if (entries.length != 0) {
                final DirectionsResult[] newEntries = new DirectionsResult[entries.length + 1];
                newEntries[0] = new DirectionsResult(start, MapUtils.getLatLngFromDirectionLocationResult(entries[0].getStartLocation()));
                for (int i = 0; i < entries.length; ++i) {
                    newEntries[i + 1] = entries[i];
                }

                entries = newEntries;
            }

            return entries;
        }

        /**
         * Returns a new array one longer whose last entry ends at end; null or empty input yields
         * a one-element array.
         */
        private DirectionsResult[] insertEndPoint(DirectionsResult[] entries, LatLng end) {
            final DirectionsResult[] newEntries;
            if (entries == null || entries.length == 0) {
                newEntries = new DirectionsResult[1];
            } else {
                newEntries = new DirectionsResult[entries.length + 1];
                for (int i = 0; i < entries.length; ++i) {
                    newEntries[i] = entries[i];
                }
            }

            // The appended segment runs from the end of the last step, or from the requested start
            // when there is no step, to the requested end.
            newEntries[newEntries.length - 1] = new DirectionsResult(newEntries.length == 1 ? mStart
                    : MapUtils.getLatLngFromDirectionLocationResult(entries[entries.length - 1].getEndLocation()), end);
            return newEntries;
        }
    }

    /**
     * Signs urlString with HMAC-SHA1 using the decoded key and returns the Base64 digest. On any
     * exception, including a null key, it prints the stack trace and returns the initial empty
     * result.
     */
    private String getSignature(String urlString) {
        String result = "";

        try {
            SecretKeySpec key = new SecretKeySpec(mKey, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(key);

            // compute the binary signature for the request
            byte[] sigBytes = mac.doFinal(urlString.getBytes());

            // base 64 encode the binary signature
            result = Base64.encodeBytes(sigBytes);

            // convert the signature to 'web safe' base 64
            result = result.replace('+', '-');
            // After both replacements the value holds no '+' or '/' that a query string would
            // otherwise alter.
            result = result.replace('/', '_');
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return result;
    }
}
