/*
 * Tracks one machine connection for a subclass that supplies the transport through _connect,
 * _disconnect and sendCommand. connect raises an attempt count and calls _connect. The subclass
 * reports back through onMachineConnected, onMessage, onMachineDisconnected,
 * onMachineConnectionFailed and onMachineConnectionError, which update isConnected and the
 * connection state and inform the MachineConnectorListener. A watchdog every 2 s checks the time
 * since the last message, first reconnecting and then giving up. A one-shot timer promotes a
 * Connected_Unstable link to Connected once it has lasted long enough. setInterpreter and
 * setConnectionListener need to be called before connecting, because onMachineConnected and the
 * watchdog use both without null checks.
 */
package com.solmelia.android.library.machine.service.connector;

import android.util.Log;

import com.solmelia.android.library.machine.interpreter.MachineMessageInterpreter;
import com.solmelia.android.library.machine.model.MachineCommand;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public abstract class MachineConnector {
    public static final String TAG = "MachineConnector";

    /**
     * With the default limit, the fifth connect since the last reset or stable period reaches it.
     * That connection is marked Connected_Unstable, and a further unrequested drop is reported as
     * a failure.
     */
    public static final int STABILITY_RECONNECTION_LIMIT = 5;
    /**
     * How long a connection must last, once the limit is reached, before it counts as stable
     * again.
     */
    public static final int STABLE_CONNECTION_MIN_DURATION_MILLIS = 10000;

    protected boolean isConnected;
    /**
     * Set by the subclass on each incoming message; the watchdog measures silence from it.
     */
    protected long mLastUpdateTime;

    protected MachineMessageInterpreter mInterpreter;
    private MachineConnectorListener mListener;
    private long mStableConnectionMinDurationMillis;
    private int mStableConnectionLimit;

    protected abstract void _connect();
    protected abstract void _disconnect();

    private ScheduledExecutorService mReconnectionDispatcher = Executors.newScheduledThreadPool(1);
    private ScheduledFuture mReconnectHandler;
    private ScheduledFuture mStabilityChecker;

    private Object checkMachineConnectionLockerObject = new Object();

    private MachineConnectionState mConnectionState = MachineConnectionState.Unconnected;

    /**
     * mConnectionAttempts counts the connection attempts since the connection was last stable
     */
    private int mConnectionAttempts = 0;

    private int machineConnectionCheckCount = 0;

    private boolean isDispatcherRunning;

    private ScheduledExecutorService mConnectivityDispatcher = Executors.newScheduledThreadPool(1);

    private Runnable mStabilityCheck = new Runnable() {
        @Override
        public void run() {
            onMachineConnectionStabilityEstablished();
        }
    };

    /**
     * True from connect until onMachineConnected; while it is set, onMessage will not start the
     * watchdog.
     */
    private boolean waitingForConnection = true;
    /**
     * Both flags are set by disconnect and read and cleared by onMachineDisconnected.
     */
    private boolean mDisconnectionRequested;
    private boolean mForceHideDialog;

    /**
     * Checks the machine to verify that time messages (or any messages) are coming in.
     */
    private Runnable checkMachineConnection = new Runnable() {
        @Override
        public void run() {
            // Runs 1 s after start, then every 2 s. Example: messages stop, and the following
            // checks each see more than 2000 ms of silence. Count 1 only reports. Counts 2, 3 and
            // 4 each disconnect and reconnect. Count 5 disconnects, tells the listener, resets the
            // count and stops the watchdog.
            long now = System.currentTimeMillis();
            final long timeSinceLastUpdate = now - mLastUpdateTime;
            if (timeSinceLastUpdate > 2000) {
                Log.i("Connectivity", String.format("time has not been received after %d", timeSinceLastUpdate));
                machineConnectionCheckCount++;

                mInterpreter.getListener().onLastMessageReceived(timeSinceLastUpdate);

                if (machineConnectionCheckCount >= 5) {
                    Log.i("Connectivity", String.format("We have been disconnected for: %d seconds, stopping workout playback", timeSinceLastUpdate/1000));
                    // The disconnect is made with forceHideDialog true, so the listener is told
                    // only here, directly, that this was an expected disconnection.
                    disconnect(true);
                    mListener.onDisconnected(true);

                    machineConnectionCheckCount = 0;
                    cancelCheckMachine();
                } else if(machineConnectionCheckCount >= 2){
                    Log.w("Connectivity", "it has been too long; disconnecting from the machine");
                    disconnect(true);
                    try {
                        // The 200 ms sleep runs on the watchdog thread and delays its next check
                        // by that much.
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    connect();
                }
            } else {
                if(machineConnectionCheckCount != 0){
                    Log.i("Connectivity", "time has been received; resetting ConnectionCheckCount");
                }
                // Any message within 2 s resets the count, so only consecutive silent checks add
                // up.
                machineConnectionCheckCount = 0;
            }
        }
    };

    public void setInterpreter(MachineMessageInterpreter interpreter){
        mInterpreter = interpreter;
    }

    public void setConnectionListener(MachineConnectorListener listener){
        mListener = listener;
    }

    public MachineConnectionState getConnectionState(){
        return mConnectionState;
    }

    private void setConnectionState(MachineConnectionState connectionState){
        mConnectionState = connectionState;
        mListener.onConnectionStateChanged(mConnectionState);
    }

    protected void cancelConnectionStabilityCheck(){
        if (mStabilityChecker != null){
            mStabilityChecker.cancel(true);
        }
    }

    protected void setupConnectionStabilityCheck() {
        cancelConnectionStabilityCheck();
        mStabilityChecker = mConnectivityDispatcher.schedule(mStabilityCheck, mStableConnectionMinDurationMillis, TimeUnit.MILLISECONDS);
    }

    protected void onMachineConnectionStabilityEstablished(){
        // Reset to 1 rather than 0, so with the default limit four more connects (attempts 2 to 5)
        // happen before the limit is reached again.
        mConnectionAttempts  = 1;
        Log.d("Reliability", "MachinConnector established connection stability. resetting connection count to 1");
        if(mConnectionState == MachineConnectionState.Connected_Unstable){
            setConnectionState(MachineConnectionState.Connected);
        }
    }

    public final void connect() {
        connect(STABILITY_RECONNECTION_LIMIT, STABLE_CONNECTION_MIN_DURATION_MILLIS);
    }

    public final void connect(int stabilityReconnectionLimit, long stableConnectionMinDurationMillis){
        // Example: on a fresh connector the first connect makes the count 1, below the limit of 5,
        // so the link opens as Connected.
        mConnectionAttempts++;
        waitingForConnection = true;

        // Stored on every call; the no-argument overload passes the class defaults.
        mStableConnectionMinDurationMillis = stableConnectionMinDurationMillis;
        mStableConnectionLimit = stabilityReconnectionLimit;
        _connect();
    }

    public final void disconnect(boolean forceHideDialog){
        // These flags decide how onMachineDisconnected reports the close: with forceHideDialog
        // true the listener hears nothing, otherwise it gets onDisconnected(true).
        mDisconnectionRequested = true;
        mForceHideDialog = forceHideDialog;
        _disconnect();
    }

    protected void onSendNeverConnected() {
        mInterpreter.onSendNeverConnected();
    }

    /**
     * Starts the connection check if it is not running and passes non-empty
     * messages on to the interpreter.
     */
    protected void onMessage(String message) {
        // The watchdog starts here only for a message that arrives while not connected, not
        // waiting on connect, and with no watchdog running. Any old handler's executor is shut
        // down and replaced first.
        if (!isDispatcherRunning && !isConnected && !waitingForConnection) {
            if (mReconnectHandler != null) {
                mReconnectHandler.cancel(true);
                mReconnectionDispatcher.shutdown();
                mReconnectionDispatcher = Executors.newScheduledThreadPool(1);
            }

            mReconnectHandler = mReconnectionDispatcher.scheduleAtFixedRate(checkMachineConnection, 1, 2, TimeUnit.SECONDS);

            isDispatcherRunning = true;
        }

        // Only the exact text "{ }" counts as empty; such a message can still start the watchdog
        // above but is not interpreted.
        boolean isEmptyMessage = message.equals("{ }");

        if (mInterpreter != null && !isEmptyMessage) {
            mInterpreter.interpretMachineUpdate(message);
        }
    }

    public void cancelCheckMachine(){
        Log.i("Connectivity", "cancel checkMachineConnection runnable");
        // isDispatcherRunning is cleared only when a handler exists, and clearing it lets a later
        // onMachineConnected start a new watchdog.
        if (mReconnectHandler != null) {
            mReconnectHandler.cancel(true);
            isDispatcherRunning = false;
        }
    }

    /**
     * this function gets Called from JavaWebSocketClient when the connection to the machine is opened.
     */
    protected void onMachineConnected() {
        // Reports zero elapsed time to the interpreter's listener, then marks the link live before
        // telling the connection listener.
        mInterpreter.getListener().onLastMessageReceived(0);
        waitingForConnection = false;
        isConnected = true;
        mListener.onConnected();

        Log.d("Reliability",
                String.format(
                        "MachineConnector received onMachineConnected message. connection count: %d of %d",
                        mConnectionAttempts,
                        mStableConnectionLimit));

        // Reaching the attempt limit gives Connected_Unstable plus a stability timer; below the
        // limit the state is Connected at once.
        if(mConnectionAttempts >= mStableConnectionLimit){
            setupConnectionStabilityCheck();
            setConnectionState(MachineConnectionState.Connected_Unstable);
        } else {
            setConnectionState(MachineConnectionState.Connected);
        }

        if(!isDispatcherRunning){
            Log.i("Connectivity", "dispatcher is not running onMachineConnected()");
            if (mReconnectHandler != null) {
                mReconnectHandler.cancel(true);
            }

            mReconnectHandler = mReconnectionDispatcher.scheduleAtFixedRate(checkMachineConnection, 1, 2, TimeUnit.SECONDS);

            isDispatcherRunning = true;
        }
    }

    public void resetConnectionState(){
        mConnectionAttempts = 0;
    }

    /**
     * this is called when the machine has disconnected for any reason
     */
    protected void onMachineDisconnected(String reason) {
        Log.d("Connectivity", "onMachineDisconnected() MachineConnector");

        // Stops a pending stability timer so that a dropped unstable link is not promoted to
        // Connected later.
        if(mStabilityChecker != null){
            mStabilityChecker.cancel(true);
        }

        isConnected = false;

        // Four outcomes: closes with forceHideDialog are silent, and other requested closes report
        // onDisconnected(true). At or above the attempt limit the drop is a failure reported as
        // onDisconnected(false). Otherwise no listener call is made.
        if(mForceHideDialog){
            Log.d("Reliability", "Hiding dialog");
            mForceHideDialog = false;
            mDisconnectionRequested = false;
        } else {
            if(mDisconnectionRequested){
                Log.d("Reliability", "the machine was disconnected as expected");
                mDisconnectionRequested = false;
                mListener.onDisconnected(true);
            } else if (mConnectionAttempts >= mStableConnectionLimit) {
                Log.d("Reliability", "too many connection attempts");
                onMachineConnectionFailed();
            } else {
                final long now = System.currentTimeMillis();
                // With attempts left, mLastUpdateTime is refreshed when it is more than a second
                // old, which restarts the watchdog's measure of silence.
                if(now - mLastUpdateTime > 1000){
                    Log.d("Reliability", String.format("The machine server hung up on us but we have retries left. (%d) " +
                            "Retrying to connect", mConnectionAttempts));
                    mLastUpdateTime = System.currentTimeMillis();
                } else {
                    Log.d("Reliability", String.format("The machine server hung up on us (%d).", mConnectionAttempts));
                }
            }
        }
    }

    public long getLastConnectionTime(){
        return mLastUpdateTime;
    }

    public int getMachineConnectionCheckCount(){
        return machineConnectionCheckCount;
    }

    /**
     * this is called when the connection to the machine has failed.
     */
    protected final void onMachineConnectionFailed() {
        // Final, so every failure path resets the attempt count to 0, stops the stability timer
        // and watchdog, and then reports onDisconnected(false).
        resetConnectionState();
        cancelConnectionStabilityCheck();
        if (mReconnectHandler != null) {
            mReconnectHandler.cancel(true);
            isDispatcherRunning = false;
        }
        Log.d("Reliability", "The machine server hung up on us and we are all out of connection retries. report this disconnection");
        mListener.onDisconnected(false);
    }

    protected void onMachineConnectionError(Exception e) {
        Log.e("Reliability", String.format("The machine server threw and error: %s", e.getMessage()));
        // While disconnected the listener gets onConnectionError; while connected it gets onError
        // with the message, or "web socket error" when the message is null.
        if (e != null) {
            if (!isConnected) {

                if(mListener != null)
                    mListener.onConnectionError();
            } else {
                if(mListener != null)
                    mListener.onError(e.getMessage() == null ? "web socket error" : e.getMessage());
            }
        }
    }

    public abstract boolean sendCommand(MachineCommand command);

    public abstract boolean isConnected();

    public abstract void onMachineConnectionDestroy();

    public enum MachineConnectionState{
        Unconnected, Connected, Connected_Stale, Connected_Unstable
    }

}
