/*
 * Synchronizes featured workouts through FeaturedWorkoutServiceWorker when started with
 * Intent.ACTION_SYNC, and ignores any other action.
 */
package com.solmelia.android.sdk.service;

import android.content.Intent;

import com.solmelia.android.sdk.service.worker.FeaturedWorkoutServiceWorker;

public class FeaturedWorkoutService extends ScheduledWorkoutService {

	public FeaturedWorkoutService() {
		super("FeaturedWorkoutService");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// getAction is dereferenced directly, so the start intent must carry an action.
		if ( intent.getAction().equals(Intent.ACTION_SYNC) ) {
			FeaturedWorkoutServiceWorker.synchronizeFeaturedWorkouts(getContext());
		}
	}
}
