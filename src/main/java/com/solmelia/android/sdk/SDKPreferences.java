package com.solmelia.android.sdk;

/**
 * SDKPreferences provides the static ID for the SDK's SharedPreferences. 
 *
 */
public interface SDKPreferences {
    /**
     * Both ServerEnvironment and UserSession keep their values in this file, so renaming it loses
     * them.
     */
    public static final String SDK_PREFS = "com.solmelia.android.sdk.PREFS";
}
