package com.solmelia.android.library.machine.model;

/**
 * The type Calorie workout value runner is the calorie progress value runner for our workout model
 */
public class CalorieWorkoutValueRunner extends WorkoutValueRunner {

    /**
     * Instantiates a new Calorie workout value runner.
     *
     * @param delegate the delegate is a delegate that can be set to notify the observer of what is going on
     */
    public CalorieWorkoutValueRunner(WorkoutValueRunnerDelegate delegate) {
        super(delegate);
    }

    @Override
    protected double getCurrentValueForComparison(WorkoutStatus status) {
        return status.getCalorieProgress();
    }

    @Override
    protected WorkoutValue getPlaceholder(WorkoutStatus status) {
        return new WorkoutValue(0.0,status.getCalorieProgress(),"mps");
    }

    /**
     * The runner is done once calorie progress reaches or passes mWorkoutEndTarget, so an exact
     * hit ends it. mLastWorkoutStatus is dereferenced and must be set before this runs.
     */
    @Override
    protected boolean _isValueRunnerDone() {
        return mLastWorkoutStatus.getCalorieProgress() >= mWorkoutEndTarget;
    }
}
