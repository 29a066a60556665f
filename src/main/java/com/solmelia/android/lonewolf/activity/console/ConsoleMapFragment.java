/*
 * Shows a workout's route on a Google map and moves a marker along it as distance updates arrive.
 * createFragment puts the workout id in the arguments, and onViewCreated swaps an
 * IfitSupportMapFragment into the layout and wraps it in a GoogleMapHelper. On the first onResume,
 * a delegate run when the map attaches sets the marker and line styles on the UI thread and starts
 * a background read of the route file. The route is then drawn, the marker is placed on its first
 * point and the camera is fitted. The fragment subscribes to the host activity's bus in onResume
 * and unsubscribes in onDestroy; distance events move the marker.
 */
package com.solmelia.android.lonewolf.activity.console;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.maps.GoogleMapHelper;
import com.solmelia.android.lonewolf.maps.IfitSupportMapFragment;
import com.solmelia.android.lonewolf.maps.ParcelableLatLng;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.lonewolf.view.IfitRightCheckBox;
import com.squareup.otto.Subscribe;

import java.io.File;

public class ConsoleMapFragment extends Fragment {
    /**
     * Argument key for the workout id; when it is absent the route is never loaded.
     */
    public static final String EXTRA_WORKOUT_ID = "ConsoleMapFragment:WorkoutId";

    private GoogleMapHelper mMapHelper;

    /**
     * Set in drawRouteFromPolyline; onDistanceUpdate does nothing until this and mPolyline are
     * both non-null.
     */
    private Marker mUserMarker;
    private UndrawnPolyline mPolyline;

    /* tracks one-time UI setup and whether the fragment is attached. */
    private boolean uiIsSetup = false;
    /**
     * Set in onAttach and cleared in onDetach. It is checked before drawing and before the delayed
     * camera move, since those callbacks can land after the fragment has left the activity.
     */
    private boolean isAttachedToActivity;

    private IfitSupportMapFragment mapFragment;

    /**
     * Decoded once in onViewCreated and used as the icon in the default marker options.
     */
    private Bitmap mMarkerIcon;

    /**
     * Index of the last route point matched by distance. Each scan starts here so earlier points
     * are skipped, and a distance of 0 resets it.
     */
    private int mLastIndex = 0;

    /**
     * Create a new instance of the map fragment with the required arguments.
     * @param workoutId  The workout id, used to locate supporting resources.
     * @return instance of ConsoleMapFragment that renders the map associated with the workout.
     */
    public static ConsoleMapFragment createFragment(String workoutId) {
        Bundle polylineBundle = new Bundle();
        polylineBundle.putString(EXTRA_WORKOUT_ID, workoutId);
        ConsoleMapFragment consoleMapFragment = new ConsoleMapFragment();
        consoleMapFragment.setArguments(polylineBundle);
        return consoleMapFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_console_map, container, false);
    }

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        mapFragment = IfitSupportMapFragment.newInstance();
        // The map fragment is swapped into the layout container each time the view is created; the
        // map work itself waits for its attach delegate.
        getFragmentManager().beginTransaction().replace(R.id.fragmentContainerRelativeLayout, mapFragment).commit();

        IfitRightCheckBox mapStylesCheckBox = (IfitRightCheckBox) v.findViewById(R.id.satelliteIfitRightCheckBox);
         mapStylesCheckBox.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {
             @Override
             public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                 // Checked selects the hybrid map and unchecked the normal one; nothing happens
                 // while mMapHelper is null.
                 if (mMapHelper!=null){
                     mMapHelper.setMapType(isChecked?GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
                 }
             }
         });

        mapFragment.onAttach(getActivity());
        // The helper is built only after the child map fragment has been created and attached, and
        // it is handed that fragment.
        mMapHelper = new GoogleMapHelper(mapFragment, false);
        mMarkerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker);
    }

    /**
     * The file is read in doInBackground, off the UI thread; onPostExecute then draws on the UI
     * thread, using the field that was set in the background.
     */
    private void setupPolyline(final String workoutId) {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                // read the route file from local storage.
                mPolyline = MapUtils.readPolylineFile(new File(WolfApplication.sDefaultPath + "/" + workoutId + "/route.json"));
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                drawRouteFromPolyline(mPolyline);
            }
        }.execute();
    }

    /**
     * Unsubscribes from the bus that onResume registered on.
     */
    @Override
    public void onDestroy(){
        super.onDestroy();
        ((IFitActivityBase) getActivity()).getBus().unregister(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mMapHelper != null) {
            mMapHelper.onPause();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        isAttachedToActivity = true;
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        isAttachedToActivity = false;
        super.onDetach();
    }

    @Override
    public void onResume() {
        super.onResume();
        ((IFitActivityBase) getActivity()).getBus().register(this);
        if (mMapHelper != null) {
            mMapHelper.onResume();
        }

        // The attach delegate is added only on the first resume; later resumes only register with
        // the bus and resume the helper.
        if (!uiIsSetup) {
            uiIsSetup = true;

            if (mMapHelper != null) {
                mMapHelper.onResume();
            }

            mapFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {

                @Override
                public void run() {
                    // The work is posted to the UI thread before it styles the map and starts the
                    // route load.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // add custom marker.
                            mMapHelper.setDefaultMarkerOptions(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(mMarkerIcon)));
                            // The default line is 8 wide in light_blue_opaque;
                            // drawRouteFromPolyline appends the route points to these same
                            // options.
                            mMapHelper.setDefaultPolylineOptions(new PolylineOptions().width(8).color(getResources().getColor(R.color.light_blue_opaque)));

                            final Bundle arguments = getArguments();
                            String workoutId = arguments.getString(EXTRA_WORKOUT_ID);
                            // Without a workout id, no route is read and no user marker is ever
                            // created.
                            if (workoutId != null) {
                                setupPolyline(workoutId);
                            }
                        }
                    });

                }
            });
        }
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        if (mMapHelper != null) {
            mMapHelper.onLowMemory();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Forwards the state to the helper before super saves the fragment's own state.
        if (mMapHelper != null) {
            mMapHelper.onSaveInstanceState(outState);
        }
        super.onSaveInstanceState(outState);
    }

    /**
     * Null until drawRouteFromPolyline has placed the marker.
     */
    public Marker getUserMarker() {
        return mUserMarker;
    }

    /**
     * Assigned by the background read, so it can be non-null before the route is drawn.
     */
    public UndrawnPolyline getPolyline() {
        return mPolyline;
    }

    private void drawRouteFromPolyline(final UndrawnPolyline polylinePropertyObject) {
        // The route loads asynchronously, so nothing is drawn if the fragment has detached in the
        // meantime.
        if (isAttachedToActivity) {
            mPolyline = polylinePropertyObject;
            //Put the polyline on the map, then move the camera to it.

            PolylineOptions gMapPolyline = mMapHelper.getDefaultPolylineOptions();
            // Copies every route point, in order, into the default polyline options before the
            // line is added.
            for (int i = 0; i < polylinePropertyObject.getPoints().size(); i++) {
                gMapPolyline.add(polylinePropertyObject.getPoints().get(i).getLatLng());
            }

            // add user marker
            mUserMarker = mMapHelper.addMarker(polylinePropertyObject.getPoints().get(0).getLatLng(), true);
            mMapHelper.addPolyline(gMapPolyline);
            // The camera fit runs 100 ms later through a new Handler and checks attachment again
            // first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // only move the camera while still attached
                    if (isAttachedToActivity) {
                        int widthPx = getResources().getDimensionPixelSize(R.dimen.console_map_width);
                        int heightPx = getResources().getDimensionPixelSize(R.dimen.console_map_height);
                        // The padding is the dimension divided by the screen density, e.g. 48 px
                        // at density 2.0 gives 24.
                        int padding = (int) (getResources().getDimension(R.dimen.console_map_padding)
                                / getResources().getDisplayMetrics().density);
                        mMapHelper.moveToBestCamera(polylinePropertyObject.getLatLngPoints(), widthPx, heightPx, padding);
                    }
                }
            }, 100);
        }
    }

    /**
     * True when the two values differ by less than 0.01 or the first exceeds the second, so any
     * point at or behind the current distance matches, e.g. 350 against 300, or 349.995 against
     * 350.
     */
    private boolean approxEqual(double decodedDist, double tdist) {
        return Math.abs(decodedDist - tdist) < .01 || (decodedDist > tdist);
    }

    @Subscribe
    public void onDistanceUpdate(ConsoleValueManager.DistanceValueUpdateEvent updateEvent) {

        // Scaled by 0.001 here and by 1000 again inside the loop, so the comparison stays in
        // getDistance()'s own units.
        double distanceKm = updateEvent.getDistance() * 0.001;

        if (mPolyline !=null && mUserMarker !=null ) {

            // A distance of exactly 0 restarts the scan from the first point.
            if (updateEvent.getDistance() == 0) {
                mLastIndex = 0;
            }

            // Each later matching point overwrites the marker position, so the marker ends on the
            // last match. With tdist values 0, 100, 200, 300, 400 and a distance of 350, points 0
            // to 3 match, leaving the marker and mLastIndex at index 3.
            for (int i = mLastIndex; i < mPolyline.getPoints().size(); i++) {
                ParcelableLatLng point = mPolyline.getPoints().get(i);
                if(approxEqual(distanceKm * 1000, point.tdist)) {
                    mLastIndex = i;
                    mUserMarker.setPosition(new LatLng(point.latitude, point.longitude));
                }
            }
        }
    }

}
