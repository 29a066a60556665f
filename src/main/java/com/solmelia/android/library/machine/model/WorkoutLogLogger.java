package com.solmelia.android.library.machine.model;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ConcurrentModificationException;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Logs incoming updates in a workout to a WorkoutLog
 *
 */
public class WorkoutLogLogger implements WorkoutValueUpdateListener {

    public WorkoutLog workoutLog;
    //Set while a call writes the temp log
    private static AtomicBoolean writeTempLogMethodHasBeenCalled = new AtomicBoolean();
    public static final String LOG_TEMP_FILENAME = "tempLog";
    private double currentSpeed = 0.0;
    private double currentIncline = 0.0;

    /**
     * Updates go into this log instance in place until setWorkoutLog replaces it.
     */
    public WorkoutLogLogger(WorkoutLog workoutLog) {
        this.workoutLog = workoutLog;
    }

    public WorkoutLogLogger() {
        this(new WorkoutLog());
    }

    /**
     * Get the workout log.
     *
     * @return {@link WorkoutLog}
     */
    public WorkoutLog getWorkoutLog() {
        return workoutLog;
    }

    /**
     * Set the workout log.
     *
     * @param workoutLog {@link WorkoutLog}
     */
    public void setWorkoutLog(WorkoutLog workoutLog) {
        this.workoutLog = workoutLog;
    }

    @Override
    public void onSpeedChanged(double speed, long timestamp) {
        // Stat takes the timestamp first, then the value.
        workoutLog.addSpeedStats(new Stat(timestamp, speed));
    }

    @Override
    public void onInclineChanged(double incline, long timestamp) {
        workoutLog.addIncStats(new Stat(timestamp, incline));
    }

    @Override
    public void onResistanceChanged(double resistance, long timestamp) {
        // Do nothing
    }

    @Override
    public void onDistanceChanged(double meters, long timestamp) {
        workoutLog.addMeterStats(new Stat(timestamp, meters));
    }

    @Override
    public void onHeartRateChanged(double heartRate, long timestamp) {
        workoutLog.addBpmStats(new Stat(timestamp, heartRate));
    }

    @Override
    public void onProgressChanged(double progress) {
        // Progress and total calories replace a single value rather than adding samples, so only
        // the latest one is kept.
        workoutLog.setProgress(progress);
    }

    @Override
    public void onSegmentChanged(int number, double speed, String message, long timeElapsed, long timeRemaining,
                                 double incline) {
        // Do nothing
    }

    @Override
    public void onTotalCaloriesChanged(double totalCalories) {
        workoutLog.setCalories(totalCalories);
    }

    @Override
    public void onSafetyKeyIn() {
        // Do nothing
    }

    @Override
    public void onSafetyKeyOut() {
        // Do nothing
    }

    @Override
    public void onWorkoutPause() {
        //Do nothing
    }

    @Override
    public void onWorkoutResume() {
        //Do nothing
    }

    /**
     * Delete the temp workout log file from the device.
     *
     * @param context
     */
    public static void clearTempLog(Context context) {
        context.deleteFile(LOG_TEMP_FILENAME);
    }

    /**
     * Writes the current WorkoutLog to file as JSON.
     *
     * @param workoutLog the log to write
     * @param context    of the app, so the log can be written in the app's file system.
     */
    public static void writeTempLogToDisk(WorkoutLog workoutLog, Context context) {
        // The flag is static: a call made while another one writes is skipped.
        try {
            // Only the call that wins the compare-and-set writes the log
            if (writeTempLogMethodHasBeenCalled.compareAndSet(false, true)) {
                try {
                    Gson gson = new Gson();
                    String workoutAsJson;
                    // The log's lock keeps playback from appending while Gson walks the stat lists
                    synchronized (workoutLog) {
                        workoutAsJson = gson.toJson(workoutLog);
                    }
                    // Without MODE_APPEND, any existing temp file is replaced rather than extended.
                    try (FileOutputStream fileOutputStream = context.openFileOutput(LOG_TEMP_FILENAME, Context.MODE_MULTI_PROCESS)) {
                        fileOutputStream.write(workoutAsJson.getBytes());
                    }
                } finally {
                    writeTempLogMethodHasBeenCalled.set(false);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ConcurrentModificationException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Try to read the temp WorkoutLog file from storage, returning NULL if there is no such file.
     *
     * @param context of the app so that the workout log can be read from the app's file system.
     * @return the temp WorkoutLog read from JSON, or null if there is none.
     */
    public static WorkoutLog checkForExistingWorkoutLog(Context context) {
        WorkoutLog toReturn = null;
        //Check for temp file
        try (BufferedReader inputReader = new BufferedReader(
                new InputStreamReader(context.openFileInput(LOG_TEMP_FILENAME)))) {

            StringBuffer stringBuffer = new StringBuffer();
            String inputString;

            // readLine drops line breaks. Gson's compact output has none, so joining the lines
            // keeps the JSON intact.
            while ((inputString = inputReader.readLine()) != null) {
                stringBuffer.append(inputString);
            }
            Gson gson = new Gson();
            Log.d("RESTORE_WORKOUT", "checkForExistingWorkoutLog returning the existing workout");
            // An empty file yields null here.
            toReturn = gson.fromJson(stringBuffer.toString(), WorkoutLog.class);

        } catch (FileNotFoundException e) {
            // No temp log file exists
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("RESTORE_WORKOUT", "checkForExistingWorkoutLog returning null, there was no file");
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return toReturn;
    }


}
