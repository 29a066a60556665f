/*
 * Fetches elevations from the Google Elevation API for every point of a list of map polylines and
 * delivers them through the event bus. getElevationAsync starts a background task that first has
 * the UI thread flatten the polylines into one point list, then sends the points as an encoded
 * polyline, in chunks of 200 when there are more. Each request is first signed with an HMAC-SHA1
 * of its path and query, using the client id and decoded key from resources; after a failure the
 * task switches to unsigned requests, up to a fixed number of attempts. Pre- and post-execute
 * events bracket the work, and the post-execute event carries the result array.
 */
package com.solmelia.android.lonewolf.maps.provider;

import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.maps.MapPolyline;
import com.solmelia.android.lonewolf.util.Base64;
import com.solmelia.android.lonewolf.util.PolylineUtils;
import com.solmelia.android.sdk.util.BusProvider;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RestAdapter;
import retrofit.Server;
import retrofit.http.GET;
import retrofit.http.Query;

	/**
 * 
 * A Retrofit API controller to use the Google Elevation API. Use this class to
 * retrieve elevation points along a route. Currently, this class only supports
 * retrieval of elevation points along polylines.
 */
public class GoogleElevationProvider {

    private Server mServer;
    private WorkoutLogClient mWorkoutLogClient;

    /**
     * HMAC key decoded from the Base64 resource string; it stays null if decoding throws, and
     * signatures then come back empty.
     */
    private byte[] mKey;
    private String mClient;
    private IFitActivityBase mContext;
    
    private static final String GOOGLE_API_URL = "https://maps.googleapis.com/maps/api";
    /**
     * getElevations returns null once its attempt counter passes this, so one request gets at most
     * 11 attempts (counter 0 through 10).
     */
    private static final int MAX_TRIES = 10;

    /**
     * Create a GoogleElevationProvider
     * 
     * @param context
     */
    public GoogleElevationProvider(IFitActivityBase context) {
        // Retrofit appends each endpoint's path, such as /elevation/json, to this base URL.
        mServer = new Server(GOOGLE_API_URL);
        mContext = context;
        
        RestAdapter restAdapter = new RestAdapter.Builder().setServer(mServer)
                .build();
        mWorkoutLogClient = restAdapter.create(WorkoutLogClient.class);
        mClient = context.getString(R.string.google_apis_client);

        try {
            mKey = Base64.decode(context.getString(R.string.google_apis_key));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Asynchronously retrieve elevation points that overlap the points on a
     * polyline.
     * 
     * @param segments
     *            The polyline to retrieve elevation points from.
     */
    public void getElevationAsync(List<MapPolyline> segments) {
        // Each call creates a new task, and results arrive only through the bus events, not as a
        // return value.
        new GetElevationsTask(segments).execute();
    }

    /**
     * The endpoint for elevation retrieval.
     * 
     */
    interface WorkoutLogClient {
        @GET("/elevation/json")
        public GoogleElevationResponse getElevation(@Query("sensor") boolean hasGps,
                @Query("locations") String locations);

        /**
         * Signed variant; the signature covers the path and query that getElevations builds with
         * Uri in the same parameter order as this request.
         */
        @GET("/elevation/json")
        public GoogleElevationResponse getElevation(@Query("sensor") boolean hasGps,
                @Query("client") String client, @Query("locations") String locations, @Query("signature") String signature);
    }

    /**
     * An asynchronous task to retrieve elevation points along a polyline.
     */
    private class GetElevationsTask extends
            AsyncTask<Void, Void, ElevationResult[]> {

        private List<MapPolyline> mSegments;
        /**
         * Assigned on the UI thread by onProgressUpdate and read on the background thread;
         * volatile makes the assignment visible across threads.
         */
        private volatile List<LatLng> mPoints;
        /**
         * Set only after mPoints is fully filled, because mPoints is assigned before its points
         * are added; doInBackground waits on this flag before reading the list.
         */
        private volatile boolean hasPoints = false;
        /**
         * True after a failed attempt, which makes the next getElevations call unsigned; it
         * belongs to the task, so it carries over from one chunk's calls to the next.
         */
        private boolean mReleaseFail;

        public GetElevationsTask(List<MapPolyline> segments) {
            mSegments = segments;
        }

        @Override
        protected ElevationResult[] doInBackground(Void... arg0) {
            int waitTime = 50;

            try {
                // onProgressUpdate runs on the UI thread, where the polylines are read into
                // mPoints.
                publishProgress();
                // Keeps asking until the point list has been created on the UI thread. An
                // interrupt ends this loop early.
                while (mPoints == null) {
                    // Doubles the pause each round: 100, 200, 400 ms and so on.
                    waitTime += waitTime;
                    Thread.sleep(waitTime);
                    publishProgress();
                }
            } catch (InterruptedException e) {
                // no-op
            }

            // mPoints can be non-null while it is still being filled, and an interrupt can end the
            // first loop early, so this loop waits for the completion flag.
            while (!hasPoints) {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    // no-op
                }
            }

            if (mPoints.isEmpty()) {
                return new ElevationResult[0];
            }

            // For example, 450 points go out as chunks of 200, 200 and 50, while 200 or fewer go
            // out in one request.
            return (mPoints.size() > 200) 
                    ? resultFromSeparateCalls(mPoints, 200) 
                    : getElevations(mPoints, 0);

        }
        
        private ElevationResult[] resultFromSeparateCalls(List<LatLng> points, int MAX_POINTS) {
            // Chunk count, rounded up: 450 points give ceil(2.25) = 3.
            int calls = (int) Math.ceil((double) points.size() / MAX_POINTS);
            List<List<LatLng>> splitPoints = new ArrayList<>();

            //create list of segments of overall points
            for (int i = 0; i < calls; i++) {
                // A chunk is full when at least MAX_POINTS points remain for it; otherwise it
                // takes the remainder. For 450 points, i=0 gives 450/1 = 450, so 200; i=1 gives
                // 450/2 = 225, so 200; i=2 gives 450/3 = 150, so 450 % 200 = 50.
                int size = (points.size() / (i + 1) >= MAX_POINTS) 
                        ? MAX_POINTS 
                        : (points.size() % MAX_POINTS);
                
                List<LatLng> iterationPoints = new ArrayList<>();

                // Chunk i starts at index i * MAX_POINTS in the flattened list.
                for (int a = 0; a < size; a++)
                    iterationPoints.add(points.get(i * MAX_POINTS + a));

                splitPoints.add(iterationPoints);
            }

            //create list of elevations runnables, one per segment
            List<GetSplitElevationsRunnable> elevationRunnables = new ArrayList<>();

            //iterate thru segments and create an elevation runnable for each
            for (int i = 0; i < calls; i++) {
            	
            	//run
                GetSplitElevationsRunnable current = new GetSplitElevationsRunnable(splitPoints.get(i));
                // run is called directly on this background thread, so each chunk's requests
                // finish before the next chunk starts.
                current.run();
                
                elevationRunnables.add(current);
            }

            //wait for all runnables to have results
            int done = 0;
            // Counts the finished chunks and rechecks every second until all of them are done.
            while(done != elevationRunnables.size()) {
                // Recounted from zero on each pass so that finished chunks are not counted twice.
                done = 0;

                for(int i = 0; i < elevationRunnables.size(); i++) {
                    done += !elevationRunnables.get(i).isDone()
                            ? 0
                            : 1;
                }

                if (done != calls) {
                    try {
                        Thread.sleep(1000);
                    } catch (InterruptedException e) {
                        // no-op
                    }
                }
            }

            //Combine all results into one array
            ElevationResult[] elevationResult = new ElevationResult[points.size()];

            for (int i = 0; i < calls; i++) { // length of runnables are the same as calls
                // A chunk that used up its attempts has null results; its slots in the combined
                // array stay null while the other chunks still fill theirs.
                if (elevationRunnables.get(i).getResults() == null) {
                    continue;
                }
                for (int b = 0; b < elevationRunnables.get(i).getResults().length; b++) {
                    // Results go back at the chunk's offset, so entry k lines up with point k of
                    // the flattened list.
                    elevationResult[i * MAX_POINTS + b] = elevationRunnables.get(i).getResults()[b];
                }
            }

            return elevationResult;
        }

        @Override
        protected void onProgressUpdate(Void... v) {
            // Only the first progress update builds the list; later publishProgress calls from the
            // wait loop find it set and do nothing.
            if (mPoints == null) {
                mPoints = new ArrayList<>();

                for (int i = 0; i < mSegments.size(); i++) {
                    // Null segments, polylines or point lists are skipped instead of failing the
                    // task.
                    if (mSegments.get(i) == null
                            || mSegments.get(i).getPolyline() == null
                            || mSegments.get(i).getPolyline().getPoints() == null) {
                        continue;
                    }

                    List<LatLng> segmentPoints = mSegments.get(i).getPolyline()
                            .getPoints();
                    for (LatLng point : segmentPoints) {
                        mPoints.add(point);
                    }
                }
                // An empty list is kept, and doInBackground returns an empty result for it.
                hasPoints = true;
            }
        }

        @Override
        protected void onPreExecute() {
            mContext.runOnUiThread(new Runnable() {
              
              @Override
              public void run() {
              BusProvider.getInstance().post(
                      new GoogleDirectionsProvider.ElevationPreExecuteEvent());
              }
            });
        }

        @Override
        protected void onPostExecute(final ElevationResult[] results) {
            
        	mContext.runOnUiThread(new Runnable() {
				
				@Override
				public void run() {
		          // results may be null when a single request used up its attempts, or may contain
		          // null entries from failed chunks.
		          BusProvider.getInstance().post(
		                  new GoogleDirectionsProvider.ElevationPostExecuteEvent(results));
				}
			});
        }

        /**
         * From a fresh state, attempt 0 is signed; if it fails, mReleaseFail is set and attempt 1
         * goes unsigned, clearing the flag first. Each later failure sets the flag again, so every
         * remaining attempt is unsigned until the counter passes MAX_TRIES and null is returned.
         * Any exception, such as a network error or a missing field in the response, counts as a
         * failed attempt.
         */
        private ElevationResult[] getElevations(List<LatLng> points, int tries) {
            // The points are sent as one encoded polyline string with the enc: prefix.
            String pointParam = "enc:" + PolylineUtils.createEncodings(points);

            if (tries > GoogleElevationProvider.MAX_TRIES) {
                return null;
            } else {
                try {
                	
                	//After a failed signed request, retry once without a signature
                    if (mReleaseFail) {
                        mReleaseFail = false;
                        GoogleElevationResponse result = mWorkoutLogClient
                                .getElevation(true, pointParam);

                        // An OK status with zero results also counts as a failure, because
                        // getResults returns null for an empty array.
                        if (result.getStatus().equals("OK")
                                && result.getResults() != null) {
                            return result.getResults();
                        }
                    } else {

                        // Signing requires on the path and query parameters
                        Uri uri = Uri.parse(GOOGLE_API_URL).buildUpon()
                                .appendPath("elevation").appendPath("json")
                                .appendQueryParameter("sensor", Boolean.toString(true))
                                .appendQueryParameter("client", mClient)
                                .appendQueryParameter("locations", pointParam)
                                .build();

                        String path = uri.getPath();
                        String query = uri.getEncodedQuery();

                        // The signed string is the URL path, a question mark and the encoded
                        // query.
                        String signature = getSignature(path + "?" + query);
                        GoogleElevationResponse result = mWorkoutLogClient
                                .getElevation(true, mClient, pointParam, signature);

                        if (result.getStatus().equals("OK")
                                && result.getResults() != null) {
                            return result.getResults();
                        }
                    }
                } catch (Exception e) {
                    // no-op
                }

                if (!mReleaseFail) {
                    mReleaseFail = true;
                    return getElevations(points, tries + 1);
                } else {
                    return new ElevationResult[0];
                }
            }
        }

        /**
         *
         * Convenience class for splitting results to x points per results
         */
        private class GetSplitElevationsRunnable implements Runnable {

            private ElevationResult[] mResults;
            /**
             * Set only after mResults has been assigned in run.
             */
            private boolean isDone;
            private List<LatLng> mPoints;

            protected GetSplitElevationsRunnable(List<LatLng> points) {
                mPoints = points;
            }

            @Override
            public void run() {
            	mResults = getElevations(mPoints, 0);
            	isDone = true;
            }

            protected ElevationResult[] getResults() {
                return mResults;
            }

            protected boolean isDone() {
                return isDone;
            }
        }
    }

    /**
     * A container class for Google Elevation API responses. This object is
     * designed to be reconstructed from JSON by the Retrofit and GSON
     * libraries.
     * 
     */
    public static class GoogleElevationResponse {
        @SerializedName("status")
        private String mStatus;

        @SerializedName("results")
        private ElevationResult[] mResults;
        
        private byte[] mKey;
        private String mClient;

        private String getStatus() {
            return mStatus;
        }

        private ElevationResult[] getResults() {
            // An empty array becomes null so callers treat it as a failure; a missing results
            // field throws here.
            return (mResults.length > 0) ? mResults : null;
        }
    }

    /**
     * A result-container for the data returned from Google Elevation API.
     * 
     */
    public static class ElevationResult {

        @SerializedName("elevation")
        private double mElevation;
        @SerializedName("location")
        private ElevationLocationResult mLocation;
        /**
         * Retrieve the elevation value.
         * 
         * @return The elevation value
         */
        public double getElevation() {
            return mElevation;
        }

        public double getLatitude() {
            // Throws if the response had no location object.
            return mLocation.getLatitude();
        }

        public double getLongitude() {
            return mLocation.getLongitude();
        }

        public ElevationLocationResult getLocation() {
            return mLocation;
        }

        @SuppressWarnings("unused")
        private static class ElevationLocationResult {

            @SerializedName("lat")
            private double mLatitude;
            @SerializedName("lng")
            private double mLongitude;

            public double getLatitude() {
                return mLatitude;
            }

            public double getLongitude() {
                return mLongitude;
            }
        }
    }

    /**
     * The URL-signature algorithm for our Google Elevation API signatures.
     */
    private String getSignature(String path) {
        String result = "";
        try {
            // The HMAC-SHA1 of the path and query, keyed with the decoded key.
            SecretKeySpec sha1 = new SecretKeySpec(mKey, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(sha1);
            byte[] rawHmac = mac.doFinal(path.getBytes());
            result = Base64.encodeBytes(rawHmac);

            // We must replace invalid Base64 URL characters.
            result = result.replace('+', '-');
            result = result.replace('/', '_');
        } catch (Exception e) {
            // Any failure here, such as a null key, is printed and the empty string assigned above
            // is returned.
            e.printStackTrace();
        }
        return result;

    }
}
