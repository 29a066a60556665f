/*
 * String constants naming workout collection types. Some values contain spaces, such as "lose
 * weight" and "hd video", while EXTRA_CREATED_WORKOUTS uses an underscore, so values must be
 * stored and compared exactly as written. Nothing here checks that a given string is one of them.
 */
package com.solmelia.android.sdk.model.constant;

public interface WorkoutCollectionType {
	public static final String EXTRA_TRAIN = "train";
	public static final String EXTRA_COMPETE = "compete";
	public static final String EXTRA_LOSE_WEIGHT = "lose weight";
	public static final String EXTRA_SCHEDULE = "schedule";
	public static final String EXTRA_HISTORY = "history";
	public static final String EXTRA_MAPS = "maps";
	public static final String EXTRA_HD_VIDEO = "hd video";
	public static final String EXTRA_BUILT_IN = "built in";
	public static final String EXTRA_USER_DEFINED = "user defined";
	public static final String EXTRA_CREATED_WORKOUTS = "created_workouts";
	public static final String EXTRA_FEATURED = "featured";
	public static final String EXTRA_GOAL = "goal";
	public static final String DIRECTORY = "directory";
	public static final String OTHER = "other";
}
