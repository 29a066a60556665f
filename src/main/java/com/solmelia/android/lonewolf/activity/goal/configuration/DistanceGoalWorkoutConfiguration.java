package com.solmelia.android.lonewolf.activity.goal.configuration;

import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Manages the interactions between a goal workout configuration screen and the intent from the user
 * to travel a certain distance with the treadmill at a given incline percent and speed.
 */
public class DistanceGoalWorkoutConfiguration extends GoalWorkoutConfiguration {

    /**
     * Distance, speed and incline are the inputs. Time, pace and calories are derived on every
     * change.
     */
    private double mDefaultDistance;
    private double mDefaultIncline;
    private double mDefaultSpeed;

    public DistanceGoalWorkoutConfiguration(GoalWorkoutConfigurationDelegate delegate, MeasurementUtil.MeasurementUnit unitSystem, double userWeight, double defaultDistance, double defaultIncline, double defaultSpeed) {
        super(delegate, unitSystem, userWeight);
        mDefaultDistance = defaultDistance;
        mDefaultIncline = defaultIncline;
        mDefaultSpeed = defaultSpeed;
        // The defaults must be assigned before this call. It ends in updateDelegate, so the
        // delegate is already called during construction.
        resetDefaults();
    }

    private void resetDefaults() {
        mDistanceLargeUnit = mDefaultDistance;
        mInclinePercentGrade = mDefaultIncline;
        mSpeedLargeUnitPerHour = mDefaultSpeed;
        updateAllValues();
    }

    /********************************************************* SETTER OVERRIDES *************************************************************/

    @Override
    public void setTimeSeconds(int timeSeconds) {
        // Goal type is distance, this will not happen.
    }

    @Override
    public void setDistanceLargeUnit(double distanceLargeUnit) {
        mDistanceLargeUnit = distanceLargeUnit;
        updateAllValues();
    }

    @Override
    public void setPaceSeconds(int seconds) {
        // Goal type is distance, this will not happen.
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

    /**
     * Calories follow from time here, so they cannot be set directly.
     */
    @Override
    public void setCalories(int calories) {
        // Goal type is distance, this will not happen.
    }

    /********************************************************* UPDATE ALL VALUES *************************************************************/

    @Override
    public void updateAllValues() {
        setDistanceGoalInput(mDistanceLargeUnit, mSpeedLargeUnitPerHour, mInclinePercentGrade);
    }


    /********************************************************* SPECIAL COMPUTATIONS *************************************************************/

    @Override
    public double getTargetValue() {
        return mDistanceLargeUnit;
    }

    /**
     * Time must be computed before calories, because calories are based on mTimeSeconds. Example:
     * 3 units at 6 per hour gives 1800 seconds.
     */
    public void setDistanceGoalInput(double distanceLargeUnit, double speedLargeUnitPerHour, double inclinePercentGrade) {
        mDistanceLargeUnit = distanceLargeUnit;
        mSpeedLargeUnitPerHour = speedLargeUnitPerHour;
        mInclinePercentGrade = inclinePercentGrade;
        mTimeSeconds = calculateTimeSeconds();
        mPaceSeconds = calculatePaceSeconds();
        mCalories = calculateCalories();
        updateDelegate();
    }
}
