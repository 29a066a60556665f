package com.solmelia.android.lonewolf.maps.provider;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.util.Base64;
import com.solmelia.android.sdk.util.BusProvider;

import java.io.IOException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import retrofit.RestAdapter;
import retrofit.Server;
import retrofit.http.GET;
import retrofit.http.Query;

/**
 * 
 * A Retrofit API controller to use the Google Geocode API. Use this class to
 * retrieve the location for an address.
 */
public class GoogleLocationProvider {

    private Server mServer;
    private WorkoutLogClient mWorkoutLogClient;

    /**
     * Stays null when the key resource fails to decode. getSignature then returns an empty string.
     */
    private byte[] mKey;
    /**
     * Sent with every request and also signed into it.
     */
    private String mClient;

    private static final String GOOGLE_API_URL = "https://maps.googleapis.com/maps/api";
    /**
     * A result-container for the data returned from Google Geocode API.
     */
    public static class LocationResult {

        @SerializedName("geometry")
        private GeometryResult mGeometry;

        public GeometryResult getGeometry() {
            return mGeometry;
        }

        /**
         * Convenience method for getting latitude from geometry
         */
        public double getLatitude() {
            return mGeometry.getLatitude();
        }

        /**
         * Convenience method for getting longitude from geometry
         */
        public double getLongitude() {
            return mGeometry.getLongitude();
        }

        protected static class GeometryResult {

            @SerializedName("location")
            private GeoLocationResult mLocation;

            public GeoLocationResult getLocation() {
                return mLocation;
            }

            /**
             * Convenience method for getting longitude from location
             */
            public double getLongitude() {
                return mLocation.getLongitude();
            }

            /**
             * Convenience method for getting latitude from location
             */
            public double getLatitude() {
                return mLocation.getLatitude();
            }

            private static class GeoLocationResult {

                @SerializedName("lat")
                private double mLatitude;
                @SerializedName("lng")
                private double mLongitude;

                /**
                 * Retrieve the latitude value.
                 *
                 * @return The latitude value
                 */
                public double getLatitude() {
                    return mLatitude;
                }

                /**
                 * Retrieve the longitude value.
                 *
                 * @return The longitude value
                 */
                public double getLongitude() {
                    return mLongitude;
                }
            }
        }
    }

    /**
     * The endpoint for location retrieval.
     */
    interface WorkoutLogClient {

        @GET("/geocode/json")
        public GoogleLocationResponse getLocation(@Query("sensor") boolean hasGps,
                                                  @Query("address") String search);

        /**
         * The parameter order matches the order of the signed query built in getLocation.
         */
        @GET("/geocode/json")
        public GoogleLocationResponse getLocation(@Query("sensor") boolean hasGps,
                                                  @Query("client") String client, @Query("address") String search, @Query("signature") String signature);
    }

    /**
     * A container class for Google Geocode API responses. This object is
     * designed to be reconstructed from JSON by the Retrofit and GSON
     * libraries.
     */
    public static class GoogleLocationResponse {
        @SerializedName("status")
        private String mStatus;

        @SerializedName("results")
        private LocationResult[] mResults;

        private byte[] mKey;
        private String mClient;

        private String getStatus() {
            return mStatus;
        }

        private LocationResult[] getResults() {
            // An empty array maps to null so callers only test one case. A missing field throws.
            return (mResults.length > 0) ? mResults : null;
        }
    }

    /**
     * An asynchronous task to retrieve the location for an address.
     */
    public class GetLocationTask extends AsyncTask<Void, Void, LocationResult[]> {

        private String mName;

        public GetLocationTask(String name) {
            mName = name;
        }

        @Override
        protected LocationResult[] doInBackground(Void... params) {
            // Runs on a background thread. getLocation never returns null.
            return getLocation(mName);
        }

        @Override
        protected void onPreExecute() {
            // Posted on the UI thread before the request starts, so it always precedes the post
            // event.
            BusProvider.getInstance().post(
                    new GoogleDirectionsProvider.LocationPreExecuteEvent());
        }

        @Override
        protected void onPostExecute(final LocationResult[] results) {

            // A cancelled task posts nothing.
            if (isCancelled()) return;
            if (results != null) {

                // Only the first match is used. An empty array, which is what every failure
                // returns, posts a null LatLng.
                LatLng latLng = results.length == 0 ? null : new LatLng(results[0].getLatitude(), results[0].getLongitude());
                BusProvider.getInstance().post(
                        new GoogleDirectionsProvider.LocationPostExecuteEvent(latLng));
            }
        }


        private LocationResult[] getLocation(String query) {
            try {

                // Format query for Uri
                String formattedQuery = query.replace(" ", "+");

                // Signing requires on the path and query parameters
                Uri uri = Uri.parse(GOOGLE_API_URL).buildUpon()
                        .appendPath("geocode").appendPath("json")
                        .appendQueryParameter("sensor", Boolean.toString(true))
                        .appendQueryParameter("client", mClient)
                        .appendQueryParameter("address", formattedQuery).build();

                String path = uri.getPath();
                String encodedQuery = uri.getEncodedQuery();

                // The signature covers the path and encoded query in the order sensor, client,
                // address.
                String signature = getSignature(path + "?" + encodedQuery);
                GoogleLocationResponse result = mWorkoutLogClient.getLocation(true,
                        mClient, formattedQuery, signature);

                // A status other than OK, an empty results array, or a missing results field all
                // end in the empty array below.
                if (result.getStatus().equals("OK") && result.getResults() != null) {
                    return result.getResults();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return new LocationResult[0];
        }
    }

    /**
     * Create a GoogleLocationProvider
     *
     * @param context
     */
    public GoogleLocationProvider(Context context) {
        mServer = new Server(GOOGLE_API_URL);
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
     * Asynchronously retrieve the location for an address.
     *
     */
    public void getLocationAsync(String route) {
        // Each call starts a new task. Results arrive only through the bus events.
        new GetLocationTask(route).execute();
    }

    /**
     * The URL-signature algorithm for our Google API signatures.
     */
    private String getSignature(String path) {
        String result = "";
        try {
            SecretKeySpec sha1 = new SecretKeySpec(mKey, "HmacSHA1");
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(sha1);
            byte[] rawHmac = mac.doFinal(path.getBytes());
            result = Base64.encodeBytes(rawHmac);

            // We must replace invalid Base64 URL characters.
            result = result.replace('+', '-');
            result = result.replace('/', '_');
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;

    }
}
