/*
 * Shared base for the service workers: a non-empty check for credentials and the success/error
 * reply several endpoints return.
 */
package com.solmelia.android.sdk.service.worker;

import com.google.gson.annotations.SerializedName;

public class ServiceWorkerBase {
    protected static boolean tokenExists(String token) {
        return token != null && token.length() != 0;
    }

    public static class SuccessResponse {
        @SerializedName("success")
        private boolean mSuccess;
        @SerializedName("error")
        private String mErrorMessage;

        /**
         * Gson fills success and error from JSON; the message constructor builds a local failure
         * whose succeeded() is false.
         */
        public SuccessResponse() {}

        public SuccessResponse(String errorMessage) {
            mErrorMessage = errorMessage;
            mSuccess = false;
        }

        public boolean succeeded() {
            return mSuccess;
        }

        public String getErrorMessage() {
            return mErrorMessage;
        }
    }
}
