/*
 * Shows running workout totals in six labelled boxes: time, distance, pace, calories, average
 * incline and average heart rate. setup gives each box an icon, a title and a zero placeholder.
 * Each value is then replaced by the matching ConsoleValueManager event received through the
 * shared bus while the fragment is resumed. A preference callback retitles the distance and pace
 * boxes when the unit system changes.
 */
package com.solmelia.android.lonewolf.activity.console;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.lonewolf.view.WorkoutItemBox;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.text.DecimalFormat;

public class ConsoleTotalsFragment extends Fragment {

    WorkoutItemBox avgHeartRateBox;
    WorkoutItemBox avgInclineBox;
    WorkoutItemBox caloriesBox;
    WorkoutItemBox timeBox;
    WorkoutItemBox distanceBox;
    WorkoutItemBox paceBox;
    /**
     * Cached unit choice, read after setup and refreshed by the preference callback.
     */
    private boolean isMetric;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_console_current_totals, container, false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setup(view);
        isMetric = IfitPrefHelper.isMetric();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference callback is added here but removed only in onDestroy, so unit titles keep
        // updating while the fragment is paused; the bus registration, by contrast, is undone in
        // onPause.
        IfitPrefHelper.addIfitCallback(mTotalBoxesCallback);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        IfitPrefHelper.removeIfitCallback(mTotalBoxesCallback);
    }

    /**
     * Needs the inflated view, since it looks up every box there; the placeholders stay until the
     * first event for each box arrives.
     */
    private void setup(View view) {
        timeBox = (WorkoutItemBox) view.findViewById(R.id.currentTotalsTimeBox);
        timeBox.setIcon(R.drawable.ic_icn_summary_time);
        timeBox.setTitle(getString(R.string.time_elapsed));
        timeBox.setData("0:00");

        distanceBox = (WorkoutItemBox) view.findViewById(R.id.currentTotalsDistanceBox);
        distanceBox.setIcon(R.drawable.ic_icn_summary_track);
        // The title is the preferred unit's text, and each distance update converts the value to
        // that unit.
        distanceBox.setTitle(IfitPrefHelper.getDistanceUnit());
        distanceBox.setData("0.00");

        paceBox = (WorkoutItemBox) view.findViewById(R.id.currentTotalsPaceBox);
        paceBox.setIcon(R.drawable.ic_icn_summary_pace);
        paceBox.setTitle(IfitPrefHelper.isMetric() ? getString(R.string.minutes_per_kilometer_capitalized) : getString(R.string.minutes_per_mile_capitalized));
        paceBox.setData("0:00");

        caloriesBox = (WorkoutItemBox) view.findViewById(R.id.currentTotalsCaloriesBox);
        caloriesBox.setIcon(R.drawable.ic_icn_summary_calories);
        caloriesBox.setTitle(getString(R.string.calories));
        caloriesBox.setData("0");

        avgInclineBox = (WorkoutItemBox) view.findViewById(R.id.currentTotalsAverageInclineBox);
        avgInclineBox.setIcon(R.drawable.ic_icn_summary_elevation);
        avgInclineBox.setTitle(getString(R.string.average_incline));
        avgInclineBox.setData("0.0%");

        avgHeartRateBox = (WorkoutItemBox) view.findViewById(R.id.currentTotalsAverageHeartRateBox);
        avgHeartRateBox.setIcon(R.drawable.ic_icn_summary_hr);
        avgHeartRateBox.setTitle(getString(R.string.average_heart_rate));
        avgHeartRateBox.setData("---");

    }

    /**
     * Only titles change here; values already shown keep their old unit until the next distance or
     * pace event.
     */
    private IfitPrefUpdateCallback mTotalBoxesCallback = new IfitPrefUpdateCallback() {
        @Override
        public void updateValue() {
            isMetric = IfitPrefHelper.isMetric();
            paceBox.setTitle(isMetric ? getString(R.string.minutes_per_kilometer_capitalized) : getString(R.string.minutes_per_mile_capitalized));
            distanceBox.setTitle(IfitPrefHelper.getDistanceUnit());
        }
    };

    @Subscribe
    public void onCaloriesBurnedUpdate(ConsoleValueManager.CaloriesBurnedValueUpdateEvent event) {
        // Formats as a whole number with the default locale's grouping, e.g. 1234.6 becomes
        // "1,235" in an English locale.
        caloriesBox.setData(DecimalFormat.getIntegerInstance().format(event.getCaloriesBurned()));
    }

    @Subscribe
    public void onDistanceUpdate(ConsoleValueManager.DistanceValueUpdateEvent event) {
        // The event carries meters; getDistanceValue converts them to the preferred unit before
        // two-decimal formatting.
        distanceBox.setData(String.format("%.2f", IfitPrefHelper.getDistanceValue(event.getDistance())));
    }

    @Subscribe
    public void onPaceUpdate(ConsoleValueManager.PaceValueUpdateEvent event) {
        // Pace arrives already formatted as text.
        paceBox.setData(event.getPace());
    }

    @Subscribe
    public void onAverageInclineUpdate(ConsoleValueManager.AverageInclineValueUpdateEvent event) {
        // Zero shows as "0" with no percent sign; any other value gets one decimal plus "%", e.g.
        // 2.46 becomes "2.5%".
        avgInclineBox.setData(event.getAverageIncline() == 0. ? "0" :
                String.format("%.1f", event.getAverageIncline()) + "%");
    }

    @Subscribe
    public void onTimeElapsedUpdate(ConsoleValueManager.TimeElapsedValueUpdateEvent event) {
        // The cast drops any fractional part before formatting.
        timeBox.setData(StringUtils.formatElapsedTime((long) event.getTimeElapsed()));
    }

    @Subscribe
    public void onAverageHeartRateUpdate(ConsoleValueManager.AverageHeartRateValueUpdateEvent event) {
        // Zero or NaN shows as "---"; otherwise the value gets two decimals, e.g. 142.333 becomes
        // "142.33".
        avgHeartRateBox.setData(event.getAverageHeartRate() == 0. || Double.isNaN(event.getAverageHeartRate()) ? "---" :
                String.format("%.2f", event.getAverageHeartRate()));
    }


}
