/*
 * Asks the web API for one user's latest weight through a Retrofit interface made by the
 * ServiceClient, and turns the parsed JSON into a LastWeightResponse. The static getLastWeight
 * runs the request on the calling thread and returns its result.
 */
package com.solmelia.android.sdk.service.worker;

import com.solmelia.android.sdk.service.ServiceClient;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Fetches the user's most recently logged body weight.
 */
public class LastWeightServiceWorker extends ServiceWorkerBase {
    /**
     * Any exception becomes a response with success false; callers check success and last.
     */
    public static LastWeightResponse getLastWeight(final ServiceClient serviceClient, final String userId, final String accessToken) {
        LastWeightResponse response;
        try {
            final LastWeightClient client = serviceClient.getClient(LastWeightClient.class);
            response = client.getLastWeight(userId, accessToken);
        } catch (Exception exp) {
            exp.printStackTrace();
            response = new LastWeightResponse();
            response.success = false;
        }
        return response;
    }

    /**
     * Retrofit sends this as GET /weight/last with userId and access_token in the query string.
     * Because the method returns the body type rather than taking a callback, the call blocks
     * until the reply is parsed.
     */
    interface LastWeightClient {
        @GET("/weight/last")
        LastWeightResponse getLastWeight(@Query("userId") String userId, @Query("access_token") String accessToken);
    }

    /**
     * Gson fills these public fields from the JSON keys "success" and "last".
     */
    public static class LastWeightResponse {
        public boolean success;
        public LastWeight last;
    }

    public static class LastWeight {
        public double kilograms;
    }
}
