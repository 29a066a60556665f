/*
 * A lazily created singleton that holds the dev, test and production environment name constants
 * and a private settings key. getInstance is not synchronized.
 */
package com.solmelia.android.sdk.service;

public class ServiceEnvironment {

    public static final String DEV = "dev";
    public static final String TEST = "test";
    public static final String PRODUCTION = "production";

    private final static String DEPLOYMENT_SETTING = "com.solmelia.android.sdk.service.ServiceEnvironment.DEPLOYMENT";

    private static ServiceEnvironment instance;

    private ServiceEnvironment() {

    }

    public static ServiceEnvironment getInstance() {
        if(instance == null) {
            instance = new ServiceEnvironment();
        }

        return instance;
    }

}
