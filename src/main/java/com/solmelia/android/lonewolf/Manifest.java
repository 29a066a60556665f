/*
 * Holds the app's custom Maps receive permission name as a string.
 */
package com.solmelia.android.lonewolf;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.solmelia.android.lonewolf.permission.MAPS_RECEIVE";
    }
}
