/*
 * Stores a route as start and end points, a point list and a length in meters, without any map
 * objects, so it can be saved as JSON or passed in a Parcel. MapUtils converts LatLng points and
 * computes the length when zero meters are given. Points can be read back as LatLngs or as bearing
 * entries for each step.
 */
package com.solmelia.android.lonewolf.maps;

import android.location.Location;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.lonewolf.activity.console.streetview.BearingTuple;
import com.solmelia.android.lonewolf.util.MapUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * An undrawn version of a polyline. Will just save the points and info from the polyline, so that it can be saved and handled without a map on the java file.
 * 
 */
public class UndrawnPolyline implements Parcelable {

    @SerializedName("start")
    private ParcelableLatLng mStart;
    @SerializedName("end")
    private ParcelableLatLng mEnd;
    @SerializedName("meters")
    private double mMeters;
    @SerializedName("points")
    private List<ParcelableLatLng> mPoints;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // The order start, end, points, meters must match the reads in the Parcel constructor.
        parcel.writeValue(mStart);
        parcel.writeValue(mEnd);
        parcel.writeList(mPoints);
        parcel.writeDouble(mMeters);
    }

    public static final Parcelable.Creator<UndrawnPolyline> CREATOR = new Parcelable.Creator<UndrawnPolyline>() {
        public UndrawnPolyline createFromParcel(Parcel parcel) {
            return new UndrawnPolyline(parcel);
        }

        public UndrawnPolyline[] newArray(int size) {
            return new UndrawnPolyline[size];
        }
    };

    public UndrawnPolyline(Parcel parcel) {
        mStart = (ParcelableLatLng) parcel.readValue(ParcelableLatLng.class.getClassLoader());
        mEnd = (ParcelableLatLng) parcel.readValue(ParcelableLatLng.class.getClassLoader());
        mPoints = parcel.readArrayList(LatLng.class.getClassLoader());
        mMeters = parcel.readDouble();
    }

    /**
     * With a null list, the route becomes just the start and end points. The start gets tdist 0
     * and the end gets tdist equal to meters. A length of exactly 0 is recomputed from the stored
     * points with MapUtils.
     */
    public UndrawnPolyline(LatLng start, LatLng end, List<LatLng> points, double meters) {
        if (points == null) {
            points = new ArrayList<LatLng>();
            points.add(start);
            points.add(end);
        }
        mStart = new ParcelableLatLng(start, 0);
        mEnd = new ParcelableLatLng(end, meters);
        mPoints = MapUtils.makeLatLngListParcelable(points);
        mMeters = meters;
        if (meters == 0) {
            mMeters = MapUtils.calculateMeters(mPoints);
        }
    }
    
    /**
     * The given list is stored as is, not copied, so later changes to it by the caller show up
     * here. A null list becomes the start and end points. Zero meters is recomputed the same way
     * as in the other constructor.
     */
    public UndrawnPolyline(LatLng start, LatLng end, double meters, List<ParcelableLatLng> points) {
        if (points == null) {
            points = new ArrayList<ParcelableLatLng>();
            points.add(new ParcelableLatLng(start, 0));
            points.add(new ParcelableLatLng(end, meters));
        }
        mStart = new ParcelableLatLng(start, 0);
        mEnd = new ParcelableLatLng(end, meters);
        mPoints = points;
        mMeters = meters;
        if (meters == 0) {
            mMeters = MapUtils.calculateMeters(mPoints);
        }
    }

    public ParcelableLatLng getStart() {
        return mStart;
    }

    public ParcelableLatLng getEnd() {
        return mEnd;
    }

    public List<ParcelableLatLng> getPoints() {
        return mPoints;
    }

    /**
     * Builds a new list on each call, in point order.
     */
    public List<LatLng> getLatLngPoints() {
        List<LatLng> points = new ArrayList<LatLng>();
        for (int i = 0; i < mPoints.size(); i++) {
            points.add(mPoints.get(i).getLatLng());
        }
        return points;
    }

    public double getMeters() {
        return mMeters;
    }

    public void setMeters(double meters) {
        mMeters = meters;
    }

    /**
     * Each entry pairs a point with the bearing from it to the next point and with that point's
     * tdist. A final entry for the last point has bearing 0. For points A, B and C this gives A
     * with the bearing from A to B, B with the bearing from B to C, and C with 0, three entries in
     * all. Fewer than two points gives an empty list.
     */
    public List<BearingTuple> getBearingForPoints() {
        List<BearingTuple> list = new ArrayList<BearingTuple>();
        for (int i = 1; i < mPoints.size(); i++) {

            Location startTmp = new Location("start");
            startTmp.setLatitude(mPoints.get(i - 1).latitude);
            startTmp.setLongitude(mPoints.get(i - 1).longitude);

            Location endTmp = new Location("end");
            endTmp.setLatitude(mPoints.get(i).latitude);
            endTmp.setLongitude(mPoints.get(i).longitude);

            list.add(new BearingTuple(mPoints.get(i - 1).getLatLng(), startTmp.bearingTo(endTmp), mPoints.get(i - 1).tdist));
        }

        // Without this check, a single-point route would get one entry with bearing 0. The check
        // keeps it empty.
        if (!list.isEmpty()) {
            list.add(new BearingTuple(mPoints.get(mPoints.size() - 1).getLatLng(), 0f, mPoints.get(mPoints.size() - 1).tdist));
        }
        return list;
    }
}
