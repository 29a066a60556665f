/*
 * Stand-in for the Google Maps library (no usable artifact is served). Nothing is rendered: the
 * map keeps its markers, polylines, type and camera (target and zoom, Web Mercator tiles of 256
 * px), and turns a tap on the fragment's plain surface into a LatLng from the camera and the
 * tap's offset from the surface's centre.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {

    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_HYBRID = 4;

    private static final double TILE = 256;
    private static final float MAX_ZOOM = 21;

    final List<Marker> markers = new ArrayList<Marker>();
    final List<Polyline> polylines = new ArrayList<Polyline>();
    private final UiSettings mUiSettings = new UiSettings();
    int mapType = MAP_TYPE_NORMAL;
    boolean myLocationEnabled;
    LatLng target = new LatLng(0, 0);
    float zoom = 2;
    private OnMapClickListener mClickListener;

    GoogleMap() {
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options, markers);
        markers.add(marker);
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline(options, polylines);
        polylines.add(polyline);
        return polyline;
    }

    public void clear() {
        markers.clear();
        polylines.clear();
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.bounds != null) {
            double west = x(update.bounds.southwest.longitude);
            double east = x(update.bounds.northeast.longitude);
            double north = y(update.bounds.northeast.latitude);
            double south = y(update.bounds.southwest.latitude);
            target = latLng((west + east) / 2, (north + south) / 2);
            double w = Math.max(1, update.width - 2 * update.padding);
            double h = Math.max(1, update.height - 2 * update.padding);
            double fit = Math.min(w / Math.max(east - west, 1e-12), h / Math.max(south - north, 1e-12));
            zoom = (float) Math.min(MAX_ZOOM, Math.max(0, Math.log(fit / TILE) / Math.log(2)));
        } else {
            target = update.target;
            if (!Float.isNaN(update.zoom)) {
                zoom = update.zoom;
            }
        }
    }

    /** The stand-in has no animation: the camera moves at once. */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setMapType(int type) {
        mapType = type;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mClickListener = listener;
    }

    /** A tap at (x, y) on a surface of width by height pixels. */
    void tap(float x, float y, int width, int height) {
        if (mClickListener != null) {
            double scale = TILE * Math.pow(2, zoom);
            mClickListener.onMapClick(latLng(x(target.longitude) + (x - width / 2.0) / scale,
                    y(target.latitude) + (y - height / 2.0) / scale));
        }
    }

    /** Longitude to a Mercator x in 0..1. */
    private static double x(double longitude) {
        return (longitude + 180) / 360;
    }

    /** Latitude to a Mercator y in 0..1, north at 0. */
    private static double y(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    private static LatLng latLng(double x, double y) {
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y))));
        return new LatLng(latitude, x * 360 - 180);
    }
}
