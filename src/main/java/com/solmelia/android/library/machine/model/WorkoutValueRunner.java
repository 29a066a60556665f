package com.solmelia.android.library.machine.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * This class is the representation of the incline or 
 * speed value iterator that runs through a workout and returns the appropriate 
 * value back to the delegate.
 *
 */
public abstract class WorkoutValueRunner {
	
	protected List<WorkoutValue> mValueList = new ArrayList<WorkoutValue>();

	protected WorkoutValue mCurrentWorkoutValue;
	protected WorkoutValue mNextWorkoutValue;
	
	protected double mWorkoutEndTarget;
	
	protected WorkoutStatus mLastWorkoutStatus;

	protected WorkoutValueRunnerDelegate mDelegate;
	
	private boolean isEnded = false;
	
	public static String RUNNER_TYPE_MPS_VALUE_RUNNER = "speed value runner";
	public static String RUNNER_TYPE_INCLINE_VALUE_RUNNER = "incline value runner";
	
	private String runnerName;
	
	// Internal state
	private enum RunnerState {
		Uninitialized,
		Initialized,
		Running,
		Paused,
		Stopped
	};
	
	protected RunnerState mCurrentState = RunnerState.Uninitialized;
	
	/**
	 * The constructor requires a delegate to push back the current value.
	 * 
	 * @param delegate - Delegation object to push back the current value
	 */
	public WorkoutValueRunner(final WorkoutValueRunnerDelegate delegate) {
		mDelegate = delegate;
	}
	
	/**
	 * Here you will pass the list of target values.
	 * The list is sorted here and the first value is pushed to the delegate.
	 * 
	 * @param valueList -- the target values of the workout
	 * @param workoutEndTarget -- the target at which the workout ends
	 */
	public void init(List<WorkoutValue> valueList, double workoutEndTarget) {
		// The caller's list is kept and sorted in place, not copied. With an empty list the
		// current value is left as it was (null on a first init), and the delegate is still called
		// with it.
		mCurrentState = RunnerState.Initialized;
		mValueList = valueList;
		mWorkoutEndTarget = workoutEndTarget;
		
		// Sort in natural order
		Collections.sort(mValueList);
		
		// Store the first values
		int valueSize = mValueList.size();
		if (valueSize > 0) {
			mCurrentWorkoutValue = mValueList.get(0);
			
			if (valueSize > 1) {
				mNextWorkoutValue = mValueList.get(1);
			} else {
				mNextWorkoutValue = null;
			}
		}
	

		mDelegate.onWorkoutValueUpdate(mCurrentWorkoutValue);
	}
	
	/**
	 * Always false until a workout status has been received.
	 */
	public boolean isValueRunnerDone() {
		// Before any status arrives, the subclass check is never consulted.
		if (mLastWorkoutStatus == null)
			return false;
		
		return _isValueRunnerDone();
	}

	/**
	 * This is where you will determine if the WorkoutValueRunner is done.
	 */
	protected abstract boolean _isValueRunnerDone();
	
	/**
	 * Updates the runner with the latest workout status and pushes
	 * a new value to the delegate when the current bounds are left.
	 * @param workoutStatus
	 */
	public void onWorkoutStatusUpdate(WorkoutStatus workoutStatus, boolean forceUpdate) throws IllegalStateException {

		// Any other state, including Uninitialized before init, is rejected here.
		if (mCurrentState != RunnerState.Initialized && mCurrentState != RunnerState.Running) {
			throw new IllegalStateException("This Value Runner is either uninitialized or not running;");
		}
		
		// set last status to current, even if not running
		mLastWorkoutStatus = workoutStatus;
		
		// Without both a current and a next value the bounds check cannot prove the status stayed
		// put, so every update realigns and pushes.
		boolean hasCurrentPair = mCurrentWorkoutValue != null && mNextWorkoutValue != null;
		
		// forceUpdate realigns and pushes even when the status is still within bounds.
		if (forceUpdate || !hasCurrentPair || !workoutStatusIsInCurrentBounds(workoutStatus)) {
			
			alignWorkoutValues(workoutStatus);
			// MPS VALUE RUNNER: speeds at or below zero are not pushed to the delegate
			if ( getRunnerName().equals(RUNNER_TYPE_MPS_VALUE_RUNNER) &&
				 mCurrentWorkoutValue != null &&
				 mCurrentWorkoutValue.getValue() <= 0){
				// do nothing
			} 
			else {
				mDelegate.onWorkoutValueUpdate(mCurrentWorkoutValue);
			}
		}
	}

	/**
	 * This method determines if the current workout status is between the current and next values.
	 * @param ws
	 */
	protected boolean workoutStatusIsInCurrentBounds(WorkoutStatus ws) {
		double currentValue = getCurrentValueForComparison(ws);
		
		// Bounds are half-open, [current target, next target). With targets 0 and 60, 59.9 stays
		// and 60 leaves. A null side places no limit.
		return !(mNextWorkoutValue != null && currentValue >= mNextWorkoutValue.getTargetValue() ||
				mCurrentWorkoutValue != null && currentValue < mCurrentWorkoutValue.getTargetValue());
	}
	
	protected abstract double getCurrentValueForComparison(WorkoutStatus ws);

	/**
	 * This throws the current workout status placeholder object into the binary search
	 * and assigns the correct target value pair.
	 * 
	 * @param ws
	 */
	private void alignWorkoutValues(WorkoutStatus ws) {
		WorkoutValue searchPlaceholder = getPlaceholder(ws);
		
		// Relies on init having sorted mValueList; the placeholder is compared by target value
		// only.
		int index = Collections.binarySearch(mValueList, searchPlaceholder);
		
		// If key not found it returns (-(insertion point) - 1). Insertion point is the
		// position where the key would be inserted into the list: The first element greater than the key.
		
		if (index < 0) {
			// With targets [0, 60, 120] and a search for 90, binarySearch returns -(2) - 1 = -3,
			// and |-3| - 2 = 1 selects 60. A search below 0 returns -1, giving -1, which is
			// clamped to 0.
			index = Math.abs(index) - 2; // minus two to get the element that precedes.
			
			if (index < 0) { // the value is below the lowest target
				index = 0;
			}
		}
		
		/**
		 * At this point we have an index some way or another.  If the index is calculated,
		 * it will find the closest value in mValueList that is below the currentvalue.
		 * From here, we walk forward one element.  If it already is the last element, we want
		 * to catch that sucker.
		 * 
		 */
		if (!mValueList.isEmpty()) {
			mCurrentWorkoutValue = mValueList.get(index);

			
			// The last element has no next, so its upper side is open and later updates keep
			// realigning because no pair exists.
			if (index >= mValueList.size() - 1) {
				mNextWorkoutValue = null;
			} else {
				mNextWorkoutValue = mValueList.get(index + 1);
			}
		}
	}

	/**
	 * Builds the placeholder value used to search the value list for the given status.
	 * 
	 * @param ws
	 */
	protected abstract WorkoutValue getPlaceholder(WorkoutStatus ws);

	public void setRunnerName(String runType) {
		this.runnerName = runType;
		
	}

	public String getRunnerName() {
		
		return runnerName;
	}
}
