/*
 * Runs a speed-and-incline machine workout from a WPL plan. The plan's value runners produce
 * segment values, which become speed and incline commands sent through a MachineController.
 * Machine readings (speed, incline, distance, heart rate) flow back to a PlaybackControllerClient
 * and a WorkoutLogLogger, while PlaybackTicker time callbacks advance seconds, calories and
 * elevation during play. Playback moves from UNINITIALIZED through INITIALIZED, PLAYING, PAUSED or
 * PAUSED_CONNECTION_LOST to STOPPED, with RESTORING_* states bridging restorePlayback and the
 * machine's connection initialization. initPlayback or restorePlayback must run first because they
 * set the client, ticker, plan and logger that every other path uses.
 */
package com.solmelia.android.library.machine.service;

import android.os.Handler;
import android.util.Log;

import com.solmelia.android.library.machine.interpreter.KeySpeedInclineInterpreter;
import com.solmelia.android.library.machine.interpreter.MachineMessageInterpreter;
import com.solmelia.android.library.machine.interpreter.constants.MachineKeyCodes;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLog;
import com.solmelia.android.library.machine.model.WorkoutLogLogger;
import com.solmelia.android.library.machine.model.WorkoutStatus;
import com.solmelia.android.library.machine.model.WorkoutValue;
import com.solmelia.android.library.machine.model.WorkoutValueRunner;
import com.solmelia.android.library.machine.model.WorkoutValueRunnerDelegate;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.connector.MachineConnector;
import com.solmelia.android.library.machine.utility.ConvertValues;
import com.solmelia.android.sdk.util.CalorieUtil;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the machine controller's client for machine events, the ticker's listener for time, and
 * the value runners' delegate for segment values, so all three feed the same shared speed,
 * incline, distance and time fields.
 */
public class DefaultPlaybackController implements PlaybackController, WorkoutValueRunnerDelegate,
        PlaybackTicker.PlaybackTickerListener, MachineControllerClient {

    /**
     * Selectors passed to updateLogger to choose which logger method receives a value; they are
     * not indexes into any array here.
     */
    public static final int MPS_VALUE = 0;
    public static final int METERS_VALUE = 1;
    public static final int INCLINE_VALUE = 2;
    public static final int BPM_VALUE = 3;
    public static final int TOTAL_CALORIE_VALUE = 4;

    private static final String TAG = "DefaultPlaybackController";
    /**
     * Created once in initPlayback and reused by later inits through reset(), so one controller
     * instance survives across workouts on this object.
     */
    private MachineController mMachineController;
    private PlaybackControllerClient mClient;
    /**
     * While set, dispatchSegmentUpdate sends the user's override value instead of the plan's
     * speed; pausing also sets it so a resume or segment uses the fallback speed.
     */
    private boolean mSpeedIsOverriddenByUser;
    private boolean mInclineIsOverriddenByUser;
    /**
     * Set only when restoring into a playing state, so the next resumePlayback reuses mPauseSpeed
     * instead of picking a fallback speed; cleared by that resume.
     */
    private boolean isPlaybackRestoring;
    private double mUserSpeedOverride;
    private double mUserInclineOverride;
    /**
     * Difference between a progress position chosen by setProgress and the actual time or
     * distance; it is added to every WorkoutStatus and reset to 0 by resumeProgress.
     */
    private double mProgressOffset;

    private double mCurrentSpeed;
    private double mCurrentIncline;
    private PlaybackTicker mTicker;
    private WPL mWPL;
    private double mMaxSpeed;
    /**
     * Default lower speed bound used by pingForStatus and onSpeedUpdate until
     * setSpeedInclineLimits replaces it with the machine's reported minimum.
     */
    private double mMinSpeed = 1.0;
    private double mMaxIncline;
    private double mMinIncline;

    private double currentElevationGain = 0.0;
    /**
     * Accumulates negative per-second elevation values, so it stays zero or negative while the
     * gain total stays zero or positive.
     */
    private double currentElevationLoss = 0.0;
    private int currentSecond = 0;
    /**
     * Last whole second seen by onTimeChanged; the gap to the new second is the number of seconds
     * of calories to add.
     */
    private int previousSeconds = 0;
    private double currentKilometers = 0;
    private MeasurementUtil.MeasurementUnit mUnitSystem;
    private MachineInfo mMachineInfo;
    private WorkoutLogLogger mWorkoutLogLogger;
    private List<WorkoutValueRunner> mValueRunners = new ArrayList<>();
    private double mCurrentCaloriesBurned = 0.0;
    private double mUserWeight;
    /**
     * Workout end time in milliseconds, fixed on the first stop notification and reused unchanged
     * if the client is notified again.
     */
    private long endTime;
    private double mPauseSpeed;
    private double mPauseIncline;
    private double mPauseDistance;
    private PlaybackController.ConnectionStatus mConnectionStatus = PlaybackController.ConnectionStatus.DISCONNECTED;
    protected KeySpeedInclineInterpreter mKeySpeedInclineInterpreter;
    private int mCurrentSegment = 0;
    private boolean shouldResetDistance = false;
    private boolean resumePlaybackPending = false;
    private long savedTime;
    private MachineController.SafetyKeyState safetyKeyState;

    public MachineController getMachineController() {
        return mMachineController;
    }

    /**
     * Rebuilds playback from a saved snapshot: it sets a RESTORING_* status, reloads distance,
     * time, speed, incline, calories and elevation, then runs initPlayback so the real transition
     * happens in onMachineConnectionInitialized.
     */
    @Override
    public void restorePlayback(PlaybackController.PlaybackState savedState, int currentSeconds, WPL wpl,
                                PlaybackControllerClient client, MachineConnector machineConnector, MachineMessageInterpreter machineMessageInterpreter, PlaybackTicker ticker,
                                MeasurementUtil.MeasurementUnit unitSystem, DefaultMachineController.DispatchMode dispatchType, WorkoutLogLogger logger, double userWeight) {
        Log.d("Reliability", String.format("DefaultPlaybackController restorePlayback, old calories: %d", (int) logger.getWorkoutLog().getCalories()));
        PlaybackController.PlaybackStatus playbackStatus = savedState.getPlaybackStatus();
        // The client must be set before setPlaybackStatus so the RESTORING_* change reaches it;
        // statuses other than PLAYING and PAUSED leave the current status untouched.
        mClient = client;

        switch (playbackStatus) {
            case PLAYING:
                setPlaybackStatus(PlaybackController.PlaybackStatus.RESTORING_PLAYING, "restorePlayback()");
                break;
            case PAUSED:
                setPlaybackStatus(PlaybackController.PlaybackStatus.RESTORING_PAUSED, "restorePlayback()");
                break;
            default:
                break;
        }
        Log.d("PlaybackFlow", String.format("restoring to state: %s", mPlaybackStatus));
        currentKilometers = savedState.getDistanceKm();
        // previousSeconds comes from the snapshot while currentSecond comes from the caller, so
        // the first tick after restore charges calories for the gap between them.
        previousSeconds = savedState.getSeconds();
        currentSecond = currentSeconds;

        double speed = savedState.getMachineSpeed();
        // A saved override is restored as the override value itself, so segment dispatch keeps
        // sending the user's speed instead of the plan's.
        if (savedState.isSpeedOverridden()) {
            mSpeedIsOverriddenByUser = true;
            mUserSpeedOverride = speed;
            Log.d("PlaybackFlow", String.format("speed is overridden. override speed set to: %f", mUserSpeedOverride));
        }
        mCurrentSpeed = speed;

        double incline = savedState.getMachineIncline();
        if (savedState.isInclineOverridden()) {
            mInclineIsOverriddenByUser = true;
            mUserInclineOverride = incline;
            Log.d("PlaybackFlow", String.format("incline is overridden. override speed is: %f", mUserInclineOverride));
        }
        mCurrentIncline = incline;

        mCurrentCaloriesBurned = logger.getWorkoutLog().getCalories();
        Log.d("PlaybackFlow", String.format("restoring calories burned to: %d", (int) mCurrentCaloriesBurned));

        currentElevationGain = logger.getWorkoutLog().getWorkoutElevationGain();
        currentElevationLoss = logger.getWorkoutLog().getWorkoutElevationLoss();
        // Seeds the pause position so a resume triggered during restore restarts the ticker from
        // the restored second.
        mPauseSeconds = currentSecond;

        // Distance is not reset here because the restored distance must continue; this also
        // installs mTicker, which the next call needs.
        initPlayback(wpl, client, machineConnector, machineMessageInterpreter, ticker, unitSystem, dispatchType, logger, userWeight, false);
        Log.d("Reliability", String.format("Restoring seconds: %d", currentSecond));
        Log.d("PlaybackFlow", String.format("overriding seconds restored from last run: %d", currentSecond));
        // Must follow initPlayback, since mTicker is only assigned there.
        mTicker.setTimeSeconds(currentSecond);
    }

    /**
     * Stores the plan, client, ticker, logger and weight, then either resets the existing machine
     * controller or creates one and starts connecting; machine callbacks arrive later.
     */
    @Override
    public void initPlayback(WPL wpl, PlaybackControllerClient client, MachineConnector machineConnector,
                             MachineMessageInterpreter machineMessageInterpreter, PlaybackTicker ticker,
                             MeasurementUtil.MeasurementUnit unitSystem, DefaultMachineController.DispatchMode dispatchType, WorkoutLogLogger logger, double bodyWeight, boolean shouldResetDistance) {
        IfitMachinePrefHelper.setZeroSpeedSent(false);
        mUserWeight = bodyWeight;
        mWorkoutLogLogger = logger;
        // A start time of 0 means the log is new; a restored log keeps its original start time.
        if (mWorkoutLogLogger.getWorkoutLog().getStartTime() == 0) {
            mWorkoutLogLogger.getWorkoutLog().setStartTime(System.currentTimeMillis());
        }
        mUnitSystem = unitSystem;
        mClient = client;
        mTicker = ticker;
        mTicker.setListener(this);
        mWPL = wpl;
        // When true, onMachineConnected zeroes the machine distance once on the next connection.
        this.shouldResetDistance = shouldResetDistance;

        Log.d("PlaybackFlow", "checking for machine connection");
        if (getMachineController() != null) {
            Log.d("PlaybackFlow", "had a connection, now we're resetting it");
            getMachineController().reset();
        } else {
            Log.d("PlaybackFlow", "didn't have a connection so we're creating a new one");
            mMachineController = new DefaultMachineController(machineConnector, machineMessageInterpreter, this, unitSystem, dispatchType, false);
            getMachineController().connectToMachine();
        }
    }

    /**
     * Re-reports the current state to the client: paused states report reason 1 when the speed is
     * below the minimum and reason 2 otherwise, STOPPED resends the finished log, and any other
     * state pushes runner status with notify-if-equal set.
     */
    @Override
    public void pingForStatus() {
        if (mPlaybackStatus == PlaybackController.PlaybackStatus.PAUSED || mPlaybackStatus == PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST) {
            Log.d("EndWorkoutDialog", String.format("current: %f, min: %f", mCurrentSpeed, mMinSpeed));
            if (mCurrentSpeed < mMinSpeed) {
                mClient.onPlaybackPaused(1);
            } else {
                mClient.onPlaybackPaused(2);
            }
        } else if (mPlaybackStatus == PlaybackController.PlaybackStatus.STOPPED) {
            notifyClientThatWorkoutHasStopped();
        } else {
            if (mPlaybackStatus == PlaybackController.PlaybackStatus.PLAYING) {
                mClient.onPlaybackRunning();
            }
            updateRunners(true, "pingForStatus()");
        }
    }

    /**
     * Used when the workout screen is relaunched: it re-broadcasts the unchanged status, rebuilds
     * the value runners from the plan and, when machine info can be found, reapplies limits and
     * reports readiness with the current speed and incline.
     */
    @Override
    public void resumeRelaunchedWorkoutPlayback() {
        setPlaybackStatus(mPlaybackStatus, "resumeRelaunchedWorkoutPlayback()");
        mValueRunners = mWPL.getValueRunners(this);

        if (mMachineInfo == null) {
            // Falls back to the stored machine info; if that is also null, limits stay unchanged
            // and the client gets no ready callback.
            mMachineInfo = IfitMachinePrefHelper.getCurrentMachineInfo();
            Log.d("Reliability", "mMachineInfo is null in resumeRelaunchedWorkoutPlayback()");
        }
        if (mMachineInfo != null) {
            Log.d("Reliability", "mMachineInfo is not null in resumeRelaunchedWorkoutPlayback()");
            setSpeedInclineLimits(mMachineInfo);
            mClient.onPlaybackReady(mCurrentSpeed, mCurrentIncline);
        }
    }

    /**
     * A null status sends nothing; a STOPPED status runs stopPlayback again, which schedules
     * another stop notification, before the status is re-broadcast.
     */
    @Override
    public void requestCurrentPlaybackStatus() {
        if (mPlaybackStatus != null) {
            if (mPlaybackStatus == PlaybackController.PlaybackStatus.STOPPED) {
                try {
                    stopPlayback();
                } catch (PlaybackController.PlaybackStateException e) {
                }
            }
            setPlaybackStatus(mPlaybackStatus,"requestCurrentPlaybackStatus");
        }
    }

    /**
     * Pause bookkeeping in epoch milliseconds: the start and end of the current pause, the running
     * pause total and the moment the connection was lost, which is 0 when no loss is pending.
     */
    private long workoutStartPauseTime;
    private long workoutEndPauseTime;
    private long workoutTotalPauseTime = 0;
    private long workoutPauseConnectionLostTime;
    private boolean workoutPaused = false;
    private long mLastTimeUpdate;

    private long mWorkoutStartTime;
    private boolean hasStopPlaybackBeenCalled;

    /**
     * Marks the connection as up, tells the client when a paused workout regains a lost
     * connection, applies a pending distance reset once, and retries a resume that was deferred
     * while disconnected.
     */
    @Override
    public void onMachineConnected() {
        Log.d("PlaybackFlow", "machine connected");
        PlaybackController.ConnectionStatus oldConnectionState = mConnectionStatus;
        // The check uses the status from before this call, so the client is told only on a
        // DISCONNECTED to CONNECTED change.
        if (oldConnectionState == PlaybackController.ConnectionStatus.DISCONNECTED && mPlaybackStatus == PlaybackStatus.PAUSED){
            mClient.onMachineConnectionResumed();
        }

        if (shouldResetDistance && getMachineController() != null) {
            getMachineController().setDistanceLargeUnit(0, true);
            shouldResetDistance = false;
        }

        // Must precede resumePlayback, which defers again while the status is DISCONNECTED.
        mConnectionStatus = PlaybackController.ConnectionStatus.CONNECTED;
        if (resumePlaybackPending) {
            try {
                resumePlayback();
            } catch (PlaybackStateException e) {
            }
        }
    }

    /**
     * Ticker second recorded at pause time; resumePlayback restarts the ticker from it plus any
     * seconds lost to a disconnect.
     */
    private int mPauseSeconds = 0;

    /**
     * Decides what a fresh machine connection means from the playback status: first start, restore
     * into playing, restore into paused, lost-connection pause, or re-sending speed to an already
     * running machine.
     */
    @Override
    public void onMachineConnectionInitialized(MachineInfo machineInfo) {
        Log.d("PlaybackFlow", String.format("machine connection initialized. playback state: %s", mPlaybackStatus));
        if (mPlaybackStatus == PlaybackController.PlaybackStatus.UNINITIALIZED) {
            Log.d("PlaybackFlow","uninitialized, going to do playback ready");
            setPlaybackStatus(PlaybackStatus.INITIALIZED, "onMachineConnectionInitialized()");
            mMachineInfo = machineInfo;
            setSpeedInclineLimits(mMachineInfo);
            mClient.onPlaybackReady(0,0);
        } else if (mPlaybackStatus == PlaybackController.PlaybackStatus.RESTORING_PLAYING) {
            isPlaybackRestoring = true;
            Log.d("PlaybackFlow","going to attempt to restore to a playing state");
            // Passes through PAUSED because resumePlayback refuses any other status; the saved
            // speed and incline become the values the resume sends.
            setPlaybackStatus(PlaybackController.PlaybackStatus.PAUSED, "onMachineConnectionInitialized()");
            mPauseSpeed = mCurrentSpeed;
            mPauseIncline = mCurrentIncline;
            try {
                Log.d("PlaybackFlow", "connection initialized");
                resumePlayback();
            } catch (PlaybackStateException e) {
            }

        } else if (mPlaybackStatus == PlaybackController.PlaybackStatus.RESTORING_PAUSED) {
            Log.d("PlaybackFlow","going to attempt to restore to a paused state");
            // Set to PLAYING only because _pausePlayback requires it; reason -1 then picks 3 when
            // disconnected and 0 otherwise.
            setPlaybackStatus(PlaybackController.PlaybackStatus.PLAYING, "onMachineConnectionInitialized()");
            try {
                pausePlayback(-1);
            } catch (PlaybackController.PlaybackStateException e) {

            }
        } else if (mPlaybackStatus == PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST) {
            Log.d("PlaybackFlow",mPlaybackStatus.toString());
        } else if(mCurrentSpeed != 0 || mPlaybackStatus == PlaybackStatus.PAUSED
                && mPlaybackStatus == PlaybackStatus.STOPPED){
            Log.d("PlaybackFlow",mPlaybackStatus.toString());
            Log.d("PlaybackFlow", "hacking speed to " + (mCurrentSpeed + 0.000001));
            // Resends the current speed offset by one millionth, downward when already at the
            // maximum so the value stays within the machine's range.
            getMachineController().setSpeedLargeUnit(mCurrentSpeed + (mCurrentSpeed == mMaxSpeed ? -0.000001 : 0.000001), false, "DefaultPlaybackController.onMachineConnectionInitialized()");
        }
    }

    /**
     * Ignored entirely when the client reports no network; otherwise, when allowed, it marks the
     * connection down and, if playing, pauses with reason 2 and informs the machine controller.
     */
    @Override
    public void onMachineDisconnected(boolean okToDisconnect) {
        if (this.isNetworkAvailable() == false) {
            return;
        }

        if (okToDisconnect) {
            mConnectionStatus = PlaybackController.ConnectionStatus.DISCONNECTED;
            if (mPlaybackStatus == PlaybackStatus.PLAYING) {
                try {
                    _pausePlayback(2);
                    mMachineController.onConnectionHasBeenLost();
                } catch (PlaybackStateException e) {
                }
            }
        }
    }

    @Override
    public void onConnectionFailed() {
        mConnectionStatus = PlaybackController.ConnectionStatus.DISCONNECTED;
        mClient.onMachineConnectionError();
    }

    @Override
    public boolean isNetworkAvailable() {
        return mClient.isNetworkAvailable();
    }

    /**
     * Speed readings while paused push the machine back to 0; while playing, a reading below the
     * minimum pauses the workout, and any other reading becomes the current speed and is logged.
     * Other statuses ignore the reading.
     */
    @Override
    public void onSpeedUpdate(double speed, boolean validMachineValue) {
        if (this.mPlaybackStatus == PlaybackStatus.STOPPED) {
            return;
        }

        if (mPlaybackStatus == PlaybackStatus.PAUSED) {
            if (speed != 0) {
                mMachineController.setSpeedLargeUnit(0, false, "DefaultPlaybackController.onSpeedUpdate()");
            }
        } else if (mPlaybackStatus == PlaybackStatus.PLAYING) {
            if (speed < mMinSpeed) {
                Log.d("Reliability", String.format("speed update lower than the minimum: %f", speed));
                try {
                    // An invalid reading pauses as connection lost and leaves mCurrentSpeed
                    // unchanged; a valid low reading pauses with reason 1 and records the new
                    // speed.
                    if (validMachineValue == false) {
                        Log.d("Reliability", "Pausing workout because the speed value that came back was invalid." +
                                " we probably never got our matching speed returned.");
                        _pausePlayback(2);
                    } else {
                        _pausePlayback(1);
                        mCurrentSpeed = speed;
                        mClient.onSpeedUpdate(speed, true);
                    }
                } catch (PlaybackController.PlaybackStateException e) {
                }
                return;
            }
            // Keeps the override equal to the machine's reported speed so later segments do not
            // jump back to an older override.
            if (mSpeedIsOverriddenByUser) {
                mUserSpeedOverride = speed;
            }
            mCurrentSpeed = speed;

            mClient.onSpeedUpdate(speed, false);
            updateLogger(speed, MPS_VALUE);
        }
    }

    @Override
    public void onInclineUpdate(double incline, boolean validMachineValue) {
        if (this.mPlaybackStatus == PlaybackStatus.STOPPED) {
            return;
        }

        // Only PAUSED reasserts the incline saved at pause time; PAUSED_CONNECTION_LOST and other
        // statuses ignore the reading.
        if (mPlaybackStatus == PlaybackStatus.PAUSED) {
            if (incline != mPauseIncline) {
                getMachineController().setIncline(mPauseIncline, false);
            }
        } else if (mPlaybackStatus == PlaybackStatus.PLAYING) {
            if (mInclineIsOverriddenByUser) {
                mUserInclineOverride = incline;
            }
            mCurrentIncline = incline;
            mClient.onInclineUpdate(incline, false);
            updateLogger(incline, INCLINE_VALUE);
        }
    }

    @Override
    public void onDistanceUpdate(double kilometers) {
        if (this.mPlaybackStatus == PlaybackStatus.STOPPED) {
            return;
        }

        // While PAUSED, only a reading equal to the distance at pause is accepted, so a drifting
        // reading cannot add distance; progress is reported for every non-stopped reading either
        // way.
        if (mPlaybackStatus != PlaybackStatus.PAUSED || kilometers == mPauseDistance) {
            currentKilometers = kilometers;
            mClient.onDistanceUpdate(kilometers);
            updateLogger(MeasurementUtil.KMToM(kilometers), METERS_VALUE);
            updateRunners(false, "onDistanceUpdate()");
        }
        pollProgress();
    }

    /**
     * Adds calories for the elapsed seconds using the stored current speed and incline, then
     * reports and logs the running total; for example, 1 elapsed second adds one second's worth to
     * the total.
     */
    public void onCalorieUpdate(int timeElapsedSinceLastSquirt) {
        mMachineController.getCurrentSpeed();
        mMachineController.getCurrentIncline();
        double calorieTotal = mCurrentCaloriesBurned;
        calorieTotal += CalorieUtil.caloriesBurnedTreadmillOld(this.mUnitSystem, this.mCurrentSpeed, this.mCurrentIncline, timeElapsedSinceLastSquirt, this.mUserWeight);
        mCurrentCaloriesBurned = calorieTotal;
        mClient.onCalorieUpdate(mCurrentCaloriesBurned);
        updateLogger(mCurrentCaloriesBurned, TOTAL_CALORIE_VALUE);
        pollProgress();
    }

    @Override
    public void onHeartRateUpdate(double heartRate) {
        // PAUSED_CONNECTION_LOST still forwards and logs heart rate; only PAUSED, STOPPED and null
        // suppress it.
        if (mPlaybackStatus != PlaybackStatus.PAUSED && mPlaybackStatus != PlaybackStatus.STOPPED && mPlaybackStatus != null) {
            mClient.onHeartRateUpdate(heartRate);
            updateLogger(heartRate, BPM_VALUE);
        }
        pollProgress();
    }

    @Override
    public void onResistanceUpdate(double resistance) {

    }

    @Override
    public void onLastMachineUpdate(long lastTimeUpdate) {
        mLastTimeUpdate = lastTimeUpdate;
        mClient.onLastMachineUpdate(lastTimeUpdate);
    }

    @Override
    public void onSafetyKeyChange(boolean safetyKeyIn) {
        if (mConnectionStatus == ConnectionStatus.DISCONNECTED) {
            return;
        }
        mClient.onSafetyKeyChange(safetyKeyIn);
    }

    @Override
    public void onKeyPressed(MachineKey machineKey) {
        // The interpreter is built on the first key press with the machine info held by the
        // controller at that moment.
        if (mKeySpeedInclineInterpreter == null) {
            mKeySpeedInclineInterpreter = new KeySpeedInclineInterpreter(new PlaybackControllerKeyInterpreterCallback(),
                    this.getMachineController().getMachineInfo(), mUnitSystem);
        }

        // An uninterpreted stop key pauses the machine and notifies the client
        if (!mKeySpeedInclineInterpreter.interpretCode(machineKey) && machineKey.getCode() == MachineKeyCodes.STOP_KEY) {
            mMachineController.pauseSpeed();
            mClient.onStopKeyPressed();
        }

    }

    @Override
    public void resetWifi() {
        mClient.enableWifi();
    }

    @Override
    public void onSendNeverConnected() {
        mClient.onSendNeverConnected();
    }

    /**
     * Pushes the current status to the first runner whose name matches; the stop check still runs
     * first even when no runner matches.
     */
    private void updateIndividualRunner(String whichRunner, boolean shouldNotifyIfEqual){
        shouldRunnersStopPlayback();

        WorkoutStatus workoutStatus = buildWorkoutStatusConvertingCurrentValuesToSmallUnits();

        for (WorkoutValueRunner workoutValueRunner : mValueRunners) {
            // This means it was the runner we want to update,
            // we run the update and bail out of the loop
            if(whichRunner.equals(workoutValueRunner.getRunnerName())) {
                workoutValueRunner.onWorkoutStatusUpdate(workoutStatus, shouldNotifyIfEqual);
                break;
            }
        }
    }

    // Pushes the current workout status to every value runner
    private void updateRunners(boolean shouldNotifyIfEqual, String callingMethod) {
        Log.d("UPDATERUNNER", "called by method " + callingMethod);

        // Once checkForWorkoutFinished has stopped the workout, runners receive no further
        // updates.
        if (this.hasStopPlaybackBeenCalled){
            return;
        }

        shouldRunnersStopPlayback();

        WorkoutStatus workoutStatus = buildWorkoutStatusConvertingCurrentValuesToSmallUnits();

        for (WorkoutValueRunner workoutValueRunner : mValueRunners) {
            workoutValueRunner.onWorkoutStatusUpdate(workoutStatus, shouldNotifyIfEqual);
        }
    }

    private boolean valueRunnersHadSizeThatWasntZero;
    // Shuts down the playback if the value runners have been cleared
    private void shouldRunnersStopPlayback() {
        if (valueRunnersHadSizeThatWasntZero && mValueRunners.size() == 0) {
            try {
                Log.d("Totals", "Stopping playback from the runners");
                stopPlayback();
            } catch (PlaybackStateException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runners and progress work in meters and seconds, so stored kilometers are converted here;
     * the progress offset travels with them.
     */
    private WorkoutStatus buildWorkoutStatusConvertingCurrentValuesToSmallUnits() {
        double workoutDistanceMeters = MeasurementUtil.KMToM(currentKilometers);
        return new WorkoutStatus(workoutDistanceMeters, currentSecond, mProgressOffset, mCurrentCaloriesBurned);
    }

    /**
     * Runs only while PLAYING: converts the ticker's milliseconds to whole seconds, e.g.
     * previousSeconds 60 and currentTime 61500 give second 61 and 1 elapsed second, then updates
     * calories, runners and elevation.
     */
    @Override
    public void onTimeChanged(long currentTime) {
        if (mPlaybackStatus == PlaybackStatus.PLAYING) {
            int currentWorkoutSeconds =  (int) (currentTime / 1000);
            int elapsedSeconds = currentWorkoutSeconds - previousSeconds;
            currentSecond = currentWorkoutSeconds;
            previousSeconds = currentSecond;
            mClient.onTimeSecondsUpdate(currentSecond);
            onCalorieUpdate(elapsedSeconds);
            updateRunners(false, "onTimeChange()");
            // Track Z axis
            // The machine speed is in the user's unit; the elevation step takes km/h.
            double speed = getMachineController().getCurrentSpeed();
            // The elevation step is computed from the machine controller's live incline and speed,
            // not from the stored current values.
            double elevationMetersElapsed = ConvertValues.getElevationGainInOneSecond(
                    getMachineController().getCurrentIncline(),
                    mUnitSystem == MeasurementUtil.MeasurementUnit.Metric ? speed : MeasurementUtil.MPHToKPH(speed));
            if (elevationMetersElapsed >= 0) {
                currentElevationGain += elevationMetersElapsed;
            } else {
                currentElevationLoss += elevationMetersElapsed;
            }
        }
    }

    /**
     * Only valid from INITIALIZED; it loads the plan's runners, titles the log, records the start
     * time, pushes an initial status, starts the ticker and tells the client playback is running.
     */
    @Override
    public void beginPlayback() throws PlaybackStateException {
        if (mPlaybackStatus != PlaybackStatus.INITIALIZED) {
            throw new PlaybackStateException("Cannot begin playback of workout that has not been initialized");
        }
        setPlaybackStatus(PlaybackController.PlaybackStatus.PLAYING, "beginPlayback()");
        mValueRunners = mWPL.getValueRunners(this);
        valueRunnersHadSizeThatWasntZero = true;
        mWorkoutLogLogger.getWorkoutLog().setTitle(this.mWPL.getWorkoutName());
        mWorkoutStartTime = System.currentTimeMillis();
        Log.d("Totals", String.format("workout start time: %d", mWorkoutStartTime));
        updateRunners(true, "beginPlayback()");
        mTicker.start();
        mClient.onPlaybackRunning();
    }

    /**
     * Public pause entry; reasons 0 and 1 stop the belt, while 2 and 3 mark the pause as a lost
     * connection.
     */
    @Override
    public void pausePlayback(int reason) throws PlaybackStateException {
        // -1 lets the connection state pick the reason
        if (reason == -1) {
            if (mConnectionStatus == ConnectionStatus.DISCONNECTED) {
                _pausePlayback(3);
            } else {
                _pausePlayback(0);
            }
            return;
        }
        _pausePlayback(reason);
    }

    /**
     * Requires PLAYING and throws otherwise, so callers that start from another status must first
     * set PLAYING.
     */
    private void _pausePlayback(int reason) throws PlaybackStateException {
        if (mPlaybackStatus != PlaybackStatus.PLAYING) {
            throw new PlaybackStateException("Cannot pause a workout when the workout is not playing");
        }

        // Reasons 2 and 3 mean the machine connection was lost
        if (reason == 2 || reason == 3) {
            workoutPauseConnectionLostTime = System.currentTimeMillis();
            setPlaybackStatus(PlaybackStatus.PAUSED_CONNECTION_LOST, "_pausePlayback() w/ reason of connection lost or not reestablished");
        } else {
            setPlaybackStatus(PlaybackStatus.PAUSED, "_pausePlayback()");
        }

        workoutPaused = true;
        workoutStartPauseTime = System.currentTimeMillis();
        // Captures speed, incline and distance at pause so incline readings can be pushed back to
        // it, distance drift can be filtered and the incline restored on resume.
        mPauseSpeed = getMachineController().getCurrentSpeed();
        // Pausing turns on the speed override with the fallback of 1.6 (metric) or 1.0, so a
        // segment dispatched while paused uses that value instead of the plan's speed.
        mUserSpeedOverride = (mUnitSystem == MeasurementUtil.MeasurementUnit.Metric ? 1.6 : 1.0);
        mSpeedIsOverriddenByUser = true;
        mPauseIncline = getMachineController().getCurrentIncline();
        mPauseDistance = getMachineController().getCurrentDistance();
        Log.d("Reliability", "workout has been paused in the PlaybackController, setting speed to 0");
        // Connection-loss reasons do not command zero speed, since the machine is not reachable.
        if (reason == 0 || reason == 1) {
            getMachineController().setSpeedLargeUnit(0, false, "_pausePlayback()");
        }
        mPauseSeconds = mTicker.getCurrentSeconds();
        mTicker.pause();
        mClient.onPlaybackPaused(reason);
        mWorkoutLogLogger.onWorkoutPause();
    }

    /**
     * Requires a paused status. When disconnected it defers by setting a pending flag and
     * reconnecting, and onMachineConnected retries; otherwise it adds the pause length to the
     * total, picks a resume speed, restores incline, and moves the ticker forward by whole seconds
     * lost to the disconnect.
     */
    @Override
    public void resumePlayback() throws PlaybackStateException {
        if (mPlaybackStatus != PlaybackStatus.PAUSED && mPlaybackStatus != PlaybackStatus.PAUSED_CONNECTION_LOST) {
            throw new PlaybackStateException("Cannot resume a workout that is not paused; status: " + mPlaybackStatus.toString());
        }

        if (mConnectionStatus == ConnectionStatus.DISCONNECTED) {
            Log.d("PlaybackFlow", "tried to resume but disconnected");
            resumePlaybackPending = true;
            mMachineController.stopMachineCommandPolicyAndReconnectToMachine();
            return;
        }

        if (!canResumePlayback()) {
            resumePlaybackPending = false;
            return;
        }
        setPlaybackStatus(PlaybackStatus.PLAYING, "resumePlayback()");
        workoutPaused = false;
        workoutEndPauseTime = System.currentTimeMillis();
        int workoutConnectionLostTimeMillis;

        if (workoutPauseConnectionLostTime == 0) {
            workoutConnectionLostTimeMillis = 0;
        } else {
            workoutConnectionLostTimeMillis = (int) (System.currentTimeMillis() - workoutPauseConnectionLostTime);
        }
        Log.d("Reliability", "workout connection was lost for " + workoutConnectionLostTimeMillis + " seconds");

        // A start time of 0 means this pause was already counted, so repeated resumes do not add
        // it twice.
        if (workoutStartPauseTime != 0) {
            long diff = workoutEndPauseTime - workoutStartPauseTime;
            workoutTotalPauseTime += diff;
            workoutStartPauseTime = 0;
            Log.d("Totals", String.format("resuming workout and accounting for pause time: %d", diff));
        }
        double resumeSpeed;
        // A restore resumes at the snapshot speed captured in onMachineConnectionInitialized.
        if (isPlaybackRestoring) {
            resumeSpeed = mPauseSpeed;
            Log.i("Reliability", String.format("Restoring playback with speed of %f", resumeSpeed));
            isPlaybackRestoring = false;
        } else {
            // Example: metric, last connection 5000 ms ago and 3 connection checks matches none of
            // the fallback conditions, so the belt resumes at mCurrentSpeed; a last connection
            // time of 0 gives 1.6.
            long reconnectionTime = getMachineController().getMachineConnector().getLastConnectionTime();
            long reconnectTimeElapsed = System.currentTimeMillis() - reconnectionTime;
            int machineConnectionCheckCount = getMachineController().getMachineConnector().getMachineConnectionCheckCount();

            // Falls back to the resume speed of 1.6 or 1.0 when the machine never connected,
            // connected within the last 2000 ms, or has had fewer than 2 or at least 5 stale
            // connection checks. Otherwise it treats this as a sudden disconnect and keeps the last
            // speed.
            if (reconnectionTime == 0 || reconnectTimeElapsed <= 2000 || machineConnectionCheckCount >= 5 || machineConnectionCheckCount < 2) {    // If it has never connected or if it just connected or if it is trying too many connection attempts
                resumeSpeed = mUnitSystem == MeasurementUtil.MeasurementUnit.Metric ? 1.6 : 1.0;
                Log.i("Reliability", String.format("Resuming playback with speed of %f because we were truly paused", resumeSpeed) );
            } else { // Resume from sudden disconnection
                resumeSpeed = mCurrentSpeed;
                Log.i("Reliability", String.format("Resuming playback with speed of %f , connection attempts of %d, and elapsed time of %d ", resumeSpeed, machineConnectionCheckCount, reconnectTimeElapsed));
            }
        }

        Log.d("Reliability", String.format("resuming playback in the PlaybackController. setting speed to: %f and incline to: ", resumeSpeed, mPauseIncline));
        // Keeps an active override in step with the chosen resume speed so the next segment
        // dispatch does not overwrite it.
        if (mSpeedIsOverriddenByUser && resumeSpeed != mUserSpeedOverride) {
            mUserSpeedOverride = resumeSpeed;
        }

        mMachineController.setSpeedLargeUnit(resumeSpeed, false, "resumePlayback()");
        mMachineController.setIncline(mPauseIncline, false);

        if (workoutConnectionLostTimeMillis > 0) {
            mWorkoutLogLogger.workoutLog.setDisconnectedTime(mWorkoutLogLogger.workoutLog.getDisconnectedTime() + workoutConnectionLostTimeMillis);
        }

        // Whole seconds only: a loss of 7500 ms with the pause at second 120 restarts the ticker
        // at 127.
        int tickerOffsetSeconds = (workoutConnectionLostTimeMillis / 1000);
        mTicker.setTimeSeconds(tickerOffsetSeconds > 0 ? mPauseSeconds + tickerOffsetSeconds : mPauseSeconds);
        workoutPauseConnectionLostTime = 0;

        Log.d("Reliability", "resuming the ticker in the DefaultPlaybackController");
        Log.d("PlaybackFlow", "resuming the ticker in the DefaultPlaybackController");
        mTicker.resume();
        mClient.onPlaybackRunning();
        mWorkoutLogLogger.onWorkoutResume();
        updateRunners(true, "resumePlayback()");
        resumePlaybackPending = false;
    }

    /**
     * STOPPED is accepted again, so repeated stops are allowed; when ticker and machine controller
     * exist it pauses time, shuts the machine controller down and notifies the client 300 ms later
     * on the handler's thread.
     */
    @Override
    public void stopPlayback() throws PlaybackStateException {
        if (mPlaybackStatus != PlaybackStatus.PAUSED && mPlaybackStatus != PlaybackStatus.PLAYING &&
                mPlaybackStatus != PlaybackStatus.STOPPED && mPlaybackStatus != PlaybackStatus.PAUSED_CONNECTION_LOST) {
            throw new PlaybackStateException("Cannot stop a workout that is not either paused or running or uninitialized");
        }
        setPlaybackStatus(PlaybackController.PlaybackStatus.STOPPED, "stopPlayback()");
        if (mTicker != null && mMachineController != null) {
            mTicker.pause();
            this.mMachineController.workoutIsDone();
            Log.d("Reset", "Workout is done, starting message received runnable");
            this.mMachineController.shutDown();
            resetCommandsReceivedHandler.postDelayed(resetCommandsReceivedRunnable, 300);
        }
    }

    /**
     * Created when this controller is constructed, so it posts to that thread's looper.
     */
    private Handler resetCommandsReceivedHandler = new Handler();
    private Runnable resetCommandsReceivedRunnable = new Runnable() {

        @Override
        public void run() {
            killConnections();
        }
    };

    private void killConnections() {
        Log.d("Reliability", "DefaultPlaybackController finished shutting down machineController");
        notifyClientThatWorkoutHasStopped();
    }

    /**
     * Completes the workout log and hands it to the client: end time is fixed once, an unfinished
     * pause is counted up to the end, and the stored end time excludes all pause time. Example:
     * pause at 1000000, end at 1030000 adds 30000 ms.
     */
    private void notifyClientThatWorkoutHasStopped() {
        mClient.onLastMachineUpdate(mLastTimeUpdate);
        Log.d("Reliability", "Notifying client that workout has stopped");
        WorkoutLog workoutLog = this.mWorkoutLogLogger.getWorkoutLog();
        workoutLog.setIsHistory(false);
        endTime = endTime != 0 ? endTime : System.currentTimeMillis();
        Log.d("PlaybackFlow", String.format("workout start time: %d", mWorkoutStartTime));
        Log.d("PlaybackFlow", String.format("workout end time: %d", endTime));
        if (workoutPaused) {
            workoutTotalPauseTime += endTime - workoutStartPauseTime;
            workoutPaused = false;
        }
        Log.d("PlaybackFlow", String.format("total pause time: %d", workoutTotalPauseTime));
        workoutLog.setPauseTime(workoutTotalPauseTime);
        workoutLog.setEndTime(endTime - workoutTotalPauseTime);
        workoutLog.setCalories(this.mCurrentCaloriesBurned);
        workoutLog.setWorkoutElevationGain(currentElevationGain);
        workoutLog.setWorkoutElevationLoss(currentElevationLoss);
        workoutLog.setWorkoutKilometers(currentKilometers);
        String routeId = mWPL.getRouteId();
        // A plan without a route id is logged as a plain run; one with a route id records it and
        // uses a different workout type.
        if (routeId == null) {
            workoutLog.setWorkoutType("run");
        } else {
            workoutLog.setRouteID(routeId);
            workoutLog.setWorkoutType("google workout");
        }

        workoutLog.setWorkoutId(mWPL.getWorkoutId());
        // Finish the workout log
        mClient.onPlaybackStopped(workoutLog);
        mMachineController.workoutHasEnded();
    }


    /**
     * Shifts progress by storing an offset: when the plan maps the percent to 300 seconds and the
     * current second is 120, the offset becomes 180. For meter targets the current value is taken
     * from the kilometer total.
     */
    @Override
    public void setProgress(int progressPercent) {
        double progressValue = mWPL.getProgressValueForProgressPercent(progressPercent);
        double currentValue = 0;
        String targetType = this.mWPL.getTargetType();
        if (targetType.equals("seconds")) {
            currentValue = this.currentSecond;
        } else if (targetType.equals("meters")) {
            currentValue = this.currentKilometers;
        }
        mProgressOffset = progressValue - currentValue;
        this.updateRunners(true, "setProgress");
        mWorkoutLogLogger.onProgressChanged(progressPercent);
    }

    @Override
    public void resumeProgress() {
        mProgressOffset = 0;
        updateRunners(true, "resumeProgress()");
    }

    /**
     * A value equal to the machine's current speed is ignored; otherwise it becomes the override,
     * is sent to the machine and is reported to the client as user-set.
     */
    @Override
    public void overrideWorkoutSpeed(double speed) {
        if (mMachineController.getCurrentSpeed() != speed) {
            mUserSpeedOverride = speed;
            mSpeedIsOverriddenByUser = true;
            Log.d("Reliability", String.format("PlaybackController requested to overrideWorkoutSpeed to : %s", speed));
            getMachineController().setSpeedLargeUnit(mUserSpeedOverride, false, "overrideWorkoutSpeed()");
            mClient.onSpeedUpdate(speed, true);
        }
    }

    @Override
    public void overrideWorkoutIncline(double incline) {
        if (mMachineController.getCurrentIncline() != incline) {
            mUserInclineOverride = incline;
            mInclineIsOverriddenByUser = true;
            getMachineController().setIncline(mUserInclineOverride, false);
            Log.i("InclineUpdate", String.format("Incline in overrideWorkoutIncline: %f", incline));
            mClient.onInclineUpdate(incline, true);
        }
    }

    /**
     * Clears the override, then asks only the speed runner to re-evaluate with notify-if-equal
     * set, so the plan's current speed can be dispatched again.
     */
    @Override
    public void resumeWorkoutSpeed() {
        Log.d("Ticker", "resuming workout speed");
        mSpeedIsOverriddenByUser = false;
        mUserSpeedOverride = 0;
        updateIndividualRunner(WorkoutValueRunner.RUNNER_TYPE_MPS_VALUE_RUNNER, true);
        mClient.onSpeedResumed();
    }

    @Override
    public void resumeWorkoutIncline() {
        mInclineIsOverriddenByUser = false;
        mUserInclineOverride = 0;
        this.updateIndividualRunner(WorkoutValueRunner.RUNNER_TYPE_INCLINE_VALUE_RUNNER, true);
        mClient.onInclineResumed();
    }

    /**
     * Snapshot that restorePlayback reads back: speed, incline, their override flags, distance,
     * seconds, capture time and status.
     */
    @Override
    public PlaybackState getPlaybackState() {
        return new PlaybackState(mCurrentSpeed, mSpeedIsOverriddenByUser, mCurrentIncline,
                mInclineIsOverriddenByUser, currentKilometers, currentSecond, System.currentTimeMillis(), this.mPlaybackStatus);
    }

    @Override
    public void reconnectToMachine() {
        mMachineController.stopMachineCommandPolicyAndReconnectToMachine();
    }

    @Override
    public void updateClientValues() {
        // Speed and incline are sent only while playing or restoring into playing.
        mClient.onPlaybackStatusChanged(mPlaybackStatus);
        if ((mPlaybackStatus == PlaybackController.PlaybackStatus.PLAYING) ||
                (mPlaybackStatus == PlaybackController.PlaybackStatus.RESTORING_PLAYING)) {
            mClient.onSpeedUpdate(mCurrentSpeed, mSpeedIsOverriddenByUser);
            mClient.onInclineUpdate(mCurrentIncline, mInclineIsOverriddenByUser);
        }
    }

    /**
     * Sends one segment value to the machine: an incline is clamped to the machine limits, and a
     * speed in m/s is converted to km/h or mph, rounded to one decimal and clamped, e.g. 2.5 m/s
     * gives 9.0 km/h. An active override then replaces the clamped value.
     */
    private void dispatchSegmentUpdate(WorkoutValue currentSegment) {
        if (getMachineController() == null
                || currentSegment == null
                || mPlaybackStatus.equals(PlaybackStatus.STOPPED)) {
            return;
        }

        double value = currentSegment.getValue();

        if (currentSegment.getType().equals("incline")) {
            value = getValidatedIncline(value);
            Log.i("InclineUpdate", String.format("Incline value given: %f", value));

            if (mInclineIsOverriddenByUser) {
                value = mUserInclineOverride;
            }

            getMachineController().setIncline(value, false);
            mClient.onInclineUpdate(value, false);
            updateLogger(value, INCLINE_VALUE);
        } else if (currentSegment.getType().equals("mps")) {
            double speed;
            if (this.mUnitSystem == MeasurementUtil.MeasurementUnit.Metric) {
                speed = MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.MPSToKPH(value), 1);
            } else {
                speed = MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.MPSToMPH(value), 1);
            }

            speed = getValidatedSpeed(speed);
            Log.d("PlaybackFlow", String.format("speed is overridden: %b speed is: %f", mSpeedIsOverriddenByUser, mUserSpeedOverride));
            if (mSpeedIsOverriddenByUser) {
                speed = mUserSpeedOverride;
            }

            Log.d("Reliability",
                    String.format("PlaybackController dispatchSegment update speed: %f", speed));
            getMachineController().setSpeedLargeUnit(speed, false, "dispatchSegmentUpdate()");
            mClient.onSpeedUpdate(speed, mSpeedIsOverriddenByUser);
            updateLogger(speed, MPS_VALUE);
        }
    }

    // The speed value runners send the new speed and incline values to the UI layer by way of the client
    @Override
    public void onWorkoutValueUpdate(WorkoutValue workoutValue) {
        Log.d("PlaybackFlow", "onWorkoutValueUpdate");
        // The finish check runs before the value is dispatched, and dispatch is skipped once the
        // status is STOPPED.
        this.checkForWorkoutFinished();
        this.dispatchSegmentUpdate(workoutValue);
    }

    /**
     * Stops playback once, either when every runner reports done or when plan progress reaches 100
     * percent; an empty or null runner list means neither check runs.
     */
    public void checkForWorkoutFinished() {
        WorkoutStatus workoutStatus = this.buildWorkoutStatusConvertingCurrentValuesToSmallUnits();
        double workoutProgressPercentage = this.mWPL.getCurrentProgressPercent(workoutStatus);

        if (this.mValueRunners == null || this.mValueRunners.size() == 0){
            return;
        }

        boolean areRunnersAllDone = true;
        for (WorkoutValueRunner runner : this.mValueRunners){
            if (runner.isValueRunnerDone() == false){
                areRunnersAllDone = false;
                break;
            }
        }

        if (areRunnersAllDone && !this.hasStopPlaybackBeenCalled){
            Log.i("PlaybackFlow", "Workout progress is all done");
            try {
                this.stopPlayback();
                // The flag is set only after a successful stop, and it also prevents updateRunners
                // from pushing any further status.
                this.hasStopPlaybackBeenCalled = true;
            } catch (PlaybackStateException exception){
                exception.printStackTrace();
            }

            return;
        }

        if (workoutProgressPercentage < 100.0 || this.hasStopPlaybackBeenCalled){
            return;
        }

        Log.i("PlaybackFlow", String.format("Workout Progress at %.2f%%", workoutProgressPercentage));

        try {
            this.stopPlayback();
            this.hasStopPlaybackBeenCalled = true;
        } catch (PlaybackStateException exception){
            exception.printStackTrace();
        }
    }

    /**
     * Reports plan progress computed from the same meters, seconds, offset and calories the
     * runners receive.
     */
    private void pollProgress() {
        WorkoutStatus workoutStatus = buildWorkoutStatusConvertingCurrentValuesToSmallUnits();
        double progressPercentage = this.mWPL.getCurrentProgressPercent(workoutStatus);
        mClient.onPlaybackProgressUpdate(progressPercentage);
    }

    /**
     * Resume is allowed only while connected and in either paused status.
     */
    private boolean canResumePlayback() throws PlaybackStateException {
        boolean canResumePlayback = true;
        if (mConnectionStatus == ConnectionStatus.CONNECTED &&
                (mPlaybackStatus == PlaybackStatus.PAUSED || mPlaybackStatus == PlaybackStatus.PAUSED_CONNECTION_LOST)) {
            Log.d("PlaybackFlow", "can resume playback");
            canResumePlayback = true;
        } else {
            Log.d("PlaybackFlow", "can't resume playback");
            canResumePlayback = false;
        }
        return canResumePlayback;
    }

    private void updateLogger(double value, int whichRunner) {
        // Log timestamps are the workout second times 1000, not wall-clock time.
        long currentTimeInMilliseconds = currentSecond * 1000;
        switch (whichRunner) {
            case MPS_VALUE:
                mWorkoutLogLogger.onSpeedChanged(value, currentTimeInMilliseconds);
                break;
            case INCLINE_VALUE:
                mWorkoutLogLogger.onInclineChanged(value, currentTimeInMilliseconds);
                break;
            case BPM_VALUE:
                mWorkoutLogLogger.onHeartRateChanged(value, currentTimeInMilliseconds);
                break;
            case TOTAL_CALORIE_VALUE:
                // The calorie total is sent to the logger every time; only the debug log line is
                // limited to once per 10000 ms.
                if(System.currentTimeMillis() - savedTime >= 10000){
                    Log.d("PlaybackFlow", String.format("setting calories to: %f", value));
                    savedTime = System.currentTimeMillis();
                }
                mWorkoutLogLogger.onTotalCaloriesChanged(value);
                break;
            case METERS_VALUE:
                mWorkoutLogLogger.onDistanceChanged(value, currentTimeInMilliseconds);
                break;
            default:
                break;
        }
    }

    public WorkoutLog getWorkoutLog() {
        return this.mWorkoutLogLogger.getWorkoutLog();
    }

    /**
     * Incline limits are unit-independent; speed limits are taken in km/h or mph to match the unit
     * used for speed commands.
     */
    private void setSpeedInclineLimits(MachineInfo machineInfo) {
        mMaxIncline = machineInfo.getMaximumIncline();
        mMinIncline = machineInfo.getMinimumIncline();
        if (mUnitSystem == MeasurementUtil.MeasurementUnit.Metric) {
            mMaxSpeed = machineInfo.getMaximumKPH();
            mMinSpeed = machineInfo.getMinimumKPH();
        } else {
            mMaxSpeed = machineInfo.getMaximumMPH();
            mMinSpeed = machineInfo.getMinimumMPH();
        }
    }

    /**
     * Clamps into the minimum to maximum range, e.g. minimum 0 and maximum 15 turn 18 into 15.
     */
    private double getValidatedIncline(double newIncline) {
        if (newIncline < mMinIncline) {
            newIncline = mMinIncline;
        } else if (newIncline > mMaxIncline) {
            newIncline = mMaxIncline;
        }
        return newIncline;
    }

    private double getValidatedSpeed(double newSpeed) {
        if (newSpeed < mMinSpeed) {
            newSpeed = mMinSpeed;
        } else if (newSpeed > mMaxSpeed) {
            newSpeed = mMaxSpeed;
        }
        return newSpeed;
    }

    private PlaybackStatus mPlaybackStatus = PlaybackStatus.UNINITIALIZED;

    /**
     * Always notifies the client, even when the status is unchanged, which lets callers
     * re-broadcast the current status.
     */
    private void setPlaybackStatus(PlaybackStatus playbackStatus, String callingMethod) {
        if (this.mPlaybackStatus != playbackStatus) {
            Log.d("PLAYBACK_STATE_CHANGE", String.format("Playback state is changing to %s called from %s", playbackStatus.toString(), callingMethod));
        }

        this.mPlaybackStatus = playbackStatus;
        if (mClient != null) {
            mClient.onPlaybackStatusChanged(this.mPlaybackStatus);
        }
    }

    /**
     * Bridges interpreted speed and incline keys to the override methods, and reports the current
     * value from the override when one is set.
     */
    public class PlaybackControllerKeyInterpreterCallback implements KeySpeedInclineInterpreter.KeyInterpreterCallback {

        @Override
        public void speedPressed(double value) {
            overrideWorkoutSpeed(value);
        }

        @Override
        public void inclinePressed(double value) {
            overrideWorkoutIncline(value);
        }

        @Override
        public double getCurrentSpeed() {
            // An override of 0 means none is active, so the machine's reading is used instead.
            return mUserSpeedOverride == 0 ? getMachineController().getCurrentSpeed()
                    : mUserSpeedOverride;
        }

        @Override
        public double getCurrentIncline() {
            return mUserInclineOverride == 0 ? getMachineController().getCurrentIncline()
                    : mUserInclineOverride;
        }
    }

}
