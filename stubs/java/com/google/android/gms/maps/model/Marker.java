/*
 * Stand-in for the Google Maps library (no usable artifact is served): a marker the map keeps,
 * with the values of the options it was added with.
 */
package com.google.android.gms.maps.model;

import java.util.List;

public final class Marker {

    private final List<Marker> mOwner;
    private LatLng mPosition;
    final BitmapDescriptor icon;
    final boolean visible;
    final String title;

    /** Made by GoogleMap.addMarker, which passes its list of markers. */
    public Marker(MarkerOptions options, List<Marker> owner) {
        mOwner = owner;
        mPosition = options.position;
        icon = options.icon;
        visible = options.visible;
        title = options.title;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public void setPosition(LatLng position) {
        mPosition = position;
    }

    public void remove() {
        mOwner.remove(this);
    }
}
