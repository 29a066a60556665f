package com.solmelia.android.library.machine.model;

/**
 * This value runner is responsible for sequencing workout
 * values with regard to the workout's elapsed time target.
 */
public class TimeWorkoutValueRunner extends WorkoutValueRunner {

    /**
     * Constructor. Just super up to the parent and pass in
     * our value runner delegate.
     *
     * @param valueRunnerDelegate   The value runner delegate for callbacks.
     */
    public TimeWorkoutValueRunner(WorkoutValueRunnerDelegate valueRunnerDelegate) {
        super(valueRunnerDelegate);
    }

    /**
     * This provides the base implementation for the workout processor
     * when it needs to do value runner comparisons against the workout
     * status. In this case, it is easy, this is a time sequenced workout.
     * A number goes in and a number comes out.
     *
     * @param workoutStatus   The inbound workout status update.
     * @return    Simple here, it's the time progress.
     */
    @Override
    protected double getCurrentValueForComparison(WorkoutStatus workoutStatus) {
        // Only time progress drives sequencing. Distance and every other status field are ignored
        // by this runner.
        return workoutStatus.getTimeProgress();
    }

    /**
     * This provides the base implementation for the workout processor
     * when it needs to get a base value template. When empty sets need
     * to be processed, it fills in a value that is mostly zero with a
     * position value of the input value.
     *
     * @param workoutStatus   The inbound workout status update.
     * @return                The blank zero placeholder value.
     */
    @Override
    protected WorkoutValue getPlaceholder(WorkoutStatus workoutStatus) {
        // The placeholder's value is 0.0 and its position is the status's current time progress,
        // so an empty set is filled at the present point in time.
        return new WorkoutValue(0.0, workoutStatus.getTimeProgress(), "mps");
    }

    /**
     * The core code for what a time workout uses to determine whether or
     * not we have reached our ending, with the workout time as the comparison.
     * Simple as pie.
     *
     * @return    A boolean value for whether we're done or not.
     */
    @Override
    protected boolean _isValueRunnerDone() {
        // Uses >=, so hitting the target exactly counts as done. mLastWorkoutStatus must be
        // non-null before this is called, or it throws NullPointerException.
        return (mLastWorkoutStatus.getTimeProgress() >= mWorkoutEndTarget);
    }
}
