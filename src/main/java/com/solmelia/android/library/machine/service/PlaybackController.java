/*
 * Declares the contract for running a workout on a connected machine. Setup goes through
 * initPlayback, or through restorePlayback with a saved PlaybackState, and hands the controller
 * its workout, client, connector, interpreter, ticker, unit, dispatch mode and logger. Playback
 * then moves through beginPlayback, pausePlayback, resumePlayback and stopPlayback, and speed and
 * incline can be overridden and released. PlaybackState is the snapshot that getPlaybackState
 * returns and restorePlayback takes back in.
 */
package com.solmelia.android.library.machine.service;

import com.solmelia.android.library.machine.interpreter.MachineMessageInterpreter;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLogLogger;
import com.solmelia.android.library.machine.service.connector.MachineConnector;
import com.solmelia.android.sdk.util.MeasurementUtil;

public interface PlaybackController {
    /**
     * Int codes for the two measurement systems; initPlayback itself takes a
     * MeasurementUtil.MeasurementUnit rather than one of these ints.
     */
    int PLAYBACK_MEASUREMENT_UNIT_METRIC = 0;
    int PLAYBACK_MEASUREMENT_UNIT_STANDARD = 1;
    /**
     * Reasons passed as pausePlayback's int argument; PlaybackControllerClient.onPlaybackPaused
     * takes an int reason of the same form.
     */
    int WORKOUT_PAUSE_REASON_REQUESTED = 0;
    int WORKOUT_PAUSE_REASON_SPEED_ZERO = 1;
    int WORKOUT_PAUSE_REASON_CONNECTION_LOST = 2;
    int WORKOUT_PAUSE_REASON_COULD_NOT_REESTABLISH_CONNECTION = 3;

    /**
     * Key strings, each with the "EXTRA:" prefix, for the URI, IP address, workout, measurement
     * unit and console values.
     */
    String EXTRA_URI = "EXTRA:URI";
    String EXTRA_IP_ADDRESS = "EXTRA:IP_ADDRESS";
    String EXTRA_WPL = "EXTRA:WPL";
    String EXTRA_MEASUREMENT_UNIT = "EXTRA:MEASUREMENT_UNIT";
    String EXTRA_CONSOLE_INTENT = "EXTRA:CONSOLE_INTENT";

    /**
     * PAUSED_CONNECTION_LOST is a separate value from PAUSED, so callers can tell a connection
     * loss from an ordinary pause by status alone.
     */
    enum PlaybackStatus {
        INITIALIZED,
        UNINITIALIZED,
        RESTORING_PLAYING,
        RESTORING_PAUSED,
        STOPPED,
        PLAYING,
        PAUSED,
        PAUSED_CONNECTION_LOST
    }

    enum ConnectionStatus {
        CONNECTED,
        DISCONNECTED
    }

    /**
     * Takes every collaborator plus a starting distance and a saveLog flag; restorePlayback takes
     * the same collaborators, adds a PlaybackState and an int connection status, and has no
     * saveLog.
     */
    public void initPlayback(WPL currentWorkout, PlaybackControllerClient playbackActivityClient, MachineConnector connector, MachineMessageInterpreter machineMessageInterpreter, PlaybackTicker playbackTimer, MeasurementUtil.MeasurementUnit currentMeasurementType, DefaultMachineController.DispatchMode currentConsoleType, WorkoutLogLogger workoutLogLogger, double distanceKm, boolean saveLog);
    public void requestCurrentPlaybackStatus();
    public void reconnectToMachine();
    public void pingForStatus();
    public void updateClientValues();

    public PlaybackState getPlaybackState();

    /**
     * Each of the four transition methods declares the checked PlaybackStateException, so callers
     * must catch or rethrow it.
     */
    public void beginPlayback() throws PlaybackStateException;

    public void pausePlayback(int pauseReason) throws PlaybackStateException;

    public void resumePlayback() throws PlaybackStateException;

    public void stopPlayback() throws PlaybackStateException;

    /**
     * connectionStatus is a plain int rather than a ConnectionStatus value.
     */
    public void restorePlayback(PlaybackState playbackState, int connectionStatus, WPL currentWorkout, PlaybackControllerClient playbackActivityClient, MachineConnector connector, MachineMessageInterpreter machineMessageInterpreter, PlaybackTicker playbackTimer, MeasurementUtil.MeasurementUnit currentMeasurementType, DefaultMachineController.DispatchMode currentConsoleType, WorkoutLogLogger workoutLogLogger, double currentDistanceKm);

    public void resumeProgress();

    public void resumeRelaunchedWorkoutPlayback();

    public void setProgress(int progress);

    /**
     * Overrides the current machine speed.
     */
    public void overrideWorkoutSpeed(double speedKPH);

    /**
     * Turns off the speed override
     */
    public void resumeWorkoutSpeed();

    /**
     * Overrides the current machine incline.
     */
    public void overrideWorkoutIncline(double inclineKPH);

    /**
     * Turns off the incline override
     */
    public void resumeWorkoutIncline();


    /**
     * A class used to encapsulate the data necessary for restoring a playback session
     */
    public class PlaybackState {
        /**
         * Snapshot fields; as a class nested in an interface, PlaybackState is implicitly public
         * and static, so it can be built without a controller instance.
         */
        private double machineSpeed;
        private boolean speedOverridden;
        private double machineIncline;
        private boolean inclineOverridden;
        /**
         * Read back through getDistanceKm, whose name is the only place the unit is stated.
         */
        private double distance;
        private int seconds;
        private long timestamp;
        private PlaybackStatus playbackStatus;

        /**
         * Argument order matters: speed, its override flag, incline, its override flag, then
         * distance; swapping two of the doubles still compiles.
         */
        public PlaybackState(double machineSpeed, boolean speedOverridden, double machineIncline, boolean inclineOverridden, double distance, int seconds, long timestamp, PlaybackStatus playbackStatus) {
            this.machineSpeed = machineSpeed;
            this.speedOverridden = speedOverridden;
            this.machineIncline = machineIncline;
            this.inclineOverridden = inclineOverridden;
            this.distance = distance;
            this.seconds = seconds;
            this.timestamp = timestamp;
            this.playbackStatus = playbackStatus;
        }

        public double getMachineSpeed() {
            return machineSpeed;
        }

        public double getMachineIncline() {
            return machineIncline;
        }

        public boolean isSpeedOverridden() {
            return speedOverridden;
        }

        public boolean isInclineOverridden() {
            return inclineOverridden;
        }

        public double getDistanceKm() {
            return distance;
        }

        public int getSeconds() {
            return seconds;
        }

        /**
         * The only setter, so seconds can be corrected after construction while every other field
         * stays fixed.
         */
        public void setSeconds(int seconds) {
            this.seconds = seconds;
        }

        public PlaybackStatus getPlaybackStatus() {
            return playbackStatus;
        }

        public long getTimestamp() {
            return timestamp;
        }
    }

    /**
     * Implicitly static like PlaybackState; it carries only a message string.
     */
    public class PlaybackStateException extends Exception {

        public PlaybackStateException(String s) {
            super(s);
        }
    }
}
