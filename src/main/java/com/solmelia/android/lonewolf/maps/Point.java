/*
 * Pairs a LatLng location with an elevation value. Both can be replaced later through setters.
 */
package com.solmelia.android.lonewolf.maps;

import com.google.android.gms.maps.model.LatLng;

/**
 * A location with an elevation. Contains generic getter setters.
 * 
 */
public class Point {

    private double mElevation;
    private LatLng mLocation;

    public Point(LatLng loc, double elevation) {
        mElevation = elevation;
        mLocation = loc;
    }

    public double getElevation() {
        return mElevation;
    }

    public void setElevation(double elevation) {
        mElevation = elevation;
    }

    public LatLng getLocation() {
        return mLocation;
    }

    public void setLocation(LatLng location) {
        mLocation = location;
    }
}
