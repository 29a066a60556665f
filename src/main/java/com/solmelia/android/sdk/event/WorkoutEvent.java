/*
 * Reports whether a workout request succeeded, tagged with a WorkoutEventType whose only value is
 * WORKOUT_DETAILS; both are fixed at construction.
 */
package com.solmelia.android.sdk.event;

public class WorkoutEvent {
	
	private boolean mSuccess = false;
	private WorkoutEventType mEventType;
	
	public enum WorkoutEventType {
		WORKOUT_DETAILS
	}
	
	public WorkoutEvent(WorkoutEventType eventType, boolean success) {
		this.mSuccess = success;
		this.mEventType = eventType;
	}
	
	public boolean getSuccess() {
		return mSuccess;
	}
	
	public WorkoutEventType getType() {
		return mEventType;
	}
}
