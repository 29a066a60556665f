/*
 * Robolectric tests that check that the launcher intent resolves to the dashboard and that every
 * activity and the listed dialogs open. Before each test a PlaybackControllerService is created
 * and its binder registered for binding, so screens that bind to it connect; after each test that
 * service is destroyed. open builds an activity from the component class named in its intent, runs
 * it through setup and drains the main looper, and close takes it through pause, stop and destroy.
 * showAll opens one host activity, then shows, checks and dismisses each dialog on it in turn.
 */
package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.google.android.gms.maps.model.LatLng;
import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.activity.CreateMapActivity;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.IfitSettingsActivity;
import com.solmelia.android.lonewolf.activity.WorkoutSummaryActivity;
import com.solmelia.android.lonewolf.activity.console.ConsoleIntentHelper;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.activity.detail.MapDetailActivity;
import com.solmelia.android.lonewolf.activity.detail.WorkoutDetailActivity;
import com.solmelia.android.lonewolf.activity.goal.GoalWorkoutCreateActivity;
import com.solmelia.android.lonewolf.dialog.ConfirmDeclineDialog;
import com.solmelia.android.lonewolf.dialog.ControlMachineDialog;
import com.solmelia.android.lonewolf.dialog.DialogWithOkButton;
import com.solmelia.android.lonewolf.dialog.DownloadMapWorkoutAssetsDialog;
import com.solmelia.android.lonewolf.dialog.DownloadWorkoutAssetsDialog;
import com.solmelia.android.lonewolf.dialog.EndWorkoutDialog;
import com.solmelia.android.lonewolf.dialog.GetPremiumDialog;
import com.solmelia.android.lonewolf.dialog.IPAddressDialog;
import com.solmelia.android.lonewolf.dialog.IfitDialogBase;
import com.solmelia.android.lonewolf.dialog.MapBackDialog;
import com.solmelia.android.lonewolf.dialog.NoNetworkSnapDialog;
import com.solmelia.android.lonewolf.dialog.SafetyKeyDialog;
import com.solmelia.android.lonewolf.dialog.TroubleShootingDialog;
import com.solmelia.android.lonewolf.dialog.UserLoginDialog;
import com.solmelia.android.lonewolf.dialog.UserLogoutDialog;
import com.solmelia.android.lonewolf.dialog.WaitProgressDialog;
import com.solmelia.android.lonewolf.dialog.WorkoutCreationDialog;
import com.solmelia.android.lonewolf.dialog.WplErrorDialog;
import com.solmelia.android.lonewolf.maps.MapPolyline;
import com.solmelia.android.lonewolf.maps.UndrawnPolyline;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.viewpagerindicator.TabPageIndicator;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The launcher opens the dashboard, and every screen and dialog of the app opens.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private final Application mApp = RuntimeEnvironment.getApplication();
    private ServiceController<PlaybackControllerService> mService;

    @Before
    public void bindThePlaybackService() {
        // The system's part: it creates the service and hands its binder to whoever binds.
        mService = Robolectric.buildService(PlaybackControllerService.class).create();
        // Robolectric hands this binder to any bindService call for this component, so activities
        // receive the created service's binder.
        shadowOf(mApp).setComponentNameAndServiceForBindService(
                new ComponentName(mApp, PlaybackControllerService.class), mService.get().onBind(null));
    }

    @After
    public void stopThePlaybackService() {
        // Runs the service's destroy step so the next test builds a fresh one.
        mService.destroy();
    }

    @Test
    public void dashboardOpensFromTheLauncherIntentWithThreeTabs() throws Exception {
        // setPackage limits resolution to this app, so the size check below counts only this app's
        // launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(mApp.getPackageName());
        List<ResolveInfo> found = mApp.getPackageManager().queryIntentActivities(launcher, 0);
        assertEquals(1, found.size());
        // Makes the intent explicit; open reads getComponent, which is null for the implicit
        // launcher intent.
        launcher.setClassName(mApp, found.get(0).activityInfo.name);

        ActivityController<Activity> controller = open(launcher);
        Activity dashboard = controller.get();

        assertTrue(dashboard instanceof DashboardActivity);
        ViewPager pager = (ViewPager) dashboard.findViewById(R.id.dashboardPager);
        assertEquals(3, pager.getAdapter().getCount());
        // The pager starts on the second of its three pages.
        assertEquals(1, pager.getCurrentItem());
        TabPageIndicator tabs = (TabPageIndicator) dashboard.findViewById(R.id.titles);
        // The indicator's first child holds one view per tab, so three children means each page
        // has its tab.
        assertEquals(3, ((LinearLayout) tabs.getChildAt(0)).getChildCount());
        close(controller);
    }

    @Test
    public void eachActivityOpens() throws Exception {
        // One intent per activity, with the extras each screen is built with here; the quickstart
        // intent comes from ConsoleIntentHelper.
        List<Intent> intents = Arrays.asList(
                new Intent(mApp, DashboardActivity.class),
                new Intent(mApp, IfitSettingsActivity.class),
                new Intent(mApp, CreateMapActivity.class),
                new Intent(mApp, GoalWorkoutCreateActivity.class),
                ConsoleIntentHelper.getQuickstartIntent(mApp, MeasurementUtil.MeasurementUnit.Metric),
                new Intent(mApp, WorkoutSummaryActivity.class)
                        .putExtra("workout_summary_values", new WorkoutSummaryValues())
                        .putExtra(WorkoutSummaryActivity.EXTRA_DISCONNECT_TIME, 0L),
                new Intent(mApp, WorkoutDetailActivity.class)
                        .putExtra(WorkoutDetailActivity.EXTRA_WORKOUT_ID, "w1")
                        .putExtra(WorkoutDetailActivity.EXTRA_WORKOUT_NAME, "Hills"),
                new Intent(mApp, MapDetailActivity.class)
                        .putExtra(MapDetailActivity.EXTRA_WORKOUT_ID, "w2")
                        .putExtra(MapDetailActivity.EXTRA_WORKOUT_NAME, "Park")
                        .putExtra(MapDetailActivity.EXTRA_ROUTE_ID, "r2"));
        // GET_ACTIVITIES fills the manifest's activity list; matching its length means an activity
        // added to the manifest fails this test until an intent for it is added above.
        assertEquals(mApp.getPackageManager().getPackageInfo(mApp.getPackageName(),
                PackageManager.GET_ACTIVITIES).activities.length, intents.size());

        for (Intent intent : intents) {
            ActivityController<Activity> controller = open(intent);
            // Either window focus or a shown decor view counts as open; the message names the
            // failing activity.
            assertTrue(intent.getComponent().getClassName(), controller.get().hasWindowFocus()
                    || controller.get().getWindow().getDecorView().isShown());
            close(controller);
        }
    }

    @Test
    public void eachDialogOpens() {
        // Each group of dialogs is shown on the host activity type that the group is created with
        // here.
        showAll(new Intent(mApp, DashboardActivity.class),
                ConfirmDeclineDialog.newInstance("message", "yes", "no", true),
                ControlMachineDialog.newInstance(),
                DialogWithOkButton.newInstance("message"),
                DownloadWorkoutAssetsDialog.newInstance("310042", "w1"),
                DownloadMapWorkoutAssetsDialog.newInstance("310042", "w2", "r2"),
                GetPremiumDialog.newInstance(),
                IPAddressDialog.newInstance("127.0.0.2"),
                TroubleShootingDialog.newInstance(),
                UserLoginDialog.newInstance(),
                UserLogoutDialog.newInstance(),
                WaitProgressDialog.newInstance("title", "message"),
                WplErrorDialog.newInstance());
        showAll(new Intent(mApp, CreateMapActivity.class),
                new MapBackDialog(),
                NoNetworkSnapDialog.newInstance(new UndrawnPolyline(new LatLng(40, -111), new LatLng(40.01, -111), null, 0)),
                WorkoutCreationDialog.newInstance(new ArrayList<MapPolyline>(), "Park", new WorkoutCreationDialog.WorkoutCreationCallback() {
                    @Override
                    public void removePoints() {
                    }
                }));
        showAll(ConsoleIntentHelper.getQuickstartIntent(mApp, MeasurementUtil.MeasurementUnit.Metric),
                EndWorkoutDialog.newInstance(),
                SafetyKeyDialog.newInstance());
    }

    /**
     * Opens the host once and checks each dialog in order, leaving the host open until all are
     * done.
     */
    private void showAll(Intent hostIntent, IfitDialogBase... dialogs) {
        ActivityController<Activity> controller = open(hostIntent);
        for (IfitDialogBase dialog : dialogs) {
            // The host must be an IFitActivityBase, or this cast throws.
            dialog.show((IFitActivityBase) controller.get());
            // Lets work that show posted to the main looper run, so getDialog is checked after the
            // dialog has been created.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.getClass().getSimpleName(), dialog.getDialog().isShowing());
            dialog.dismiss();
            // Drains the dismissal so the next dialog starts with this one gone.
            shadowOf(Looper.getMainLooper()).idle();
        }
        close(controller);
    }

    /**
     * Builds and sets up the activity named by the intent's component, so the intent must be
     * explicit.
     */
    private ActivityController<Activity> open(Intent intent) {
        try {
            // asSubclass throws ClassCastException if the named class is not an Activity.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            // buildActivity returns a controller typed to the exact class, so it is widened
            // unchecked to a common type for open and close.
            @SuppressWarnings("unchecked")
            ActivityController<Activity> controller =
                    (ActivityController<Activity>) Robolectric.buildActivity(type, intent).setup();
            // Drains work queued during setup, such as posted runnables and fragment commits,
            // before callers inspect the activity.
            shadowOf(Looper.getMainLooper()).idle();
            return controller;
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of a checked exception that
            // every caller would declare.
            throw new AssertionError(e);
        }
    }

    /**
     * Ends the activity's lifecycle so the next activity opened starts without it running.
     */
    private static void close(ActivityController<Activity> controller) {
        // Follows the platform order: pause, then stop, then destroy.
        controller.pause().stop().destroy();
        // Runs anything the teardown posted before the next screen opens.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
