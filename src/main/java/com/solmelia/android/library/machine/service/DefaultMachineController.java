/*
 * Drives a connected exercise machine: setter calls queue key/value pairs into a pending
 * MachineCommand, and a 100 ms fixed-rate loop (or a direct call when sending at once) pushes that
 * batch through the MachineConnector. Each sent key stays in an awaiting-acknowledgement map until
 * the interpreter reports a matching speed, incline, distance or calorie message, and every fifth
 * loop run re-queues keys still waiting, with a per-key retry count. The pending command, the
 * awaiting map and the retry map are shared by caller and dispatcher threads and are touched only
 * under the sendCommands runnable's monitor. Connector and interpreter callbacks refresh cached
 * speed, incline, distance and machine info and pass events on to the MachineControllerClient.
 * Teardown needs workoutIsDone before reset, which zeroes the machine and then, 300 ms later,
 * shuts down the connector and the dispatcher.
 */
package com.solmelia.android.library.machine.service;

import android.os.Handler;
import android.util.Log;

import com.solmelia.android.library.machine.interpreter.MachineMessageInterpreter;
import com.solmelia.android.library.machine.interpreter.MachineMessageInterpreterListener;
import com.solmelia.android.library.machine.interpreter.constants.MachineKeyCodes;
import com.solmelia.android.library.machine.model.MachineCommand;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.library.machine.service.connector.MachineConnector;
import com.solmelia.android.library.machine.service.connector.MachineConnectorListener;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.solmelia.android.sdk.util.MeasurementUtil.MeasurementUnit;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.RejectedExecutionException;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class DefaultMachineController implements MachineController, MachineConnectorListener, MachineMessageInterpreterListener, MachineCommandRetryPolicy.MachineCommandPolicyListener {
    private static final String TAG = "DefaultMachineController";
    private static final int CONNECTION_RETRY_LIMIT = 1;
    private static final int RETRY_INTERVAL = 5;
    private static final int MAX_RETRIES = 10;
    /**
     * Time of the last stop key press passed on to the client; starting at 0 lets the first press
     * through.
     */
    private long multipleStopKeyTimeout = 0;
    private boolean mWorkoutHasEnded = false;
    /**
     * While true, speed messages of zero or less are ignored; set back to true on every
     * disconnect.
     */
    private boolean initializingConnection = true;
    /**
     * Keys sent to the machine but not yet echoed back, mapped to the value sent, so the retry
     * pass can resend them.
     */
    private Map<String, Object> mAwaitingAck = new HashMap<String, Object>();
    /**
     * Handle of the fixed-rate sendCommands schedule; null while the loop is not scheduled, and
     * queueCommand's restart check looks at it.
     */
    private ScheduledFuture commandHandler;
    private ScheduledExecutorService commandDispatcher = Executors.newScheduledThreadPool(2);

    /**
     * Batched relies on the fixed-rate loop to send; Immediate makes every queued command run
     * sendCommands on the calling thread.
     */
    public enum DispatchMode {
        Immediate,
        Batched
    }

    
    /**
     * Commands gathered since the last successful send; set back to null once the connector
     * accepts them.
     */
    private MachineCommand mPendingCommand;

    /**
     * Wall-clock time of the last sendCommands run, which queueCommand uses to spot a stalled
     * loop.
     */
    private long lastSendCommandRunnableRunningTime;

    /**
     * Created with the no-argument constructor, so it posts to the Looper of the thread that built
     * this controller.
     */
    private Handler resetHandler = new Handler();
    private SafetyKeyState mSafetyKeyState = SafetyKeyState.IN;
    /**
     * Counts every sendCommands run, scheduled or direct, so that the retry pass runs on every
     * fifth one.
     */
    private int commandSentCounter = 0;
    private boolean isWorkoutDone;
    /**
     * Set only by resetCommandsReceivedRunnable; killConnections needs it together with
     * isWorkoutDone.
     */
    private boolean readyToBeShutdown;

    /**
     * This map keeps track on how many times a key's command has been retried.
     * When a command expires and it needs to be retried, its retry count is incremented
     * and the command is re-added to the queue.
     * If the number of retries exceeds the limit defined by DefaultMachineController.MAX_RETRIES, it is no longer
     * retried and removed from the awaitingAck collection.
     */
    private Map<String, Integer> keyRetries = new HashMap<String, Integer>();

    // this is the main loop which sends commands via the connector in a batch mode
    private Runnable sendCommands = new Runnable() {
        @Override
        public synchronized void run() {
            lastSendCommandRunnableRunningTime = System.currentTimeMillis();
            commandSentCounter++;
            // Retry pass: at the 100 ms schedule this is about every 500 ms. A key still waiting
            // gets count 1 on its first retry; at counts 1 to 10 it is resent and raised, and at
            // 11 it is dropped from the map, giving 11 resends in all.
            if (commandSentCounter % 5 == 0) {
                if (mPendingCommand == null) {
                    mPendingCommand = new MachineCommand();
                }

                Iterator<String> keys = mAwaitingAck.keySet().iterator();
                while (keys.hasNext()) {
                    String key = keys.next();
                    if (keyRetries.containsKey(key)) {
                        int currentRetryCount = keyRetries.get(key);
                        if(currentRetryCount <= MAX_RETRIES){
                            Log.d("Commands", String.format("command: %s has not yet returned. it's been retried %d. queueing it up for retry and incrementing the retry count for this key", key, currentRetryCount));
                            mPendingCommand.add(key, mAwaitingAck.get(key));
                            keyRetries.put(key, currentRetryCount + 1);
                        }else {
                            Log.d("Commands", String.format("command: %s exceeded it's max retry limit. removing from awaitingAck collection", key));
                            // Removing through the iterator keeps the loop over mAwaitingAck
                            // valid; the key's entry in keyRetries stays until queueCommand clears
                            // it.
                            keys.remove();
                        }

                    } else {
                        Log.d("Commands", String.format("command: %s has not yet returned. this is the first retry. queueing it up for retry and incrementing the retry count for this key", key));
                        mPendingCommand.add(key, mAwaitingAck.get(key));
                        keyRetries.put(key, 1);
                    }
                }
            }


            if (mPendingCommand != null && mPendingCommand.values.size() != 0) {
                // Keys are recorded as awaiting before the send, so an echo that arrives during
                // the send still finds them.
                mAwaitingAck.putAll(mPendingCommand.values);
                // Because the pending command is kept on failure, it is retried on the next run
                // without being queued again.
                boolean success = mConnector.sendCommand(mPendingCommand);

                /*
                    if sending commands fails keep the pending command for the next run
                    and drop its keys from the awaitingAck collection
                 */
                if (!success) {
                    for (String key : mPendingCommand.values.keySet()) {
                        mAwaitingAck.remove(key);
                    }

                    // With no network, the loop is stopped and its handle cleared, so
                    // queueCommand's stall check will not restart it; onConnected schedules it
                    // again.
                    if (!mClient.isNetworkAvailable()) {
                        if (commandHandler != null) {
                            commandHandler.cancel(true);
                            commandHandler = null;
                        }
                        mClient.resetWifi();
                    }
                } else {
                    mPendingCommand = null;
                }
            }
        }
    };

    /**
     * Posted by reset 300 ms after the zeroing commands so they get a chance to go out before the
     * connections are closed.
     */
    private Runnable resetCommandsReceivedRunnable = new Runnable() {
        @Override
        public void run() {
            /*
                In case we sent commands for reset and did not receive them back from the machine
                set a flag so that killConnections can continue even without receiving a network message
             */
            readyToBeShutdown = true;
            killConnections();
        }
    };

    private MachineConnector mConnector;
    private MachineControllerClient mClient;
    private MeasurementUnit mMeasurementUnit;
    private DispatchMode mDispatchMode;

    private double mCurrentSpeed;
    private double mCurrentIncline;
    private double mCurrentDistance;
    private MachineInfo mMachineInfo;

    /**
     * Defaults to Batched dispatch.
     */
    public DefaultMachineController(MachineConnector connector, MachineMessageInterpreter interpreter, MachineControllerClient client, MeasurementUnit units, boolean fromPlugin) {
        this(connector, interpreter, client, units, DispatchMode.Batched, fromPlugin);
    }

    public DefaultMachineController(MachineConnector connector, MachineMessageInterpreter interpreter, MachineControllerClient client, MeasurementUnit units, DispatchMode dispatchMode, boolean fromPlugin) {
        interpreter.setListener(this);
        mMeasurementUnit = units;
        mConnector = connector;
        mConnector.setInterpreter(interpreter);
        mConnector.setConnectionListener(this);
        mClient = client;
        mDispatchMode = dispatchMode;

        // Plugin-created or Immediate controllers start no loop here; onConnected or a
        // resetCommandHandler call starts one later.
        if (!fromPlugin && mDispatchMode == DispatchMode.Batched) {
            if (commandHandler != null) {
                commandHandler.cancel(true);
            }

            commandHandler = commandDispatcher.scheduleAtFixedRate(sendCommands, 100, 100, TimeUnit.MILLISECONDS);
        }

        // notify the client if the connector is already connected
        if (mConnector.isConnected()) {
            mClient.onMachineConnected();
        }
    }

    /**
     * Replaces any unacknowledged copy of the key with the new value and resets its retry count,
     * so a stale value is never retried over a newer one. A sendNow or Immediate call then runs
     * the send on the caller's thread.
     */
    private void queueCommand(String key, String value, boolean sendNow) {
        // if the last time we ran our sendCommands runnable was more than a second ago
        // and the commandHandler is still set, restart it
        long lastTime = System.currentTimeMillis() - lastSendCommandRunnableRunningTime;
        long seconds = lastTime / 1000;
        // Example: if the last run was 2500 ms ago, lastTime is 2500 and seconds is 2, and the
        // loop is scheduled again. A cleared handle skips this.
        if (lastTime > 1000 && commandHandler != null) {
            Log.d("Reliability", String.format("Last command should have been sent %d seconds ago, sendCommands runnable is stopped restarting...", seconds));
            resetCommandHandler(1);
        }

        synchronized (sendCommands) {
            if (mPendingCommand == null) {
                mPendingCommand = new MachineCommand();
            }

            // when queuing up a command, check if a command was logged for this key in awaitingAck
            // and remove it, we don't want to retry now
            if (mAwaitingAck.containsKey(key)) {
                mAwaitingAck.remove(key);
            }
            keyRetries.remove(key);

            mPendingCommand.add(key, value);
        }
        if (sendNow || mDispatchMode == DispatchMode.Immediate) {
            Log.d("Connectivity", "sending command now for key: " + key + " " + value);
            sendCommands.run();
        }
    }

    /**
     * Cancels any current schedule and schedules the loop again. If the executor rejects it, for
     * example after killConnections shut it down, a new two-thread pool is made and the call
     * recurses, so attempts 1 through 10 are tried and the eleventh throws.
     */
    private void resetCommandHandler(int attempts) {
        if (attempts > MAX_RETRIES) {
            throw new RejectedExecutionException("We have failed to reschedule our commandHandler. Killing the app now because this is a bug!");
        }

        if (commandHandler != null) {
            commandHandler.cancel(true);
            commandHandler = null;
        }
        try {
            commandHandler = commandDispatcher.scheduleAtFixedRate(sendCommands, 100, 100, TimeUnit.MILLISECONDS);
        } catch (RejectedExecutionException e) {
            Log.d("CommandHandler", String.format("commandDispatcher had an issue with scheduling. isTerminated: %s, isShutdown: %s", String.valueOf(commandDispatcher.isTerminated()), String.valueOf(commandDispatcher.isShutdown())));
            commandDispatcher = Executors.newScheduledThreadPool(2);
            resetCommandHandler(attempts+1);
        }
    }

    @Override
    public void setSpeedLargeUnit(double speed, boolean sendNow, String parentMethod) {
        // Records a zero-speed request after the workout is done; speeds under 0.5 count as zero
        // here.
        if(speed < .5 && isWorkoutDone){
            IfitMachinePrefHelper.setZeroSpeedSent(true);
        }

        Log.d("Reliability", String.format("speed requested: %f, from parent method of %s", speed, parentMethod));

        // A speed equal to the last one reported by the machine is never queued; after a recorded
        // zero-speed request, this also marks the last command as sent.
        if (speed == mCurrentSpeed) {
            if(IfitMachinePrefHelper.getWasZeroSpeedSent()){
                IfitMachinePrefHelper.setWasLastCommandSent(true);
            }

            Log.d("Reliability", String.format("a speed of: %f was requested but that is the current speed. ignoring", speed));
            return;
        }

        String speedString = String.valueOf(speed);
        String speedKey;
        // The key follows the controller's unit setting, so the speed value must already be in
        // km/h for Metric and mi/h otherwise.
        if(mMeasurementUnit == MeasurementUnit.Metric){
            speedKey = "KPH";
        } else{
            speedKey = "MPH";
        }
        queueCommand(speedKey, speedString, sendNow);
        Log.d("Reliability", String.format("MachineController just sent %s: %s", (mMeasurementUnit == MeasurementUnit.Metric ? "metric speed" : "standard speed")  ,speedString));
    }

    @Override
    public void setIncline(double incline, boolean sendNow) {
        if (incline == mCurrentIncline) {
            Log.d("Reliability", String.format("an incline of : %f was requested but that is the current incline. ignoring", incline));
            return;
        }

        // Clamps to the machine's range once machine info is known. Example: with a range of 0 to
        // 15, a request for 20 becomes 15, and it is dropped if the current incline is already 15.
        if (mMachineInfo != null) {
            if (incline < mMachineInfo.getMinimumIncline()) {
                incline = mMachineInfo.getMinimumIncline();
            } else if (incline > mMachineInfo.getMaximumIncline()) {
                incline = mMachineInfo.getMaximumIncline();
            }

            if (incline == mCurrentIncline) {
                return;
            }
        }

        Log.d("Reliability", String.format("incline requested: %f", incline));
        queueCommand("Incline", String.valueOf(incline), sendNow);
    }

    @Override
    public void setResistance(double resistance, boolean sendNow) {
        queueCommand("Resistance", String.valueOf(resistance), sendNow);
    }


    @Override
    public void setDistanceLargeUnit(double distanceMeters, boolean sendNow) {
        // Skipped while disconnected. The meter value is divided by 1000, so 1500 m is sent as 1.5
        // under the Kilometers key.
        if (mConnector.isConnected()) {
            queueCommand("Kilometers", String.valueOf(MeasurementUtil.roundDoubleToDecimalPlaces((distanceMeters / 1000), 2)), sendNow);
        }
    }

    @Override
    public double getCurrentSpeed() {
        return mCurrentSpeed;
    }

    @Override
    public double getCurrentIncline() {
        return mCurrentIncline;
    }

    @Override
    public double getCurrentDistance() {
        return mCurrentDistance;
    }

    @Override
    public MachineInfo getMachineInfo() {
        return mMachineInfo;
    }

    @Override
    public void setSafetyKeyState(SafetyKeyState state) {
        mSafetyKeyState = state;
    }

    @Override
    public SafetyKeyState getSafetyKeyState() {
        return mSafetyKeyState;
    }

    @Override
    public void shutDown() {
        Log.d("Reliability", "DefaultMachineController shutdown called.");
        // Goes through reset, so the connections only close if workoutIsDone was called first.
        reset();
    }

	/*
     *  Kill the machine connector and turn off the command dispatch.
	 */
    private void killConnections() {
        // Both flags are needed: readyToBeShutdown comes from the delayed reset runnable and
        // isWorkoutDone from workoutIsDone. Shutting down commandDispatcher makes later scheduling
        // fail, which resetCommandHandler handles.
        if (readyToBeShutdown && isWorkoutDone) {
            Log.d("Reset", "killConnections ready to be shutdown and workout is done");
            disconnectFromMachine();

            mConnector.cancelCheckMachine();
            ConnectorFactory.killConnector();
            commandDispatcher.shutdown();
        }
    }

    @Override
    public void reset() {
        Log.d("Reset", "Setting speed and incline to 0");
        // All three are sent at once rather than waiting for the batch loop.
        setDistanceLargeUnit(0, true);
        setSpeedLargeUnit(0, true, "reset()");
        setIncline(0, true);
        if (isWorkoutDone) {
            Log.d("Reset", "Workout is done, starting message received runnable");
            resetHandler.postDelayed(resetCommandsReceivedRunnable, 300); // give the reset commands 300 ms before killing the connections
        }
    }

    @Override
    public void workoutIsDone() {
        isWorkoutDone = true;
    }

    @Override
    public void pauseSpeed() {
        mCurrentSpeed = 0;
    }

    /*
     *  Force the connector to instantiate and begin connection
	 */
    @Override
    public void connectToMachine() {
        mConnector.connect();
    }

    public void reconnectToMachine(boolean forceHideDialog) {
        // Does nothing once workoutHasEnded has been called. The 200 ms sleep blocks the calling
        // thread between disconnect and connect.
        if (!mWorkoutHasEnded) {
            mConnector.disconnect(forceHideDialog);


            try {
                Thread.sleep(200L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            mConnector.connect();
        }
    }

	/*
     *  Force the connector to disconnect.
	 */
    @Override
    public void disconnectFromMachine() {
        Log.d("Reliability", "disconnect requested");
        mConnector.disconnect(false);
    }

    @Override
    public void stopMachineCommandPolicyAndReconnectToMachine() {
        reconnectToMachine(false);
    }

    @Override
    public void workoutHasEnded() {
        mWorkoutHasEnded = true;
    }

    @Override
    public MachineConnector getMachineConnector() {
        return mConnector;
    }

	/*
     * MachineConnectorListener
	 */

    @Override
    public void onConnected() {
        Log.d("Connectivity", "onConnected() defaultMachineController");
        // Clears the stored machine info so it is filled again by the next onMachineInfoReceived.
        IfitMachinePrefHelper.setCurrentMachineInfo(null);
        mClient.onMachineConnected();
        // start the command handler up now that we are connected again
        if (commandHandler != null) {
            commandHandler.cancel(true);
        }
        // The loop is restarted on every connect, and any older schedule is cancelled first so
        // that only one runs.
        commandHandler = commandDispatcher.scheduleAtFixedRate(sendCommands, 100, 100, TimeUnit.MILLISECONDS);
    }

    public void onDisconnected(boolean okToDisconnect) {
        // Makes the next zero speed messages be ignored until the machine reports a positive
        // speed.
        initializingConnection = true;
        mClient.onMachineDisconnected(okToDisconnect);
        // The schedule is cancelled but its handle is kept, so a queueCommand more than a second
        // later sees a stalled loop and restarts it.
        if (commandHandler != null) {
            Log.d("Connectivity", "canceling the command handler now");
            commandHandler.cancel(true);
        }
    }

    @Override
    public void onConnectionError() {
        mClient.onConnectionFailed();
    }

    @Override
    public void onError(String message) {
        Log.e(TAG, String.format("web socket error: %s", message));
        // Errors are matched as substrings of the message. An unreachable network reports a
        // connection failure, and the socket and JSON errors below trigger a disconnect and
        // reconnect.
        if (message.contains(MACHINE_CONNECTION_ERROR_UNREACHABLE)) {
            mClient.onConnectionFailed();
        }

        if (message.contains(MACHINE_CONNECTION_ERROR_BROKEN_PIPE) ||
                message.contains(MACHINE_CONNECTION_ERROR_RESET_BY_PEER) ||
                message.contains(MACHINE_CONNECTION_ERROR_NO_REPLY) ||
                message.contains(MACHINE_CONNECTION_ERROR_MALFORMED_JSON) ||
                message.contains(MACHINE_CONNECTION_ERROR_TIMED_OUT) ||
                message.contains(MACHINE_CONNECTION_ERROR_NOT_JSON)) {
            stopMachineCommandPolicyAndReconnectToMachine();
        }
    }

    @Override
    public void onConnectionStateChanged(MachineConnector.MachineConnectionState connectionState) {
        if (connectionState == MachineConnector.MachineConnectionState.Connected_Unstable
                || connectionState != MachineConnector.MachineConnectionState.Connected_Stale) {
        }
    }

    @Override
    public void onConnectionHasBeenLost() {
        if (mAwaitingAck != null) {
            Log.d("Connectivity", "Connection has been lost. Clearing all commands to the machine.");
            // Emptying the awaiting map under the send lock means no command sent before the loss
            // is retried; retry counts are left as they are.
            synchronized (sendCommands) {
                mAwaitingAck.clear();
            }
        }
    }

    @Override
    public void onMachineInfoReceived(MachineInfo machineInfo) {
        IfitMachinePrefHelper.setCurrentMachineInfo(machineInfo);
        mMachineInfo = machineInfo;
        mClient.onMachineConnectionInitialized(mMachineInfo);

        // The safety key counts as in unless the machine reports exactly "Out".
        boolean safetyKeyIn = !mMachineInfo.getSafetyKey().equals("Out");
        mClient.onSafetyKeyChange(safetyKeyIn);
    }

    @Override
    public void onKeyPressReceived(MachineKey machineKey) {
        Log.d("KEYPRESS", String.format("machine Key was pressed: %s", machineKey.getName()));

        // The stop key is limited to one press per 1000 ms; other keys pass straight
        // through. Presses at 0, 500 and 1200 ms forward the first and the third.
        if (machineKey.getCode() == MachineKeyCodes.STOP_KEY) {
            Log.d("KEYPRESS", "stop key pressed!");
            // limit the stop key to 1 key press every 1 sec
            if (System.currentTimeMillis() - multipleStopKeyTimeout > 1000) {
                Log.d("KEYPRESS", "it has been longer than 1 second allow stop key press");
                multipleStopKeyTimeout = System.currentTimeMillis();
                mClient.onKeyPressed(machineKey);
            }
        } else {
            mClient.onKeyPressed(machineKey);
        }
    }


    @Override
    public void onSpeedMessageReceived(double speed, MeasurementUnit unitSystem) {
        // Example: after a connect, messages of 0.0 are dropped, and the first message of 3.2 ends
        // initialization and is handled below.
        if (initializingConnection) {
            Log.d("SpeedCheck", "initializing workout");
            if (speed <= 0) {

                Log.d("SpeedCheck", "Speed = 0");
                return;
            } else {
                Log.d("SpeedCheck", "Speed > 0");
                initializingConnection = false;
            }
        }

        // Only speeds in the controller's own unit update state. Both speed keys are cleared
        // because only one of them is ever queued.
        if (mMeasurementUnit == unitSystem) {
            clearAwaitingAck("KPH");
            clearAwaitingAck("MPH");

            Log.d("Reliability", String.format("speed message received at MachineController: %f", speed));
            mCurrentSpeed = speed;
            mClient.onSpeedUpdate(speed, true);
        }
    }

    @Override
    public void onInclineMessageReceived(double incline) {
        clearAwaitingAck("Incline");
        mCurrentIncline = incline;
        Log.i("InclineUpdate", String.format("Incline in onInclineMessageReceived: %f", incline));
        mClient.onInclineUpdate(incline, true);
    }

    /**
     * Locks the send monitor so the removal cannot clash with the retry pass iterating the map.
     */
    private void clearAwaitingAck(String key){
        synchronized (sendCommands) {
            if(mAwaitingAck.containsKey(key)){
                mAwaitingAck.remove(key);
            }
        }
    }

    @Override
    public void onDistanceMessageReceived(double kilometers) {
        // Either distance key counts as acknowledged by a distance message.
        clearAwaitingAck("Kilometers");
        clearAwaitingAck("Miles");
        // TODO! need to handle this for standard units!
        // this is the kilometers value, we can handle this one, but we need to adapt accordingly

        mCurrentDistance = kilometers;
        mClient.onDistanceUpdate(kilometers);
    }

    @Override
    public void onCaloriesMessageReceived(double calories) {
        clearAwaitingAck("Calories Burned");
        clearAwaitingAck("Calories Per Hour");
    }

    @Override
    public void onSafetyKeyChanged(boolean safetyKeyIn) {
        mClient.onSafetyKeyChange(safetyKeyIn);
    }

    @Override
    public void onSendNeverConnected() {
        mClient.onSendNeverConnected();
    }

    @Override
    public void onLastMessageReceived(long lastMessageReceived) {
        mClient.onLastMachineUpdate(lastMessageReceived);
    }

    @Override
    public void onHeartRateMessageReceived(double heartRate) {
        mClient.onHeartRateUpdate(heartRate);
    }

    // Log errant commands
    public void retrySpeed(double retrySpeed) {
        Log.d("Reliability", String.format("speed command expired. retrying speed: %f", retrySpeed));
        setSpeedLargeUnit(retrySpeed, false, "retrySpeed");
    }

    // Log errant commands
    public void retryIncline(double retryIncline) {
        Log.d("Reliability", String.format("incline command expired. retrying incline: %f", retryIncline));
        setIncline(retryIncline, false);
    }

    // Log failed commands
    public void onSpeedCommandFailed(double actualSpeed) {
        Log.d("Reliability", String.format("speed command failed for: %f actual speed from the machine: %f", mCurrentSpeed, actualSpeed));

        // SPEED_UNKNOWN (-1) sets the cached speed to 0, but the client still receives the raw
        // actualSpeed value.
        if (actualSpeed == SPEED_UNKNOWN) {
            mCurrentSpeed = 0;
        } else {
            mCurrentSpeed = actualSpeed;
        }

        if (mClient != null) {
            mClient.onSpeedUpdate(actualSpeed, false);
        }
    }

    // Log failed commands
    public void onInclineCommandFailed(double actualIncline) {
        Log.d("Reliability", String.format("incline command failed for: %f actual incline from the machine: %f", mCurrentIncline, actualIncline));

        // INCLINE_UNKNOWN maps to 0, and unlike the speed path the client gets the cached value
        // that follows from it.
        if (actualIncline == INCLINE_UNKNOWN) {
            mCurrentIncline = 0;
        } else {
            mCurrentIncline = actualIncline;
        }

        if (mClient != null) {
            mClient.onInclineUpdate(mCurrentIncline, false);
        }
    }

    /**
     * Unlike onMachineInfoReceived, this stores the info without saving it to preferences or
     * notifying the client; setIncline uses it for clamping.
     */
    public void setMachineInfo(MachineInfo machineInfo){
        mMachineInfo = machineInfo;
    }
}
