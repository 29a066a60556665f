/*
 * Exercises WorkoutLogLogger's sample recording and its static temp-log helpers against
 * Robolectric's app file storage. Writing and then calling checkForExistingWorkoutLog is expected
 * to give back the last log written. A truncated or cleared file is expected to give null. A log
 * written while another thread keeps appending is expected to lose no samples. getAverageIncline
 * is expected to weigh each value by the time it held.
 */
package com.solmelia.android.library.machine.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The workout log: samples, the temp log that a restarted service restores, averages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class WorkoutLogLoggerTest {

    @Test
    public void theTempLogOnDiskHoldsTheLatestSamples() {
        Context context = RuntimeEnvironment.getApplication();
        WorkoutLogLogger logger = new WorkoutLogLogger();
        // The second argument acts as the sample time in milliseconds, as the average test below
        // shows.
        logger.onSpeedChanged(8, 0);
        logger.onInclineChanged(2, 0);
        WorkoutLogLogger.writeTempLogToDisk(logger.getWorkoutLog(), context);
        logger.onInclineChanged(4, 60000);
        logger.onDistanceChanged(150, 60000);
        logger.onTotalCaloriesChanged(12.5);
        // This second write must replace the first, because the restored log is expected to hold
        // exactly two incline samples plus the later distance and calories.
        WorkoutLogLogger.writeTempLogToDisk(logger.getWorkoutLog(), context);

        WorkoutLog restored = WorkoutLogLogger.checkForExistingWorkoutLog(context);
        assertEquals(2, restored.getIncStats().size());
        assertEquals(150, restored.getMeterStats().get(0).getValue(), 0);
        assertEquals(12.5, restored.getCalories(), 0);
        WorkoutLogLogger.clearTempLog(context);
        // Once cleared, nothing is restored, so a later check starts with no log.
        assertEquals(null, WorkoutLogLogger.checkForExistingWorkoutLog(context));
    }

    @Test
    public void aTempLogCutShortRestoresNothing() throws Exception {
        // as a process killed in the middle of a write leaves it
        Context context = RuntimeEnvironment.getApplication();
        // Writes the temp file directly under the logger's own file name, so the file holds
        // cut-off JSON.
        try (java.io.FileOutputStream out = context.openFileOutput(WorkoutLogLogger.LOG_TEMP_FILENAME, Context.MODE_PRIVATE)) {
            out.write("{\"meterStats\":[{\"timestamp".getBytes());
        }
        // Unparseable content is expected to give null rather than an exception.
        assertEquals(null, WorkoutLogLogger.checkForExistingWorkoutLog(context));
    }

    @Test
    public void writesWhilePlaybackAppendsKeepTheTempLogCurrent() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        WorkoutLogLogger logger = new WorkoutLogLogger();
        // the persistence runner writes on its own thread while playback appends samples on another
        Thread playback = new Thread(() -> {
            for (int i = 0; i < 200000; i++) {
                logger.onDistanceChanged(i, i);
            }
        });
        playback.start();
        // Writes as fast as it can so that writes overlap appends as often as possible. An
        // exception from a write fails the test.
        while (playback.isAlive()) {
            WorkoutLogLogger.writeTempLogToDisk(logger.getWorkoutLog(), context);
        }
        // Once isAlive is false every append has finished, so this last write must hold all 200000
        // samples.
        WorkoutLogLogger.writeTempLogToDisk(logger.getWorkoutLog(), context);
        assertEquals(200000, WorkoutLogLogger.checkForExistingWorkoutLog(context).getMeterStats().size());
    }

    @Test
    public void averageInclineWeighsEachValueByItsTimeWithPausesLeftOut() {
        // As playback leaves it: 180 s of workout time with a 60 s pause; the end excludes the pause.
        WorkoutLogLogger logger = new WorkoutLogLogger();
        logger.onInclineChanged(2, 0);
        logger.onInclineChanged(4, 60000);
        WorkoutLog log = logger.getWorkoutLog();
        log.setStartTime(1000000);
        log.setPauseTime(60000);
        // The end is the start plus 240 s of wall time minus the 60 s pause, which gives the start
        // plus 180 s of workout time.
        log.setEndTime(1000000 + 240000 - 60000);
        // Incline 2 holds for 60 s and 4 for the remaining 120 s: (120 + 480) / 180 ≈ 3.333.
        assertEquals((60 * 2 + 120 * 4) / 180.0, log.getAverageIncline(), 0.001);
    }
}
