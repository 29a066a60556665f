/*
 * Runs the shared workout sync and flush handling of UserWorkoutsService, but with a
 * MapWorkoutServiceWorker supplied as its worker object.
 */
package com.solmelia.android.sdk.service;

import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;

public class MapService extends UserWorkoutsService {

    public MapService() {
        super("MapService");
    }

    @Override
    protected UserWorkoutsServiceWorker getServiceWorker() {
        return new MapWorkoutServiceWorker();
    }

}
