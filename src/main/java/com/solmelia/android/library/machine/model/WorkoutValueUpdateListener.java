/*
 * Callback interface for live workout readings and events. Speed, incline, resistance, distance
 * and heart rate each arrive with a time value; calories and progress arrive without one. It also
 * covers safety key, pause and resume notices, and segment changes.
 */
package com.solmelia.android.library.machine.model;

public interface WorkoutValueUpdateListener {

    public void onSpeedChanged(double speed, long time);

    public void onInclineChanged(double incline, long time);

    public void onResistanceChanged(double value, long time);

    public void onTotalCaloriesChanged(double value);

    public void onDistanceChanged(double value, long time);

    public void onHeartRateChanged(double value, long time);

    public void onSafetyKeyIn();

    public void onSafetyKeyOut();

    public void onWorkoutPause();

    public void onWorkoutResume();

    public void onProgressChanged(double progress);

    public void onSegmentChanged(int segmentIndex, double segmentValue,
            String segmentType, long timeSinceStart,
            long timeSegmentShouldEnd, double currentProgress);
}
