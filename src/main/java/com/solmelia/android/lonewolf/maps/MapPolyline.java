/*
 * Keeps together the map objects drawn for one route: start and end markers, the polyline, its
 * length in meters and optional elevation points. remove() takes each of these map objects that is
 * present off the map.
 */
package com.solmelia.android.lonewolf.maps;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;

import java.util.List;

/**
 * Storage class for the map objects of a polyline.
 * 
 */
public class MapPolyline {

    private Marker mStart;
    private Marker mEnd;
    private Polyline mPolyline;
    private double mMeters;
    private List<Point> mPoints = null;

    /**
     * Only the end marker is set. The start marker and polyline stay null, the length stays 0 and
     * the points stay null.
     */
    public MapPolyline(Marker end) {
        mEnd = end;
    }

    /**
     * The int meters value is widened to double and stored as the route length.
     */
    public MapPolyline(Marker start, Marker end, Polyline polyline, int meters) {
        mStart = start;
        mEnd = end;
        mPolyline = polyline;
        mMeters = meters;
    }

    public double getMeters() {
        return mMeters;
    }

    public void setPoints(List<Point> points) {
        mPoints = points;
    }

    public List<Point> getPoints() {
        return mPoints;
    }

    public Marker getStart() {
        return mStart;
    }

    public Marker getEnd() {
        return mEnd;
    }

    public Polyline getPolyline() {
        return mPolyline;
    }

    /**
     * Each object is checked for null so that routes built with the end-marker-only constructor
     * can also be removed.
     */
    public void remove() {
        if (mStart != null) {
            mStart.remove();
        }
        if (mEnd != null) {
            mEnd.remove();
        }
        if (mPolyline != null) {
            mPolyline.remove();
        }
    }


}
