package com.solmelia.android.sdk.util;

import com.squareup.okhttp.OkHttpClient;

public class NetworkUtils {
    /**
     * A new HTTP client for Retrofit's OkClient.
     */
    public static OkHttpClient createOkHttpClient() {
        return new OkHttpClient();
    }
}
