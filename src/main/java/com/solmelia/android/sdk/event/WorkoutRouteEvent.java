/*
 * Carries a route identifier and an item count, both fixed at construction.
 */
package com.solmelia.android.sdk.event;

public class WorkoutRouteEvent {

	private String routeId;
	private int count;

	public WorkoutRouteEvent(String routeId, int count) {
		this.routeId = routeId;
		this.count = count;
	}

	public int getListCount() {
		return count;
	}

	public String getRouteId() {
		return routeId;
	}
}
