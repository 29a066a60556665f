/*
 * Drives KeySpeedInclineInterpreter with MachineKey codes and hold times, and records every speed
 * or incline it requests through the callback. The callback also stores each value, so the next
 * relative step starts from it, just as a machine echo would. The MachineInfo limits are 0.8 to 20
 * kph, 0.5 to 12 mph and -3 to 15 incline.
 */
package com.solmelia.android.library.machine.interpreter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.google.gson.Gson;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.sdk.util.MeasurementUtil.MeasurementUnit;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

/** Console keys become speed and incline changes, by the key code tables. */
public class KeySpeedInclineInterpreterTest {
    private final List<String> changes = new ArrayList<>();
    /**
     * These are the current values the callback reports, so steps begin from speed 5 and incline
     * 2.
     */
    private double speed = 5, incline = 2;

    private KeySpeedInclineInterpreter interpreter(MeasurementUnit unit) {
        MachineInfo info = new Gson().fromJson("{\"values\":{\"Minimum KPH\":\"0.8\",\"Maximum KPH\":\"20\","
                + "\"Minimum MPH\":\"0.5\",\"Maximum MPH\":\"12\",\"Minimum Incline\":\"-3\",\"Maximum Incline\":\"15\"}}", MachineInfo.class);
        return new KeySpeedInclineInterpreter(new KeySpeedInclineInterpreter.KeyInterpreterCallback() {
            // Rounds to one decimal, so sums such as 5 + 0.1 print as 5.1 and compare as text.
            public void speedPressed(double v) { changes.add("speed " + Math.round(v * 10) / 10.0); speed = v; }
            public void inclinePressed(double v) { changes.add("incline " + v); incline = v; }
            public double getCurrentSpeed() { return speed; }
            public double getCurrentIncline() { return incline; }
        }, info, unit);
    }

    private static MachineKey key(int code, int held) {
        MachineKey key = new MachineKey();
        key.setCode(code);
        key.setHeld(held);
        return key;
    }

    @Test
    public void quickKeysSetSpeedAndInclineInTheDisplayUnit() {
        KeySpeedInclineInterpreter metric = interpreter(MeasurementUnit.Metric);
        // Each key is pressed with held 0 and released with held -1. Six presses are expected to
        // give exactly six changes, so releases add none.
        for (int code : new int[] {1105, 1003, 1026, 1235, 1200}) {
            metric.interpretCode(key(code, 0));
            metric.interpretCode(key(code, -1));
        }
        interpreter(MeasurementUnit.Standard).interpretCode(key(1109, 0));
        assertEquals(List.of("speed 6.0", "speed 6.4", "speed 2.4", "incline 5.0", "incline -30.0", "speed 6.2"), changes);
    }

    @Test
    public void heldKeysStepEveryHalfSecondFasterAfterTwoAndStopAtTheLimits() {
        KeySpeedInclineInterpreter keys = interpreter(MeasurementUnit.Metric);
        // Holding key 3 is expected to give 5.1 at the press, 5.2 at 520 ms and 5.3 at 1010 ms,
        // then a jump to 5.7 at 2510 ms. The samples at 200, 480, 900 and 2490 ms add nothing.
        for (int held : new int[] {0, 200, 480, 520, 900, 1010, 2490, 2510}) {
            keys.interpretCode(key(3, held));
        }
        keys.interpretCode(key(3, -1));
        assertEquals(List.of("speed 5.1", "speed 5.2", "speed 5.3", "speed 5.7"), changes);

        changes.clear();
        // Set through the field, because getCurrentIncline reads it.
        incline = 14.8;
        // 14.8 plus one step would pass the maximum, so the result is expected to stop at 15.0.
        keys.interpretCode(key(5, 0));
        keys.interpretCode(key(5, -1));
        speed = 0.05;
        // A step down from 0.05 is expected to give a speed shown as 0.0.
        keys.interpretCode(key(4, 0));
        assertEquals(List.of("incline 15.0", "speed 0.0"), changes);
        assertFalse("the stop key is left to the caller", keys.interpretCode(key(1, 0)));
    }
}
