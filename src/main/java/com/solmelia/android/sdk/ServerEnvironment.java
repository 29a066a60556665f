/*
 * Chooses which of three API base URLs the SDK calls and keeps that choice as a string in the
 * SDK's shared preferences. One static instance holds the context from the latest getInstance
 * call. getDeployment reads the stored string on its first call, defaulting to production, and
 * caches it. setDeployment overwrites both the cache and the stored value.
 * getCurrentDeploymentBaseUrl chains getDeployment, getTypeForStringEnvironment and the enum
 * overload to turn that string into a URL. setDeployment uses the context without a null check, so
 * getInstance must have been called with a context first.
 */
package com.solmelia.android.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * ServerEnvironment is a singleton used to determine the server for the 
 * SDK to use internally. Use this to change the environment (development, test,
 * or production) to which calls are made. 
 * 
 * 
 */
public class ServerEnvironment {

    /**
     * Shared instance, created on the first getInstance call.
     */
    private static ServerEnvironment instance;
    /**
     * Preference key under which the deployment string is stored.
     */
    private static final String PREF_KEY_DEPLOYMENT = "com.solmelia.android.sdk.ServerEnvironment.DEPLOYMENT";
    public static final String PRODUCTION = "production";
    public static final String TEST = "test";
    public static final String DEV = "dev";

    /**
     * Cached deployment string; it stays null until it is first read from preferences or set.
     */
    private String mDeployment;
    private Context mContext;

    public static final String BASE_URL_PROD = "https://api.solmelia.com/";
    public static final String BASE_URL_TEST = "https://api.ifit-test.com/";
    public static final String BASE_URL_DEV = "https://api.ifit-dev.com/";

    public enum DeploymentType {
        Dev,
        Test,
        Prod
    }


    /**
     *
     * @param context (Android Context)
     *
     * getInstance() is a convenience method that initializes the singleton and returns
     * the instance created. It is not necessary unless you want to immediately modify
     * the deployment in SharedPreferences.
     *
     * @return (ServerEnvironment) returns the instance.
     */
    public static ServerEnvironment getInstance(Context context) {
        if(instance == null) {
            instance = new ServerEnvironment();
        }
        // The context is replaced on every call, even when the instance already exists, so the
        // most recent caller's context is the one used.
        instance.setContext(context);

        return instance;
    }

    private ServerEnvironment() {}

    public String getDeployment() {

        // Preferences are read only while the cache is empty, so a value written by another
        // process after the first read is not seen by this instance.
        if( mDeployment == null ) {
            // With no context the method returns null, which getTypeForStringEnvironment later
            // maps to production.
            if( mContext != null ) {
                SharedPreferences sharedPreferences = mContext.getSharedPreferences(SDKPreferences.SDK_PREFS, Context.MODE_MULTI_PROCESS);
                mDeployment = sharedPreferences.getString(PREF_KEY_DEPLOYMENT, PRODUCTION);
            }
        }

        return mDeployment;
    }
    public void setDeployment(DeploymentType deploymentType) {

        switch( deploymentType ) {
            case Dev:
                mDeployment = DEV;
                break;
            case Test:
                mDeployment = TEST;
                break;
            case Prod:
                mDeployment = PRODUCTION;
                break;
            default:
                mDeployment = PRODUCTION;
                break;
        }

        SharedPreferences preferences = mContext.getSharedPreferences(SDKPreferences.SDK_PREFS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(PREF_KEY_DEPLOYMENT, mDeployment);
        // commit writes synchronously, so the choice is stored before the method returns.
        editor.commit();

    }

    public String getCurrentDeploymentBaseUrl() {

        return getBaseUrlForDeploymentType(getDeployment());

    }

    /**
     * For example, "test" maps to Test and then to BASE_URL_TEST, while null or an unknown string
     * maps to the production URL.
     */
    public String getBaseUrlForDeploymentType(String deployment) {

        String urlToReturn;

        DeploymentType type = getTypeForStringEnvironment(deployment);

        urlToReturn = getBaseUrlForDeploymentType(type);

        return urlToReturn;
    }

    public String getBaseUrlForDeploymentType(DeploymentType type) {

        String urlToReturn = BASE_URL_PROD;

        switch( type ) {
            case Dev:
                urlToReturn = BASE_URL_DEV;
                break;
            case Test:
                urlToReturn = BASE_URL_TEST;
                break;
            case Prod:
                urlToReturn = BASE_URL_PROD;
                break;
            default:
                urlToReturn = BASE_URL_PROD;
        }

        return urlToReturn;
    }

    /**
     * The comparison is exact and case-sensitive, so "Dev" or "DEV" yields Prod.
     */
    public static DeploymentType getTypeForStringEnvironment( String deploymentType ) {

        DeploymentType typeToReturn;

        if( deploymentType == null ) {
            typeToReturn = DeploymentType.Prod;
        } else if( deploymentType.equals(DEV) ) {
            typeToReturn = DeploymentType.Dev;
        } else if (deploymentType.equals(TEST) ) {
            typeToReturn = DeploymentType.Test;
        } else {
            typeToReturn = DeploymentType.Prod;
        }

        return typeToReturn;
    }


    public Context getContext() {
        return mContext;
    }
    public void setContext(Context context) {
        this.mContext = context;
    }
}
