package com.solmelia.android.library.machine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.solmelia.android.library.machine.Calls;
import com.solmelia.android.library.machine.fragment.PlaybackControllerServicePluginListener;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.model.WorkoutValue;
import com.solmelia.android.library.machine.plugin.PlaybackControllerServicePlugin;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefKeys;
import com.solmelia.android.sdk.util.MeasurementUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import treadmill.TreadmillStandIn;

/**
 * A plan played through the playback service, started and driven by its plugin as the console
 * does it, against the treadmill stand-in; the stop key ends it and the summary holds its totals (M5).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PlaybackControllerServiceTest {

    @Test
    public void playsThePlanUntilTheStopKeyAndSummarisesTheWorkout() {
        Application app = RuntimeEnvironment.getApplication();
        IfitMachinePrefHelper.init(app);
        TreadmillStandIn treadmill = TreadmillStandIn.launch();
        int before = treadmill.getChanges().size();
        WPL wpl = new WPL(WPL.WORKOUT_TARGET_TYPE_TIME, 600, Arrays.asList(
                new WorkoutValue(MeasurementUtil.KPHToMPS(6), 0, "mps"), new WorkoutValue(MeasurementUtil.KPHToMPS(9), 3, "mps"),
                new WorkoutValue(2, 0, "incline"), new WorkoutValue(4, 5, "incline")), "plan");
        Intent console = new Intent("com.solmelia.android.lonewolf.activity.ConsoleActivity")
                .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE, WPL.WORKOUT_TYPE_MANUAL)
                .putExtra(IfitMachinePrefKeys.WORKOUT_INNER_WPL, wpl);

        // The system's part: it creates the service and hands its binder to whoever binds.
        ServiceController<PlaybackControllerService> service = Robolectric.buildService(PlaybackControllerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, PlaybackControllerService.class),
                service.get().onBind(null));

        Calls calls = new Calls();
        PlaybackControllerServicePlugin plugin = new PlaybackControllerServicePlugin(
                calls.of(PlaybackControllerServicePluginListener.class), wpl, MeasurementUtil.MeasurementUnit.Metric, app, console);
        plugin.onResume();
        calls.await("onServiceReady");
        assertTrue(plugin.initWorkout(treadmill.host()));
        Intent start = shadowOf(app).getNextStartedService();
        while (!start.hasExtra("EXTRA:IP_ADDRESS")) {
            start = shadowOf(app).getNextStartedService();
        }
        service.withIntent(start).startCommand(0, 1);

        calls.await("onPlaybackReady");
        plugin.beginWorkout();
        Calls.until(() -> treadmill.getChanges().subList(before, treadmill.getChanges().size()).contains("9.0/4.0"),
                "the plan's second speed and incline");
        assertTrue(treadmill.getChanges().subList(before, treadmill.getChanges().size()).contains("6.0/2.0"));

        treadmill.command("stop");
        calls.await("onStopKeyPressed");
        plugin.pauseWorkout(-1);
        plugin.stopWorkout();
        calls.await("onPlaybackStopped");
        WorkoutSummaryValues summary = (WorkoutSummaryValues) calls.arg("onPlaybackStopped", 0);
        assertTrue(summary.getmTimeElapsed() >= 5);
        assertEquals(treadmill.getKilometers(), summary.getmDistance(), 0.02);
        assertTrue(summary.getmDistance() > 0);
        assertTrue(summary.getmCalories() > 0);
        Calls.until(() -> treadmill.getKph() == 0, "the belt to stay stopped");
    }
}
