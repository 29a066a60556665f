/*
 * Shows one map workout's route, name and distance, and launches it. onCreate reads the intent
 * extras. If a .done marker exists in the workout folder under the default path, it reads
 * route.json on a background task and draws the route; otherwise a download dialog runs, and its
 * callback draws the route once the map fragment runs its delegates. The start button downloads
 * when not ready, or checks the workout file and opens the console workout when ready. A
 * preference callback redraws the distance text in the current unit from the shared mMeters value.
 */
package com.solmelia.android.lonewolf.activity.detail;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.utility.WorkoutReader;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.console.ConsoleIntentHelper;
import com.solmelia.android.lonewolf.dialog.DownloadMapWorkoutAssetsDialog;
import com.solmelia.android.lonewolf.dialog.WplErrorDialog;
import com.solmelia.android.lonewolf.maps.GoogleMapHelper;
import com.solmelia.android.lonewolf.maps.IfitSupportMapFragment;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.util.ColorUtils;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.sdk.util.BusProvider;

import java.io.File;

public class MapDetailActivity extends IFitActivityBase {

    public static final String EXTRA_WORKOUT_DISTANCE = "workout_distance";
    public static final String EXTRA_WORKOUT_NAME = "workout_name";
    public static final String EXTRA_ROUTE_ID = "route_id";
    public static final String EXTRA_WORKOUT_ID = "workout_id";
    /**
     * Becomes true when assets are already on disk or after the first completed download. The
     * start button uses it to choose between launching and downloading, and onResult uses it to
     * act only once.
     */
    private boolean isReady;

    private TextView mapNameTextView;
    private TextView distanceTextView;
    private TextView distanceUnitsTextView;

    private IfitButton startButton;
    private IfitSupportMapFragment mapFragment;

    private GoogleMapHelper mMapHelper;
    private PolylineOptions mPolylineOptions;

    private DownloadMapWorkoutAssetsDialog mDownloadMapWorkoutAssetsDialog;
    /**
     * Taken from the distance extra when present, otherwise from the route's polyline. It is shown
     * on screen, re-shown on unit changes and passed to the workout intent.
     */
    private double mMeters;
    private String mRouteId;
    private String mWorkoutId;
    private UndrawnPolyline mPolyline;
    private WplErrorDialog mWplErrorDialog;
    /**
     * A single AsyncTask instance. Since an AsyncTask executes only once, onCreate starts it only
     * on the already-downloaded path.
     */
    private AsyncTask<File, Void, Void> mLoadFromFileAsync =
            new AsyncTask<File, Void, Void>() {
                @Override
                protected void onPreExecute() {
                    setProgressBarIndeterminateVisibility(true);
                }

                @Override
                protected Void doInBackground(File... file) {
                    // Only the first file argument is read; onPostExecute uses the result on the
                    // UI thread.
                    mPolyline = MapUtils.readPolylineFile(file[0]);
                    return null;
                }

                @Override
                protected void onPostExecute(Void aVoid) {
                    // The distance is only known once the route file has been read
                    if (mPolyline != null && !getIntent().getExtras().containsKey(EXTRA_WORKOUT_DISTANCE)) {
                        mMeters = mPolyline.getMeters();
                        // Shows the value IfitPrefHelper.getDistanceValue returns for mMeters,
                        // with two decimals: 5.4321 is shown as 5.43.
                        distanceTextView.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(mMeters)));
                    }

                    int polylineTargetWidth =
                            getResources().getDimensionPixelSize(R.dimen.map_detail_map_width);
                    int polylineTargetHeight =
                            getResources().getDimensionPixelSize(R.dimen.map_detail_map_height);
                    // The route is drawn with the map's pixel dimensions as the target size.
                    mMapHelper.drawRouteFromPolyline(mPolyline, MapDetailActivity.this, polylineTargetWidth, polylineTargetHeight);

                    // Marks the finished task cancelled, so the start button's isCancelled check
                    // skips its own cancel call.
                    cancel(true);
                }
            };
    /**
     * Receives results from the download dialog: onMapResult stores the route, and onResult
     * decides whether to draw it or close the activity.
     */
    private DownloadMapWorkoutAssetsDialog.MapCallback mCallback = new DownloadMapWorkoutAssetsDialog.MapCallback() {
        @Override
        public void onMapResult(UndrawnPolyline polyline) {
            mPolyline = polyline;
        }

        @Override
        public void onResult() {
            // Only a finished download while not yet ready continues; an unfinished result, or one
            // arriving after isReady, finishes the activity.
            if (mDownloadMapWorkoutAssetsDialog.isDone() && !isReady) {
                mDownloadMapWorkoutAssetsDialog.dismiss();
                // A distance passed in the intent takes precedence over the downloaded route's
                // distance.
                if(!getIntent().getExtras().containsKey(EXTRA_WORKOUT_DISTANCE))
                {
                    mMeters = mPolyline.getMeters();
                    distanceTextView.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(mMeters)));
                }
                // Drawing is queued through addDelegate, after the delegate onCreate added to set
                // the line and marker styles.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mapFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {
                            @Override
                            public void run() {
                                int polylineTargetWidth =
                                        getResources().getDimensionPixelSize(R.dimen.map_detail_map_width);
                                int polylineTargetHeight =
                                        getResources().getDimensionPixelSize(R.dimen.map_detail_map_height);
                                // When the route cannot be drawn, the dialog is closed, an error
                                // toast is shown and the activity finishes.
                                if (!mMapHelper.drawRouteFromPolyline(mPolyline, MapDetailActivity.this, polylineTargetWidth, polylineTargetHeight)) {
                                    mDownloadMapWorkoutAssetsDialog.dismiss();
                                    Toast.makeText(getApplication(), getString(R.string.wpl_error), Toast.LENGTH_LONG).show();
                                    finish();
                                }
                            }
                        });
                    }
                });
                // Set after the draw is queued, so the next start click launches the workout
                // instead of downloading.
                isReady = true;
            } else {
                finish();
            }
        }
    };

    /**
     * Runs on preference changes and rewrites the unit label and the value from mMeters, so both
     * follow the chosen unit.
     */
    private IfitPrefUpdateCallback mPrefUpdateCallback = new IfitPrefUpdateCallback() {
        @Override
        public void updateValue() {
            distanceUnitsTextView.setText(IfitPrefHelper.getDistanceUnit());
            distanceTextView.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(mMeters)));
        }
    };
    private void setupUI() {
        mapNameTextView = (TextView) findViewById(R.id.mapNameTextView);
        distanceTextView = (TextView) findViewById(R.id.distanceTextView);
        distanceUnitsTextView = (TextView) findViewById(R.id.distanceUnitsTextView);
        startButton = (IfitButton) findViewById(R.id.startButton);

        startButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                if (isReady) {
                    // Stops the background route read if it has not been marked cancelled yet;
                    // after onPostExecute it already has been.
                    if(!mLoadFromFileAsync.isCancelled()) {
                        mLoadFromFileAsync.cancel(true);
                    }
                    // The workout file is read from the app's external files dir, at
                    // workoutId/workoutId.
                    WPL wpl = WorkoutReader.loadWorkoutByName(Uri.parse(getExternalFilesDir(null) + "/" + mWorkoutId + "/" + mWorkoutId));
                    // An unreadable workout makes the whole workout folder be deleted recursively
                    // and the error dialog be shown; nothing is launched.
                    if (wpl == null) {
                        File file = new File(getExternalFilesDir(null) + "/" + mWorkoutId);
                        deleteFiles(file);

                        mWplErrorDialog = WplErrorDialog.newInstance();
                        mWplErrorDialog.show(MapDetailActivity.this);
                    } else {
                        if(DeviceUtils.isNetworkAvailable(MapDetailActivity.this)) {
                            // The workout id is read with the literal key "workout_id", which
                            // equals EXTRA_WORKOUT_ID.
                            Intent intent =
                                    ConsoleIntentHelper.getMapWorkoutIntent(
                                            MapDetailActivity.this,
                                            getIntent().getExtras().getString("workout_id"),
                                            mapNameTextView.getText().toString(),
                                            mMeters,
                                            mRouteId);
                            startActivity(intent);
                            // The callback is registered in setupUI and again on every resume. It
                            // is removed here, when the workout starts, and when the activity is destroyed.
                            IfitPrefHelper.removeIfitCallback(mPrefUpdateCallback);
                            finish();
                        }
                        else{
                            Toast.makeText(MapDetailActivity.this, getString(R.string.enable_network), Toast.LENGTH_LONG).show();
                        }
                    }
                } else {
                    // Not ready yet: the download dialog is built from the intent's workout and
                    // route ids and reports back through mCallback.
                    Bundle extras = MapDetailActivity.this.getIntent().getExtras();
                    mDownloadMapWorkoutAssetsDialog =
                            DownloadMapWorkoutAssetsDialog.newInstance(
                                    "310042",
                                    extras.getString("workout_id"),
                                    extras.getString("route_id"));
                    mDownloadMapWorkoutAssetsDialog
                            .setCallback(mCallback);
                    mDownloadMapWorkoutAssetsDialog.show(MapDetailActivity.this);
                }
            }
        });

        IfitPrefHelper.addIfitCallback(mPrefUpdateCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is added, so this comes before
        // super.onCreate and setContentView.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_map_detail);
        // The progress spinner stays hidden until the background route read shows it in
        // onPreExecute.
        setProgressBarIndeterminateVisibility(false);
        displayHomeAsUp();
        setIconPadding();

        Bundle extras = getIntent().getExtras();
        mRouteId = extras.getString(EXTRA_ROUTE_ID);

        setupUI();

        // Both marker icons are decoded up front because the map delegate below captures them.
        Bitmap finish_icon =
                BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.ic_finish);
        Bitmap startIcon =
                BitmapFactory.decodeResource(
                        getResources(),
                        R.drawable.ic_map_detail_start);

        mapFragment =
                (IfitSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
        mapFragment.onAttach(this);

        mMapHelper =
                new GoogleMapHelper(mapFragment, false);

        mapFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {
            @Override
            public void run() {
                // When Google Play services require an update, the activity closes instead of
                // styling the map.
                if (mMapHelper.getConnectionResult() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
                    finish();
                } else {
                    // Line width is in screen pixels; this style applies to every route the helper
                    // draws.
                    mPolylineOptions = new PolylineOptions()
                            .width(8)
                            .color(getResources().getColor(R.color.light_blue_opaque));

                    mMapHelper.setDefaultPolylineOptions(mPolylineOptions);


                    // Anchor fractions are measured from the icon's top-left corner: (0.15, 0.95)
                    // puts the point near the bottom-left on the route start.
                    mMapHelper
                            .setDefaultMarkerOptions(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(startIcon))
                                    .anchor(0.15f, 0.95f)
                                    .title(getString(R.string.start).toUpperCase())
                            );

                    // (0.1, 0.5) pins the finish icon near its left edge, halfway down.
                    mMapHelper
                            .setEndMarkerOptions(new MarkerOptions()
                                    .icon(BitmapDescriptorFactory.fromBitmap(finish_icon))
                                    .anchor(0.1f, 0.5f)
                                    .title(getString(R.string.finish))
                            );
                }
            }
        });

        if (extras.containsKey(EXTRA_WORKOUT_NAME)) {
            mapNameTextView.setText(extras.getString(EXTRA_WORKOUT_NAME));
        }

        // When given, this distance wins over the route's distance; the background task and the
        // download callback both check for this key.
        if (extras.containsKey(EXTRA_WORKOUT_DISTANCE)) {
            mMeters = extras.getDouble(EXTRA_WORKOUT_DISTANCE);
            distanceTextView.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(mMeters)));
        }

        distanceUnitsTextView.setText(IfitPrefHelper.getDistanceUnit());

        BusProvider.getInstance().register(this);

        // Loading needs both a workout id and a route id; without either, nothing is drawn or
        // downloaded and mWorkoutId stays null.
        if (extras.containsKey(EXTRA_WORKOUT_ID) && mRouteId != null) {
            mWorkoutId = extras.getString(EXTRA_WORKOUT_ID);
            // The .done marker in the workout folder is the only test for whether the assets were
            // already downloaded.
            File doneFile = new File(WolfApplication.sDefaultPath + "/" + mWorkoutId + "/" + ".done");

            if (!doneFile.exists()) {
                mDownloadMapWorkoutAssetsDialog = DownloadMapWorkoutAssetsDialog.newInstance("310042", mWorkoutId, mRouteId);
                mDownloadMapWorkoutAssetsDialog.setCallback(mCallback);
                mDownloadMapWorkoutAssetsDialog.show(MapDetailActivity.this);
            } else {
                // Assets on disk make the activity ready at once, so the start button launches
                // rather than downloads.
                isReady = true;

                String route = WolfApplication.sDefaultPath + "/" + mWorkoutId + "/" + "route.json";
                File file = new File(route);
                mLoadFromFileAsync.execute(file);
            }
        }

        // Tints the distance icon with a fixed color value.
        ColorUtils.colorImage((ImageView) findViewById(R.id.distanceIconImageView), 4342338);
    }

    @Override
    protected void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        IfitPrefHelper.addIfitCallback(mPrefUpdateCallback);
    }

    @Override
    protected void resumeDialogs() {
        // Reattaches whichever dialogs have been created to this activity instance.
        if (mWplErrorDialog != null) {
            mWplErrorDialog.resume(this);
        }

        if (mDownloadMapWorkoutAssetsDialog != null) {
            mDownloadMapWorkoutAssetsDialog.resume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Balances the registration in onResume, so bus events reach the activity only while it is
        // in the foreground.
        BusProvider.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        IfitPrefHelper.removeIfitCallback(mPrefUpdateCallback);
        super.onDestroy();
    }

    /**
     * Deletes depth-first, removing children before their directory, since a directory can only be
     * deleted once it is empty. Failures are only logged and do not stop the walk.
     */
    void deleteFiles(File f) {
        if (f.isDirectory()) {
            for (File c : f.listFiles())
                deleteFiles(c);
        }
        if (!f.delete())
            Log.d("DELETE_FILE", String.format("Failed to delete file: %s", f.toString()));
    }
}
