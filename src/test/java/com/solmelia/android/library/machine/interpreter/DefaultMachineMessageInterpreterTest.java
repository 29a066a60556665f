/*
 * Feeds two JSON machine updates to a DefaultMachineMessageInterpreter whose listener is a Calls
 * recorder. It then checks the recorded listener calls in order, along with the MachineKey and
 * MachineInfo objects they carried. The first update is expected to produce one call for each
 * reading it holds. The second update is expected to deliver machine info and a speed in Standard
 * units.
 */
package com.solmelia.android.library.machine.interpreter;

import static org.junit.Assert.assertEquals;

import com.solmelia.android.library.machine.Calls;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** A machine message reaches the interpreter's listener with its values. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class DefaultMachineMessageInterpreterTest {

    @Test
    public void speedInclineAndKeyReachTheListener() {
        Calls calls = new Calls();
        DefaultMachineMessageInterpreter interpreter = new DefaultMachineMessageInterpreter();
        interpreter.setListener(calls.of(MachineMessageInterpreterListener.class));

        // KPH and Kilometers arrive as strings while Incline arrives as a number, so the
        // interpreter must accept both forms. "Safety Key":"Out" is expected to become false.
        interpreter.interpretMachineUpdate("{\"values\":{\"KPH\":\"8.5\",\"Incline\":2.5,"
                + "\"key\":{\"code\":1,\"held\":0,\"name\":\"STOP_KEY\"},\"Kilometers\":\"1.25\",\"Safety Key\":\"Out\"}}");
        MachineKey key = (MachineKey) calls.arg("onKeyPressReceived", 0);
        // The expected order differs from the JSON order: incline is reported before speed. The
        // key's text comes from the recorded object itself, because MachineKey's string form is
        // not fixed here.
        assertEquals(List.of("onInclineMessageReceived 2.5", "onSpeedMessageReceived 8.5 Metric",
                "onSafetyKeyChanged false", "onKeyPressReceived " + key, "onDistanceMessageReceived 1.25"), calls.list());
        assertEquals(1, key.getCode());
        assertEquals("STOP_KEY", key.getName());

        // The comma list "Speed, Incline" is expected to be split with its spaces trimmed, and the
        // number 20 to be read as 20.0 kph.
        interpreter.interpretMachineUpdate("{\"values\":{\"Part Number\":\"1\",\"Machine Type\":\"Treadmill\","
                + "\"Features\":\"Speed, Incline\",\"Maximum KPH\":20,\"MPH\":\"3.1\"}}");
        MachineInfo info = (MachineInfo) calls.arg("onMachineInfoReceived", 0);
        assertEquals("Treadmill", info.getMachineType());
        assertEquals(List.of("Speed", "Incline"), info.getFeatureList());
        assertEquals(20.0, info.getMaximumKPH(), 0);
        // Index 6 counts the five calls from the first update. A speed under MPH is tagged
        // Standard, where KPH gave Metric.
        assertEquals("onSpeedMessageReceived 3.1 Standard", calls.list().get(6));
    }
}
