package com.solmelia.android.lonewolf.activity.goal.configuration;

import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Manages the interactions between a goal workout configuration screen and the intent from the user
 * to complete a number of calories over a given time with the treadmill at a given incline percent
 * and speed.
 */
public class CalorieGoalWorkoutConfiguration extends GoalWorkoutConfiguration {

    /**
     * Calories, speed and incline are the inputs. Distance, time and pace are derived from them on
     * every change.
     */
    private double mDefaultCalories;
    private double mDefaultIncline;
    private double mDefaultSpeed;

    public CalorieGoalWorkoutConfiguration(GoalWorkoutConfigurationDelegate delegate, MeasurementUtil.MeasurementUnit unitSystem, double userWeight, double defaultSpeed, double defaultIncline, double defaultCalories) {
        super(delegate, unitSystem, userWeight);
        mDefaultCalories = defaultCalories;
        mDefaultIncline = defaultIncline;
        mDefaultSpeed = defaultSpeed;
        // The defaults must be assigned before this call. It ends in updateDelegate, so the
        // delegate is already called during construction.
        resetDefaults();
    }

    private void resetDefaults() {
        mCalories = mDefaultCalories;
        mInclinePercentGrade = mDefaultIncline;
        mSpeedLargeUnitPerHour = mDefaultSpeed;
        updateAllValues();
    }

    /********************************************************* SETTER OVERRIDES *************************************************************/
    @Override
    public void setTimeSeconds(int timeSeconds) {
        // Goal type is calorie, this will not happen.
    }

    /**
     * Distance is derived from calories here. A value set directly would be overwritten on the
     * next update, so it is dropped.
     */
    @Override
    public void setDistanceLargeUnit(double distanceLargeUnit) {
        // Goal type is calorie, this will not happen.
    }

    @Override
    public void setPaceSeconds(int seconds) {
        // Goal type is calorie, this will not happen.
    }

    @Override
    public void setSpeedLargeUnitPerHour(double speedLargeUnitPerHour) {
        mSpeedLargeUnitPerHour = speedLargeUnitPerHour;
        updateAllValues();
    }

    @Override
    public void setInclinePercentGrade(double inclinePercentGrade) {
        mInclinePercentGrade = inclinePercentGrade;
        updateAllValues();
    }

    @Override
    public void setCalories(int calories) {
        mCalories = calories;
        updateAllValues();
    }

    /********************************************************* UPDATE ALL VALUES *************************************************************/

    @Override
    public void updateAllValues() {
        setCalorieGoalInput(mSpeedLargeUnitPerHour, mInclinePercentGrade, mCalories);
    }


    /********************************************************* SPECIAL COMPUTATIONS *************************************************************/

    @Override
    public double getTargetValue() {
        return mCalories;
    }

    /**
     * Order matters. Distance comes from calories, then time from that distance and speed, then
     * pace from speed. Computing time first would use a stale distance.
     */
    public void setCalorieGoalInput(double speedLargeUnitPerHour, double inclinePercentGrade, double calories) {
        mSpeedLargeUnitPerHour = speedLargeUnitPerHour;
        mInclinePercentGrade = inclinePercentGrade;
        mCalories = calories;
        mDistanceLargeUnit = calculateDistanceLargeUnits();
        mTimeSeconds = calculateTimeSeconds();
        mPaceSeconds = calculatePaceSeconds();
        updateDelegate();
    }
}
