/*
 * Connects a host screen's lifecycle to PlaybackControllerService through a pair of Messengers.
 * Commands go out as Message objects made by buildServiceMessage and sent through sendMessage.
 * Replies come in on PlaybackMessageHandler, which updates the plugin's readiness and
 * playback-state fields and passes each event on to the registered listeners. The steps must run
 * in order: onResume binds; onServiceConnected hands the service a reply Messenger; the service's
 * MSG_REGISTER_CLIENT reply sets mServiceIsReady, which lets initWorkout start the service; and
 * MSG_PLAYBACK_READY sets mIsPlaybackReady, which opens the gate for most playback commands. A
 * static helper turns a finished WorkoutLog into the upload form, with four timestamped summaries.
 */
package com.solmelia.android.library.machine.plugin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.util.Log;

import com.solmelia.android.library.machine.fragment.PlaybackControllerServicePluginListener;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLog;
import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackController;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.solmelia.android.sdk.service.worker.WorkoutLogServiceWorker;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * The host's onResume and onPause calls drive binding and unbinding; onCreate, onStop, onDestroy
 * and the saved-state hook do nothing.
 */
public class PlaybackControllerServicePlugin implements LifecyclePlugin {
    private static final String TAG = "PlaybackControllerServicePlugin";

    // Messenger for communicating with the service.
    private Messenger mService = null;

    // Flag indicating whether we have called bind on the service.
    private boolean mBound;

    /**
     * The reply Messenger wraps a handler that holds this plugin only weakly, so a pending reply
     * from the service cannot keep the plugin reachable.
     */
    private Messenger mServiceMessageReceiver = new Messenger(new PlaybackMessageHandler(this));

    /**
     * Listeners are only ever added and never removed here, and an ArrayList keeps duplicates, so
     * a listener added twice is called twice for each event.
     */
    private List<PlaybackControllerServicePluginListener> mListeners = new ArrayList<>();

    /**
     * Wall-clock milliseconds at which beginWorkout last sent the begin command; it is set only
     * when both ready flags were true.
     */
    private long mWorkoutStartTime;
    /**
     * Set by the handler on MSG_PLAYBACK_READY. Together with mServiceIsReady it gates every
     * command that goes through serviceAndPlaybackReady.
     */
    private boolean mIsPlaybackReady = false;
    /**
     * Set by the handler when the service acknowledges registration; initWorkout does nothing
     * until this is true.
     */
    private boolean mServiceIsReady = false;
    /**
     * True from onResume until a pause that actually unbinds. The handler reads it to decide
     * whether to send the foreground notice again, and a disconnect reads it to decide whether to
     * rebind.
     */
    private boolean mPluginIsActive = false;

    /**
     * Local playback-state codes kept in mCurrentPlaybackState. Only PLAYING and PAUSED make
     * onPause send the background notice, and only PLAYING makes a lost connection trigger a
     * rebind.
     */
    private static final int CURRENT_PLAYBACK_STATE_PLAYING = 0;
    private static final int CURRENT_PLAYBACK_STATE_PAUSED = 1;
    private static final int CURRENT_PLAYBACK_STATE_STOPPED = 2;
    private static final int CURRENT_PLAYBACK_STATE_UNINITIALIZED = 3;

    private Intent mConsoleIntent;

    /**
     * Stays UNINITIALIZED until the handler sees a running, paused or stopped message from the
     * service.
     */
    private int mCurrentPlaybackState = CURRENT_PLAYBACK_STATE_UNINITIALIZED;
    private WPL mWpl;
    private MeasurementUtil.MeasurementUnit mMeasurementSystem;
    private Context mContext;

    /**
     * Plugin constructor
     * @param listener
     */

    public PlaybackControllerServicePlugin(PlaybackControllerServicePluginListener listener,
                                           WPL wpl, MeasurementUtil.MeasurementUnit measurementUnit,
                                           Context context, Intent consoleIntent) {
        // The constructor only stores its inputs and registers the first listener; binding waits
        // for onResume, because mContext is needed there.
        addListener(listener);
        mWpl = wpl;
        mMeasurementSystem = measurementUnit;
        mContext = context;
        mConsoleIntent = consoleIntent;
    }

    /**
     * Adds a PlaybackControllerServicePluginListener to receive callbacks from the service.
     * @param listener
     */

    public void addListener(PlaybackControllerServicePluginListener listener) {
        // There is no null check; whatever is passed here is called on every dispatched event.
        mListeners.add(listener);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onResume() {
        // A binding kept over a pause before both ready flags were set is reused, not made again.
        if (!mBound) {
            bindToService(mContext);
        }
        // This is set before the foreground notice is sent. On the first resume the binding is
        // still pending, so mService is null and the send below fails quietly; the
        // MSG_REGISTER_CLIENT branch then sends the notice again because it sees this flag set.
        mPluginIsActive = true;
        // sendMessage swallows the NullPointerException from a null mService, so calling this
        // before the connection exists is harmless and only returns false.
        Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_CONSOLE_IN_FOREGROUND);
        sendMessage(mService, msg);
    }

    @Override
    public void onLifecyclePluginSavedInstanceState(Bundle outState) {

    }

    @Override
    public void onPause() {
        // Before both ready flags are set, a pause leaves the binding and mPluginIsActive
        // untouched, which is why onResume checks mBound before binding again.
        if (serviceAndPlaybackReady()) {
            // A stopped or uninitialized workout skips the background notice, but the plugin still
            // unbinds below.
            if ((mCurrentPlaybackState == CURRENT_PLAYBACK_STATE_PLAYING) || (mCurrentPlaybackState == CURRENT_PLAYBACK_STATE_PAUSED)) {
                Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_CONSOLE_IN_BACKGROUND);
                sendMessage(mService, msg);
            }
            // unbindFromService sends its own message to the service before unbinding;
            // mPluginIsActive is cleared only after that, so a later onServiceDisconnected will
            // not rebind.
            unbindFromService(mContext);
            mPluginIsActive = false;
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    /**
     * Starts the PlaybackControllerService with information passed by the WPL
     * @return whether or not the PlaybackControllerService has been started
     */
    public boolean initWorkout(String ipAddress) {
        // This returns false both when no WPL was supplied and when registration has not yet been
        // acknowledged; it then does nothing, and the caller must try again later.
        boolean serviceStarted = false;
        if (mWpl != null) {
            serviceStarted = initWorkout(ipAddress, mWpl);
        }
        return serviceStarted;
    }

    /**
     * Starts the PlaybackControllerService with information passed by the WPL
     * @param wpl
     */
    private boolean initWorkout(String ipAddress, WPL wpl) {
        boolean serviceStarted = false;
        // Until MSG_REGISTER_CLIENT arrives, the service is not started and the method returns
        // false.
        if (mServiceIsReady) {
            // An explicit intent carries the WPL, the IP address, the console intent and the unit
            // code as extras for the service to read on start.
            Intent intent = new Intent(mContext, PlaybackControllerService.class);
            intent.putExtra(
                    "EXTRA:WPL",
                    wpl);
            intent.putExtra(
                    "EXTRA:IP_ADDRESS",
                    ipAddress);
            intent.putExtra("EXTRA:CONSOLE_INTENT", mConsoleIntent);
            // The unit is sent as an int: Metric gives 0, and any other unit, null included, gives
            // 1.
            int measurementUnit = mMeasurementSystem != MeasurementUtil.MeasurementUnit.Metric ? 1 : 0;
            intent.putExtra("EXTRA:MEASUREMENT_UNIT", measurementUnit);
            // The same fully built intent is handed to the preference helper before the service is
            // started.
            IfitMachinePrefHelper.saveLonewolfConsoleIntent(intent);
            // Starting the service, and not only binding to it, means Android keeps it alive after
            // this plugin unbinds in onPause.
            mContext.startService(intent);
            serviceStarted = true;
        }
        return serviceStarted;
    }

    // Unregister this client from the service
    private void unregisterClient() {
        // This goes through sendMessage, so it does nothing when no connection exists.
        Message msg = buildServiceMessage(PlaybackControllerService.MSG_UNREGISTER_CLIENT);
        sendMessage(mService, msg);
    }

    /**
     * Begins the PlaybackControllerService playback
     */
    public void beginWorkout() {
        // The start time is recorded only when the begin command is actually attempted. A call
        // made before both flags are set is dropped without a trace.
        if (serviceAndPlaybackReady()) {
            mWorkoutStartTime = System.currentTimeMillis();
            Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_BEGIN_PLAYBACK);
            sendMessage(mService, msg);
        }
    }

    public void overrideSpeed(double speedMph) {
        boolean serviceAndPlaybackReady;
        serviceAndPlaybackReady = serviceAndPlaybackReady();
        if (!serviceAndPlaybackReady) {
            // A value sent before readiness is lost, not queued; for example, overrideSpeed(3.5)
            // before MSG_PLAYBACK_READY only writes this error log.
            Log.e("Reliability", String.format("Tried to send speed of %f but service and playback were not ready!", speedMph));
        } else {
            Log.d("Reliability", String.format("speed requested to be overridden: %f", speedMph));

            // The value goes as a double under the shared UserInputData key, through the double
            // overload of buildServiceMessage.
            Message message = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_OVERRIDE_SPEED, speedMph);

            sendMessage(mService, message);
        }
    }

    public void overrideIncline(double inclinePercent) {
        boolean serviceAndPlaybackReady;
        serviceAndPlaybackReady = serviceAndPlaybackReady();
        if (!serviceAndPlaybackReady) {
            // This is the same drop-and-log behavior as overrideSpeed, but a successful send
            // writes no debug line.
            Log.e("Reliability", String.format("Tried to send incline of %f but service and playback were not ready!", inclinePercent));
        } else {
            Message message = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_OVERRIDE_INCLINE, inclinePercent);
            sendMessage(mService, message);
        }
    }

    public void resumeSpeed() {
        if (serviceAndPlaybackReady()) {
            Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_RESUME_SPEED);
            sendMessage(mService, msg);
        }
    }

    public void resumeIncline() {
        if (serviceAndPlaybackReady()) {
            Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_RESUME_INCLINE);
            sendMessage(mService, msg);
        }
    }

    /**
     * Tells PlaybackControllerService to pause playback
     */
    public void pauseWorkout(final int titleId) {
        if (serviceAndPlaybackReady()) {
            // titleId is an int, so Java widens it and the double overload is chosen; a titleId of
            // 5 reaches the service as 5.0 under the UserInputData key.
            Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_PAUSE_PLAYBACK, titleId);
            sendMessage(mService, msg);
        }
    }

    /**
     * Tells PlaybackControllerService to resume playback
     */
    public void resumeWorkout() {
        if (serviceAndPlaybackReady()) {
            Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_RESUME_PLAYBACK);
            sendMessage(mService, msg);
        }
    }

    /**
     * Tells PlaybackControllerService to stop playback
     */
    public void stopWorkout() {
        if (serviceAndPlaybackReady()) {
            Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_STOP_PLAYBACK);
            sendMessage(mService, msg);
        }
    }
    /**
     * Tells PlaybackControllerService to finish the workout
     */
    public void finishWorkout() {
        // Unlike the pause, resume and stop commands, this is not gated on readiness; with no
        // connection, sendMessage returns false and the request is silently lost.
        Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_FINISH);
        sendMessage(mService, msg);
    }

    /**
     * Asks the PlaybackControllerService what the current status of the Machine is
     */
    public void requestPlaybackState() {
        // This is not gated either, so it can be sent as soon as a connection exists, even before
        // playback is ready.
        Message msg = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_PLAYBACK_STATE);
        sendMessage(mService, msg);
    }

    private boolean serviceAndPlaybackReady()
    {
        // Neither flag is ever set back to false in this class, so once this returns true it stays
        // true for the life of the plugin.
        return mIsPlaybackReady && mServiceIsReady;
    }

    public void pingForStatus() {
        // Called by the handler when a workout is already running; until MSG_PLAYBACK_READY
        // arrives, this sends nothing.
        if (serviceAndPlaybackReady()) {
            Message message = buildServiceMessage(PlaybackControllerService.MSG_COMMAND_PING_STATUS);
            sendMessage(mService, message);
        }
    }

    public void resumeRelaunchedWorkoutPlayback() {
        // This is sent without the readiness check, so it works right after registration; it still
        // needs mService to be non-null.
        Message message = buildServiceMessage(PlaybackControllerService.MSG_RESUME_RELAUNCHED_WORKOUT_PLAYBACK);
        sendMessage(mService, message);
    }

    ///
    /// Private classes & methods
    ///

    // Handler receiving messages from the Service to update this class' listeners
    private static class PlaybackMessageHandler extends Handler {

        private WeakReference<PlaybackControllerServicePlugin> mServiceFragment;

        public PlaybackMessageHandler(PlaybackControllerServicePlugin serviceFragment) {
            // The weak reference lets the plugin be collected while replies are still queued;
            // handleMessage then drops them.
            this.mServiceFragment = new WeakReference<>(serviceFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // Once the plugin has been collected, replies are ignored and no state is changed.
            PlaybackControllerServicePlugin serviceFragment = mServiceFragment.get();
            if (serviceFragment == null) {
                // plugin is no longer available
                return;
            }
            List<PlaybackControllerServicePluginListener> listeners = serviceFragment.mListeners;
            if (listeners == null) {
                return;
            }
            // Message.getData creates an empty Bundle when none was attached, so a reply without
            // data falls back to the defaults passed to each getter.
            final Bundle dataBundle = msg.getData();
            switch (msg.what) {
                case PlaybackControllerService.MSG_PLAYBACK_READY:
                    // The flag is set before listeners are called, so a listener that calls
                    // overrideSpeed or beginWorkout from onPlaybackReady already passes the
                    // readiness gate.
                    serviceFragment.mIsPlaybackReady = true;

                    // Initial speed and incline use two different keys; both default to 0.0 when
                    // the service left them out.
                    double initialSpeed = dataBundle.getDouble("DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                    double initialIncline = dataBundle.getDouble("DefaultMachineController:MachineUpdate:UserInputData2",
                            0.0);
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onPlaybackReady(initialSpeed, initialIncline);
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATE_RUNNING:
                    // The state is stored before listeners run, so onPause or
                    // onServiceDisconnected called from a callback already sees PLAYING.
                    serviceFragment.mCurrentPlaybackState = CURRENT_PLAYBACK_STATE_PLAYING;
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onPlaybackRunning();
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_ERROR_MACHINE_DISCONNECTED:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onMachineDisconnected();
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_ERROR_RESOLUTION_MACHINE_RECONNECTED:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onMachineConnectionResumed();
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATE_PAUSED: {
                    serviceFragment.mCurrentPlaybackState = CURRENT_PLAYBACK_STATE_PAUSED;
                    // The dialog id defaults to 0 when the key is absent.
                    int dialogId = 0;
                    if (null != dataBundle){
                        dialogId = dataBundle.getInt(
                                "DefaultMachineController:MachineUpdate:UserInputData",
                                0);
                    }
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onPlaybackPaused(dialogId);
                    }
                    break;
                }
                case PlaybackControllerService.MSG_PLAYBACK_STATE_STOPPED: {
                    serviceFragment.mCurrentPlaybackState = CURRENT_PLAYBACK_STATE_STOPPED;
                    // A Bundle that arrives from another process needs an app class loader before
                    // getParcelable can rebuild the summary object; without one, unmarshalling the
                    // custom Parcelable fails.
                    dataBundle.setClassLoader(WorkoutLog.class.getClassLoader());
                    final WorkoutSummaryValues summary = dataBundle.getParcelable(
                            "DefaultMachineController:MachineUpdate:UserInputData");

                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onPlaybackStopped(summary);
                    }
                    break;
                }
                case PlaybackControllerService.MSG_PLAYBACK_STATUS_SPEED:
                    if (dataBundle != null) {
                        double mphSpeed = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                        // The boolean under the UserInputBool key is passed to listeners together
                        // with the value; it defaults to false.
                        boolean suppress = dataBundle.getBoolean(
                                "DefaultMachineController:MachineUpdate:UserInputBool", false);
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onSpeedChanged(mphSpeed, suppress);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATUS_INCLINE:
                    if (dataBundle != null) {
                        double incline = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                        boolean suppress = dataBundle.getBoolean(
                                "DefaultMachineController:MachineUpdate:UserInputBool", false);
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onInclineChanged(incline, suppress);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATUS_DISTANCE:
                    if (dataBundle != null) {
                        double mileDistance = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onDistanceChanged(mileDistance);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATUS_PROGRESS:
                    if (dataBundle != null) {
                        double progressPercent = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData");
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onProgressChanged(progressPercent);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATUS_TIME:
                    if (dataBundle != null) {
                        long time = dataBundle.getLong("DefaultMachineController:MachineUpdate:UserInputData",
                                0);
                        // A time of 0 counts as no update and is not passed on; for example, 0 is
                        // dropped and 1000 reaches onTimeChanged.
                        if (time != 0L) {
                            for (PlaybackControllerServicePluginListener listener : listeners) {
                                listener.onTimeChanged(time);
                            }
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_CALORIES_BURNED:
                    if (dataBundle != null) {
                        double calories = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onCaloriesBurnedChanged(calories);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_CALORIES_PER_HOUR:
                    if (dataBundle != null) {
                        double caloriesPerHour = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onCaloriesPerHourChanged(caloriesPerHour);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_HEART_RATE:
                    if (dataBundle != null) {
                        double heartRate = dataBundle.getDouble(
                                "DefaultMachineController:MachineUpdate:UserInputData", 0.0);
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onHeartRateChanged(heartRate);
                        }
                    }
                    break;
                case PlaybackControllerService.MSG_ON_LAST_TIME_UPDATE:
                    // The timestamp is passed on as-is, including 0 when the key is missing, which
                    // is unlike the time case above.
                    long lastMessageTime = dataBundle.getLong("DefaultMachineController:MachineUpdate:UserInputData", 0);
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onLastMessageReceived(lastMessageTime);
                    }
                    break;
                case PlaybackControllerService.MSG_NEVER_CONNECTED_WEBSOCKET:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onSendNeverConnected();
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_STATUS_CHANGED:
                    // The int is used as an index into the enum's values, so both sides must keep
                    // the same constant order. A missing key gives 0, the first constant, and an
                    // index outside the range throws ArrayIndexOutOfBoundsException on the
                    // handler's thread.
                    PlaybackController.PlaybackStatus status = PlaybackController.PlaybackStatus.values()[dataBundle.getInt
                            ("DefaultMachineController:MachineUpdate:UserInputData")];
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onPlaybackStatusChanged(status);
                    }
                    break;
                // These cases use MSG_COMMAND_ constants but arrive as notices from the service;
                // each one only notifies the listeners.
                case PlaybackControllerService.MSG_COMMAND_SAFETY_KEY_OUT:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onSafetyKeyOut();
                    }
                    break;
                case PlaybackControllerService.MSG_COMMAND_SAFETY_KEY_IN:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onSafetyKeyIn();
                    }
                    break;
                case PlaybackControllerService.MSG_STOP_KEY:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onStopKeyPressed();
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_EVENT_SPEED_RESUMED:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onSpeedResumed();
                    }
                    break;
                case PlaybackControllerService.MSG_PLAYBACK_EVENT_INCLINE_RESUMED:
                    for (PlaybackControllerServicePluginListener listener : listeners) {
                        listener.onInclineResumed();
                    }
                    break;
                // Service acknowledged client registration
                case PlaybackControllerService.MSG_REGISTER_CLIENT:
                    // Setting this flag is what lets initWorkout start the service from now on.
                    serviceFragment.mServiceIsReady = true;
                    if (serviceFragment.mPluginIsActive) {
                        // This sends again the foreground notice that onResume tried while the
                        // connection was still pending.
                        Message message = serviceFragment.buildServiceMessage(PlaybackControllerService.MSG_COMMAND_CONSOLE_IN_FOREGROUND);
                        serviceFragment.sendMessage(serviceFragment.mService, message);
                    }
                    // Without a WPL, onServiceReady is used. If a workout for this id is already running,
                    // pingForStatus is used instead of onServiceReady. pingForStatus only sends
                    // once code 200 has set mIsPlaybackReady, so before that nothing is sent and
                    // no listener is told.
                    if (serviceFragment.mWpl != null
                            && PlaybackControllerService.checkForCurrentWorkout(serviceFragment.mContext,
                            serviceFragment.mWpl.getWorkoutId())) {
                        serviceFragment.pingForStatus();
                    } else
                        for (PlaybackControllerServicePluginListener listener : listeners) {
                            listener.onServiceReady();
                        }
                    break;
            }
        }
    }

    // Class used for interacting with the PlaybackControllerService
    private ServiceConnection mConnection = new ServiceConnection() {

        public void onServiceConnected(ComponentName className,
                                       IBinder service) {

            // The binder is wrapped so that commands can go to the service's handler; mBound is
            // already true from bindService and is set again here.
            mService = new Messenger(service);
            mBound = true;

            // Tell service that this client is running, so it can send messages back
            try {
                // The message carries mServiceMessageReceiver as replyTo so the service can
                // address replies to this plugin. If sending fails, no registration reply ever
                // comes, so mServiceIsReady stays false.
                Message msg = Message.obtain(null,
                        -2);
                msg.replyTo = mServiceMessageReceiver;
                mService.send(msg);
            } catch (RemoteException e) {
            }
        }

        public void onServiceDisconnected(ComponentName className) {
            // Android calls this when the service's process is lost, not on a normal unbind, so
            // the plugin only clears its own connection state here.
            Log.d("Reliability", "service disconnected from plugin");
            mService = null;
            mBound = false;
            // A rebind happens only while the screen is active and the workout is playing;
            // onResume sees mBound false, binds again and repeats the foreground notice. A paused
            // workout is left unbound.
            if (mPluginIsActive && mCurrentPlaybackState == CURRENT_PLAYBACK_STATE_PLAYING) {
                onResume();
            }
        }
    };

    private void bindToService(Context context) {
        Intent i = new Intent(context, PlaybackControllerService.class);
        // mBound takes bindService's result, so a failed bind leaves it false and the next
        // onResume tries again.
        mBound = context.bindService(i, mConnection, Context.BIND_AUTO_CREATE);
    }

    public void unbindFromService(Context context){
        // This is public, so a host may call it directly; the mBound guard keeps a second call
        // from calling unbindService twice.
        if (mBound) {
            // If we have received the service, and hence registered with it, then now is the time to unregister.
            if (mService != null) {
                try {
                    // The message carries the same replyTo as the registration message so that the
                    // service can tell which client is leaving.
                    Message msg = Message.obtain(null,
                            -1);
                    msg.replyTo = mServiceMessageReceiver;
                    mService.send(msg);
                } catch (RemoteException e) {
                    // Service has crashed, so it doesn't matter that an unregister message wasn't delivered
                }
            }
            context.unbindService(mConnection);
            // mService is not cleared here; the old Messenger stays in the field after unbinding.
            mBound = false;

        }
    }

    /**
     * A static conversion with no plugin state involved. Each field of the source log is copied
     * into the upload form, and each stats list becomes a timestamped summary series.
     */
    public static WorkoutLogServiceWorker.WorkoutLog convertWorkoutLog(WorkoutLog workoutLog) {

        WorkoutLogServiceWorker.WorkoutLog projectOnWorkoutLog = new WorkoutLogServiceWorker
                .WorkoutLog();
        WorkoutLogServiceWorker.Log projectOnLog = projectOnWorkoutLog.getLog();
        projectOnLog.setType(workoutLog.getWorkoutType());
        projectOnLog.setStartTime(workoutLog.getStartTime());
        projectOnLog.setEndTime(workoutLog.getEndTime());
        // The distance is taken from the log's kilometer getter.
        projectOnLog.setDistance(workoutLog.getWorkoutKilometers());

        // Duration includes disconnected time.
        projectOnLog.setDuration((workoutLog.getEndTime() - workoutLog.getStartTime()) +
                workoutLog.getDisconnectedTime());

        projectOnLog.setElevationGain(workoutLog.getWorkoutElevationGain());
        projectOnLog.setElevationLoss(workoutLog.getWorkoutElevationLoss());
        // For a floating-point source, the int cast truncates, so 142.9 becomes 142; the max heart
        // rate and the calories are narrowed the same way.
        projectOnLog.setMinHeartRate((int) workoutLog.getMinHeartRate());
        projectOnLog.setMaxHeartRate((int) workoutLog.getMaxHeartRate());
        projectOnLog.setCalories((int) workoutLog.getCalories());

        // Both title and location come from the title, so "Park_Loop" sets both to "Park Loop"; a
        // null title leaves both unset.
        if (workoutLog.getTitle() != null) {
            // Replace "_" with spaces in title and location.
            projectOnLog.setTitle(workoutLog.getTitle()
                    .replace("_", " "));
            projectOnLog.setLocation(workoutLog.getTitle()
                    .replace("_", " "));
        }
        projectOnLog.setWorkoutId(workoutLog.getWorkoutId());

        String routeID = workoutLog.getRouteID();
        // The route id is set only when present, so a null leaves whatever default the upload form
        // holds.
        if (routeID != null) {
            projectOnLog.setRouteId(routeID);
        }

        // The four series are added under the names "meters", "mps", "incline" and "bpm";
        // addSummary's return value is used as the series that the loops below fill.
        WorkoutLogServiceWorker.Summary projectMetersSummary =
                projectOnLog.addSummary(new WorkoutLogServiceWorker.Summary("meters"));

        WorkoutLogServiceWorker.Summary projectSpeedSummary =
                projectOnLog.addSummary(new WorkoutLogServiceWorker.Summary("mps"));

        WorkoutLogServiceWorker.Summary projectIncSummary =
                projectOnLog.addSummary(new WorkoutLogServiceWorker.Summary("incline"));

        WorkoutLogServiceWorker.Summary projectHRSummary =
                projectOnLog.addSummary(new WorkoutLogServiceWorker.Summary("bpm"));

        // Populate incline data
        for (int x = 0; x < workoutLog.getIncStats()
                .size(); x++) {
            // Each stat stores an offset from the workout start, so a start of 1000 and an offset
            // of 250 give a sample at 1250.
            projectIncSummary.addValue(
                    workoutLog.getStartTime() + workoutLog.getIncStats().get(
                            x).getTimestampMillis(),
                    workoutLog.getIncStats().get(x).getValue());
        }

        // Populate speed data
        for (int x = 0; x < workoutLog.getSpeedStats()
                .size(); x++) {
            // Speed samples use the same offset-plus-start timing as the incline series.
            projectSpeedSummary.addValue(
                    workoutLog.getStartTime() + workoutLog.getSpeedStats().get(
                            x).getTimestampMillis(),
                    workoutLog.getSpeedStats().get(x).getValue());
        }

        // Populate meter data
        for (int x = 0; x < workoutLog.getMeterStats()
                .size(); x++) {
            // Meter samples are timed the same way; an empty stats list just leaves that series
            // empty.
            projectMetersSummary.addValue(
                    workoutLog.getStartTime() + workoutLog.getMeterStats().get(
                            x).getTimestampMillis(),
                    workoutLog.getMeterStats().get(x).getValue());
        }

        // Populate heart rate data
        for (int x = 0; x < workoutLog.getBpmStats()
                .size(); x++) {
            // Heart-rate samples are timed the same way, which completes the four series before
            // the log is returned.
            projectHRSummary.addValue(
                    workoutLog.getStartTime() + workoutLog.getBpmStats().get(
                            x).getTimestampMillis(),
                    workoutLog.getBpmStats().get(x).getValue());
        }
        return projectOnWorkoutLog;
    }

    ///
    /// Message building
    ///
    protected Message buildServiceMessage(int messageType) {
        // This takes a Message from Android's shared pool, with arg1 and arg2 set to 0 and no data
        // attached; it is protected, so subclasses can build their own commands.
        Message msg =
                Message.obtain(null,
                        messageType,
                        0,
                        0);
        return msg;
    }

    private Message buildServiceMessage(int messageType, String userInputData){
        // The string goes under the same UserInputData key that the double variant uses, so the
        // service must read it by type.
        Bundle bundle = new Bundle();
        bundle.putString(
                "DefaultMachineController:MachineUpdate:UserInputData",
                userInputData);
        Message msg =
                Message.obtain(null,
                        messageType,
                        0,
                        0);

        if (msg != null) {
            msg.setData(bundle);
        }
        return msg;
    }

    /**
     * Two booleans are written under the UserInputData and UserInputBool keys, the same keys the
     * handler reads for speed and incline status.
     */
    private Message buildDoubleBoolServiceMessage(int messageType, boolean userInputData, boolean userInputBool) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(
                "DefaultMachineController:MachineUpdate:UserInputData",
                userInputData);
        bundle.putBoolean(
                "DefaultMachineController:MachineUpdate:UserInputBool",
                userInputBool);
        Message msg =
                Message.obtain(null,
                        messageType,
                        0,
                        0);

        if (msg != null) {
            msg.setData(bundle);
        }
        return msg;
    }

    protected Message buildServiceMessage(int messageType, double userInputData){
        // Used by overrideSpeed, overrideIncline and pauseWorkout, the last of which reaches this
        // overload through int-to-double widening.
        Bundle bundle = new Bundle();
        bundle.putDouble(
                "DefaultMachineController:MachineUpdate:UserInputData",
                userInputData);
        Message msg =
                Message.obtain(null,
                        messageType,
                        0,
                        0);

        if (msg != null) {
            msg.setData(bundle);
        }
        return msg;
    }

    /**
     * Wrapper for Messenger.send(Message).
     * Captures common Exceptions thrown while sending msgs via Messenger.
     * @param messenger Messenger this message will be sent in.
     * @param message Message to be sent via messenger
     * @return True if message sent without Exception
     */
    protected boolean sendMessage(Messenger messenger, Message message) {
        // Catching NullPointerException covers sending before onServiceConnected or after a
        // disconnect, so callers never see an exception and get false instead.
        boolean success = false;
        try {
            messenger.send(message);
            success = true;
        } catch (RemoteException | NullPointerException e) {
        }
        return success;
    }
}
