/*
 * String constants naming workout types. Several contain spaces, such as "manual workout", so they
 * must be compared exactly as written.
 */
package com.solmelia.android.sdk.model.constant;

public interface WorkoutType {
	public static final String BIKE = "bike";
	public static final String RUN = "run";
	public static final String CYCLE = "cycle";
	public static final String CARDIO = "cardio";
	public static final String GOOGLE_WORKOUT = "google workout";
	public static final String MANUAL_WORKOUT = "manual workout";
	public static final String FEATURED_WORKOUT = "featured workout";
	
}
