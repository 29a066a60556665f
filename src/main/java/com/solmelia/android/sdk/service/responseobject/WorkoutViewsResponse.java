/*
 * Holds the three file responses for a workout view, preview_large, preview_small and video, each
 * behind a getter and setter.
 */
package com.solmelia.android.sdk.service.responseobject;

@SuppressWarnings("unused")
public class WorkoutViewsResponse {

	private WorkoutFileResponse preview_large;
	private WorkoutFileResponse preview_small;
	private WorkoutFileResponse video;
	
	/**
	 * A file's androidHigh entry is reached as getVideo().getFiles().getAndroidHigh(), and any
	 * link in that chain may be null.
	 */
	public WorkoutFileResponse getVideo() { return video; }
	public void setVideo(WorkoutFileResponse video) { this.video = video; }
	public WorkoutFileResponse getPreview_large() { return preview_large; }
	public void setPreview_large(WorkoutFileResponse preview_large) { this.preview_large = preview_large; }
	public WorkoutFileResponse getPreview_small() { return preview_small; }
	public void setPreview_small(WorkoutFileResponse preview_small) { this.preview_small = preview_small; }
	
}
