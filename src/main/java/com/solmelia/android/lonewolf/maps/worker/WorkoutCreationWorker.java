package com.solmelia.android.lonewolf.maps.worker;

import android.os.AsyncTask;

import com.google.android.gms.maps.model.LatLng;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.maps.MapPolyline;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider.ElevationPostExecuteEvent;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider.RoutePreExecuteEvent;
import com.solmelia.android.lonewolf.maps.provider.GoogleElevationProvider.ElevationResult;
import com.solmelia.android.lonewolf.service.WolfMapWorkoutFragmentService;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker.PathValue;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker.Route;
import com.solmelia.android.sdk.service.worker.MapWorkoutServiceWorker.RouteResponse;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker.CreateWorkoutRequestObject;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker.CreateWorkoutResponse;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker.Geo;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker.Workout;
import com.solmelia.android.sdk.service.worker.WorkoutServiceWorker.Control;
import com.solmelia.android.sdk.util.BusProvider;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Runs the creation chain: elevation lookup, then route creation, then workout creation. Each step
 * starts the next one, and the outcome is posted on the bus as a CreateWorkoutSuccessEvent or a
 * CreateWorkoutFailEvent.
 */
public class WorkoutCreationWorker {
	private double mWorkoutLength;
	private Route mRoute;
	private String mWorkoutDescription;
	private double mTargetSpeed;
	private String mWorkoutType;

	private IFitActivityBase mContext;

	/**
	 * Starts creating a route and a workout from the given path
	 *
	 * @param	path	the path of the route
	 * @param	name	name of the route
	 * @param	des		the description of the route
	 * @param	type	the type of the route
	 * @param	context	the context of IFitBase
	 */
	public void createWorkoutAsync(List<MapPolyline> path, String name,
			String des, String type, IFitActivityBase context) {
		mWorkoutDescription = des;
		// Every workout starts at 1 mph converted to meters per second and rounded to two places,
		// so about 0.447 becomes 0.45.
		mTargetSpeed = MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.MPHToMPS(1), 2);
		mWorkoutLength = 0;
		mWorkoutType = type;
		mContext = context;
		
		mRoute = new Route();
		mRoute.setName(name);

		// Registering before the elevation request goes out means the result event cannot arrive
		// while nobody is listening.
		BusProvider.getInstance().register(this);
		BusProvider.getInstance().post(new RoutePreExecuteEvent());

		WolfMapWorkoutFragmentService.getElevation(context, path);
	}

	/**
	 * When we get the post execute event we build the route path and go on
	 * to create the route and the workout
	 *
	 * @param event the event object containing the results
	 */
	@Subscribe
	public void onElevationPostExecuteEvent(ElevationPostExecuteEvent event) {
		ElevationResult[] result = event.getResults();
		if(result != null && result.length > 0) {
			double meters = 0.0;
			for(int i = 0; i < result.length; i++) {
				// A point is dropped when its own location or the previous point's location is
				// missing. The point right after a gap is dropped too, and the distance across the
				// gap is never counted.
				if(result[i] == null || result[i].getLocation() == null ||
						(i > 0 && (result[i-1] == null || result[i-1].getLocation() == null))) {
					continue;
				}

				LatLng start = null;
				LatLng end = null;
				double distance = 0.0;
				// The first point gets distance 0, so the path's distance column always starts at
				// zero.
				if(i > 0) {
					start = new LatLng(result[i-1].getLatitude(), result[i-1].getLongitude());
					end = new LatLng(result[i].getLatitude(), result[i].getLongitude());

					distance = MapUtils.calculateMetersBetween(start, end);
				}
				// Distances are cumulative. Three points 100 m apart are stored as 0, 100 and 200.
				meters += distance;
				mRoute.addPathValue(new PathValue(
						result[i].getLatitude(), 
						result[i].getLongitude(), 
						result[i].getElevation(), 
						0, 
						meters));
			}
			// The workout length is the last cumulative distance. It stays 0 when the result array
			// is null or empty.
			mWorkoutLength = meters;
		}
		// Unregistering after the first result stops later elevation events from adding more
		// points to the same route.
		BusProvider.getInstance().unregister(this);
		// An empty path posts the fail event and makes no network call.
		if(mRoute.getPath() == null || mRoute.getPath().size() == 0) {
			BusProvider.getInstance().post(new CreateWorkoutFailEvent());
		}else {
			new GetRouteResponseAsync().execute();
		}
	}

	/**
	 * In order to create the workout, we need to get the preliminary created 
	 * route from the route service and then create the workout
	 */
	private class GetRouteResponseAsync extends AsyncTask<Void, Void, Void>{
		private RouteResponse mResponse;
		@Override
		protected Void doInBackground(Void... params) {
			UserSession session = UserSession.getInstance(mContext);
			// Without a session, token or user id, mResponse stays null, and onPostExecute then
			// reports a failure.
			if(session != null && session.getAccessToken() != null &&
					session.getUserId() != null) {
				mResponse = MapWorkoutServiceWorker.createRoute(
						ServiceClient.getInstance(), mRoute, 
						session.getAccessToken(), 
						session.getUserId(), mContext);
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			if(mResponse == null) {
				BusProvider.getInstance().post(new CreateWorkoutFailEvent());
			}else {
				new GetWorkoutResponseAsync().execute(mResponse);
			}
		}
	}

	/**
	 * Creates the workout for the created route through the workout service
	 * and posts the success or fail event.
	 */
	private class GetWorkoutResponseAsync extends AsyncTask<RouteResponse, Void, CreateWorkoutResponse>{
		private RouteResponse mRouteResponse;
		@Override
		protected CreateWorkoutResponse doInBackground(RouteResponse... params) {
			mRouteResponse = params[0];
			UserSession session = UserSession.getInstance(mContext);

			Workout workout = new Workout();
			workout.title = mRoute.getName();
			workout.description = mWorkoutDescription;
			workout.type = mWorkoutType;
			workout.userDefined = false;
			// The target is the route's total length in meters, computed from the elevation
			// points.
			workout.targetType = "meters";
			workout.targetValue = mWorkoutLength;
			workout.geo = new Geo();
			// This route id ties the new workout to the route created in the previous step.
			workout.geo.routeId = mRouteResponse.getRouteId();
			workout.controls = getControlsFromRoute(mRoute);

			CreateWorkoutRequestObject request = new CreateWorkoutRequestObject();
			request.workout = workout;
			return UserWorkoutsServiceWorker.createWorkout(
					ServiceClient.getInstance(), session.getAccessToken(), 
					session.getUserId(), request, mContext);
		}

		@Override
		protected void onPostExecute(CreateWorkoutResponse result) {
			// The response counts as a success only when it is non-null, has an id and has its
			// success flag set.
			if(result == null || result.id == null || !result.success) {
				BusProvider.getInstance().post(new CreateWorkoutFailEvent());
			}else{
				BusProvider.getInstance().post(new CreateWorkoutSuccessEvent(result, 
						mRouteResponse.getRouteId(), mWorkoutLength));
			}
		}
	}

	/**
	 * Turn any number of locations into a list of controls
	 * this will get called when generating the workout from the route
	 *
	 * @return the list of controls if any
	 */
	private List<Control> getControlsFromRoute(Route route) {
		List<Control> controls = new ArrayList<Control>();
		// The list always opens with a speed control at distance 0 and closes with speed 0 at the
		// workout length. Incline controls fall in between.
		Control control = new Control("mps", 0.0,mTargetSpeed);
		controls.add(control);

		List<PathValue> path = route.getPath();
		double currentGrade = 0.0;
		for(int i = 0; i < path.size(); i++) {
			// Segment i runs from point i to point i + 1. Paths with fewer than two points get no
			// incline control.
			if(i + 1 < path.size()) {
				double grade = getGradeBetweenPoints(path.get(i), path.get(i + 1));
				// A control is added only when the grade changes, and it takes effect at the
				// distance where its segment starts.
				if(grade != currentGrade) {
					control = new Control("incline", path.get(i).getDistance(), grade);
					controls.add(control);
					currentGrade = grade;
				}
			}
		}
		control = new Control("mps", mWorkoutLength, 0.0);
		controls.add(control);
		return controls;
	}

	/**
	 * Given 2 PathValues, figure out the grade between them
	 *
	 * @param	one	the first point
	 * @param	two	the second point
	 *
	 * @return the double value of the grade between 2 points
	 */
	private double getGradeBetweenPoints(PathValue one, PathValue two) {
		// The grade is rise over run as a percent, truncated toward zero in 0.5 steps. For
		// example, 3.3 m over 100 m is 3.3%, which becomes 3.0, and -3.3% becomes -3.0. A zero run
		// returns 0.
		double xchange = two.getDistance() - one.getDistance();
		double ychange = two.getElevation() - one.getElevation();

		double grade = 0.0;
		if(xchange != 0) {
			grade = (ychange / xchange) * 100;
			grade = (double)((int)(grade * 2)) / 2.0;
		}
		return grade;
	}

	/**
	 * Posted when a workout was created
	 */
	public class CreateWorkoutSuccessEvent {
		public CreateWorkoutResponse result;
		/**
		 * This holds the route id from route creation, not the workout id, which is in result.id.
		 */
		public String mRouteId;
		/**
		 * This is the cumulative length of the route, the same value sent as the workout target.
		 */
		public double mRouteMeters;

		public CreateWorkoutSuccessEvent(CreateWorkoutResponse result, String routeId,
				double meters) {
			this.result = result;
			mRouteId = routeId;
			mRouteMeters = meters;
		}
	}
	
	/**
	 * If we fail to create a workout, we will create an event of this type
	 */
	public class CreateWorkoutFailEvent {
		
	}
}
