package com.solmelia.android.library.machine.model;

/**
 * The type Distance workout value runner is our Distance progress value runner for our workout model
 */
public class DistanceWorkoutValueRunner extends WorkoutValueRunner {

    /**
     * Instantiates a new Distance workout value runner.
     *
     * @param delegate the delegate is a delegate that can be set to notify the observer of what is going on
     */
    public DistanceWorkoutValueRunner(WorkoutValueRunnerDelegate delegate) {
        super(delegate);
    }

    @Override
    protected double getCurrentValueForComparison(WorkoutStatus status) {
        return status.getDistanceProgress();
    }

    @Override
    protected WorkoutValue getPlaceholder(WorkoutStatus status) {
        return new WorkoutValue(0.0,status.getDistanceProgress(),"");
    }

    /**
     * The runner is done once distance progress reaches or passes mWorkoutEndTarget, so an exact
     * hit ends it. mLastWorkoutStatus is dereferenced and must be set before this runs.
     */
    @Override
    protected boolean _isValueRunnerDone() {
        return mLastWorkoutStatus.getDistanceProgress() >= mWorkoutEndTarget;
    }
}
