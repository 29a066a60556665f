/*
 * Tests map workouts against StandInServer: the synced map list and its sort buttons, downloading
 * a map's route and street view images and playing it on a treadmill, cancelling a street view
 * download, and building a map by tapping with road snapping, loop closing, deleting and
 * there-and-back. A bus listener, registered before each test and unregistered after, collects
 * place search results. Helpers open activities onto AppTest's stack, run the services the app
 * started, tap the map at offsets from its middle and read the distance it shows.
 */
package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.activity.CreateMapActivity;
import com.solmelia.android.lonewolf.activity.console.ConsoleActivity;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleMapConfiguration;
import com.solmelia.android.lonewolf.activity.console.streetview.StreetViewImageDownloader;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardMapFragment;
import com.solmelia.android.lonewolf.activity.detail.MapDetailActivity;
import com.solmelia.android.lonewolf.dialog.ControlMachineDialog;
import com.solmelia.android.lonewolf.maps.ParcelableLatLng;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.lonewolf.maps.provider.GoogleDirectionsProvider;
import com.solmelia.android.lonewolf.util.MapUtils;
import com.solmelia.android.lonewolf.view.IfitSearchBar;
import com.solmelia.android.sdk.util.BusProvider;
import com.squareup.otto.Subscribe;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import treadmill.TreadmillStandIn;

/** Map workouts against the stand-in server and the Maps stand-in. */
public class MapsTest extends AppTest {
    /**
     * The Robolectric application, used for system services, shadows and intents.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();

    /** The app's answers to place searches, as its bus carries them. */
    private final List<GoogleDirectionsProvider.LocationPostExecuteEvent> mFound = new CopyOnWriteArrayList<>();
    private final Object mListener = new Object() {
        @Subscribe
        public void found(GoogleDirectionsProvider.LocationPostExecuteEvent event) {
            mFound.add(event);
        }
    };

    @Before
    public void listen() {
        // Registering per test and unregistering in stopListening keeps the singleton bus from
        // holding on to an earlier test's listener.
        BusProvider.getInstance().register(mListener);
    }

    @After
    public void stopListening() {
        BusProvider.getInstance().unregister(mListener);
    }

    /**
     * The synced list first matches distance order, Riverside Loop then Summit Path. The elevation
     * gain sort puts Summit Path first, and the distance sort brings back the first order.
     */
    @Test
    public void mapListIsFilledByTheSyncAndSorted() {
        signedIn(true);
        DashboardMapFragment maps = mapTab(launch());
        // By the time mapTab returns with rows, the progress bar must be GONE.
        assertEquals(View.GONE, maps.getView().findViewById(R.id.progressBar).getVisibility());
        assertEquals(Arrays.asList("Riverside Loop", "Summit Path"), titles(maps));
        maps.getView().findViewById(R.id.dashboardMapListElevationGainSort).performClick();
        waitFor(() -> titles(maps).equals(Arrays.asList("Summit Path", "Riverside Loop")));
        maps.getView().findViewById(R.id.dashboardMapListDistanceSort).performClick();
        waitFor(() -> titles(maps).equals(Arrays.asList("Riverside Loop", "Summit Path")));
    }

    /**
     * Row 1 opens the detail for w-summit, whose download must leave a .done marker, a non-empty
     * route.json and five street view images in the map's folder. Starting the map plays it on the
     * treadmill at 2.5 m/s, which is 9.0 kph.
     */
    @Test
    public void mapDetailDownloadsTheRouteAndImagesAndTheMapWorkoutPlaysOnTheConsole() {
        TreadmillStandIn treadmill = TreadmillStandIn.launch();
        treadmill.command("in");
        // This test builds its own treadmill and AppRun. The finally block ends the run, then
        // sends the treadmill "stop", even when an assertion fails.
        AppRun run = new AppRun();
        try {
            IfitMachinePrefHelper.addIpString(treadmill.host());
            signedIn(true);
            DashboardMapFragment maps = mapTab(launch());
            openRow(maps, 1);
            MapDetailActivity detail = follow();
            DialogFragment download = dialog(detail, "Download map assets dialog");
            assertNotNull(download);
            // The download counts as finished when the fragment has no Dialog or the Dialog is no
            // longer showing.
            waitFor(() -> download.getDialog() == null || !download.getDialog().isShowing());
            File folder = new File(WolfApplication.sDefaultPath, "w-summit");
            assertTrue(new File(folder, ".done").exists());
            assertTrue(new File(folder, "route.json").length() > 0);
            File[] images = new File(folder, "streetview").listFiles();
            // Exactly five images, each of which BitmapFactory must decode. A null bitmap fails
            // with the file's name as the message.
            assertEquals(5, images.length);
            for (File image : images) {
                assertNotNull(image.getName(), BitmapFactory.decodeFile(image.getPath()));
            }

            tap(detail, R.id.startButton);
            ConsoleActivity console = run.next(ConsoleActivity.class);
            run.dialog(console, ControlMachineDialog.TAG);
            treadmill.command("stop");
            run.until(() -> treadmill.getKph() > 0, "the belt moving");
            // 2.5 × 3.6 = 9.0 kph, with 0.1 allowed either side.
            assertEquals(2.5 * 3.6, treadmill.getKph(), 0.1);
            assertEquals("track, totals, map, street view", 4, ((ViewPager) console.findViewById(R.id.consolePager)).getAdapter().getCount());
        } finally {
            run.end();
            treadmill.command("stop");
        }
    }

    /**
     * Starts a street view download, cancels it partway through, and starts the next one before
     * the first response can finish. The first must report only cancel and lose its file, while
     * the second reports success.
     */
    @Test
    public void aStreetViewDownloadCancelledForAJumpAheadStaysCancelledWhenTheNextOneStarts() throws Exception {
        CountDownLatch held = new CountDownLatch(1);
        // Port 0 lets the system choose a free port, which is read back for the URLs.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The declared body is 200000 bytes, but /passed sends only the first 100000 before
            // waiting on the latch, so that download is stuck mid-body when it is cancelled.
            exchange.sendResponseHeaders(200, 200000);
            try (OutputStream body = exchange.getResponseBody()) {
                body.write(new byte[100000]);
                body.flush();
                // Only /passed is held. /next gets both halves at once.
                if (exchange.getRequestURI().getPath().equals("/passed")) held.await();
                body.write(new byte[100000]);
            } catch (InterruptedException e) {
                // Rethrown as IOException, the one checked exception an HttpHandler may throw.
                throw new IOException(e);
            }
        });
        server.start();
        String host = "http://127.0.0.1:" + server.getAddress().getPort();
        File dir = Files.createTempDirectory("streetview").toFile();
        File passed = new File(dir, "0.jpg");
        List<String> passedOutcome = new CopyOnWriteArrayList<>();
        List<String> nextOutcome = new CopyOnWriteArrayList<>();
        try {
            StreetViewImageDownloader.downloadImage(host + "/passed", passed.getPath(), outcomes(passedOutcome));
            // Cancel comes only after some bytes of the first image reached the file, so it hits a
            // running download.
            waitFor(() -> passed.length() > 0);
            StreetViewImageDownloader.cancel();
            // The next download starts before the latch is released, so the first cancel must hold
            // while a new download is already under way.
            StreetViewImageDownloader.downloadImage(host + "/next", new File(dir, "1.jpg").getPath(), outcomes(nextOutcome));
            // Releasing the latch lets the first response finish its body. The cancelled download
            // must still report cancel rather than success.
            held.countDown();
            waitFor(() -> !passedOutcome.isEmpty() && !nextOutcome.isEmpty());
        } finally {
            server.stop(0);
        }
        assertEquals(Arrays.asList("cancel"), passedOutcome);
        assertEquals(Arrays.asList("success"), nextOutcome);
        assertFalse(passed.exists());
    }

    /**
     * Records each callback as a word in the list: "success", "cancel", or the failure's error
     * text.
     */
    private static StreetViewImageDownloader.StreetViewDownloadCallback outcomes(List<String> outcome) {
        return new StreetViewImageDownloader.StreetViewDownloadCallback() {
            @Override public void onSuccess(String filePath) { outcome.add("success"); }
            @Override public void onFailure(String error) { outcome.add(error); }
            @Override public void onCancel() { outcome.add("cancel"); }
        };
    }

    /**
     * Searches for a place, taps a start and a freehand point, turns on road snapping, adds and
     * deletes legs, closes the loop and removes it again. It then saves a there-and-back map and
     * checks the route file, the detail's distance and the new list order.
     */
    @Test
    public void mapMadeByTapsWithThereAndBackIsSavedAndListed() {
        signedIn(true);
        DashboardMapFragment maps = mapTab(launch());
        tap(maps.getView(), R.id.createNewMapButton);
        CreateMapActivity create = follow();
        search(create, "Charles River Esplanade");

        tapMap(create, 0, 0);                       // the start
        tapMap(create, 100, 0);                     // freehand
        // The freehand leg's distance. With only two points the close-loop button is still
        // disabled.
        double freehand = distance(create);
        assertTrue(freehand > 0);
        assertFalse(create.findViewById(R.id.closeLoopIfitLabeledButton).isEnabled());
        ((Switch) create.findViewById(R.id.roadSnapSwitch)).setChecked(true);
        tapMap(create, 100, 40);                    // snapped to the roads
        // The snapped leg's distance is waited for rather than read right after the tap.
        waitFor(() -> distance(create) > freehand);
        double twoLegs = distance(create);
        tapMap(create, 0, 40);
        waitFor(() -> distance(create) > twoLegs);
        tap(create, R.id.deleteIfitLabeledButton);
        // Delete removes exactly the last leg. The 1e-9 tolerance allows only floating-point
        // noise.
        assertEquals(twoLegs, distance(create), 1e-9);
        tapMap(create, 0, 40);
        waitFor(() -> distance(create) > twoLegs);
        // Close loop adds a leg back to the start. threeLegs is read right after the tap, and the
        // distance must then grow past it.
        tap(create, R.id.closeLoopIfitLabeledButton);
        double threeLegs = distance(create);
        waitFor(() -> distance(create) > threeLegs);
        tap(create, R.id.deleteIfitLabeledButton);
        // The two deletes undo the closing leg and the third leg, which leaves the two-leg
        // distance.
        tap(create, R.id.deleteIfitLabeledButton);
        assertEquals(twoLegs, distance(create), 1e-9);

        ((Switch) create.findViewById(R.id.thereAndBackSwitch)).setChecked(true);
        // There-and-back doubles the distance, within 0.11 in the unit shown.
        assertEquals(2 * twoLegs, distance(create), 0.11);
        tap(create, R.id.saveIfitButton);
        View form = dialog(create, "workout creation dialog").getView();
        ((EditText) form.findViewById(R.id.titleEditText)).setText("Esplanade Out And Back");
        tap(form, R.id.createButton);
        // Saving counts as done once the app has started its next activity.
        waitFor(() -> shadowOf(create).peekNextStartedActivity() != null);
        MapDetailActivity detail = follow();
        assertEquals("Esplanade Out And Back", ((TextView) detail.findViewById(R.id.mapNameTextView)).getText().toString());
        DialogFragment download = dialog(detail, "Download map assets dialog");
        waitFor(() -> download.getDialog() == null || !download.getDialog().isShowing());
        UndrawnPolyline route = MapUtils.readPolylineFile(new File(WolfApplication.sDefaultPath,
                detail.getIntent().getStringExtra(MapDetailActivity.EXTRA_WORKOUT_ID) + "/route.json"));
        List<ParcelableLatLng> points = route.getPoints();
        // The first and last points are equal, so the saved route ends where it began.
        assertEquals("back at the start", points.get(0).getLatLng(), points.get(points.size() - 1).getLatLng());
        assertEquals(2 * twoLegs, distance(detail), 0.11);

        DashboardMapFragment list = mapTab(back());
        // The new map heads the list, ahead of the two synced maps.
        waitFor(() -> titles(list).equals(Arrays.asList("Esplanade Out And Back", "Riverside Loop", "Summit Path")));
    }

    /**
     * With route id r-gone the route download fails. The dialog shows its buttons and the
     * failed_route text, and Cancel finishes the detail activity.
     */
    @Test
    public void cancelAfterAFailedRouteDownloadClosesTheDetail() {
        signedIn(true);
        MapDetailActivity detail = open(new Intent(mApp, MapDetailActivity.class)
                .putExtra(MapDetailActivity.EXTRA_WORKOUT_ID, "w-summit")
                .putExtra(MapDetailActivity.EXTRA_WORKOUT_NAME, "Summit Path")
                .putExtra(MapDetailActivity.EXTRA_ROUTE_ID, "r-gone"));
        View download = dialog(detail, "Download map assets dialog").getView();
        waitFor(() -> download.findViewById(R.id.buttonsLinearLayout).getVisibility() == View.VISIBLE);
        assertEquals(detail.getString(R.string.failed_route), ((TextView) download.findViewById(R.id.downloadTextView)).getText().toString());
        tap(download, R.id.cancelButton);
        assertTrue(detail.isFinishing());
    }

    /**
     * Far from roads, closing the loop with road snapping on must still add distance.
     */
    @Test
    public void closingALoopWhereNoRoadLeadsBackDrawsItStraight() {
        signedIn(true);
        CreateMapActivity create = createMapAt(40.0, -113.5); // the desert, far from any road of the stand-in
        tapMap(create, 0, 0);
        tapMap(create, 100, 0);
        tapMap(create, 100, 40);
        double twoLegs = distance(create);
        ((Switch) create.findViewById(R.id.roadSnapSwitch)).setChecked(true);
        tap(create, R.id.closeLoopIfitLabeledButton);
        waitFor(() -> distance(create) > twoLegs);
    }

    /**
     * Turning on there-and-back, then opening and cancelling the save dialog, leaves the distance
     * unchanged: within 0.11 while the dialog is open, and exactly after cancel.
     */
    @Test
    public void cancellingTheSaveKeepsTheOutboundRouteWhole() {
        signedIn(true);
        CreateMapActivity create = createMapAt(41.7370, -111.8338);
        tapMap(create, 0, 0);
        tapMap(create, 100, 0);
        tapMap(create, 100, 40);
        ((Switch) create.findViewById(R.id.thereAndBackSwitch)).setChecked(true);
        double thereAndBack = distance(create);
        tap(create, R.id.saveIfitButton);
        assertEquals(thereAndBack, distance(create), 0.11);
        tap(dialog(create, "workout creation dialog").getView(), R.id.cancelButton);
        assertEquals(thereAndBack, distance(create), 1e-9);
    }

    // ---- the steps a user takes ----

    /** Opens the map maker where the device says it is. */
    private CreateMapActivity createMapAt(double latitude, double longitude) {
        // Location permission and an enabled GPS provider are set before the activity is built.
        // The fix is simulated only once the activity is open.
        shadowOf(mApp).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locations = (LocationManager) mApp.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        CreateMapActivity create = open(new Intent(mApp, CreateMapActivity.class));
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(locations).simulateLocation(here);
        idle();
        return create;
    }

    /** Types a place into the search bar and presses Done; the camera moves there. */
    private void search(Activity create, String place) {
        IfitSearchBar bar = (IfitSearchBar) create.findViewById(R.id.mapsIfitSearchBar);
        bar.getEditText().setText(place);
        // IME_ACTION_DONE runs the bar's editor action. The result arrives as a
        // LocationPostExecuteEvent on the bus.
        bar.getEditText().onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The count must be exactly 1, so this helper expects to run the test's first search.
        waitFor(() -> mFound.size() == 1);
        assertNotNull(mFound.get(0).getResult());
    }

    /** A tap on the map, dx and dy pixels off the middle of its surface. */
    private static void tapMap(FragmentActivity activity, float dx, float dy) {
        View surface = activity.getSupportFragmentManager().findFragmentById(R.id.mapFragment).getView();
        // Offsets are from the middle of the surface, so on a 480×800 surface dx 100, dy 40 lands
        // at (340, 440).
        float x = surface.getWidth() / 2f + dx, y = surface.getHeight() / 2f + dy;
        long now = SystemClock.uptimeMillis();
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Down and up at the same point 50 ms apart make a tap, not a drag.
        surface.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** The distance the screen shows, in the unit it shows. */
    private static double distance(Activity activity) {
        // The whole text is parsed as a double, so the view must hold a plain number with no unit.
        return Double.parseDouble(((TextView) activity.findViewById(R.id.distanceTextView)).getText().toString());
    }

    /** A tap on a button of the screen, which must be enabled. */
    private static void tap(Activity activity, int id) {
        // A disabled button fails here with its id, before any tap is sent.
        assertTrue("disabled " + id, activity.findViewById(id).isEnabled());
        tap(activity.getWindow().getDecorView(), id);
    }

    private DashboardMapFragment mapTab(DashboardActivity dashboard) {
        ((ViewPager) dashboard.findViewById(R.id.dashboardPager)).setCurrentItem(2);
        idle();
        DashboardMapFragment maps = (DashboardMapFragment) dashboard.getFragments().get(2);
        runServices();
        waitFor(() -> list(maps).getAdapter() != null && list(maps).getAdapter().getCount() > 0);
        return maps;
    }

    private static ListView list(DashboardMapFragment maps) {
        return (ListView) maps.getView().findViewById(android.R.id.list);
    }

    /** The titles of the map list's rows, top to bottom. */
    private static List<String> titles(DashboardMapFragment maps) {
        List<String> titles = new ArrayList<>();
        ListAdapter adapter = list(maps).getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Column 1 of each cursor row holds the title.
            titles.add(((Cursor) adapter.getItem(i)).getString(1));
        }
        return titles;
    }

    private static void openRow(DashboardMapFragment maps, int position) {
        ListView list = list(maps);
        // performItemClick needs a row view, built here from the adapter, along with the row's
        // position and id.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, list.getAdapter().getItemId(position));
        idle();
    }

    @SuppressWarnings("unchecked")
    private <A extends Activity> A open(Intent intent) {
        try {
            // Builds and sets up the activity named by the intent's component, then pushes its
            // controller onto stack. The intent must name a component.
            stack.push(Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        idle();
        return (A) stack.peek().get();
    }

    /** Runs the services the app started, as the system does, until each has stopped itself. */
    @SuppressWarnings("unchecked")
    private void runServices() {
        Intent next;
        // Loops until no started-service intent remains, including intents started by the services
        // it runs.
        while ((next = shadowOf(mApp).getNextStartedService()) != null) {
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(next.getComponent().getClassName());
                // Each service is created and given one start command with start id 1. The loop
                // then waits until the service stops itself, so a service that never does keeps
                // the loop waiting.
                Service service = Robolectric.buildService(type, next).create().startCommand(0, 1).get();
                waitFor(() -> shadowOf(service).isStoppedBySelf());
            } catch (ClassNotFoundException e) {
                throw new AssertionError(e);
            }
        }
    }
}
