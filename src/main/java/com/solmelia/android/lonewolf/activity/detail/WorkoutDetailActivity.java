/*
 * Shows a summary of one workout, first from the intent extras and then from the workout file once
 * it is on disk. onCreate fills the boxes with placeholders and extra values. It then either opens
 * a download dialog, when the ".done" marker in the workout's folder is missing, or parses the
 * file at once. Both paths store the parsed WPL, apply the distance extra, call setupValues,
 * register the unit-change callback and set isReady. The start button acts only after that. The
 * callback is removed on start or in onDestroy, and the event bus is registered only between
 * onResume and onPause.
 */
package com.solmelia.android.lonewolf.activity.detail;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.utility.WorkoutReader;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.WolfApplication;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.console.ConsoleIntentHelper;
import com.solmelia.android.lonewolf.dialog.DownloadWorkoutAssetsDialog;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.lonewolf.view.WorkoutItemBox;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.squareup.otto.Subscribe;

import java.io.File;

public class WorkoutDetailActivity extends IFitActivityBase {

    /**
     * Intent extra keys read in onCreate and in the download callback; calories and distance are
     * read as doubles.
     */
    public static final String EXTRA_WORKOUT_ID = "workout_id";
    public static final String EXTRA_WORKOUT_NAME = "workout_name";
    public static final String EXTRA_WORKOUT_CALORIES = "workout_calories";
    public static final String EXTRA_WORKOUT_DISTANCE = "workout_distance";

    private TextView workoutNameTextView;
    private TextView distanceUnitsTextView;
    private TextView distanceTextView;

    private WorkoutItemBox timeWorkoutItemBox;
    private WorkoutItemBox distanceWorkoutItemBox;
    private WorkoutItemBox paceWorkoutItemBox;
    private WorkoutItemBox caloriesWorkoutItemBox;
    private WorkoutItemBox averageInclineWorkoutItemBox;
    private IfitButton startButton;

    private DownloadWorkoutAssetsDialog mDownloadAssetsDialog;

    /**
     * Null until the workout file has been parsed; setupValues and the start intent both
     * dereference it, so they are reached only after a successful load.
     */
    private WPL mWpl;
    private String mWorkoutId;
    /**
     * Set only after mWpl is non-null and the unit callback is registered, so the start button
     * never sends a null workout.
     */
    private boolean isReady;

    /**
     * Called by the download dialog; a dialog that is not done closes the whole activity, because
     * there is nothing to show without the files.
     */
    private DownloadWorkoutAssetsDialog.Callback mCallback = new DownloadWorkoutAssetsDialog.Callback() {
        @Override
        public void onResult() {
            if (mDownloadAssetsDialog.isDone()) {
                mDownloadAssetsDialog.dismiss();
                // Same path as in onCreate, folder and file both named by the id: id "w1" gives
                // sDefaultPath/w1/w1.
                mWpl = WorkoutReader.loadWorkoutByName(Uri.parse(WolfApplication.sDefaultPath + File.separator + mWorkoutId + File.separator + mWorkoutId));
                // The view updates are posted with runOnUiThread, so they run on the main thread
                // whichever thread calls onResult.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(mWpl != null) {
                            // -1 is stored when the activity was started without a distance extra.
                            mWpl.setWebDistanceMeters(getIntent().getDoubleExtra(EXTRA_WORKOUT_DISTANCE, -1));
                            setupValues();
                        }
                    }
                });
                // When parsing fails, the callback stays unregistered and isReady stays false, so
                // the start button does nothing.
                if (mWpl != null) {
                    IfitPrefHelper.addIfitCallback(mUnitUpdateCallback);
                    isReady = true;
                }
            } else {
                finish();
            }
        }
    };

    /**
     * Re-renders all values when a preference changes, so the distance and pace units follow the
     * new setting.
     */
    private IfitPrefUpdateCallback mUnitUpdateCallback = new IfitPrefUpdateCallback() {
        @Override
        public void updateValue() {
            setupValues();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout_detail);
        displayHomeAsUp();
        setIconPadding();

        timeWorkoutItemBox = (WorkoutItemBox) findViewById(R.id.timeWorkoutItemBox);
        timeWorkoutItemBox.setTitle(getString(R.string.time_to_complete));
        timeWorkoutItemBox.setIcon(R.drawable.ic_icn_summary_time);
        // Placeholders shown until setupValues replaces them with values from the parsed workout.
        timeWorkoutItemBox.setData("--:--");

        distanceWorkoutItemBox = (WorkoutItemBox) findViewById(R.id.distanceWorkoutItemBox);
        distanceWorkoutItemBox.setTitle(IfitPrefHelper.getDistanceUnit());
        distanceWorkoutItemBox.setIcon(R.drawable.ic_icn_summary_track);

        paceWorkoutItemBox = (WorkoutItemBox) findViewById(R.id.paceWorkoutItemBox);
        paceWorkoutItemBox.setTitle(IfitPrefHelper.isMetric() ? getString(R.string.minutes_per_kilometer) : getString(R.string.minutes_per_mile));
        paceWorkoutItemBox.setIcon(R.drawable.ic_icn_summary_pace);
        paceWorkoutItemBox.setData("--:--");

        caloriesWorkoutItemBox = (WorkoutItemBox) findViewById(R.id.caloriesWorkoutItemBox);
        caloriesWorkoutItemBox.setTitle(getString(R.string.calories));
        caloriesWorkoutItemBox.setIcon(R.drawable.ic_icn_summary_calories);
        // Calories are truncated, not rounded: 245.8 shows "245", and a missing extra shows "0".
        caloriesWorkoutItemBox.setData(String.valueOf((int) getIntent().getDoubleExtra(EXTRA_WORKOUT_CALORIES, 0.0)));

        averageInclineWorkoutItemBox = (WorkoutItemBox) findViewById(R.id.averageInclineWorkoutItemBox);
        averageInclineWorkoutItemBox.setTitle(getString(R.string.average_incline));
        averageInclineWorkoutItemBox.setIcon(R.drawable.ic_icn_summary_elevation);
        averageInclineWorkoutItemBox.setData("-.-%");

        startButton = (IfitButton) findViewById(R.id.startButton);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps before the workout is loaded are ignored without feedback.
                if(isReady) {
                    // Starting needs a network connection; without one only a toast is shown and
                    // the activity stays open.
                    if (DeviceUtils.isNetworkAvailable(WorkoutDetailActivity.this)) {
                        Intent intent = ConsoleIntentHelper.getGoalWorkoutIntent(WorkoutDetailActivity.this, mWpl);
                        startActivity(intent);
                        // The callback is unregistered before finishing, so preference changes no
                        // longer re-render this activity.
                        IfitPrefHelper.removeIfitCallback(mUnitUpdateCallback);
                        finish();
                    } else {
                        Toast.makeText(WorkoutDetailActivity.this, getString(R.string.enable_network), Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

        distanceUnitsTextView = (TextView) findViewById(R.id.distanceUnitsTextView);
        distanceTextView = (TextView) findViewById(R.id.distanceTextView);

        workoutNameTextView = (TextView) findViewById(R.id.workoutNameTextView);
        workoutNameTextView.setText(getIntent().getStringExtra(EXTRA_WORKOUT_NAME));
        mWorkoutId = getIntent().getStringExtra(EXTRA_WORKOUT_ID);

        // The distance extra is shown before the file loads; setupValues later overwrites it with
        // the workout's own total distance.
        if(getIntent().getExtras().containsKey(EXTRA_WORKOUT_DISTANCE)){
            // getDistanceValue converts into the preferred unit and "%.2f" rounds to two places,
            // e.g. 3.10686 becomes "3.11".
            distanceTextView.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(getIntent().getDoubleExtra(EXTRA_WORKOUT_DISTANCE, 0.0))));
            distanceUnitsTextView.setText(IfitPrefHelper.getDistanceUnit());
            distanceWorkoutItemBox.setData(String.format("%.2f", IfitPrefHelper.getDistanceValue(getIntent().getDoubleExtra(EXTRA_WORKOUT_DISTANCE, 0.0))));
        }

        // Marker file written once all assets of the workout have been downloaded
        File doneFile = new File(WolfApplication.sDefaultPath + File.separator + mWorkoutId + File.separator + ".done");

        // Without the marker, the files are fetched first and loading continues in
        // mCallback.onResult.
        if (!doneFile.exists()) {
            // The fixed string and the workout id are handed to the dialog as they stand.
            mDownloadAssetsDialog = DownloadWorkoutAssetsDialog.newInstance("310042", mWorkoutId);
            mDownloadAssetsDialog.setCallback(mCallback);
            mDownloadAssetsDialog.show(this);
        } else {
            // The marker exists, so the file is parsed right away on this thread, with the same
            // steps as the download callback.
            mWpl = WorkoutReader.loadWorkoutByName(Uri.parse(WolfApplication.sDefaultPath + File.separator + mWorkoutId + File.separator + mWorkoutId));
            if(mWpl != null) {
                mWpl.setWebDistanceMeters(getIntent().getDoubleExtra(EXTRA_WORKOUT_DISTANCE, -1));
                setupValues();
                IfitPrefHelper.addIfitCallback(mUnitUpdateCallback);
                isReady = true;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Bus events, such as authentication changes, reach this activity only while it is
        // resumed.
        getBus().register(this);
    }

    @Override
    protected void resumeDialogs() {
        // Reattaches the download dialog to this activity if one was created in onCreate.
        if (mDownloadAssetsDialog != null) mDownloadAssetsDialog.resume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        getBus().unregister(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters the unit callback so the preference helper stops calling into a destroyed
        // activity.
        IfitPrefHelper.removeIfitCallback(mUnitUpdateCallback);
        super.onDestroy();
    }

    /**
     * Requires a non-null mWpl. The pace title is reset here as well, so title and values switch
     * units together. Incline uses "%.1f%%", e.g. 2.345 shows "2.3%".
     */
    private void setupValues() {
        paceWorkoutItemBox.setData(StringUtils.formatElapsedTimeMinutes(IfitPrefHelper.getPaceValue(mWpl.getAverageSpeedMps())));
        averageInclineWorkoutItemBox.setData(String.format("%.1f%%", mWpl.getAverageIncline()));
        timeWorkoutItemBox.setData(StringUtils.formatElapsedTime(mWpl.getTimeSeconds()));
        distanceWorkoutItemBox.setData(String.format("%.2f", IfitPrefHelper.getDistanceValue(mWpl.getTotalDistanceMeters())));
        distanceTextView.setText(String.format("%.2f", IfitPrefHelper.getDistanceValue(mWpl.getTotalDistanceMeters())));
        distanceUnitsTextView.setText(IfitPrefHelper.getDistanceUnit());
        paceWorkoutItemBox.setTitle(IfitPrefHelper.isMetric() ? getString(R.string.minutes_per_kilometer) : getString(R.string.minutes_per_mile));
    }

    @Subscribe
    public void onAuthenticationChanged(AuthenticationEvent authEvent) {
        // Both a successful login and a logout trigger logout() here.
        if (authEvent.getEventType() == AuthenticationEvent.AuthEventType.LOGIN_SUCCESS
                || authEvent.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT) {
            logout();
        }
    }

}
