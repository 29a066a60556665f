/*
 * Builds small WPL plans from WorkoutValue lists and records the values a WorkoutValueRunner
 * pushes as "value@target". From those records it checks when a runner moves to the next segment
 * and when it reports done. It also checks a distance plan's progress and a time plan's totals.
 * The WorkoutStatus arguments used here are meters, seconds and a progress offset, in that order.
 */
package com.solmelia.android.library.machine.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules a workout plan's playback rests on: segment bounds, the last segment, plan totals. */
public class WorkoutValueRunnerTest {
    private final List<String> pushed = new ArrayList<>();

    private void record(WorkoutValue v) {
        if (v != null) {
            pushed.add(v.getValue() + "@" + v.getTargetValue());
        }
    }

    private WPL plan() {
        return new WPL(WPL.WORKOUT_TARGET_TYPE_TIME, 120, new ArrayList<>(Arrays.asList(
                new WorkoutValue(2, 0, "mps"), new WorkoutValue(3, 60, "mps"), new WorkoutValue(0, 120, "mps"),
                new WorkoutValue(5, 0, "incline"), new WorkoutValue(10, 60, "incline"), new WorkoutValue(0, 120, "incline"))), "plan");
    }

    @Test
    public void segmentsChangeAtTheirStartAndTheRunnerEndsAtTheTarget() {
        WorkoutValueRunner speed = plan().getValueRunners(this::record).get(0);
        // Cleared so that only pushes caused by the updates below are counted.
        pushed.clear();

        speed.onWorkoutStatusUpdate(new WorkoutStatus(0, 59.9, 0, 0), false);
        assertEquals("inside [0, 60): nothing new", 0, pushed.size());
        assertFalse(speed.isValueRunnerDone());

        speed.onWorkoutStatusUpdate(new WorkoutStatus(0, 60, 0, 0), false);
        // At exactly 60 s the second segment starts, so a segment's start is inclusive.
        assertEquals(Arrays.asList("3.0@60.0"), pushed);

        speed.onWorkoutStatusUpdate(new WorkoutStatus(0, 120, 0, 0), false);
        assertEquals("a speed of 0 is not pushed", 1, pushed.size());
        // Reaching the 120 s target finishes the runner, even though the closing value is not
        // pushed.
        assertTrue(speed.isValueRunnerDone());
    }

    @Test
    public void distanceRunnerFollowsMetersAndProgressOffset() {
        WPL wpl = new WPL(WPL.WORKOUT_TARGET_TYPE_DISTANCE, 1000, new ArrayList<>(Arrays.asList(
                new WorkoutValue(2, 0, "mps"), new WorkoutValue(4, 500, "mps"))), "run");
        WorkoutValueRunner speed = wpl.getValueRunners(this::record).get(0);
        speed.onWorkoutStatusUpdate(new WorkoutStatus(300, 900, 200, 0), false);
        // 300 m plus the 200 offset gives 500, the second segment's start, so time plays no part
        // in a distance plan.
        assertEquals("300 m plus an offset of 200 reach the second segment", "4.0@500.0", pushed.get(pushed.size() - 1));
        assertFalse(speed.isValueRunnerDone());
        // (300 + 200) / 1000 = 50 %. The time of 0 shows that progress follows meters alone.
        assertEquals(50.0, wpl.getCurrentProgressPercent(new WorkoutStatus(300, 0, 200, 0)), 0.001);
    }

    @Test
    public void planTotalsWeighEachValueByTheSpanItHolds() {
        WPL wpl = plan();
        // 2 m/s for 60 s plus 3 m/s for 60 s gives 120 + 180 = 300 m. The final 0 at 120 holds no
        // span.
        assertEquals(300, wpl.getTotalDistanceMeters(), 0.001);
        // 300 m over 120 s is 2.5 m/s.
        assertEquals(2.5, wpl.getAverageSpeedMps(), 0.001);
        // (5 · 60 + 10 · 60) / 120 = 7.5.
        assertEquals(7.5, wpl.getAverageIncline(), 0.001);
    }
}
