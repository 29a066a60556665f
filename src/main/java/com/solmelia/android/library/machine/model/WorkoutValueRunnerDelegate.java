package com.solmelia.android.library.machine.model;

/**
 * This delegate pattern is built so that the value runner can be
 * coupled with any object that implements this delegate.
 *
 */
public interface WorkoutValueRunnerDelegate {

	/**
	 * This method tells the delegate that the 
	 * appropriate value has been acquired
	 * 
	 * @param workoutValue mps or incline
	 */
	public void onWorkoutValueUpdate(WorkoutValue workoutValue);
}
