/*
 * Drives DefaultMachineController against TreadmillStandIn over a WebSocket, against
 * ConnectorFactory's test connector and against a connector that never answers. Controller
 * callbacks are recorded through Calls. connect() builds a controller, starts connecting and waits
 * for the first onMachineConnectionInitialized. Every controller goes into a list so the @After
 * method can end it. Waits go through Calls.until, which also runs due main-looper tasks, so timed
 * work posted there keeps moving.
 */
package com.solmelia.android.library.machine.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.solmelia.android.library.machine.Calls;
import com.solmelia.android.library.machine.interpreter.DefaultMachineMessageInterpreter;
import com.solmelia.android.library.machine.model.MachineCommand;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.library.machine.service.connector.MachineConnector;
import com.solmelia.android.sdk.util.MeasurementUtil.MeasurementUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import treadmill.TreadmillStandIn;

/** Connect to the treadmill, keep the link, send speed and incline until echoed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultMachineControllerTest {
    /**
     * A field initializer, and JUnit makes a new instance for each test method, so every test
     * launches its own treadmill.
     */
    private final TreadmillStandIn treadmill = TreadmillStandIn.launch();
    /**
     * All controllers made in one test report into this one recorder.
     */
    private final Calls calls = new Calls();
    private final List<DefaultMachineController> controllers = new ArrayList<>();

    private DefaultMachineController connect() {
        // Uses port 80 and path /control on the treadmill's host. The same URI is requested again
        // later to check that the open connector is reused.
        MachineConnector connector = ConnectorFactory.getConnector(URI.create("ws://" + treadmill.host() + ":80/control"));
        DefaultMachineController controller = new DefaultMachineController(connector, new DefaultMachineMessageInterpreter(),
                calls.of(MachineControllerClient.class), MeasurementUnit.Metric, false);
        controllers.add(controller);
        controller.connectToMachine();
        // Blocks for up to 15 s until machine info arrives, so callers start with getMachineInfo
        // already filled.
        calls.await("onMachineConnectionInitialized");
        return controller;
    }

    /** Ends each controller as a finished workout does, so none keeps sending or reconnecting. */
    @After
    public void shutDown() {
        for (DefaultMachineController controller : controllers) {
            controller.workoutIsDone();
            controller.shutDown();
        }
        // Gives the main looper 400 ms, so tasks posted during shut-down run now instead of
        // spilling into the next test.
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
    }

    @Test
    public void connectsLearnsTheTreadmillAndSetsItsSpeedAndIncline() {
        DefaultMachineController controller = connect();
        // The type comes from the machine info the treadmill sent on connecting.
        assertEquals("Treadmill", controller.getMachineInfo().getMachineType());
        assertSame("an equal address keeps the open connector", controller.getMachineConnector(),
                ConnectorFactory.getConnector(URI.create("ws://" + treadmill.host() + ":80/control")));

        controller.setSpeedLargeUnit(8, false, "test");
        // 20 is above the treadmill's maximum of 15, so the echo is expected at 15.
        controller.setIncline(20, false);
        // Waits until the controller's current values follow the machine's echoes, not merely the
        // values asked for.
        Calls.until(() -> controller.getCurrentSpeed() == 8 && controller.getCurrentIncline() == 15, "the echoes");
        assertEquals(8, treadmill.getKph(), 0);
        assertEquals("clamped to the machine's maximum", 15, treadmill.getIncline(), 0);
        Calls.until(() -> controller.getCurrentDistance() > 0, "distance at 8 km/h");
        controller.setSpeedLargeUnit(0, true, "test");
        // Checks the treadmill itself, so the stop command must really have reached the machine.
        Calls.until(() -> treadmill.getKph() == 0, "the belt to stop");
    }

    @Test
    public void theTestConnectorEchoesCommandsAndCountsDistance() {
        DefaultMachineController controller = new DefaultMachineController(ConnectorFactory.getTestConnector(),
                new DefaultMachineMessageInterpreter(), calls.of(MachineControllerClient.class), MeasurementUnit.Metric, false);
        controllers.add(controller);
        controller.connectToMachine();
        controller.setSpeedLargeUnit(9, true, "test");
        // The test connector echoes at once, so the speed reads back on the next line without a
        // wait.
        assertEquals(9, controller.getCurrentSpeed(), 0);
        Calls.until(() -> controller.getCurrentDistance() > 0, "a distance tick");
        // 9 km/h is 2.5 m/s, so one second covers 2.5 m, which is 0.0025 km.
        assertEquals("9 km/h for one second", 0.0025, controller.getCurrentDistance(), 0.0001);
        // eight ticks outlast the connection check's stale window, which the ticks keep fresh
        Calls.until(() -> controller.getCurrentDistance() >= 0.02 - 0.0001, "distance after eight seconds");
    }

    @Test
    public void reconnectsAtOnceWhenTheLinkDrops() {
        connect();
        treadmill.command("drop");
        // The reconnect shows as a second onMachineConnectionInitialized, which means a fresh
        // machine info exchange took place.
        Calls.until(() -> calls.list().stream().filter(c -> c.startsWith("onMachineConnectionInitialized")).count() == 2,
                "machine info of a second connection");
    }

    @Test
    public void anUnansweredCommandIsSentTwelveTimesAtMost() throws Exception {
        List<String> sent = new ArrayList<>();
        // This connector reports itself connected and accepts every send, but never answers, so no
        // echo ever confirms a command.
        MachineConnector silent = new MachineConnector() {
            protected void _connect() { }
            protected void _disconnect() { }
            public boolean sendCommand(MachineCommand command) {
                synchronized (sent) {
                    // Records the value keys of each command, so a speed command in metric adds
                    // one "KPH".
                    sent.addAll(command.values.keySet());
                }
                return true;
            }
            public boolean isConnected() { return true; }
            public void onMachineConnectionDestroy() { }
        };
        DefaultMachineController controller = new DefaultMachineController(silent, new DefaultMachineMessageInterpreter(),
                calls.of(MachineControllerClient.class), MeasurementUnit.Metric, false);
        controllers.add(controller);
        controller.setSpeedLargeUnit(8, false, "test");
        BooleanSupplier twelve = () -> {
            synchronized (sent) {
                // Exactly 12 KPH sends count as the limit, so a thirteenth would make this false.
                return sent.stream().filter("KPH"::equals).count() == 12;
            }
        };
        Calls.until(twelve, "twelve sends of the speed");
        // Waits another 1.5 s so that any further resend would have time to be recorded.
        Thread.sleep(1500);
        assertTrue("no more after the twelfth", twelve.getAsBoolean());
    }
}
