package com.solmelia.android.library.machine.service;

import com.solmelia.android.library.machine.model.WorkoutLog;

/**
 * Receives updates from a PlaybackController. It also answers queries back (isNetworkAvailable,
 * the boolean result of onPlaybackStopped) and can be asked to enableWifi.
 */
public interface PlaybackControllerClient {
    /**
     * Called with the elapsed workout time in seconds.
     */
    public void onTimeSecondsUpdate(int seconds);
    /**
     * The range and scale of the progress value are not fixed by this interface.
     */
    public void onPlaybackProgressUpdate(double value);
    /**
     * No unit is stated here. PlaybackState stores distance in kilometres.
     */
    public void onDistanceUpdate(double distance);
    /**
     * Reports the calorie value as given by the controller. Totals are not accumulated here.
     */
    public void onCalorieUpdate(double calories);

    /**
     * Called when the workout speed changes.
     *
     * @param speed the current workout speed
     * @param isOverride whether this is an override or not
     */
    public void onSpeedUpdate(double speed, boolean isOverride);

    /**
     * Called when the workout incline changes.
     *
     * @param incline the current workout incline
     * @param isOverride whether this is an override or not
     */
    public void onInclineUpdate(double incline, boolean isOverride);

    /**
     * Called when a speed is restored after a pause
     */
    public void onSpeedResumed();

    /**
     * Called when an incline is restored after a pause
     */
    public void onInclineResumed();

    /**
     * Called when workout playback is paused.
     */
    public void onPlaybackPaused(int pauseReason);

    /**
     * Called when workout playback resumes
     */
    public void onPlaybackRunning();

    /**
     * Called when the workout is ready to play and the user can begin playback
     */
    public void onPlaybackReady(double speed, double incline);

    /**
     * Called when workout playback has stopped
     *
     * @param workoutLog the log of the stopped workout
     */
    public boolean onPlaybackStopped(WorkoutLog workoutLog);

    /**
     * Reports the time since the last machine update.
     */
    public void onLastMachineUpdate(long milliseconds);

    /**
     * Called when the connection to the machine has an error.
     */
    public void onMachineConnectionError();

    /**
     * Lets the client know when the machine was able to reconnect
     */
    public void onMachineConnectionResumed();

    /**
     * Notifies the client that the playback status has changed
     */
    public void onPlaybackStatusChanged(PlaybackController.PlaybackStatus playbackStatus);

    /**
     * Called when the heart rate is updated
     * @param heartRateUpdate the value from the machine's recent update
     */
    public void onHeartRateUpdate(double heartRateUpdate);

    /**
     * Lets the client know when the safety key status has changed
     */
    public void onSafetyKeyChange(boolean safetyKeyOut);

    /**
     * Indicates that a connection to the machine could not be established.
     */
    public void onSendNeverConnected();

    /**
     * Called when the stop key is pressed on the console
     */
    public void onStopKeyPressed();

    /**
     * Tells whether a network connection is available.
     */
    public boolean isNetworkAvailable();

    /**
     * Allows the playback controller client to force a wifi connection.
     */
    public void enableWifi();
}
