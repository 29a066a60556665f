package com.solmelia.android.lonewolf.activity.goal.configuration;

import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Manages the interactions between a goal workout configuration screen and the intent from the user
 * to work out for a certain time with the treadmill at a given incline percent and speed.
 */
public class TimeGoalWorkoutConfiguration extends GoalWorkoutConfiguration {

    /**
     * Time, speed and incline are the inputs. Calories, distance and pace are derived on every
     * change.
     */
    private double mDefaultIncline;
    private double mDefaultSpeed;
    private int mDefaultTimeSeconds;

    public TimeGoalWorkoutConfiguration(GoalWorkoutConfigurationDelegate delegate, MeasurementUtil.MeasurementUnit usesMetric, double userWeight, int time, double speed, double incline) {
        super(delegate, usesMetric, userWeight);
        mDefaultIncline = incline;
        mDefaultSpeed = speed;
        mDefaultTimeSeconds = time;
        // The defaults must be assigned before this call. It ends in updateDelegate, so the
        // delegate is already called during construction.
        resetDefaults();
    }

    private void resetDefaults() {
        mInclinePercentGrade = mDefaultIncline;
        mSpeedLargeUnitPerHour = mDefaultSpeed;
        mTimeSeconds = mDefaultTimeSeconds;
        updateAllValues();
    }

    /********************************************************* SETTER OVERRIDES *************************************************************/

    @Override
    public void setTimeSeconds(int timeSeconds) {
        mTimeSeconds = timeSeconds;
        updateAllValues();
    }

    /**
     * Distance is derived from calories here, so a direct value is ignored.
     */
    @Override
    public void setDistanceLargeUnit(double distanceLargeUnit) {
        // Goal type is time, this will not happen.
    }

    @Override
    public void setPaceSeconds(int seconds) {
        // Goal type is time, this will not happen.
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
        // Goal type is time, this will not happen.
    }

    /********************************************************* UPDATE ALL VALUES *************************************************************/

    @Override
    public void updateAllValues() {
        setTimeGoalInput(mTimeSeconds, mSpeedLargeUnitPerHour, mInclinePercentGrade);
    }

    /********************************************************* SPECIAL COMPUTATIONS *************************************************************/
    @Override
    public double getTargetValue() {
        // Returns seconds, unlike the distance and calorie targets of the other goal types.
        return mTimeSeconds;
    }

    /**
     * Calories must be computed before distance, because the distance is the one needed to burn
     * mCalories at this speed and incline. Pace depends only on speed.
     */
    public void setTimeGoalInput(int timeSeconds, double speedLargeUnitPerHour, double inclinePercentGrade) {
        mTimeSeconds = timeSeconds;
        mSpeedLargeUnitPerHour = speedLargeUnitPerHour;
        mInclinePercentGrade = inclinePercentGrade;
        mCalories = calculateCalories();
        mDistanceLargeUnit = calculateDistanceLargeUnits();
        mPaceSeconds = calculatePaceSeconds();
        updateDelegate();
    }
}
