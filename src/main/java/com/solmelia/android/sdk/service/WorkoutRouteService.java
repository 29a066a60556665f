/*
 * Syncs or removes a single workout route through WorkoutRouteServiceWorker, choosing the work by
 * intent action. A sync with a user id, route id and access token all present fetches the route
 * through the shared ServiceClient. A flush deletes the route named in the route id extra.
 */
package com.solmelia.android.sdk.service;

import android.content.Intent;

import com.solmelia.android.sdk.service.worker.WorkoutRouteServiceWorker;

public class WorkoutRouteService extends BaseIntentService
{
    public WorkoutRouteService()
    {
        super("WorkoutRouteService");
    }

    public WorkoutRouteService(String name)
    {
        super(name);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        final String action = intent.getAction();
        getServiceWorker();
        if (action.equals(Intent.ACTION_SYNC))
        {
            String userId = intent.getStringExtra("BaseService.userId");
            String routeId = intent.getStringExtra("BaseService.routeId");
            String accessToken = intent.getStringExtra("BaseService.accessToken");

            // If any of the three extras fails tokenExists, the sync action calls the worker's
            // delete with a null id instead of fetching.
            if ((tokenExists(userId) && tokenExists(accessToken) && tokenExists(routeId)))
                WorkoutRouteServiceWorker.syncAndGetRoute(ServiceClient.getInstance(), userId, routeId, accessToken, getContext());
            else // call the delete method
                WorkoutRouteServiceWorker.deleteWorkoutRoute(null, getContext());
        }
        else if (action.equals("BaseService.ActionFlush"))
        {
            // The route id extra is not checked here, so an absent extra passes null to the
            // delete.
            String localId = intent.getStringExtra("BaseService.routeId");

            WorkoutRouteServiceWorker.deleteWorkoutRoute(localId, getContext());
        }
    }

    protected WorkoutRouteServiceWorker getServiceWorker()
    {
        return new WorkoutRouteServiceWorker();
    }
}
