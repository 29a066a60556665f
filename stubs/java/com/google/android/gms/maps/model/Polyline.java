/*
 * Stand-in for the Google Maps library (no usable artifact is served): a line the map keeps,
 * with the points, colour and width of the options it was added with.
 */
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private final List<Polyline> mOwner;
    private final List<LatLng> mPoints;
    final int color;
    final float width;

    /** Made by GoogleMap.addPolyline, which passes its list of polylines. */
    public Polyline(PolylineOptions options, List<Polyline> owner) {
        mOwner = owner;
        mPoints = new ArrayList<LatLng>(options.points);
        color = options.getColor();
        width = options.getWidth();
    }

    /** A copy, as the real map returns. */
    public List<LatLng> getPoints() {
        return new ArrayList<LatLng>(mPoints);
    }

    public void remove() {
        mOwner.remove(this);
    }
}
