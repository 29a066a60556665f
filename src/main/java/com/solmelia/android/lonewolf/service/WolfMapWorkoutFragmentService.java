package com.solmelia.android.lonewolf.service;

import android.content.Context;

import com.google.android.gms.maps.model.LatLng;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.maps.MapPolyline;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider;
import com.solmelia.android.lonewolf.maps.provider.GoogleElevationProvider;
import com.solmelia.android.lonewolf.maps.provider.GoogleLocationProvider;
import com.solmelia.android.lonewolf.maps.worker.WorkoutCreationWorker;

import java.util.List;

/**
 * Each method only starts a background request and returns nothing; no state is kept between
 * calls.
 */
public class WolfMapWorkoutFragmentService {

    /**
     * Static method that starts a background request for creating an ifit workout file asynchronously.
     * 
     * @param segments {@link List}<{@link MapPolyline}> map polylines
     * @param name - {@link String} title of workout
     * @param description - {@link String} description of workout
     * @param type - {@link String} type of workout
     * @param context {@link IFitActivityBase}
     */
    public static void getRoute(List<MapPolyline> segments, String name, String description, String type, IFitActivityBase context) {
        // A new worker is made for each call, so concurrent requests never share one.
        WorkoutCreationWorker worker = new WorkoutCreationWorker();
        worker.createWorkoutAsync(segments, name, description, type, context);
    }
    
    /**
     * Static method that starts a background request for retrieving location information.
     * 
     * @param context - {@link Context} for the application.
     * @param placeName - {@link String} location name.
     */
    public static void getLocation(Context context, String placeName) {
        // The provider is not kept here; only the context and place name reach it.
        new GoogleLocationProvider(context).getLocationAsync(placeName);
    }
    
    /**
     * Static method that starts a background request for retrieving directions locations.
     * 
     * @param context - {@link IFitActivityBase} for the application.
     * @param start {@link LatLng}
     * @param end {@link LatLng}
     * @param routeState {@link GoogleDirectionsProvider.RouteState}
     */
    public static void getDirections(IFitActivityBase context, LatLng start, LatLng end, GoogleDirectionsProvider.RouteState routeState) {
        // A new provider is made for each request; the route state is passed on with the start and
        // end points.
        GoogleDirectionsProvider provider = new GoogleDirectionsProvider(context);
        provider.getDirectionsAsync(start, end, routeState);
    }
    
    /**
     * Gets the elevation for the polylines specified by the segments list.
     * 
     * @param context {@link IFitActivityBase}
     * @param segments - {@link List}<{@link MapPolyline}>
     */
    public static void getElevation(IFitActivityBase context, List<MapPolyline> segments) {
        // The whole segment list goes to one provider in a single request.
        GoogleElevationProvider provider = new GoogleElevationProvider(context);
        provider.getElevationAsync(segments);
    }
    

}
