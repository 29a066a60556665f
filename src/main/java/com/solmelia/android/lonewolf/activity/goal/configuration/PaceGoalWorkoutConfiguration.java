package com.solmelia.android.lonewolf.activity.goal.configuration;

import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Manages the interactions between a goal workout configuration screen and the intent from the user
 * to travel a certain distance at a certain pace with the treadmill at a given inclin percent.
 */
public class PaceGoalWorkoutConfiguration extends GoalWorkoutConfiguration {

    /**
     * Distance, pace and incline are the inputs. Speed, time and calories are derived. The target
     * value is the distance, not the pace.
     */
    private double mDefaultDistance;
    private int mDefaultPace;
    private double mDefaultIncline;

    public PaceGoalWorkoutConfiguration(GoalWorkoutConfigurationDelegate delegate, MeasurementUtil.MeasurementUnit unitSystem, double userWeight, double distance, int pace, double incline) {
        super(delegate, unitSystem, userWeight);
        mDefaultDistance = distance;
        mDefaultPace = pace;
        mDefaultIncline = incline;
        // The defaults must be assigned before this call. It ends in updateDelegate, so the
        // delegate is already called during construction.
        resetDefaults();
    }

    private void resetDefaults() {
        mDistanceLargeUnit = mDefaultDistance;
        mPaceSeconds = mDefaultPace;
        mInclinePercentGrade = mDefaultIncline;
        updateAllValues();
    }

    /********************************************************* SETTER OVERRIDES *************************************************************/
    @Override
    public void setTimeSeconds(int timeSeconds) {
        // Goal type is pace, this will not happen.
    }

    @Override
    public void setDistanceLargeUnit(double distanceLargeUnit) {
        mDistanceLargeUnit = distanceLargeUnit;
        updateAllValues();
    }

    @Override
    public void setPaceSeconds(int seconds) {
        mPaceSeconds = seconds;
        updateAllValues();
    }

    /**
     * Speed follows from pace here, so it cannot be set directly.
     */
    @Override
    public void setSpeedLargeUnitPerHour(double speedLargeUnitPerHour) {
        // Goal type is pace, this will not happen.
    }

    @Override
    public void setInclinePercentGrade(double inclinePercentGrade) {
        mInclinePercentGrade = inclinePercentGrade;
        updateAllValues();
    }

    @Override
    public void setCalories(int calories) {
        // Goal type is pace, this will not happen.
    }

    /********************************************************* UPDATE ALL VALUES *************************************************************/

    @Override
    public void updateAllValues() {
        setPaceGoalInput(mDistanceLargeUnit, mPaceSeconds, mInclinePercentGrade);
    }

    /********************************************************* SPECIAL COMPUTATIONS *************************************************************/

    @Override
    public double getTargetValue() {
        return mDistanceLargeUnit;
    }

    /**
     * Speed must come first, because time uses it and calories use time. Example: a pace of 600
     * seconds gives speed 6.0, and 3 units then take 1800 seconds.
     */
    public void setPaceGoalInput(double distanceLargeUnit, int paceSeconds, double inclinePercentGrade) {
        mDistanceLargeUnit = distanceLargeUnit;
        mPaceSeconds = paceSeconds;
        mInclinePercentGrade = inclinePercentGrade;
        mSpeedLargeUnitPerHour = calculateSpeedLargeUnitPerHour();
        mTimeSeconds = calculateTimeSeconds();
        mCalories = calculateCalories();
        updateDelegate();
    }
}
