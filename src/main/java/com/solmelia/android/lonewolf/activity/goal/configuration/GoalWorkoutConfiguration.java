/*
 * Holds the shared state of a goal workout: time, distance, pace, speed, incline, calories, unit
 * system and user weight. Each subclass takes some of these as inputs and derives the rest with
 * the protected calculate helpers, then calls updateDelegate to send all six values in one
 * callback. The helpers read the fields, not parameters, so the order of calls matters. For
 * example, calories need the time, and the time needs the distance and speed, to be updated first.
 * Distances and speeds are in the large unit of mUnitSystem, which is also passed to CalorieUtil.
 */
package com.solmelia.android.lonewolf.activity.goal.configuration;

import com.solmelia.android.sdk.util.CalorieUtil;
import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Manages the interactions between a goal workout configuration screen and an intent from the user
 * pursue the an end goal while the workout is being performed.
 */
public abstract class GoalWorkoutConfiguration {

    /**
     * Receives every recomputed set of values through updateDelegate; no null check is made before
     * the call.
     */
    protected GoalWorkoutConfigurationDelegate mDelegate;
    protected MeasurementUtil.MeasurementUnit mUnitSystem;
    protected int mTimeSeconds;
    protected double mDistanceLargeUnit;
    /**
     * Seconds per large distance unit; a value of 600 gives a speed of 6 units per hour.
     */
    protected int mPaceSeconds;
    protected double mSpeedLargeUnitPerHour;
    protected double mInclinePercentGrade;
    protected double mCalories;
    /**
     * Passed unchanged to the CalorieUtil calculations for calories and distance.
     */
    protected double mUserWeight;


    public GoalWorkoutConfiguration(GoalWorkoutConfigurationDelegate delegate, MeasurementUtil.MeasurementUnit unitSystem, double userWeight) {
        mDelegate = delegate;
        mUnitSystem = unitSystem;
        mUserWeight = userWeight;
    }

    /**************************************** Local getters of values *************************************/

    public double getSpeedLargeUnitPerHour() {
        return mSpeedLargeUnitPerHour;
    }

    public double getInclinePercentGrade() {
        return mInclinePercentGrade;
    }

    public double getCalories() {
        return mCalories;
    }

    public MeasurementUtil.MeasurementUnit getUnitSystem() {
        return mUnitSystem;
    }

    /**************************************** Local Computation **********************************************/

    protected double calculateCalories() {
        // Reads speed, incline and mTimeSeconds as they stand, so the time must already be
        // current. The result is rounded to a whole number of calories.
        return MeasurementUtil.roundDoubleToDecimalPlaces(
                CalorieUtil.caloriesBurnedTreadmillOld(
                        mUnitSystem,
                        mSpeedLargeUnitPerHour,
                        mInclinePercentGrade,
                        mTimeSeconds,
                        mUserWeight
                ), 0 ); // don't show decimal places.
    }

    protected int calculatePaceSeconds() {
        // Zero speed returns a pace of 0 instead of dividing by zero, so 0 stands for no pace.
        if ( mSpeedLargeUnitPerHour == 0 ) {
            return 0;
        }
        return MeasurementUtil.paceSecondsFromLargeUnitSpeed(mSpeedLargeUnitPerHour);
    }

    protected double calculateSpeedLargeUnitPerHour() {
        if ( mPaceSeconds == 0 ) {
            return 0.0;
        }
        // Example: a pace of 600 gives 600 / 3600 = 0.1667 hours per unit, and 1 / 0.1667 = 6.0
        // units per hour, rounded to two decimal places.
        return MeasurementUtil.roundDoubleToDecimalPlaces(1 / (mPaceSeconds / 3600.0), 2);
    }

    protected double calculateDistanceLargeUnits() {
        // Works backwards from mCalories at the current speed and incline to the distance needed,
        // rounded to two decimal places.
        return MeasurementUtil.roundDoubleToDecimalPlaces(
                CalorieUtil.distanceLargeUnitsRequiredToBurnCalories(
                        mUnitSystem,
                        mSpeedLargeUnitPerHour,
                        mInclinePercentGrade,
                        mCalories,
                        mUserWeight
                ),
                2
        );
    }

    protected int calculateTimeSeconds() {
        // Example: 3 units at 6 per hour gives 3 / 6 * 3600 = 1800 seconds. Zero speed gives 0.
        if ( mSpeedLargeUnitPerHour == 0 ) {
            return 0;
        }
        // Rounding to zero decimal places before the int cast means a value such as 1799.6 becomes
        // 1800 rather than 1799.
        return (int) MeasurementUtil.roundDoubleToDecimalPlaces(mDistanceLargeUnit / mSpeedLargeUnitPerHour * 3600, 0);
    }


    protected void updateDelegate() {
        // The arguments are passed in the delegate's parameter order: time, distance, pace, speed,
        // incline, calories.
        mDelegate.onGoalWorkoutConfigurationChanged(mTimeSeconds, mDistanceLargeUnit, mPaceSeconds, mSpeedLargeUnitPerHour, mInclinePercentGrade, mCalories);
    }


    /********************************************************* ABSTRACT SETTERS *************************************************************/

    public abstract void setTimeSeconds(int timeSeconds);

    /**
     * Subclasses either store the value and recompute everything through updateAllValues, or
     * ignore it when that field is derived for their goal type.
     */
    public abstract void setDistanceLargeUnit(double distanceLargeUnit);

    public abstract void setPaceSeconds(int seconds);

    public abstract void setSpeedLargeUnitPerHour(double speedLargeUnitPerHour);

    public abstract void setInclinePercentGrade(double inclinePercentGrade);

    public abstract void setCalories(int calories);

    /********************************************************* UPDATE ALL VALUES *************************************************************/

    public abstract void updateAllValues();

    /********************************************************* SPECIAL COMPUTATIONS *************************************************************/

    public abstract double getTargetValue();

    /********************************************************* ACCESSORS/MUTATORS *************************************************************/

    public void setUnitSystem(MeasurementUtil.MeasurementUnit unitSystem) {
        // Only the unit is swapped. Stored distances and speeds keep their numbers, and nothing is
        // recomputed until the next update.
        mUnitSystem = unitSystem;
    }

    /**
     * One constant for each kind of goal configuration: calorie, time, distance and pace.
     */
    public enum GoalType {
        Calorie,
        Time,
        Distance,
        Pace,
    }

}
