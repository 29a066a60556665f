/*
 * Lets a user draw a route on a Google map and save it as a workout. Each map tap adds a segment
 * to a stack of MapPolyline objects. A segment is either a straight freehand line or comes from a
 * directions request to WolfMapWorkoutFragmentService, whose answer arrives later as an Otto bus
 * event handled by the @Subscribe methods. The tap handler, the buttons and the event handlers
 * share the stack, the current RouteState and the isSearching flag, and each change to the stack
 * is followed by a distance and close-loop button refresh. The activity registers on the bus in
 * onResume and unregisters in onPause, so bus events reach it only in between.
 */
package com.solmelia.android.lonewolf.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.dialog.MapBackDialog;
import com.solmelia.android.lonewolf.dialog.NoNetworkSnapDialog;
import com.solmelia.android.lonewolf.dialog.WorkoutCreationDialog;
import com.solmelia.android.lonewolf.maps.GoogleMapHelper;
import com.solmelia.android.lonewolf.maps.IfitSupportMapFragment;
import com.solmelia.android.lonewolf.maps.MapPolyline;
import com.solmelia.android.lonewolf.maps.MyLocation;
import com.solmelia.android.lonewolf.maps.ParcelableLatLng;
import com.solmelia.android.lonewolf.maps.Point;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.service.WolfMapWorkoutFragmentService;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.lonewolf.view.IfitLabeledButton;
import com.solmelia.android.lonewolf.view.IfitRightCheckBox;
import com.solmelia.android.lonewolf.view.IfitSearchBar;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Stack;

/**
 * User can create a custom map.
 * 
 */
public class CreateMapActivity extends IFitActivityBase {
	@SuppressWarnings("unused")
	private static final String TAG = "CreateMapActivity";

	/* package */private IfitSupportMapFragment mapFragment;
	/* package */private GoogleMapHelper mMapHelper;
	/* package */private GoogleDirectionsProvider.RouteState mRouteState;
	private MapBackDialog mMapBackDialog;
	private WorkoutCreationDialog mWorkoutCreationDialog;
	private NoNetworkSnapDialog mNoNetworkSnap;
	/**
	 * Segments in the order they were added: peek() is the newest, and get(0) (Stack is a Vector)
	 * is the oldest, the one pushed from the first tapped marker. reset() replaces this stack with
	 * a new one.
	 */
	private Stack<MapPolyline> mSegments = new Stack<MapPolyline>();
	private Switch thereAndBackSwitch;
	private Switch roadSnapSwitch;
	private TextView distanceTextView;
	private TextView distanceUnitTextView;
	private IfitRightCheckBox satelliteIfitRightCheckBox;
	private IfitLabeledButton deleteIfitLabeledButton;
	private IfitLabeledButton closeLoopIfitLabeledButton;
	private IfitLabeledButton resetIfitLabeledButton;
	private IfitSearchBar mapsIfitSearchBar;
	private IfitButton saveIfitButton;

	/**
	 * Set by a directions pre-execute event and cleared by the matching post-execute event; while
	 * it is set, map taps are ignored and the delete button only shows a wait message.
	 */
	private boolean isSearching;
	/**
	 * Set by addFreehandMapSegment after its segment is drawn, and cleared by addMapSegment each
	 * time it draws a segment.
	 */
	private boolean addExtraFreeHandPoint = false;

	/**
	 * Written from the geocoding thread started in getPlaceName and handed to the workout dialog
	 * on save; it keeps its earlier value, possibly null, if the lookup fails or finds nothing.
	 */
	private String mPlaceName;

	// callback from the dialog
	private WorkoutCreationDialog.WorkoutCreationCallback mCallback = new WorkoutCreationDialog.WorkoutCreationCallback() {

		@Override
		public void removePoints() {
			// With there and back on, the top segment after a save is the reversed return leg that
			// saveUserMap pushed, so popping it leaves only the outbound route.
			if (thereAndBackSwitch.isChecked() && mSegments.size() > 0) {
				// remove the last point because there and back is checked
				removeLastSegment();
			}
		}
	};

	private IfitPrefUpdateCallback mPreferenceCallback = new IfitPrefUpdateCallback() {
		@Override
		public void updateValue() {
			// Redisplays the total whenever the preference helper reports a change, so the number
			// and unit label follow the current distance preference; registered at the end of
			// onCreate and removed in onDestroy.
			updateDistance(true);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView; the progress spinner is then
		// hidden until a directions or location request starts.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_create_map);
		displayHomeAsUp();
		setIconPadding();
		setProgressBarIndeterminateVisibility(false);

		setupUI();

		// Both icons are decoded up front into finals so the map-attach delegate below can capture
		// them when it builds the marker options.
		final Bitmap circleIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_icn_drawmap_point);
		final Bitmap markerIcon = BitmapFactory.decodeResource(getResources(), R.drawable.ic_map_marker);

		// All later map work (markers, polylines, camera, lifecycle forwarding) goes through
		// mMapHelper, which wraps this fragment.
		mapFragment = (IfitSupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.mapFragment);
		mapFragment.onAttach(this);
		mMapHelper = new GoogleMapHelper(mapFragment, true);
		mapFragment.addDelegate(new IfitSupportMapFragment.MapAttachDelegate() {
			@Override
			public void run() {
				// If there is an error do not continue
				if (mMapHelper.getConnectionResult() == ConnectionResult.SERVICE_VERSION_UPDATE_REQUIRED) {
					// Leaves the activity when the helper reports SERVICE_VERSION_UPDATE_REQUIRED;
					// otherwise the marker and polyline styles are set and the tap listener is
					// installed, so no route can be drawn before this delegate runs.
					finish();
				} else {

					mMapHelper.setDefaultMarkerOptions(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(markerIcon)));
					// Anchor (0.5, 0.5) centers the circle icon on the end coordinate instead of
					// hanging it from its bottom edge as a default marker is.
					mMapHelper.setEndMarkerOptions(new MarkerOptions().icon(BitmapDescriptorFactory.fromBitmap(circleIcon)).anchor(0.5f, 0.5f));
					mMapHelper.setDefaultPolylineOptions(new PolylineOptions().width(8).color(getResources().getColor(R.color.light_blue_opaque)));

					// setup a my location listener here.
					MyLocation.LocationResult locationResult = new MyLocation.LocationResult() {

						@Override
						public void gotLocation(final Location location) {
							// move camera here
							if (location != null) {
								// Centers the camera at zoom 14 on the device location; a null
								// location leaves the camera where it is.
								mMapHelper.moveCamera(new LatLng(location.getLatitude(), location.getLongitude()), 14f);
							}
						}
					};
					MyLocation myLocation = new MyLocation();
					myLocation.getLocation(CreateMapActivity.this, locationResult);

					// add route points on map clicks
					mMapHelper.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
						@Override
						public void onMapClick(final LatLng latlng) {
							// Taps are dropped while a directions request is pending, so a new leg
							// is not started from a stack top that is about to change.
							if (!isSearching) {
								if (!mSegments.isEmpty()) {
									// Any tap after the first extends the route, so the state is
									// MIDDLE; it goes back to BEGIN only through reset() or a
									// first tap on an empty stack.
									mRouteState = GoogleDirectionsProvider.RouteState.MIDDLE;
									// add freehand, and no net connection - throw dialog
									if (!DeviceUtils.isNetworkAvailable(CreateMapActivity.this) && roadSnapSwitch.isChecked()) {
										// Offline with snapping on, no request is made: the dialog
										// gets a straight line from the newest segment's end
										// marker to the tap, with null points and 0 meters, and
										// the stack is not changed here.
										mNoNetworkSnap =
												NoNetworkSnapDialog.newInstance(new UndrawnPolyline(
														mSegments.peek().getEnd().getPosition(), latlng, null,
														0));
										mNoNetworkSnap.show(CreateMapActivity.this);

									} else if (!roadSnapSwitch.isChecked()) {
										// freehand - add segment
										addFreehandMapSegment(new UndrawnPolyline(mSegments.peek().getEnd().getPosition(), latlng, null, 0));

									} else if (!mSegments.isEmpty()) {
										// A snapped leg starts at the newest segment's last path
										// point, and falls back to its end marker when that
										// segment's point list is null or empty.
										MapPolyline temp = mSegments.peek();
										final LatLng startLocation;
										if (temp != null && temp.getPoints() != null && !temp.getPoints().isEmpty()) {
											startLocation = temp.getPoints().get(temp.getPoints().size() - 1).getLocation();
										} else {
											startLocation = temp.getEnd().getPosition();
										}
										// user segment request, add segment
										findDirections(startLocation, latlng);
									}
								} else {
									// ondirectionspostexecute wont happen so need to manually push back MapSegment
									mSegments.push(new MapPolyline(mMapHelper.addMarker(latlng, true)));

									// The first tap has no earlier point to route from, so it only
									// pushes a marker-only segment, marks the route as BEGIN and
									// starts a background lookup of the start's place name.
									mRouteState = GoogleDirectionsProvider.RouteState.BEGIN;
									getPlaceName(latlng);
								}
							}
						}
					});
				}
			}
		});

		// listen for preference changes
		IfitPrefHelper.addIfitCallback(mPreferenceCallback);

	}

	/**
	 * Runs the Geocoder on a separate thread, because getFromLocation blocks while it looks up the
	 * address. The result goes into mPlaceName without notifying anyone, and is read only when the
	 * save dialog is built.
	 */
	private void getPlaceName(final LatLng latLng) {
		Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				Geocoder gcd = new Geocoder(getApplicationContext(), Locale.getDefault());
				List<Address> addresses;
				try {
					// Asks for at most one address; a null or empty list leaves mPlaceName as it
					// was, and an IOException is swallowed with the same effect.
					addresses = gcd.getFromLocation(latLng.latitude, latLng.longitude, 1);
					if (addresses != null && addresses.size() > 0) {
						Address lastAddress = addresses.get(0);
						String address = lastAddress.getThoroughfare();
						String city = lastAddress.getLocality();
						String state = lastAddress.getAdminArea();
						// Without a street name, the second address line is used as is. With one,
						// city and state are appended only when both are non-empty: street Main
						// St, city Springfield, state IL gives "Main St, Springfield, IL", while a
						// missing state gives just "Main St".
						if (address == null || address.length() == 0) {
							mPlaceName = lastAddress.getAddressLine(1);
						} else {
							mPlaceName = address;
							if (city != null && city.length() != 0 && state != null && state.length() != 0) {
								mPlaceName += ", " + city + ", " + state;
							}
						}
					}
				} catch (IOException e) {
				}
			}
		});

		thread.start();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// remove preference callbacks
		IfitPrefHelper.removeIfitCallback(mPreferenceCallback);
	}

	/**
	 * Helper function to setup ui on initialzation.
	 */
	private void setupUI() {

		// Keeps the soft keyboard hidden when the activity starts, so the search bar does not
		// cover the map at launch.
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		mapsIfitSearchBar = (IfitSearchBar) findViewById(R.id.mapsIfitSearchBar);
		mapsIfitSearchBar.setOnEditorActionListener(new TextView.OnEditorActionListener() {

			@Override
			public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
				// Only the Done action searches; returning enterLocation's result tells the editor
				// whether the action was consumed, so an empty query or no network leaves the
				// default handling in place.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					return enterLocation();
				} else {
					return false;
				}
			}
		});

		mapsIfitSearchBar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				enterLocation();
			}
		});

		satelliteIfitRightCheckBox = (IfitRightCheckBox) findViewById(R.id.satelliteIfitRightCheckBox);
		satelliteIfitRightCheckBox.setOnCheckChangedListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(final CompoundButton buttonView, final boolean checked) {
				// Hybrid shows satellite imagery with road labels; unchecking goes back to the
				// normal road map.
				mMapHelper.setMapType(checked ? GoogleMap.MAP_TYPE_HYBRID : GoogleMap.MAP_TYPE_NORMAL);
			}

		});

		distanceTextView = (TextView) findViewById(R.id.distanceTextView);
		distanceUnitTextView = (TextView) findViewById(R.id.distanceUnitTextView);

		deleteIfitLabeledButton = (IfitLabeledButton) findViewById(R.id.deleteIfitLabeledButton);
		deleteIfitLabeledButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Deleting is refused while a directions request is pending, since its result
				// would otherwise be pushed onto a stack whose top had already changed.
				if (!isSearching) {
					removeLastSegment();
				} else {
					Toast.makeText(CreateMapActivity.this, getString(R.string.please_wait_done), Toast.LENGTH_SHORT)
							.show();
				}
			}
		});

		closeLoopIfitLabeledButton = (IfitLabeledButton) findViewById(R.id.closeLoopIfitLabeledButton);
		closeLoopIfitLabeledButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// A loop needs more than two segments, that is the first marker plus at least two
				// drawn legs; with fewer the tap does nothing, which matches checkForClosedLoop
				// disabling the button.
				if (mSegments.size() > 2) {
					// END is the only state in which addMapSegment passes false as the end-marker
					// flag.
					mRouteState = GoogleDirectionsProvider.RouteState.END;

					// add freehand, and no net connection - throw dialog
					if (!DeviceUtils.isNetworkAvailable(CreateMapActivity.this) && roadSnapSwitch.isChecked()) {

						mNoNetworkSnap =
								NoNetworkSnapDialog.newInstance(new UndrawnPolyline(mSegments.peek().getEnd().getPosition(), mSegments
										.get(0).getEnd().getPosition(), null, 0));
						mNoNetworkSnap.show(CreateMapActivity.this);

					} else if (!roadSnapSwitch.isChecked()) {
						// add segment for freehand
						addFreehandMapSegment(new UndrawnPolyline(mSegments.peek().getEnd().getPosition(), mSegments.get(0).getEnd().getPosition(), null, 0));
					} else {
						// user segment request, add segment
						LatLng mostRecentStartLocation;
						LatLng initialStartLocation;
						// The closing leg runs from the newest segment's last path point (or its
						// end marker) back to the first segment's first path point (or its end
						// marker), so the route ends where it began.
						MapPolyline temp = mSegments.peek();
						if (temp != null && temp.getPoints() != null && !temp.getPoints().isEmpty()) {
							mostRecentStartLocation = temp.getPoints().get(temp.getPoints().size() - 1).getLocation();
						} else {
							mostRecentStartLocation = temp.getEnd().getPosition();
						}
						temp = mSegments.get(0);
						if (temp != null && temp.getPoints() != null && !temp.getPoints().isEmpty()) {
							initialStartLocation = temp.getPoints().get(0).getLocation();
						} else {
							initialStartLocation = temp.getEnd().getPosition();
						}
						findDirections(mostRecentStartLocation, initialStartLocation);
					}
				}
			}
		});

		resetIfitLabeledButton = (IfitLabeledButton) findViewById(R.id.resetIfitLabeledButton);
		resetIfitLabeledButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				reset();
			}
		});

		roadSnapSwitch = (Switch) findViewById(R.id.roadSnapSwitch);

		thereAndBackSwitch = (Switch) findViewById(R.id.thereAndBackSwitch);
		thereAndBackSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

				// Close loop is unavailable in there-and-back mode, and the distance is redrawn
				// because the shown total is doubled while this switch is on.
				closeLoopIfitLabeledButton.setEnabled(!thereAndBackSwitch.isChecked());
				updateDistance(true);
				checkForClosedLoop();
			}
		});

		saveIfitButton = (IfitButton) findViewById(R.id.saveIfitButton);
		saveIfitButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saving needs at least one segment and a signed-in session. Otherwise the user is
				// told to add points, or is shown the login dialog, whose AuthenticationEvent
				// later reaches onLoginPostExecute and calls saveUserMap.
				if (mSegments.isEmpty()) {

					Toast.makeText(CreateMapActivity.this, getString(R.string.add_points), Toast.LENGTH_SHORT).show();

				} else if (UserSession.getInstance(CreateMapActivity.this) != null && UserSession.getInstance(CreateMapActivity.this).isAuthenticated()) {
					saveUserMap();
				} else {

					showLoginDialog();
				}
			}
		});

		// Sets the distance text and the close-loop button for the empty route before any tap.
		updateDistance(true);
		checkForClosedLoop();
	}

	// if there and back is active, re-add the points of all segments
	// to the map in reverse order
	private void saveUserMap() {
		// Shows the plain sum of the stack. In there-and-back mode, addMapSegment below repeats
		// this without doubling once the return leg is on the stack: legs of 1000 and 2000 meters
		// become 3000 plus 3000 reversed, shown as 6000, the same figure the doubled display
		// showed before saving.
		updateDistance(false);

		if (thereAndBackSwitch.isChecked()) {

			// build the reversed route, starting with the last segment
			List<UndrawnPolyline> re_undrawn = new ArrayList<UndrawnPolyline>();
			// Walks the stack from newest to oldest so the return leg retraces the route
			// backwards; segments with a null start or a null point list are skipped.
			for (int i = mSegments.size() - 1; i >= 0; i--) {

				if (mSegments.get(i).getStart() != null && mSegments.get(i).getPoints() != null) {

					List<LatLng> points_re_addd = new ArrayList<LatLng>();
					LatLng startLocation = mSegments.get(i).getEnd().getPosition();
					// Start and end are swapped and the points reversed, while the segment's
					// meters are kept, so each reversed piece heads back toward the origin.
					LatLng endLocation = mSegments.get(i).getStart().getPosition();
					if (mSegments.get(i) != null && mSegments.get(i).getPoints() != null) {
						for (int j = mSegments.get(i).getPoints().size() - 1; j >= 0; j--) {
							points_re_addd.add(mSegments.get(i).getPoints().get(j).getLocation());
						}

						UndrawnPolyline undrawn = new UndrawnPolyline(startLocation, endLocation, points_re_addd, mSegments.get(i).getMeters());
						re_undrawn.add(undrawn);
					}
				}
			}

			if (!re_undrawn.isEmpty()) {
				// All reversed pieces are pushed as one combined segment, with calculateDistance
				// false so the new total is not doubled a second time.
				addMapSegment(re_undrawn, false);
			}
		}

		// the create workout dialog
		if (mSegments.size() > 1 && mSegments.peek() != null) {
			// The dialog receives the whole stack, including any return leg, and is shown only
			// when there are at least two segments: the first marker plus one drawn leg.
			mWorkoutCreationDialog = WorkoutCreationDialog.newInstance(mSegments, mPlaceName, mCallback);
			mWorkoutCreationDialog.show(CreateMapActivity.this);
		} else {
			Toast.makeText(CreateMapActivity.this, getString(R.string.more_than_one_point), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Helper to enter search location
	 */
	private boolean enterLocation() {
		// Returns true only when the network is up and the search text is non-empty. The query is
		// sent trimmed, and its answer arrives as a LocationPostExecuteEvent, not through this
		// return value.
		boolean returnvalue = true;

		if (DeviceUtils.isNetworkAvailable(this)) {
			if (mapsIfitSearchBar.getEditText().getText() != null && !mapsIfitSearchBar.getEditText().getText().toString().isEmpty()) {
				WolfMapWorkoutFragmentService.getLocation(this, mapsIfitSearchBar.getEditText().getText().toString().trim());
			} else {
				returnvalue = false;
			}
		} else {
			returnvalue = false;
			Toast.makeText(CreateMapActivity.this, getString(R.string.location_error_no_network), Toast.LENGTH_SHORT).show();
		}

		return returnvalue;
	}

	/*
	 * Helper to find directions given mSegments to add to the current route
	 * @param start LatLng
	 * @param end LatLng
	 */
	public void findDirections(final LatLng start, final LatLng end) {

		// In the BEGIN state the top segment is removed from the map and the stack before the
		// request. The request carries mRouteState, and its outcome comes back through
		// onDirectionsPreExecute and onDirectionsPostExecute.
		if (!mSegments.isEmpty() && mRouteState == GoogleDirectionsProvider.RouteState.BEGIN) {
			mSegments.pop().remove();
		}

		WolfMapWorkoutFragmentService.getDirections(this, start, end, mRouteState);
	}

	/**
	 * Helper to remove last mSegments added to the stack and update mUI distance
	 */
	private void removeLastSegment() {
		// An empty stack is a no-op. Popping the last remaining segment falls through to reset(),
		// which also clears the map helper and sets the state back to BEGIN.
		if (!mSegments.isEmpty()) {
			mSegments.pop().remove();
			if (mSegments.isEmpty()) {
				reset();
			} else {
				updateDistance(true);
				checkForClosedLoop();
			}
		}
	}

	/*
	 * Helper to reset map and pop off mSegments added
	 */
	private void reset() {
		// remove mSegments from map
		while (!mSegments.isEmpty()) {
			// Each segment removes its own map objects before mMapHelper.clear() wipes whatever is
			// left, and a fresh stack is created afterwards.
			mSegments.pop().remove();
		}
		// clear the markers, and polylines
		mMapHelper.clear();

		mSegments = new Stack<MapPolyline>();
		// BEGIN makes the next tap start a new route with a single marker.
		mRouteState = GoogleDirectionsProvider.RouteState.BEGIN;

		updateDistance(true);
		checkForClosedLoop();
	}

	/**
	 * Helper to add freehand mSegments of map.
	 * 
	 * @param tempSegment : a temporary mSegment without polylines
	 */
	public void addFreehandMapSegment(final UndrawnPolyline tempSegment) {
		// A freehand leg is one straight UndrawnPolyline drawn as its own segment; the extra-point
		// flag is set only after addMapSegment returns, because that method clears it.
		List<UndrawnPolyline> undrawn = new ArrayList<UndrawnPolyline>();
		undrawn.add(tempSegment);
		addMapSegment(undrawn);
		addExtraFreeHandPoint = true;
	}

	/**
	 * Helper to add googles snapped mSegments of map.
	 * 
	 * @param undrawnPolylineList : a complete mSegment with polylines
	 */
	public void addSnappedMapSegment(final List<UndrawnPolyline> undrawnPolylineList) {
		// Snapped directions results take the same drawing path as freehand legs, but leave the
		// extra-point flag cleared.
		addMapSegment(undrawnPolylineList);
	}

	/**
	 * Add map segment.
	 * 
	 * @param undrawnPolylineList the undrawn polyline
	 */
	private void addMapSegment(final List<UndrawnPolyline> undrawnPolylineList) {
		addMapSegment(undrawnPolylineList, true);
	}

	/*
	 * Helper to draw the given undrawn polylines as one map segment and push it on the stack
	 * @param undrawnPolylineList List<UndrawnPolyline>
	 * @param calculateDistance whether there and back doubles the shown distance
	 */
	private void addMapSegment(final List<UndrawnPolyline> undrawnPolylineList, boolean calculateDistance) {
		// Several undrawn pieces become one MapPolyline whose start is the first piece's start,
		// whose end is the last piece's end and whose meters are their sum; pieces of 400 and 650
		// meters make a 1050-meter segment.
		int meters = 0;
		LatLng start = undrawnPolylineList.get(0).getStart().getLatLng();
		LatLng end = undrawnPolylineList.get(undrawnPolylineList.size() - 1).getEnd().getLatLng();

		PolylineOptions options = mMapHelper.getDefaultPolylineOptions();
		List<Point> segmentPoints = new ArrayList<Point>();
		// Each piece's points are appended in order to both the polyline options and the segment's
		// Point list, with each Point built with 0 as its second value.
		for (int k = 0; k < undrawnPolylineList.size(); k++) {
			UndrawnPolyline pl = undrawnPolylineList.get(k);
			meters += pl.getMeters();

			List<ParcelableLatLng> points = pl.getPoints();
			for (int i = 0; i < points.size(); i++) {
				options.add(points.get(i).getLatLng());
				segmentPoints.add(new Point(points.get(i).getLatLng(), 0));
			}
		}

		// The start-marker flag is true only in BEGIN and the end-marker flag is false only in
		// END, so the route state at draw time decides how both markers are added.
		boolean anchorStart = mRouteState == GoogleDirectionsProvider.RouteState.BEGIN;
		boolean anchorEnd = mRouteState != GoogleDirectionsProvider.RouteState.END;
		Marker startMarker = mMapHelper.addMarker(start, anchorStart);
		Marker endMarker = mMapHelper.addEndMarker(end, anchorEnd);
		Polyline polyline = mMapHelper.addPolyline(options);

		MapPolyline mapSegment = new MapPolyline(startMarker, endMarker, polyline, meters);
		mapSegment.setPoints(segmentPoints);
		mSegments.push(mapSegment);

		// Refreshing the distance can pop this very segment again if the new total passes the
		// length limit.
		updateDistance(calculateDistance);
		checkForClosedLoop();

		addExtraFreeHandPoint = false;
	}

	/*
	 * Helper function to check state of map to determine button availability
	 */
	private void checkForClosedLoop() {
		// The close-loop button is enabled only when there and back is off, there are more than
		// two segments, and the newest segment's end differs from the first segment's end. Three
		// segments whose last end equals the first marker count as already closed and disable it.
		if (thereAndBackSwitch.isChecked()) {
			closeLoopIfitLabeledButton.setEnabled(false);
		} else {
			boolean matches = true;
			if (mSegments.size() > 0) {
				LatLng startPointDraw = mSegments.peek().getEnd().getPosition();
				LatLng endPointDraw = mSegments.get(0).getEnd().getPosition();

				// Exact double comparison, so only identical coordinates count as a match.
				if (startPointDraw.latitude != endPointDraw.latitude || startPointDraw.longitude != endPointDraw.longitude) {
					matches = false;
				}
				closeLoopIfitLabeledButton.setEnabled(!matches);
			}
			if (mSegments.size() <= 2) {
				closeLoopIfitLabeledButton.setEnabled(false);
			}
		}
	}

	/*
	 * Helper function to update mUI distance in the preferred unit
	 */
	private void updateDistance(boolean calculate) {
		// Sums each segment's meters and doubles the sum when there and back is on and calculate
		// is true. A total above 162544 pops the newest segment and shows a toast instead of
		// updating the text.
		double cumulativeDistance = 0f;
		for (int i = 0; i < mSegments.size(); i++) {
			cumulativeDistance += mSegments.get(i).getMeters();
		}
		// if theres and back is checked, x2 the cumulative distance.
		if (thereAndBackSwitch.isChecked() && calculate) {
			cumulativeDistance *= 2;
		}
		if (cumulativeDistance > 162544) {
			Toast.makeText(CreateMapActivity.this, getString(R.string.path_too_long), Toast.LENGTH_SHORT).show();
			// removeLastSegment calls back into this method, so segments keep being popped until
			// the total fits or the stack is empty and reset() runs.
			removeLastSegment();
		} else {
			// The meters are converted to the preferred unit, shown with one decimal, and paired
			// with that unit's label.
			distanceTextView.setText(String.format("%.1f", IfitPrefHelper.getDistanceValue(cumulativeDistance)));
			distanceUnitTextView.setText(IfitPrefHelper.getDistanceUnit());
		}
	}

	@Override
	protected void onResume() {
		// Map lifecycle calls are forwarded to the helper, and the activity joins the bus here, so
		// the @Subscribe handlers receive events only while it is resumed.
		mMapHelper.onResume();
		BusProvider.getInstance().register(this);
		super.onResume();
	}

	@Override
	protected void resumeDialogs() {
		// Each dialog that was created earlier is handed the resumed activity again; dialogs never
		// created are still null and are skipped.
		if (mMapBackDialog != null) {
			mMapBackDialog.resume(this);
		}

		if (mWorkoutCreationDialog != null) {
			mWorkoutCreationDialog.resume(this);
		}
		// resume snap warning dialog
		if (mNoNetworkSnap != null) {
			mNoNetworkSnap.resume(this);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The map helper writes its state into the same bundle before the superclass saves.
		mMapHelper.onSaveInstanceState(outState);
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onPause() {
		// Mirrors the register in onResume, so events posted while paused do not reach this
		// activity.
		mMapHelper.onPause();
		BusProvider.getInstance().unregister(this);
		super.onPause();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
		mMapHelper.onLowMemory();
		super.onLowMemory();
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onBackPressed()
	 */
	@Override
	public void onBackPressed() {
		// With any segment on the stack, back opens a MapBackDialog instead of leaving, and keeps
		// a reference so resumeDialogs can restore it.
		if (mSegments.size() == 0) {
			super.onBackPressed();
		} else {
			mMapBackDialog = new MapBackDialog();
			mMapBackDialog.show(this);
		}
	}

	public Switch getSnapSwitch() {
		return roadSnapSwitch;
	}

	/**
	 * Helper to receive directions pre execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onDirectionsPreExecute(final GoogleDirectionsProvider.DirectionsPreExecuteEvent e) {
		// Marks a request as pending: the spinner is shown, save is disabled, and map taps and
		// deletes are blocked until the post-execute event.
		isSearching = true;
		setProgressBarIndeterminateVisibility(true);
		saveIfitButton.setEnabled(false);
	}

	/**
	 * Helper to receive directions post execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onDirectionsPostExecute(final GoogleDirectionsProvider.DirectionsPostExecuteEvent e) {
		isSearching = false;
		setProgressBarIndeterminateVisibility(false);
		saveIfitButton.setEnabled(true);
		// isSearching is cleared first either way. A null event or a null result array counts as a
		// time-out, an empty array changes nothing, and otherwise each result becomes one piece of
		// a single new segment.
		if (e != null && e.getResults() != null) {

			GoogleDirectionsProvider.DirectionsResult[] directionsResults = e.getResults();
			if (directionsResults.length > 0) {
				final List<UndrawnPolyline> undrawnPolylines = new ArrayList<UndrawnPolyline>();
				for (int i = 0; i < directionsResults.length; i++) {
					UndrawnPolyline undrawnPolyline = getSegmentFromDirectionsResult(directionsResults[i]);
					undrawnPolylines.add(undrawnPolyline);
				}
				addSnappedMapSegment(undrawnPolylines);
			}

		} else {

			// throw time out here.
			Toast.makeText(CreateMapActivity.this, getString(R.string.create_snap_timeout), Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Helper to receive location pre execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onLocationPreExecute(final GoogleDirectionsProvider.LocationPreExecuteEvent e) {
		setProgressBarIndeterminateVisibility(true);
	}

	/**
	 * Helper to receive location post execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onLocationPostExecute(final GoogleDirectionsProvider.LocationPostExecuteEvent e) {
		setProgressBarIndeterminateVisibility(false);

		// A found location starts a new route: reset() clears the stack and the map before the
		// keyboard is dismissed and the camera animates to the result at zoom 14.
		if (e.getResult() == null) {
			Toast.makeText(CreateMapActivity.this, getString(R.string.no_results), Toast.LENGTH_LONG).show();
		} else {
			reset();

			DeviceUtils.dismissKeyboard(mapsIfitSearchBar.getEditText(), CreateMapActivity.this);
			mMapHelper.animateCamera(e.getResult(), 14);
		}
	}

	/**
	 * Builds an undrawn polyline from a directions result.
	 * 
	 * @param result the result
	 */
	private UndrawnPolyline getSegmentFromDirectionsResult(final GoogleDirectionsProvider.DirectionsResult result) {
		// The result's start and end locations are turned into LatLngs through MapUtils, while its
		// polyline points and meters are passed on as they are.
		LatLng start = MapUtils.getLatLngFromDirectionLocationResult(result.getStartLocation());
		LatLng end = MapUtils.getLatLngFromDirectionLocationResult(result.getEndLocation());
		List<LatLng> points = result.getPolylinePoints();

		int meters = result.getMeters();

		return new UndrawnPolyline(start, end, points, meters);
	}

	/**
	 * Helper to receive route pre execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onRoutePreExecute(final GoogleDirectionsProvider.RoutePreExecuteEvent e) {

	}

	/**
	 * Helper to receive route post execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onRoutePostExecute(final GoogleDirectionsProvider.RoutePostExecuteEvent e) {

	}

	/**
	 * Helper to receive login post execute events.
	 * 
	 * @param e the e
	 */
	@Subscribe
	public void onLoginPostExecute(final AuthenticationEvent e) {
		// A logout event calls logout() and a cancelled sign-in is ignored. Any other event with a
		// non-blank token retries the save the user started before signing in, and a null or blank
		// token shows the sign-in failure toast.
		if (e.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT) {
			logout();
		} else if (e.getEventType() != AuthenticationEvent.AuthEventType.CANCEL) {
			if (e.getAuthToken() != null && !e.getAuthToken().trim().equals("")) {
				// need to save it now since the user is logged in
				saveUserMap();
			} else {
				// inform the user the did not sign in!
				Toast.makeText(this, getString(R.string.sign_in_fail), Toast.LENGTH_SHORT).show();
			}
		}

	}
}
