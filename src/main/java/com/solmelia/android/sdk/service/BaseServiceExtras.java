/*
 * Intent extra keys and one action name shared by services that implement this interface, so
 * subclasses use them unqualified, as AuthService does with EXTRA_ACCESS_TOKEN. Intents must be
 * built with these same keys, since a key that does not match reads back as null.
 */
package com.solmelia.android.sdk.service;

public interface BaseServiceExtras {
	public static final String EXTRA_ACCESS_TOKEN = "BaseService.accessToken";
	public static final String EXTRA_USERID = "BaseService.userId";
	public static final String EXTRA_WORKOUT_ID = "BaseService.workoutId";
	public static final String EXTRA_ROUTE_ID = "BaseService.routeId";
	public static final String EXTRA_DATE = "BaseService.date";
	public static final String EXTRA_PAGE_INDEX = "BaseService.pageIndex";
	public static final String EXTRA_PAGE_SIZE = "BaseService.pageSize";
	public static final String EXTRA_WORKOUT_COLLECTION_TYPE = "BaseService.workoutCollectionType";
	public static final String EXTRA_WORKOUT_INSTANCE_ID = "BaseService.workoutInstanceId";
	public static final String EXTRA_FACEBOOK_TOKEN = "BaseService.facebookToken";
	public static final String EXTRA_WORKOUT_EVENT_ID = "BaseService.workoutEventId";
	public static final String ACTION_FLUSH = "BaseService.ActionFlush";

}
