/*
 * Reports the result of a workout list request: which list, how many items, whether it succeeded,
 * and whether it was a GET or a DELETE. After construction, only the list type can change, through
 * setEventType. The nested WorkoutCurrentScheduleEvent is a separate class that carries the same
 * data.
 */
package com.solmelia.android.sdk.event;

public class WorkoutListEvent {

	private WorkoutListType eventType;
	private int count;
	private boolean success;
	private WorkoutRequestType requestType;
	
	public enum WorkoutRequestType {
		GET,
		DELETE,
	}
	
	public enum WorkoutListType {
		WORKOUT_HISTORY,
		WORKOUT_SCHEDULE,
		WORKOUT_MY_WORKOUTS;
	}
	
	/**
	 * Sets the request type to GET when the caller does not give one.
	 */
	public WorkoutListEvent(WorkoutListType eventType, int count, boolean success) {
		this(eventType, count, success, WorkoutRequestType.GET);
	}
	
	public WorkoutListEvent(WorkoutListType eventType, int count, boolean success, WorkoutRequestType requestType) {
		this.setEventType(eventType);
		this.count = count;
		this.success = success;
		this.requestType = requestType;
	}
	
	public int getListCount() {
		return count;
	}
	
	public boolean getSuccess() {
		return success;
	}
	
	public WorkoutListType getEventType() {
		return eventType;
	}

	public void setEventType(WorkoutListType eventType) {
		this.eventType = eventType;
	}

	public WorkoutRequestType getRequestType() {
		return requestType;
	}
	
	/**
	 * Always uses the GET default, because it calls the three-argument constructor.
	 */
	public static class WorkoutCurrentScheduleEvent extends WorkoutListEvent {

		public WorkoutCurrentScheduleEvent(WorkoutListType eventType, int count, boolean success) {
			super(eventType, count, success);
		}
	}
}
