package com.solmelia.android.library.machine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;

import com.google.gson.Gson;
import com.solmelia.android.library.machine.Calls;
import com.solmelia.android.library.machine.fragment.PlaybackControllerServicePluginListener;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLog;
import com.solmelia.android.library.machine.model.WorkoutLogLogger;
import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.model.WorkoutValue;
import com.solmelia.android.library.machine.plugin.PlaybackControllerServicePlugin;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefKeys;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleManualConfiguration;
import com.solmelia.android.sdk.util.MeasurementUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

import treadmill.TreadmillStandIn;

/**
 * A plan played through the playback service, started and driven by its plugin as the console
 * does it, against the treadmill stand-in; the stop key ends it and the summary holds its totals.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackControllerServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final TreadmillStandIn treadmill = TreadmillStandIn.launch();
    private final int before = treadmill.getChanges().size();
    private final Calls calls = new Calls();
    /**
     * A 600 s plan with 6 kph and 2 % from the start, 9 kph from 3 s, and 4 % from 5 s.
     */
    private final WPL wpl = new WPL(WPL.WORKOUT_TARGET_TYPE_TIME, 600, Arrays.asList(
            new WorkoutValue(MeasurementUtil.KPHToMPS(6), 0, "mps"), new WorkoutValue(MeasurementUtil.KPHToMPS(9), 3, "mps"),
            new WorkoutValue(2, 0, "incline"), new WorkoutValue(4, 5, "incline")), "plan");
    private ServiceController<PlaybackControllerService> service;
    private PlaybackControllerServicePlugin plugin;

    /** As the app: its prefs helper is ready, and the console makes the plugin and binds through it. */
    @Before
    public void bind() {
        // The helper is initialised before the plugin is built.
        IfitMachinePrefHelper.init(app);
        // The system's part: it creates the service and hands its binder to whoever binds.
        service = Robolectric.buildService(PlaybackControllerService.class).create();
        // After this, any bind to PlaybackControllerService in the app receives this service
        // instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackControllerService.class),
                service.get().onBind(null));
        // The console intent carries the workout type, the plan and its manual console
        // configuration, and the plugin is given it.
        Intent console = new Intent("com.solmelia.android.lonewolf.activity.ConsoleActivity")
                .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE, WPL.WORKOUT_TYPE_MANUAL)
                .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_WPL, wpl)
                .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG, new ConsoleManualConfiguration(wpl));
        // Listener callbacks from the plugin go into calls, where the tests wait on them by name.
        plugin = new PlaybackControllerServicePlugin(
                calls.of(PlaybackControllerServicePluginListener.class), wpl, MeasurementUtil.MeasurementUnit.Metric, app, console);
    }

    @After
    public void dropTheLink() {
        ConnectorFactory.killConnector();
    }

    private List<String> changes() {
        List<String> all = treadmill.getChanges();
        return all.subList(before, all.size());
    }

    @Test
    public void playsThePlanUntilTheStopKeyAndSummarisesTheWorkout() {
        // Resuming the plugin binds it to the service, and onServiceReady follows.
        plugin.onResume();
        calls.await("onServiceReady");
        assertTrue(plugin.initWorkout(treadmill.host()));
        // Robolectric queues every service start the app made, and only the start carrying the
        // treadmill's address belongs to initWorkout. The loop expects such a start to be queued,
        // since a null intent would end it with an exception.
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.hasExtra("EXTRA:IP_ADDRESS")) {
            start = shadowOf(app).getNextStartedService();
        }
        // Delivers the start with no flags and start id 1, as the system would for a fresh start.
        service.withIntent(start).startCommand(0, 1);

        calls.await("onPlaybackReady");
        plugin.beginWorkout();
        // 9 kph on 4 % can appear only once the plan has passed its 5 s incline step.
        Calls.until(() -> changes().contains("9.0/4.0"), "the plan's second speed and incline");
        assertTrue(changes().contains("6.0/2.0"));

        treadmill.command("stop");
        calls.await("onStopKeyPressed");
        plugin.pauseWorkout(-1);
        plugin.stopWorkout();
        calls.await("onPlaybackStopped");
        WorkoutSummaryValues summary = (WorkoutSummaryValues) calls.arg("onPlaybackStopped", 0);
        // The workout reached 4 % at 5 s, so at least five seconds must have elapsed.
        assertTrue(summary.getmTimeElapsed() >= 5);
        assertEquals(treadmill.getKilometers(), summary.getmDistance(), 0.02);
        assertTrue(summary.getmDistance() > 0);
        assertTrue(summary.getmCalories() > 0);
        // After the stop, the belt has to stay at 0 kph.
        Calls.until(() -> treadmill.getKph() == 0, "the belt to stay stopped");
    }

    @Test
    public void aPausedWorkoutIsRestoredWhenTheSystemRestartsTheServiceAndResumesAtItsTime() throws Exception {
        // What the service had saved 2 s before its process died: the temp log and the machine state.
        WorkoutLog log = new WorkoutLog();
        // The saved log says the workout started 200 s ago and had already burned 30 calories.
        log.setStartTime(System.currentTimeMillis() - 200000);
        log.setCalories(30);
        WorkoutLogLogger.writeTempLogToDisk(log, app);
        // The machine state is saved as Gson JSON under the service's MACHINE_STATE file name,
        // with a PAUSED status and a timestamp 2 s in the past.
        try (FileOutputStream out = app.openFileOutput(PlaybackControllerService.MACHINE_STATE, 0)) {
            out.write(new Gson().toJson(new PlaybackController.PlaybackState(5, false, 3, false, 0.4, 100,
                    System.currentTimeMillis() - 2000, PlaybackController.PlaybackStatus.PAUSED)).getBytes());
        }
        Intent start = new Intent(app, PlaybackControllerService.class).putExtra("EXTRA:WPL", wpl)
                .putExtra("EXTRA:IP_ADDRESS", treadmill.host()).putExtra("EXTRA:CONSOLE_INTENT", new Intent());

        plugin.onResume();
        // Idling the main looper lets the plugin's bind complete before the start arrives.
        ShadowLooper.idleMainLooper();
        // The redelivery flag marks this start as a restart after the process died, so the service
        // restores the files written above instead of starting afresh.
        service.withIntent(start).startCommand(Service.START_FLAG_REDELIVERY, 2);
        calls.await("onPlaybackStatusChanged PAUSED");
        // The relaunched console asks the service to carry on; the user then resumes.
        plugin.resumeRelaunchedWorkoutPlayback();
        calls.await("onPlaybackReady");
        calls.await("onPlaybackPaused");
        plugin.resumeWorkout();
        // Playback time continues from the restored state rather than from zero, so the first time
        // reported after resuming must be at least 102.
        assertTrue(Long.parseLong(calls.await("onTimeChanged").split(" ")[1]) >= 102);
        // 4 % is the plan's incline from 5 s on. Reaching it shows playback resumed partway
        // through the plan rather than at its 2 % start.
        Calls.until(() -> treadmill.getKph() > 0 && treadmill.getIncline() == 4, "the belt to run again, at the plan's incline");

        plugin.stopWorkout();
        calls.await("onPlaybackStopped");
        // The 30 calories from the restored log must carry over into the summary.
        assertTrue(((WorkoutSummaryValues) calls.arg("onPlaybackStopped", 0)).getmCalories() >= 30);
    }
}
