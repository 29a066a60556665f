package com.solmelia.android.library.machine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solmelia.android.library.machine.Calls;
import com.solmelia.android.library.machine.interpreter.DefaultMachineMessageInterpreter;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLog;
import com.solmelia.android.library.machine.model.WorkoutLogLogger;
import com.solmelia.android.library.machine.model.WorkoutValue;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.solmelia.android.sdk.util.MeasurementUtil.MeasurementUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URI;
import java.util.Arrays;
import java.util.List;

import treadmill.TreadmillStandIn;

/** A workout plan played on the treadmill: segments become speed and incline, the end stops it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultPlaybackControllerTest {

    @Test
    public void playsThePlanOnTheTreadmillAndEndsAtItsTarget() throws Exception {
        TreadmillStandIn treadmill = TreadmillStandIn.launch();
        Calls calls = new Calls();
        // The assertions below show that the second argument is the second a value takes effect: 6
        // kph and 2 % at 0 s, 9 kph at 10 s, 4 % at 20 s, and both back to 0 at 30 s.
        WPL wpl = new WPL(WPL.WORKOUT_TARGET_TYPE_TIME, 30, Arrays.asList(
                new WorkoutValue(MeasurementUtil.KPHToMPS(6), 0, "mps"), new WorkoutValue(MeasurementUtil.KPHToMPS(9), 10, "mps"),
                new WorkoutValue(0, 30, "mps"), new WorkoutValue(2, 0, "incline"), new WorkoutValue(4, 20, "incline"),
                new WorkoutValue(0, 30, "incline")), "plan");
        DefaultPlaybackController playback = new DefaultPlaybackController();
        int before = treadmill.getChanges().size();

        // A 100 ms ticker plays the 30 s plan in 3 s.
        playback.initPlayback(wpl, calls.of(PlaybackControllerClient.class),
                ConnectorFactory.getConnector(URI.create("ws://" + treadmill.host() + ":80/control")),
                new DefaultMachineMessageInterpreter(), new PlaybackTicker(100), MeasurementUnit.Metric,
                DefaultMachineController.DispatchMode.Batched, new WorkoutLogLogger(), 80, true);
        // Before the belt moves, the ready callback carries two zero values.
        assertEquals("onPlaybackReady 0.0 0.0", calls.await("onPlaybackReady"));
        playback.beginPlayback();
        // Nothing stops playback here, so the stop callback can come only from the plan reaching
        // its 30 s target.
        calls.await("onPlaybackStopped");

        List<String> changes = treadmill.getChanges().subList(before, treadmill.getChanges().size());
        // Passing the list as the message shows every recorded change when a step is missing.
        assertTrue(changes.toString(), changes.containsAll(List.of("6.0/2.0", "9.0/2.0", "9.0/4.0")));
        // Only the speed step's order is checked: 6 kph must come before 9 kph.
        assertTrue(changes.indexOf("6.0/2.0") < changes.indexOf("9.0/2.0"));
        // The last setting sent is a standstill, whether it comes from the plan's zero values at
        // 30 s or from the stop.
        assertEquals("0.0/0.0", changes.get(changes.size() - 1));
        // The stop callback's first argument is the finished log.
        WorkoutLog log = (WorkoutLog) calls.arg("onPlaybackStopped", 0);
        assertTrue(log.getCalories() > 0);
        assertTrue(log.getWorkoutKilometers() > 0);
        assertTrue(log.getEndTime() > log.getStartTime());
    }

    @Test
    public void elevationCountsTheBeltsRiseInMetersWhateverTheUnit() throws Exception {
        TreadmillStandIn treadmill = TreadmillStandIn.launch();
        Calls calls = new Calls();
        // 2.5 m/s is about 5.59 mph. Under the Standard unit the controller reports this as 5.6,
        // which is the value the wait below looks for.
        WPL wpl = new WPL(WPL.WORKOUT_TARGET_TYPE_TIME, 600, Arrays.asList(
                new WorkoutValue(2.5, 0, "mps"), new WorkoutValue(5, 0, "incline")), "hill");
        DefaultPlaybackController playback = new DefaultPlaybackController();
        // A ticker that never ticks by itself: the test hands the seconds over.
        playback.initPlayback(wpl, calls.of(PlaybackControllerClient.class),
                ConnectorFactory.getConnector(URI.create("ws://" + treadmill.host() + ":80/control")),
                new DefaultMachineMessageInterpreter(), new PlaybackTicker(3600000), MeasurementUnit.Standard,
                DefaultMachineController.DispatchMode.Batched, new WorkoutLogLogger(), 180, true);
        calls.await("onPlaybackReady");
        playback.beginPlayback();
        // The seconds are fed only after speed and incline have settled, so every one of the ten
        // seconds counts at full speed and full incline.
        Calls.until(() -> playback.getMachineController().getCurrentSpeed() == 5.6
                && playback.getMachineController().getCurrentIncline() == 5, "5.6 mph on 5 %");
        // Ten calls advance playback time from 1000 ms to 10000 ms, giving ten seconds of climb.
        for (int second = 1; second <= 10; second++) {
            playback.onTimeChanged(second * 1000);
        }
        // The 600 s target is never reached, so playback has to be stopped by hand.
        playback.stopPlayback();
        calls.await("onPlaybackStopped");
        // 5.6 mph is 2.503 m/s; on 5 % that rises 0.125 m a second.
        assertEquals(1.25, ((WorkoutLog) calls.arg("onPlaybackStopped", 0)).getWorkoutElevationGain(), 0.01);
    }
}
