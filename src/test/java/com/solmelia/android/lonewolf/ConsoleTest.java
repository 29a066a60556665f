/*
 * Drives the app's console from the dashboard through AppRun, with StandInServer answering network
 * calls and a TreadmillStandIn process acting as the machine whose speed, incline and distance the
 * tests read back. Before each test the server is started, a treadmill is launched and sent "in",
 * and a fresh AppRun is built. After each test the run is ended and the treadmill is sent "stop".
 * Helpers turn screen actions into touch events (tapUp, press, enter), read text from views (text,
 * shows) and list the workout logs waiting in the app's files directory (pendingLogs).
 */
package com.solmelia.android.lonewolf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.solmelia.android.library.machine.notification.IfitNotification;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.activity.console.ConsoleActivity;
import com.solmelia.android.lonewolf.activity.console.ConsoleValueManager;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleManualConfiguration;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.activity.goal.GoalWorkoutCreateActivity;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBar;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.lonewolf.dialog.ControlMachineDialog;
import com.solmelia.android.lonewolf.dialog.IPAddressDialog;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;

import com.solmelia.android.lonewolf.activity.WorkoutSummaryActivity;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.worker.AccountServiceWorker;
import com.solmelia.android.sdk.service.worker.HistoryServiceWorker;
import com.solmelia.android.sdk.util.MeasurementUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWifiInfo;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.List;

import stubs.server.StandInServer;
import treadmill.TreadmillStandIn;

/** The console's jobs run from the launcher against the treadmill and server stand-ins. */
@RunWith(RobolectricTestRunner.class)
public class ConsoleTest {
    /**
     * One treadmill per test, launched in standIns. Tests read its belt speed, incline and
     * kilometres and send it the commands "in", "out" and "stop".
     */
    private TreadmillStandIn treadmill;
    /**
     * The app run the tests drive. It is built only after the treadmill is ready, and it is ended
     * in leave before the treadmill gets "stop".
     */
    private AppRun run;

    /**
     * The server and treadmill are set up before AppRun is built, and the treadmill gets "in" at
     * once. In the quick-start test "out" raises the safety key dialog and "in" removes it, so
     * each test starts in the state without that dialog.
     */
    @Before
    public void standIns() {
        StandInServer.start();
        treadmill = TreadmillStandIn.launch();
        treadmill.command("in");
        run = new AppRun();
    }

    /**
     * Tears down in the reverse order of setup: the run ends first, then the treadmill is sent
     * "stop".
     */
    @After
    public void leave() {
        run.end();
        treadmill.command("stop");
    }

    /** A tap on the upper half of a slider's thumb raises it a step. */
    private void tapUp(View slider) {
        // Touches two pixels below the thumb's getY(), so a thumb at y = 120 is touched at y =
        // 122, five pixels in from the left.
        float y = slider.findViewById(R.id.incline_slider_thumb).getY() + 2;
        // Both events share one down time, as MotionEvent expects of a single gesture. The up
        // event's time is 30 ms after the down.
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, y, 0));
        // The thread sleeps 30 ms so that the up event is sent once the clock has actually reached
        // its event time.
        sleep(30);
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 5, y, 0));
    }

    /** A short press, as a finger gives it. */
    private static void press(View button) {
        // Down and up at (1, 1) with event times 50 ms apart but no real wait, unlike tapUp. The
        // point sits near the top-left corner, inside any button at least two pixels wide.
        long t = SystemClock.uptimeMillis();
        button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    private static void sleep(long ms) {
        // An interrupt turns into an AssertionError, so a test never carries on after a cut-short
        // wait.
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Quick start from the signed-out dashboard. The address dialog rejects a third octet of 300
     * and stays open, then accepts the treadmill's own address. The stop key confirms control, the
     * address is stored, and the belt, the sliders, pausing and the safety key are each checked
     * against the treadmill.
     */
    @Test
    public void quickStartConnectsByAddressAndStopKeyThenPlaysFollowsTheSlidersPausesAndHoldsForTheSafetyKey() {
        DashboardActivity dashboard = run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        dashboard.findViewById(R.id.loggedOutDashboardQuickstartButton).performClick();
        ConsoleActivity console = run.next(ConsoleActivity.class);

        View ip = run.dialog(console, IPAddressDialog.TAG);
        // The dot is escaped because split takes a regular expression. This yields the four octets
        // typed into the four fields in order.
        String[] octets = treadmill.host().split("\\.");
        int[] fields = {R.id.ipBeginningOctet, R.id.ipSecondOctet, R.id.ipThirdOctet, R.id.ipFourthOctet};
        // Index 2, the third octet, gets "300", above the 255 an octet can hold. The other three
        // fields get the treadmill's own octets.
        for (int i = 0; i < 4; i++) {
            ((EditText) ip.findViewById(fields[i])).setText(i == 2 ? "300" : octets[i]);
        }
        ip.findViewById(R.id.connectButton).performClick();
        // The rejected address leaves an error on the third field and keeps the dialog showing, so
        // no connection has been made yet.
        assertNotNull(((EditText) ip.findViewById(R.id.ipThirdOctet)).getError());
        assertTrue(run.showing(console, IPAddressDialog.TAG));
        ((EditText) ip.findViewById(R.id.ipThirdOctet)).setText(octets[2]);
        // Second attempt with the real third octet. This one reaches the control dialog.
        ip.findViewById(R.id.connectButton).performClick();

        run.dialog(console, ControlMachineDialog.TAG);
        // While the control dialog is up the belt stays at zero, so nothing moves before the user
        // confirms on the treadmill.
        assertEquals(0, treadmill.getKph(), 0);
        // "stop" plays the stop key press that the control dialog waits for. The next condition
        // expects the dialog to close.
        treadmill.command("stop");
        run.until(() -> !run.showing(console, ControlMachineDialog.TAG), "control confirmed");
        // After confirmation, IfitMachinePrefHelper holds exactly the address that was typed.
        assertEquals(treadmill.host(), IfitMachinePrefHelper.getIpString());
        run.until(() -> treadmill.getKph() > 0, "the belt moving");
        // The pattern wants any minutes, a colon and 01 to 09 seconds, so "0:03" or "00:07" pass
        // and "0:00" does not. This shows the workout clock has started counting.
        run.until(() -> text(console.findViewById(R.id.currentTotalsTimeBox), R.id.summary_data_text_view).matches("\\d+:0[1-9]"),
                "the time on the totals page");

        // The speed before the tap is kept so the next condition can compare against it.
        double kph = treadmill.getKph();
        tapUp(console.findViewById(R.id.speed_number_column));
        run.until(() -> treadmill.getKph() > kph, "a faster belt");
        // Same gesture on the incline slider. The incline starts at zero, so any positive reading
        // means the step reached the treadmill.
        tapUp(console.findViewById(R.id.inclineSliderBar));
        run.until(() -> treadmill.getIncline() > 0, "a raised incline");

        // Play/pause during a workout opens the END WORKOUT dialog and takes the belt to zero.
        // Resume from that dialog sets the belt moving again.
        console.findViewById(R.id.playPauseButton).performClick();
        View end = run.dialog(console, "END WORKOUT");
        run.until(() -> treadmill.getKph() == 0, "the belt stopped");
        end.findViewById(R.id.pause_modal_resume_workout_btn).performClick();
        run.until(() -> treadmill.getKph() > 0, "the belt moving again");

        // With the belt running, "out" shows the safety key dialog with no END WORKOUT behind it.
        // "in" swaps that dialog for END WORKOUT, so the workout stays paused after the key
        // returns.
        treadmill.command("out");
        run.dialog(console, "safety key dialog");
        assertFalse(run.showing(console, "END WORKOUT"));
        treadmill.command("in");
        run.dialog(console, "END WORKOUT");
        assertFalse(run.showing(console, "safety key dialog"));
    }

    /**
     * Signs in and runs a quick start for over half a minute. An unusable token is set so the
     * upload fails, then the stop key and Quit end the workout. The summary must show the time and
     * distance, and the log must wait on the device until a fresh token is stored and the
     * dashboard sends it.
     */
    @Test
    public void aWorkoutEndedOnTheStopKeyReachesTheSummaryAndItsLogTheServerOnceTheDashboardSendsIt() {
        // Signs in through AccountServiceWorker and persists the answer, so the session is
        // authenticated before the app starts. auth.user_id is used at the end to read the user's
        // logs.
        AccountServiceWorker.AuthResponse auth = AccountServiceWorker.authenticate(ServiceClient.getInstance(), "runner", "treadmill", run.app);
        AccountServiceWorker.peristAuthResponse(auth, UserSession.getInstance(run.app));
        ConsoleActivity console = run.quickStart(treadmill);
        // Wall-clock start time. It times the 31-second run and later identifies the uploaded log
        // by its start time.
        long started = System.currentTimeMillis();
        // More than 31000 ms of running, so the summary time should fall in the thirties, which
        // the pattern 0?0:3\d checks.
        run.until(() -> System.currentTimeMillis() - started > 31000, "half a minute of running");

        // The server refuses this upload, so the log waits on the phone.
        UserSession.getInstance(run.app).setAccessToken("expired");
        // With the token already replaced, the stop key pauses the workout under END WORKOUT and
        // Quit then ends it.
        treadmill.command("stop");
        View end = run.dialog(console, "END WORKOUT");
        end.findViewById(R.id.pause_modal_quit_workout_btn).performClick();
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Quitting posts a notification under END_WORKOUT_NOTIFICATION_ID, which is read through
        // the shadow NotificationManager.
        run.until(() -> shadowOf(manager).getNotification(PlaybackControllerService.END_WORKOUT_NOTIFICATION_ID) != null, "the workout-ended notice");
        // The shadow unwraps the notification's PendingIntent to its saved Intent, which the
        // package manager must resolve to ConsoleActivity.
        Intent opens = shadowOf(shadowOf(manager).getNotification(PlaybackControllerService.END_WORKOUT_NOTIFICATION_ID).contentIntent).getSavedIntent();
        assertEquals(ConsoleActivity.class.getName(), run.app.getPackageManager().resolveActivity(opens, 0).activityInfo.name);
        WorkoutSummaryActivity summary = run.next(WorkoutSummaryActivity.class);
        String time = ((TextView) summary.findViewById(R.id.time_summary_box).findViewById(R.id.summary_data_text_view)).getText().toString();
        // The time itself is the assertion message, so a failure shows what the box read. "0:32"
        // and "00:32" pass, "0:29" does not.
        assertTrue(time, time.matches("0?0:3\\d"));
        String miles = ((TextView) summary.findViewById(R.id.miles_summary_box).findViewById(R.id.summary_data_text_view)).getText().toString();
        // The summary's miles must equal the treadmill's kilometres passed through KMToMi, within
        // just over a hundredth of a mile.
        assertEquals(MeasurementUtil.KMToMi(treadmill.getKilometers()), Double.parseDouble(miles), 0.011);
        assertFalse(run.showing(summary, "Summary Disconnect dialog"));

        // The refused upload must leave exactly one file whose name contains iFit_workout_log.
        run.until(() -> pendingLogs().length == 1, "the refused log kept");

        // Signed in again, Done on the summary goes home, and the dashboard sends the waiting log.
        UserSession.getInstance(run.app).setAccessToken(
                AccountServiceWorker.authenticate(ServiceClient.getInstance(), "runner", "treadmill", run.app).access_token);
        // Done leads to the dashboard, which is where the waiting log gets sent from.
        summary.findViewById(R.id.summary_done_button).performClick();
        run.next(DashboardActivity.class);
        // Passes only when the first log the server returns started no earlier than 3000 ms before
        // the test's start and no log file is left. For example, with started = 1000000, a log
        // starting at 997000 counts.
        run.until(() -> {
            List<HistoryServiceWorker.WorkoutLogResponse.WorkoutLog> logs = HistoryServiceWorker.getUserWorkoutLogsForUserAtPage(
                    ServiceClient.getInstance(), auth.user_id, 1, 1, run.app).workoutLogs;
            return !logs.isEmpty() && logs.get(0).startTime >= started - 3000 && pendingLogs().length == 0;
        }, "the log on the server");
    }

    /**
     * The files whose names contain iFit_workout_log are the logs kept on the device. Callers
     * expect a count of 1 or 0.
     */
    private String[] pendingLogs() {
        return run.app.getFilesDir().list((dir, name) -> name.contains("iFit_workout_log"));
    }

    /**
     * Pauses a quick-start workout, relaunches the process, and expects a plain launcher start to
     * lead straight to a console that needs no new control confirmation. Play then gets the belt
     * moving.
     */
    @Test
    public void aPausedWorkoutIsRestoredWhenTheAppIsLaunchedAgain() {
        ConsoleActivity console = run.quickStart(treadmill);
        console.findViewById(R.id.playPauseButton).performClick();
        run.dialog(console, "END WORKOUT");
        run.until(() -> treadmill.getKph() == 0, "the belt stopped");

        run.relaunchProcess(true);
        run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        ConsoleActivity restored = run.next(ConsoleActivity.class);
        // The restored console shows no control dialog, so the earlier confirmation survives the
        // relaunch.
        assertFalse(run.showing(restored, ControlMachineDialog.TAG));
        restored.findViewById(R.id.playPauseButton).performClick();
        run.until(() -> treadmill.getKph() > 0, "the belt moving again");
    }

    /**
     * With the activities closed during a quick start, the ongoing notification must carry the
     * workout's speed, incline and distance. Its RemoteViews are inflated into a FrameLayout so
     * they can be read.
     */
    @Test
    public void theRunningNotificationShowsTheWorkoutsValuesWhileTheConsoleIsAway() {
        run.quickStart(treadmill);
        run.closeActivities();
        NotificationManager manager = (NotificationManager) run.app.getSystemService(Context.NOTIFICATION_SERVICE);
        // A one-element array lets the lambda, which may only capture effectively final locals,
        // hand the inflated view out to the asserts.
        View[] shown = new View[1];
        run.until(() -> {
            Notification n = shadowOf(manager).getNotification(IfitNotification.IFIT_ONGOING_NOTIFICATION_ID);
            // Applying contentView builds real views. A missing notification leaves null and the
            // condition fails for this round.
            shown[0] = n == null ? null : n.contentView.apply(run.app, new FrameLayout(run.app));
            // Any time ending in ":00", such as "0:00", is rejected, so values are read only after
            // the clock has moved past a whole minute.
            return shown[0] != null && !text(shown[0], R.id.notification_time_text).endsWith(":00");
        }, "the running notification");
        // The quick start shows speed "1.0" and incline "0.0". Distance is compared with the
        // treadmill's kilometres in miles, within just over a hundredth.
        assertEquals("1.0", text(shown[0], R.id.notification_speed_text));
        assertEquals("0.0", text(shown[0], R.id.notification_incline_text));
        assertEquals(MeasurementUtil.KMToMi(treadmill.getKilometers()), Double.parseDouble(text(shown[0], R.id.notification_distance_text)), 0.011);
    }

    /**
     * Reads the text of the view with this id under root. The cast fails if the id belongs to a
     * view that is not a TextView.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * For the calorie, time, distance and pace goals, raises the default target one step, starts
     * the workout, and checks the WPL target type and the progress bar target on the console. The
     * calorie run also checks that a manual speed change is undone by the resume speed button.
     */
    @Test
    public void aGoalWorkoutOfEachKindReachesTheConsoleWithItsTarget() {
        // The address is stored before the dashboard opens. This test never handles the address
        // dialog.
        IfitMachinePrefHelper.addIpString(treadmill.host());
        DashboardActivity dashboard = run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        // Each kind with the widget that shows its target and how the target is read from it.
        int[][] kinds = {{R.id.calorieGoalButton, R.id.caloriesGoalWidget}, {R.id.timeGoalButton, R.id.timeGoalWidget},
                {R.id.distanceGoalButton, R.id.distanceGoalWidget}, {R.id.paceGoalButton, R.id.distanceGoalWidget}};
        // Target types by index into kinds. Pace reports "meters", the same as distance.
        String[] types = {"calorie", "seconds", "meters", "meters"};
        for (int k = 0; k < kinds.length; k++) {
            dashboard.findViewById(R.id.setAGoalDashboardButton).performClick();
            GoalWorkoutCreateActivity goal = run.next(GoalWorkoutCreateActivity.class);
            // The goal is changed only after the screen has the treadmill's machine info.
            run.until(() -> goal.getMachineInfo() != null, "the treadmill's limits");
            goal.findViewById(kinds[k][0]).performClick();
            View widget = goal.findViewById(kinds[k][1]);
            String before = text(widget, R.id.goalValueTextView);
            // A single press of the plus button must change the shown value.
            press(widget.findViewById(R.id.goalPlusButton));
            String shown = text(widget, R.id.goalValueTextView);
            assertNotEquals(before, shown);
            // Kind 0 parses calories directly. Kind 1 takes the minutes before the colon times 60,
            // so "21:00" gives 1260 seconds. Kinds 2 and 3 parse miles and convert with MIToM. The
            // progress bar's target must match within 0.5.
            double target = k == 0 ? Double.parseDouble(shown) : k == 1 ? 60 * Integer.parseInt(shown.split(":")[0])
                    : MeasurementUtil.MIToM(Double.parseDouble(shown));
            goal.findViewById(R.id.goalWorkoutStartButton).performClick();

            ConsoleActivity console = run.next(ConsoleActivity.class);
            // The goal's WPL travels to the console as the EXTRA_WPL extra of its intent.
            WPL wpl = console.getIntent().getParcelableExtra(ConsoleActivity.EXTRA_WPL);
            assertEquals(types[k], wpl.getTargetType());
            assertEquals(target, ((IfitProgressBar) console.findViewById(R.id.workoutIfitProgressBar)).getTargetValue(), 0.5);
            // Only the calorie goal is played on the treadmill. The other kinds stop after
            // checking the console.
            if (k == 0) {
                run.dialog(console, ControlMachineDialog.TAG);
                treadmill.command("stop");
                run.until(() -> treadmill.getKph() > 0, "the calorie goal playing");
                // The goal's own speed, kept to compare against after the resume speed button is
                // used.
                double planned = treadmill.getKph();
                tapUp(console.findViewById(R.id.speed_number_column));
                run.until(() -> treadmill.getKph() > planned, "the speed raised");
                View resume = console.findViewById(R.id.resumeSpeedButton);
                run.until(() -> resume.getVisibility() == View.VISIBLE, "the resume speed button");
                resume.performClick();
                // Resume must restore exactly the planned speed, compared as doubles with ==, and
                // hide the button as GONE rather than INVISIBLE.
                run.until(() -> treadmill.getKph() == planned && resume.getVisibility() == View.GONE, "the goal's speed again");
            }
            // Every kind starts from a new dashboard, because the loop reassigns dashboard for the
            // next round.
            run.closeActivities();
            dashboard = run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        }
    }

    /**
     * Before the treadmill answers, the speed column's top label reads "12". The right statistic
     * can be switched by long press to speed or to average incline. Values are pushed in through a
     * ConsoleValueManager on the console's bus.
     */
    @Test
    public void beforeTheTreadmillAnswersTheSpeedSliderFitsTheUnitAndTheStatisticsShowSpeedAndAverageIncline() {
        DashboardActivity dashboard = run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        dashboard.findViewById(R.id.loggedOutDashboardQuickstartButton).performClick();
        ConsoleActivity console = run.next(ConsoleActivity.class);
        ViewGroup speedColumn = console.findViewById(R.id.speed_number_column).findViewById(R.id.number_column);
        // The speed column's top label is the first child of its first row.
        assertEquals("12", ((TextView) ((ViewGroup) speedColumn.getChildAt(0)).getChildAt(0)).getText().toString());

        View right = console.findViewById(R.id.right_statistic);
        // A separate ConsoleValueManager on the console's bus feeds speed, incline and time
        // updates with no treadmill involved.
        ConsoleValueManager values = new ConsoleValueManager(console.getBus());
        right.performLongClick();
        // List item 0 selects the speed statistic, as the 6.5 check shows. Item 2 below selects
        // average incline.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 0, 0);
        values.onSpeedUpdate(6.5);
        run.until(() -> shows(right, "6.5"), "the speed statistic");
        right.performLongClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 2, 2);
        values.onInclineUpdate(4);
        // With an incline of 4 and one second of time, the average incline shown is "4.0".
        values.onTimeSecondsUpdate(1);
        run.until(() -> shows(right, "4.0"), "the average incline statistic");
    }

    /**
     * A statistic has two value fields. The value may appear in either one, so both are checked.
     */
    private static boolean shows(View statistic, String value) {
        return value.equals(text(statistic, R.id.workout_value_1)) || value.equals(text(statistic, R.id.workout_value_2));
    }

    /**
     * After a relaunch on a Wi-Fi connection named "another network", the dashboard shows the
     * SSID-change dialog, and OK starts the system Wi-Fi settings.
     */
    @Test
    public void aRelaunchOnAnotherWifiNetworkPointsToTheWifiSettings() {
        run.quickStart(treadmill);
        run.relaunchProcess(true);
        WifiInfo other = ShadowWifiInfo.newInstance();
        shadowOf(other).setSSID("another network");
        shadowOf((WifiManager) run.app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(other);
        DashboardActivity dashboard = run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        run.dialog(dashboard, "IFIT_WIFI_SSID_CHANGE").findViewById(R.id.okButton).performClick();
        // OK is judged by the action of the next activity the app started.
        assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(run.app).getNextStartedActivity().getAction());
    }

    /**
     * After a quick start and relaunchProcess(false), the dashboard starts the console with a
     * ConsoleManualConfiguration in its EXTRA_CONSOLE_CONFIGURATION extra.
     */
    @Test
    public void aRelaunchWhoseServiceLostItsWorkoutStartsTheStoredConsoleWithItsConfiguration() {
        run.quickStart(treadmill);
        run.relaunchProcess(false);
        run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        ConsoleActivity console = run.next(ConsoleActivity.class);
        assertTrue(console.getIntent().getParcelableExtra(ConsoleActivity.EXTRA_CONSOLE_CONFIGURATION) instanceof ConsoleManualConfiguration);
    }

    /**
     * Calls onMachineConnectionError on the run's service. The console must show the reconnect
     * progress dialog and take the belt to zero, and onMachineConnectionResumed must close the
     * dialog.
     */
    @Test
    public void aLostConnectionPausesTheWorkoutUnderTheReconnectDialogUntilTheTreadmillIsBack() {
        ConsoleActivity console = run.quickStart(treadmill);
        run.service.get().onMachineConnectionError();
        run.dialog(console, ConsoleActivity.RECONNECT_PROGRESS_DIALOG_TAG);
        run.until(() -> treadmill.getKph() == 0, "the workout paused");
        run.service.get().onMachineConnectionResumed();
        run.until(() -> !run.showing(console, ConsoleActivity.RECONNECT_PROGRESS_DIALOG_TAG), "the dialog gone");
    }

    /** Types an address into the IP dialog and connects. */
    private void enter(View ip, String address) {
        // The address must have four dot-separated parts, or octets[i] throws inside the loop.
        String[] octets = address.split("\\.");
        int[] fields = {R.id.ipBeginningOctet, R.id.ipSecondOctet, R.id.ipThirdOctet, R.id.ipFourthOctet};
        for (int i = 0; i < 4; i++) {
            ((EditText) ip.findViewById(fields[i])).setText(octets[i]);
        }
        ip.findViewById(R.id.connectButton).performClick();
    }

    @Test
    public void onTheDashboardARefusedAddressIsNeverConnectedAndASilentOneIsAskedForAgain() throws Exception {
        AccountServiceWorker.AuthResponse auth = AccountServiceWorker.authenticate(ServiceClient.getInstance(), "runner", "treadmill", run.app);
        AccountServiceWorker.peristAuthResponse(auth, UserSession.getInstance(run.app));
        // The account type is set to premium before the dashboard opens.
        UserSession.getInstance(run.app).setAccountType("premium");
        DashboardActivity dashboard = run.launch(DashboardActivity.class, new Intent(Intent.ACTION_MAIN));
        dashboard.findViewById(R.id.dashboardMachineConnectionButton).performClick();

        enter(run.dialog(dashboard, IPAddressDialog.TAG), "127.0.0.254");
        View never = run.dialog(dashboard, "confirm_decline_dialog");
        // No progress dialog appears for the refused address; only the decline dialog does.
        assertFalse(run.showing(dashboard, MachineInfoPlugin.PROGRESS_DIALOG_TAG));
        never.findViewById(R.id.troubleshootingLayout).performClick();
        run.dialog(dashboard, "troubleshooting dialog");
        // Decline is pressed on the same decline dialog after troubleshooting has been opened.
        never.findViewById(R.id.declineButton).performClick();

        // Backlog of 5 on port 80 at 127.0.0.253. Try-with-resources closes the socket when the
        // checks end, whether they pass or fail.
        try (ServerSocket silent = new ServerSocket(80, 5, InetAddress.getByName("127.0.0.253"))) {
            // the connection waits in the backlog unanswered; an accepted socket left unreferenced
            // would be closed by the next garbage collection, which ends the connection
            dashboard.findViewById(R.id.dashboardMachineConnectionButton).performClick();
            enter(run.dialog(dashboard, IPAddressDialog.TAG), "127.0.0.253");
            run.until(() -> run.showing(dashboard, MachineInfoPlugin.PROGRESS_DIALOG_TAG), "the progress dialog");
            // Both must hold at once: the progress dialog gone and the address dialog showing
            // again.
            run.until(() -> !run.showing(dashboard, MachineInfoPlugin.PROGRESS_DIALOG_TAG) && run.showing(dashboard, IPAddressDialog.TAG), "the address asked again after the time-out");
        }
    }
}
