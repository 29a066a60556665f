package com.solmelia.android.lonewolf.maps;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Gets the device's location once: the first fix from the GPS or network provider, or, when none
 * comes within the wait, the newest last-known location of the two (which may be null).
 */
public class MyLocation {

	private static final long WAIT_MILLIS = 20000;

	private LocationManager mLocationManager;
	private LocationResult mLocationResult;
	private final Handler mHandler = new Handler(Looper.getMainLooper());
	private boolean mDone;

	private final LocationListener mListener = new LocationListener() {
		@Override
		public void onLocationChanged(Location location) {
			deliver(location);
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onProviderDisabled(String provider) {
		}
	};

	private final Runnable mTimeout = new Runnable() {
		@Override
		public void run() {
			deliver(newest(lastKnown(LocationManager.GPS_PROVIDER), lastKnown(LocationManager.NETWORK_PROVIDER)));
		}
	};

	/**
	 * Starts the lookup; the result reaches locationResult on the main thread.
	 *
	 * @return false when no provider is enabled or location is not permitted; the result is then
	 *         not called
	 */
	public boolean getLocation(Context context, LocationResult locationResult) {
		mLocationResult = locationResult;
		mLocationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		boolean requested = false;
		for (String provider : new String[] { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER }) {
			try {
				if (mLocationManager.isProviderEnabled(provider)) {
					mLocationManager.requestLocationUpdates(provider, 0, 0, mListener, Looper.getMainLooper());
					requested = true;
				}
			} catch (IllegalArgumentException | SecurityException e) {
				// the provider is missing or not permitted
			}
		}
		if (requested) {
			mHandler.postDelayed(mTimeout, WAIT_MILLIS);
		}
		return requested;
	}

	private void deliver(Location location) {
		if (mDone) {
			return;
		}
		mDone = true;
		mHandler.removeCallbacks(mTimeout);
		mLocationManager.removeUpdates(mListener);
		mLocationResult.gotLocation(location);
	}

	private Location lastKnown(String provider) {
		try {
			return mLocationManager.getLastKnownLocation(provider);
		} catch (IllegalArgumentException | SecurityException e) {
			return null;
		}
	}

	private static Location newest(Location first, Location second) {
		if (first == null || (second != null && second.getTime() > first.getTime())) {
			return second;
		}
		return first;
	}

	/**
	 * Receives the location, or null when none could be had.
	 */
	public static abstract class LocationResult {
		public abstract void gotLocation(Location location);
	}
}
