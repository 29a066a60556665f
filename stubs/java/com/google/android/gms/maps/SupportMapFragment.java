/*
 * Stand-in for the Google Maps library (no usable artifact is served): a support Fragment whose
 * view is a plain surface, not a rendered map. A tap on it reaches the map's OnMapClickListener
 * with the LatLng under the tap, worked out from the camera.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

    private static final int SURFACE_COLOR = 0xffe8e4d8;

    private final GoogleMap mMap = new GoogleMap();

    public GoogleMap getMap() {
        return mMap;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View surface = new View(inflater.getContext());
        surface.setBackgroundColor(SURFACE_COLOR);
        final int slop = ViewConfiguration.get(inflater.getContext()).getScaledTouchSlop();
        surface.setOnTouchListener(new View.OnTouchListener() {
            private float mDownX, mDownY;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    mDownX = event.getX();
                    mDownY = event.getY();
                } else if (event.getAction() == MotionEvent.ACTION_UP
                        && Math.abs(event.getX() - mDownX) <= slop && Math.abs(event.getY() - mDownY) <= slop) {
                    mMap.tap(event.getX(), event.getY(), view.getWidth(), view.getHeight());
                }
                return true;
            }
        });
        return surface;
    }
}
