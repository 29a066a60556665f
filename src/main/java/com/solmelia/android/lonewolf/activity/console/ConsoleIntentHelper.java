package com.solmelia.android.lonewolf.activity.console;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLogLogger;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleGoalConfiguration;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleManualConfiguration;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleMapConfiguration;
import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Each builder stops playback, clears the cached state and temp log, and then marks playback as
 * not running. The console then starts a fresh workout. The workout_type codes are 0 manual, 1 map
 * and 2 goal.
 */
public class ConsoleIntentHelper {

    /**
     * The WPL type and the workout_type extra are both set to 0, for manual.
     */
    public static Intent getQuickstartIntent(Context context, MeasurementUtil.MeasurementUnit unitOfMeasurement) {
        context.stopService(new Intent(context, PlaybackControllerService.class));
        WPL wpl = WPL.createManualWpl("Manual_Workout", unitOfMeasurement);
        wpl.setWorkoutType(WPL.WORKOUT_TYPE_MANUAL);
        ConsoleManualConfiguration manualConfiguration = new ConsoleManualConfiguration(wpl);

        PlaybackControllerService.clearCachedWorkoutStateAndLog(context);
        WorkoutLogLogger.clearTempLog(context);

        Intent intent = new Intent(context, ConsoleActivity.class);
        intent.putExtra("workout_type", WPL.WORKOUT_TYPE_MANUAL);
        intent.putExtra("wpl", wpl);
        // All three builders share this configuration key, each with its own configuration type.
        intent.putExtra("ConsoleActivity:ConsoleConfiguration", manualConfiguration);

        // reset shared preferences to false
        IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);

        return intent;
    }

    /**
     * No WPL is passed for map workouts. The distance goes only into the configuration, and the
     * route travels as a string extra.
     */
    public static Intent getMapWorkoutIntent(Context context, String workoutID, String mapName, double distanceMeters, String route) {
        // tell the service to stop the workout (playback)
        context.stopService(new Intent(context, PlaybackControllerService.class));
        ConsoleMapConfiguration consoleMapConfiguration = new ConsoleMapConfiguration(workoutID, mapName, distanceMeters);

        //clear the log files/cached preferences that are being maintained by the workout playback service
        PlaybackControllerService.clearCachedWorkoutStateAndLog(context);
        WorkoutLogLogger.clearTempLog(context);

        Intent intent = new Intent(context, ConsoleActivity.class);
        intent.putExtra("workout_type", WPL.WORKOUT_TYPE_MAP);
        intent.putExtra("workout_id", workoutID);
        intent.putExtra("ConsoleActivity:ConsoleConfiguration", consoleMapConfiguration);
        intent.putExtra("name", mapName);
        intent.putExtra("route", route);

        // reset shared preferences to false as workout 'has not already started'
        IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);

        return intent;
    }

    /**
     * The caller supplies the WPL, and its workout type is left as given.
     */
    public static Intent getGoalWorkoutIntent(Context context, WPL wpl) {
        // tell the service to stop the workout (playback)
        context.stopService(new Intent(context, PlaybackControllerService.class));
        ConsoleGoalConfiguration consoleGoalConfiguration = new ConsoleGoalConfiguration(wpl);

        //clear the log files/cached preferences that are being maintained by the workout playback service
        PlaybackControllerService.clearCachedWorkoutStateAndLog(context);
        WorkoutLogLogger.clearTempLog(context);

        Intent intent = new Intent(context, ConsoleActivity.class);
        intent.putExtra("workout_type", WPL.WORKOUT_TYPE_GOAL);
        intent.putExtra("wpl", wpl);
        intent.putExtra("ConsoleActivity:ConsoleConfiguration", consoleGoalConfiguration);

        // reset shared preferences to false as workout 'has not already started'
        IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);

        return intent;
    }
}
