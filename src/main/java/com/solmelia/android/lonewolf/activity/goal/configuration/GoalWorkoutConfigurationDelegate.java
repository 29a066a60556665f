package com.solmelia.android.lonewolf.activity.goal.configuration;

/**
 * Allows for configuration of Goal Workouts.
 */
public interface GoalWorkoutConfigurationDelegate {

    /**
     * Notify other components that the configuration has changed.
     *
     * @param timeSeconds
     * @param distanceLargeUnit
     * @param paceSeconds
     * @param speedLargeUnitPerHour
     * @param inclinePercentGrade
     * @param calories
     */
    void onGoalWorkoutConfigurationChanged(int timeSeconds, double distanceLargeUnit, int paceSeconds,
                                                  double speedLargeUnitPerHour, double inclinePercentGrade, double calories);

}
