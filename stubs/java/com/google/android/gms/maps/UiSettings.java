/*
 * Stand-in for the Google Maps library (no usable artifact is served): keeps the switches it is
 * given; the plain map surface has no gestures or controls to apply them to.
 */
package com.google.android.gms.maps;

public final class UiSettings {

    boolean rotateGestures = true;
    boolean tiltGestures = true;
    boolean compass = true;
    boolean myLocationButton = true;
    boolean zoomGestures = true;
    boolean scrollGestures = true;
    boolean zoomControls = true;

    UiSettings() {
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGestures = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compass = enabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButton = enabled;
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControls = enabled;
    }
}
