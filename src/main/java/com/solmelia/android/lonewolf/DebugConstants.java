/*
 * Constants: a sign-in username and password, a map name, a map start coordinate, and the spacing
 * in meters between street-view images.
 */
package com.solmelia.android.lonewolf;

import com.google.android.gms.maps.model.LatLng;

public class DebugConstants {
	public final static String USERNAME = "demo_user";
	public final static String PASSWORD = "<password>";

	public final static String MAP_NAME = "Wizardry";

	public final static LatLng START_POINT = new LatLng(41.7050571, -111.8591611);
	public final static int METERS_BETWEEN_STREET_VIEW_IMAGES = 15;
}
