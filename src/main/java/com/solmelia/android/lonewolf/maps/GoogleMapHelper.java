/*
 * Wraps a GoogleMap held by an IfitSupportMapFragment, and defers map work until the fragment is
 * attached. The constructor queues a delegate that fetches the map, checks Google Play services
 * and sets up gestures. Drawing a route uses an AsyncTask that copies points into polyline
 * options, draws the line, then starts a second task that fits the camera to all points and adds
 * start and end markers. Camera moves requested before the map exists are queued on the fragment
 * as delegates. Most map calls need that first delegate to have set mGoogleMap, and marker calls
 * need their options set first.
 */
package com.solmelia.android.lonewolf.maps;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.sdk.service.worker.WorkoutRouteServiceWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * A wrapper around GoogleMap that handles some of the common functions in our app regarding maps including adding polylines and markers to a map.
 * 
 */
public class GoogleMapHelper {

    /**
     * The map.
     */
    private GoogleMap mGoogleMap;

    /**
     * The Ifit version of a Map fragment.
     */
    private IfitSupportMapFragment mFragment;

    /**
     * Options for the end marker.
     */
    private MarkerOptions mEndMarkerOptions;

    /**
     * Options for the start marker.
     */
    private MarkerOptions mStartMarkerOptions;

    /**
     * Default options for polylines.
     */
    private PolylineOptions mPolylineOptions;

    /**
     * The result of checking Google Play services availability.
     */
    private int mResult;

    /**
     * Gets the result of the connection.
     * 
     * @return int the result.
     */
    public int getConnectionResult() {
        return mResult;
    }

    /**
     * The visible and position setters change the stored end-marker options object itself, so each
     * call leaves its position on that shared object. addMarker(LatLng, boolean) does the same
     * with the start-marker options.
     */
    public Marker addEndMarker(LatLng pos, boolean enable) {
        return mGoogleMap.addMarker(mEndMarkerOptions.visible(enable).position(pos));
    }

    public Marker addMarker(LatLng pos, boolean enable) {
        return mGoogleMap.addMarker(mStartMarkerOptions.visible(enable).position(pos));
    }

    public Marker addMarker(LatLng pos, MarkerOptions options) {
        return mGoogleMap.addMarker(options.position(pos));
    }

    public Polyline addPolyline(PolylineOptions options) {
        return mGoogleMap.addPolyline(options);
    }

    public void setDefaultPolylineOptions(PolylineOptions options) {
        mPolylineOptions = options;
    }

    public void setEndMarkerOptions(MarkerOptions end) {
        mEndMarkerOptions = end;
    }

    public void setDefaultMarkerOptions(MarkerOptions start) {
        mStartMarkerOptions = start;
    }

    /**
     * Builds fresh options that copy only the color and width of the defaults. This keeps points
     * added for one route out of the stored defaults, which must be set before this is called.
     */
    public PolylineOptions getDefaultPolylineOptions() {
        return new PolylineOptions().color(mPolylineOptions.getColor()).width(mPolylineOptions.getWidth());
    }

    /**
     * Runs right away only when the fragment has an activity and the map has been fetched, and
     * even then it posts the move to the UI thread. Otherwise the same delegate is queued on the
     * fragment, which runs it on a later attach, resume or activity creation.
     */
    public void moveCamera(final LatLng pos, final float zoom) {
        IfitSupportMapFragment.MapAttachDelegate delegate = new IfitSupportMapFragment.MapAttachDelegate() {
            @Override
            public void run() {
                mFragment.getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
                    }
                });
            }
        };
        if (mFragment.getActivity() != null && mGoogleMap!=null) {
            delegate.run();
        } else {
            mFragment.addDelegate(delegate);
        }
    }

    /**
     * Unlike the zoom overload, this moves at once and is not deferred, so the map must already be
     * fetched.
     */
    public void moveCamera(final LatLng pos) {
        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLng(pos));
    }

    public void animateCamera(final LatLng pos, float zoom) {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(pos, zoom));
    }

    public void animateCamera(final LatLng pos) {
        mGoogleMap.animateCamera(CameraUpdateFactory.newLatLng(pos));
    }

    public void onPause() {
        if (mFragment != null) {
            mFragment.onPause();
        }
    }

    public void onResume() {
        if (mFragment != null) {
            mFragment.onResume();
        }
    }

    public void setOnMapClickListener(GoogleMap.OnMapClickListener onMapClickListener) {
        mGoogleMap.setOnMapClickListener(onMapClickListener);
    }

    public void setMapType(int type) {
        if (mGoogleMap != null) {
            mGoogleMap.setMapType(type);
        }
    }

    public void clear() {
        mGoogleMap.clear();
    }

    public void onLowMemory() {
        mFragment.onLowMemory();
    }

    public void onSaveInstanceState(Bundle bundle) {
        mFragment.onSaveInstanceState(bundle);
    }

    /**
     * Returns at once. The bounds are built and the camera is moved later by the task.
     */
    public void moveToBestCamera(List<LatLng> points, int width, int height, int paddingDP) {
        new MoveToBestCameraTask(points, width, height, paddingDP).execute();
    }

    /**
     * Returns true when drawing has been started, not when it has finished. It returns false only
     * when the polyline or its point list is null.
     */
    public boolean drawRouteFromPolyline(UndrawnPolyline polyline, Activity context, int cameraWidth, int cameraHeight) {
        PolylineOptions polylineOptions = getDefaultPolylineOptions();
        boolean didDraw = true;
        if (polyline != null && polyline.getPoints() != null) {
            new AddPointsAsync(polylineOptions, polyline, context, cameraWidth, cameraHeight).execute();
        } else {
            didDraw = false;
        }
        return didDraw;
    }

    /**
     * Draws one route. The points are copied off the UI thread, and the line, camera fit and
     * markers are handled in onPostExecute on the UI thread.
     */
    private class AddPointsAsync extends AsyncTask<Void, Void, Void> {

        private PolylineOptions mPolylineOptions;
        private UndrawnPolyline mPolyline;
        private Activity mContext;
        private int mCameraHeight;
        private int mCameraWidth;

        public AddPointsAsync(PolylineOptions polylineOptions, UndrawnPolyline polyline, Activity context, int width, int height) {
            mPolylineOptions = polylineOptions;
            mPolyline = polyline;
            mContext = context;
            mCameraHeight = height;
            mCameraWidth = width;
        }

        @Override
        protected void onPreExecute() {
            // The activity's title-bar progress indicator stays visible until onPostExecute hides
            // it.
            mContext.setProgressBarIndeterminateVisibility(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Only adds coordinates to the options object; nothing touches the map on this
            // background thread.
            for (int i = 0; i < mPolyline.getPoints().size(); i++) {
                mPolylineOptions.add(mPolyline.getPoints().get(i).getLatLng());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            addPolyline(mPolylineOptions);
            // Converts the padding dimension from pixels to dp, because MoveToBestCameraTask
            // multiplies by density again. For example, 24 px at density 2.0 gives 12 dp and then
            // 24 px. 25 px gives 12 after the int cast and comes back as 24 px.
            int paddingInDP = (int) (mContext.getResources().getDimension(R.dimen.detail_map_padding)
                    / mContext.getResources().getDisplayMetrics().density);
            GoogleMapHelper.this.moveToBestCamera(mPolyline.getLatLngPoints(), mCameraWidth, mCameraHeight, paddingInDP);

            // get(0) requires at least one point. The start marker is always added. The end marker
            // is added only when the last point differs from the first after rounding to four
            // decimals and end-marker options are set, so a loop route shows one marker.
            boolean endIsStart = approximatelyEqual(mPolyline.getPoints().get(0).getLatLng(),
                    mPolyline.getPoints().get(mPolyline.getPoints().size() - 1).getLatLng());
            GoogleMapHelper.this.addMarker(mPolyline.getPoints().get(0).getLatLng(), true);
            if (!endIsStart) {
                if (mEndMarkerOptions != null) {
                    GoogleMapHelper.this.addEndMarker(mPolyline.getPoints().get(mPolyline.getPoints().size() - 1).getLatLng(), true);
                }
            }
            mContext.setProgressBarIndeterminateVisibility(false);
        }
    }

    /**
     * Builds bounds that include every given point, then moves the camera so they fit the given
     * size with padding in dp.
     */
    public class MoveToBestCameraTask extends AsyncTask<Void, Integer, Void> {
        private int mCameraWidth;
        private int mCameraHeight;
        private int mPadding;

        private int mTries = 0;
        private List<LatLng> mPoints;

        public MoveToBestCameraTask(List<LatLng> points, int width, int height, int padding) {
            mPoints = points;
            mPadding = padding;
            mCameraWidth = width;
            mCameraHeight = height;
        }

        private CameraUpdate mUpdate;

        @Override
        protected Void doInBackground(Void... params) {
            LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
            for (final LatLng point : mPoints) {
                boundsBuilder.include(point);
            }
            final LatLngBounds bounds = boundsBuilder.build();
            // When not attached, mUpdate is computed later by a delegate, which also moves the
            // camera, and may still be null when onPostExecute runs.
            if (mFragment.isAttached()) {
                // Padding arrives in dp and is scaled by screen density into pixels. For example,
                // 12 dp at density 2.0 gives 24 px.
                mUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mCameraWidth, mCameraHeight,
                        (int) (mPadding * mFragment.getResources().getDisplayMetrics().density));
            } else {
                mFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {
                    public void run() {
                        mUpdate = CameraUpdateFactory.newLatLngBounds(bounds, mCameraWidth, mCameraHeight,
                                (int) (mPadding * mFragment.getResources().getDisplayMetrics().density));
                        mFragment.getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mGoogleMap.moveCamera(mUpdate);
                            }
                        });
                    };
                });
            }
            return null;
        }

        /**
         * Moves at once only when the fragment is both attached and added. Otherwise it queues the
         * move, but only if an update was already built.
         */
        protected void onPostExecute(Void v) {
            if (mFragment.isAttached() && mFragment.isAdded()) {
                mGoogleMap.moveCamera(mUpdate);
            } else {
                if (mUpdate != null) {
                    mFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {
                        @Override
                        public void run() {
                            mGoogleMap.moveCamera(mUpdate);
                        }
                    });
                }
            }
        };
    }

    /**
     * Both map fetching and setup wait for the fragment's delegate queue. mGoogleMap and mResult
     * are set only when this delegate runs, and the marker and clear calls need it to have run.
     * enableMovement controls the my-location layer and the zoom and scroll gestures.
     */
    public GoogleMapHelper(final IfitSupportMapFragment fragment, final boolean enableMovement) {
        mFragment = fragment;
        mFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {
            @Override
            public void run() {
                mGoogleMap = mFragment.getMap();
                try {
                    mResult = GooglePlayServicesUtil.isGooglePlayServicesAvailable(mFragment.getActivity());
                    if (mResult == ConnectionResult.SUCCESS) {
                        mFragment.onCreate(null);
                        // Rotation, tilt, the compass, the my-location button and zoom controls
                        // are always off. Only zoom and scroll follow enableMovement.
                        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
                        mGoogleMap.getUiSettings().setTiltGesturesEnabled(false);
                        mGoogleMap.getUiSettings().setCompassEnabled(false);
                        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
                        mGoogleMap.setMyLocationEnabled(enableMovement);
                        mGoogleMap.getUiSettings().setZoomGesturesEnabled(enableMovement);
                        mGoogleMap.getUiSettings().setScrollGesturesEnabled(enableMovement);
                        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
                        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                        MapsInitializer.initialize(mFragment.getActivity());
                    } else if (mResult == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                        Toast.makeText(mFragment.getActivity(), R.string.common_google_play_services_update_text, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mFragment.getActivity(), R.string.auth_client_play_services_err_notification_msg,
                                Toast.LENGTH_LONG).show();
                    }
                } catch (GooglePlayServicesNotAvailableException e) {
                    Toast.makeText(mFragment.getActivity(), R.string.auth_client_play_services_err_notification_msg, Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Keeps the path's order and makes one LatLng per segment from its lat and lng.
     */
    private List<LatLng> getLatLngListFromPath(List<WorkoutRouteServiceWorker.PathSegment> path) {
        List<LatLng> list = new ArrayList<LatLng>();
        for (int i = 0; i < path.size(); i++) {
            list.add(new LatLng(path.get(i).lat, path.get(i).lng));
        }
        return list;
    }

    /**
     * Compares the two positions after each is truncated to four decimal places. Nearby values on
     * either side of a boundary can still compare unequal, such as 40.12349 and 40.12350.
     */
    private boolean approximatelyEqual(LatLng first, LatLng second) {
        first = round(first);
        second = round(second);
        return (first.latitude == second.latitude && first.longitude == second.longitude) ? true : false;
    }

    /**
     * The int cast truncates toward zero instead of rounding. For example, 40.12349 becomes
     * 401234.9, then 401234, then 40.1234. -111.89995 becomes -111.8999.
     */
    private LatLng round(LatLng num) {
        double lat = (int) (num.latitude * 10000);
        double lng = (int) (num.longitude * 10000);

        lat = lat / 10000;
        lng = lng / 10000;
        return new LatLng(lat, lng);
    }

}
