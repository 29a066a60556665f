/*
 * Model of one workout's details: display strings plus arrays of views, segments and stats, each
 * reached through a getter and setter over a private field.
 */
package com.solmelia.android.sdk.service.responseobject;

@SuppressWarnings("unused")
public class WorkoutDetailsResponse {

	/**
	 * Underscored names such as wait_for and type_key carry into the accessors too, as in
	 * getWait_for.
	 */
	private WorkoutViewsResponse[] views;
	private WorkoutSegmentsResponse[] segments;
	private String wait_for;
	private String type_key;
	private String name;
	private String title;
	private String sub_title;
	private WorkoutStatsResponse[] stats;

	public String getWait_for(){ return wait_for; }
	public void setWait_for(String wait_for) { this.wait_for = wait_for; }

	public String getType_key() { return type_key; }
	public void setType_key(String type_key) { this.type_key = type_key; }

	public String getName() { return name; }
	public void setName(String name) { this.name = name; }

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }

	public String getSub_title() { return sub_title; }
	public void setSub_title(String sub_title) { this.sub_title = sub_title; }

	/**
	 * Array getters return the stored array itself and setters keep the caller's array, so changes
	 * through either reference show in both.
	 */
	public WorkoutStatsResponse[] getStats() { return stats; }
	public void setStats(WorkoutStatsResponse[] stats) { this.stats = stats; }

	public WorkoutViewsResponse[] getViews() { return views; }
	public void setViews(WorkoutViewsResponse[] views) { this.views = views; }

	public WorkoutSegmentsResponse[] getSegments() { return segments; }
	public void setSegments(WorkoutSegmentsResponse[] segment) { this.segments = segment; }

}
