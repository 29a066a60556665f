/*
 * Holds one street view point: its position, the heading sent in the image request, and a distance
 * that the workout downloader compares with meters travelled.
 */
package com.solmelia.android.lonewolf.activity.console.streetview;

import com.google.android.gms.maps.model.LatLng;

public class BearingTuple {
	public LatLng latLng;
	public float bearing;
	public double tdist;
	
	public BearingTuple(LatLng latLng, float bearing, double tdist) {
		this.latLng = latLng;
		this.bearing = bearing;
		this.tdist = tdist;
	}
}
