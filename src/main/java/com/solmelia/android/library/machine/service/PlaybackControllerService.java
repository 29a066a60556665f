package com.solmelia.android.library.machine.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.Parcelable;
import android.os.RemoteException;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelia.android.library.machine.R;
import com.solmelia.android.library.machine.handler.PlaybackClientInputHandler;
import com.solmelia.android.library.machine.interpreter.DefaultMachineMessageInterpreter;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutLog;
import com.solmelia.android.library.machine.model.WorkoutLogLogger;
import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.notification.IfitNotification;
import com.solmelia.android.library.machine.plugin.PlaybackControllerServicePlugin;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.library.machine.service.connector.MachineConnector;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.worker.ServiceWorkerBase;
import com.solmelia.android.sdk.service.worker.WorkoutLogServiceWorker;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Background service that talks to the machine over a web socket
 * and feeds updates out to PlaybackControllerClient
 */
public class PlaybackControllerService extends Service implements BaseControllerService, PlaybackControllerClient {

    private static final String TAG = "PlaybackControllerService";
    public static final String WORKOUT_LOG = "workout_log";
    /**
     * Name of the private app file that holds the Gson JSON of the controller's PlaybackState.
     * cacheMachineState overwrites it, checkForLastKnownMachineState reads it back on restart, and
     * clearCachedWorkoutStateAndLog deletes it.
     */
    public static final String MACHINE_STATE = "machine_state";
    public static final String SERVICE_IS_RUNNING = "service_is_running";

    public static final String PLAYBACK_PREFS = "playback_prefs";

    /**
     * Kept distinct from the ongoing-notification id, so the end-of-workout notice and the live
     * stats notification can coexist, and dismissDisconnectNotification cancels only the former.
     */
    public static final int END_WORKOUT_NOTIFICATION_ID = 50950643;

    public static final int WEBSOCKET_TIMEOUT_MILLIS = 20000;

    /** Client Controlled Commands **/
    public static final int MSG_COMMAND_BEGIN_PLAYBACK = 250;
    /**
     * Command codes share the 250–273 range with the safety-key, console, status-changed and
     * never-connected codes declared further down, so a new code must avoid all of them.
     */
    public static final int MSG_COMMAND_PAUSE_PLAYBACK = 251;
    public static final int MSG_COMMAND_RESUME_PLAYBACK = 252;
    public static final int MSG_COMMAND_STOP_PLAYBACK = 253;
    public static final int MSG_COMMAND_OVERRIDE_SPEED = 254;
    public static final int MSG_COMMAND_OVERRIDE_INCLINE = 255;
    public static final int MSG_COMMAND_RESUME_SPEED = 256;
    public static final int MSG_COMMAND_RESUME_INCLINE = 257;
    public static final int MSG_COMMAND_OVERRIDE_WORKOUT_PROGRESS = 258;
    public static final int MSG_COMMAND_RESUME_WORKOUT_PROGRESS = 259;
    public static final int MSG_COMMAND_FINISH = 263;
    public static final int MSG_COMMAND_PING_STATUS = 266;
    public static final int MSG_COMMAND_CURRENT_WORKOUT_CHECK = 267;
    public static final int MSG_RESUME_RELAUNCHED_WORKOUT_PLAYBACK = 270;

    public static final int MSG_WIFI_CONNECTION_TIMEOUT = 268;

    /** Service Application Values **/
    public static final int MSG_PLAYBACK_STATUS_SPEED = 300;
    public static final int MSG_PLAYBACK_STATUS_INCLINE = 301;
    public static final int MSG_PLAYBACK_STATUS_DISTANCE = 302;
    public static final int MSG_PLAYBACK_STATUS_PROGRESS = 303;
    /**
     * Although the elapsed time is tracked as int seconds, it goes out through
     * buildLongServiceMessage, so clients must read it from the Bundle as a long.
     */
    public static final int MSG_PLAYBACK_STATUS_TIME = 304;

    public static final int MSG_PLAYBACK_CALORIES_BURNED = 305;
    public static final int MSG_PLAYBACK_CALORIES_PER_HOUR = 306;
    /**
     * Heart-rate updates are forwarded under this code but not cached, so the ongoing notification
     * never shows them.
     */
    public static final int MSG_PLAYBACK_HEART_RATE = 307;

    /** Playback events forwarded to the client **/
    public static final int MSG_PLAYBACK_READY = 200;

    // Error messages
    public static final int MSG_PLAYBACK_ERROR_MACHINE_DISCONNECTED = 201;
    /**
     * Sent by onMachineConnectionResumed as the counterpart of
     * MSG_PLAYBACK_ERROR_MACHINE_DISCONNECTED (201).
     */
    public static final int MSG_PLAYBACK_ERROR_RESOLUTION_MACHINE_RECONNECTED = 202;

    public static final int MSG_PLAYBACK_STATE_RUNNING = 203;
    public static final int MSG_PLAYBACK_STATE_PAUSED = 204;
    public static final int MSG_PLAYBACK_STATE_STOPPED = 205;

    public static final int MSG_PLAYBACK_EVENT_SPEED_OVERRIDDEN = 350;
    public static final int MSG_PLAYBACK_EVENT_INCLINE_OVERRIDDEN = 351;

    /**
     * The payload is the ordinal of a PlaybackController.PlaybackStatus constant, so reordering
     * that enum changes what clients decode.
     */
    public static final int MSG_PLAYBACK_STATUS_CHANGED = 272;

    public static final int MSG_PLAYBACK_EVENT_SPEED_RESUMED = 352;
    public static final int MSG_PLAYBACK_EVENT_INCLINE_RESUMED = 353;

    public static final int MSG_COMMAND_SAFETY_KEY_OUT = 260;
    public static final int MSG_COMMAND_SAFETY_KEY_IN = 261;
    public static final int MSG_STOP_KEY = 262;
    public static final int MSG_COMMAND_CONSOLE_IN_BACKGROUND = 264;
    public static final int MSG_COMMAND_CONSOLE_IN_FOREGROUND = 265;
    public static final int MSG_COMMAND_PLAYBACK_STATE = 273;
    public static final int MSG_NEVER_CONNECTED_WEBSOCKET = 271;

    public static final int MSG_ON_LAST_TIME_UPDATE = 269;

    /**
     * Registered in onCreate and unregistered in onDestroy; it reacts to Wi-Fi state changes by
     * reconnecting the controller or turning Wi-Fi back on.
     */
    private BroadcastReceiver wifiBroadcastReceiver;

    /**
     * Guards the one-time setup in onStartCommand and gates the override and resume commands.
     * onTaskRemoved, onDestroy and killService clear it.
     */
    private boolean mServiceIsStarted = false;
    /**
     * Holds only the startId of the first start; later repeated starts do not replace it.
     * killService hands it to stopSelfResult.
     */
    private int mServiceStartId;

    /**
     * Its binder is what onBind returns, so every message a bound client sends is delivered to
     * this PlaybackClientInputHandler, which holds a reference back to the service.
     */
    private Messenger mMessenger = new Messenger(new PlaybackClientInputHandler(this));
    /**
     * Plain list of client reply Messengers. Duplicates are allowed, so a client that registers
     * twice receives each update twice until it unregisters once per registration.
     */
    private List<Messenger> mClients = new ArrayList<Messenger>();

    private Notification mOnGoingNotification;
    /**
     * True while the console is in the background. Only then does updateOngoingNotification
     * rebuild and post the stats notification.
     */
    private boolean mIsShowingNotification;

    /**
     * Starts false and is only ever set to true, so onPlaybackStopped posts the end-of-workout
     * notification at most once per service instance.
     */
    private boolean mIsShowingEndWorkoutNotification;

    private NotificationManager mNotificationManager;

    private double mSpeed;
    /**
     * Stored in kilometres as the controller reports it; updateOngoingNotification converts it to
     * miles only for display in Standard units.
     */
    private double mDistanceKilometers;
    private int mCurrentTimeSeconds;
    private double mCurrentCalories;
    private double mIncline;

    /**
     * Built once in onStartCommand from mConsoleIntent and reused for every ongoing notification,
     * so tapping the notification opens the console.
     */
    private PendingIntent mConsolePendingIntent;

    private PlaybackController mPlaybackController;

    /**
     * Chosen from the start intent: an index of 0 or a missing extra gives Metric, and any other
     * index gives Standard.
     */
    private MeasurementUtil.MeasurementUnit mMeasurementUnit;

    private Intent mConsoleIntent;

    /**
     * Time of the last calorie debug log in persistWorkoutState. It starts at 0, so the first run
     * always logs.
     */
    private long savedTime;

    /**
     * Created in onStartCommand and shared with the controller through initPlayback or
     * restorePlayback. persistWorkoutState reads its WorkoutLog from another thread.
     */
    private WorkoutLogLogger workoutLogLogger;
    private WPL mWPL;

    /**
     * Reset by beginPlayback and set once onPlaybackStopped has queued an upload, so repeated stop
     * callbacks for one workout do not upload it twice.
     */
    private boolean hasWorkoutBeenSent;

    /**
     * Only set to true and never reset here, so the first onPlaybackRunning is the only one that
     * schedules the persistence runner; resumePlayback reschedules it after pauses.
     */
    public boolean workoutHasStarted;

    @Override
    public IBinder onBind(Intent intent) {
        // Bound clients send commands through the returned binder and must then register a reply
        // Messenger via registerClient to receive updates.
        Log.d("RESTORE_WORKOUT", "onBind called in PlaybackControllerService");
        return mMessenger.getBinder();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Cached for updateOngoingNotification, onConsoleInForeground and stopPlayback, which run
        // many times per workout.
        mNotificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
        wifiBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                final String action = intent.getAction();

                // there should be a connection change
                if(action.equals(WifiManager.NETWORK_STATE_CHANGED_ACTION)) {
                    // Only NETWORK_STATE_CHANGED broadcasts are acted on, using the NetworkInfo
                    // extra. When connected, the controller reconnects to the machine (if it
                    // exists yet); otherwise Wi-Fi is switched back on.
                    NetworkInfo netInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                    if (netInfo.isConnected()) {
                        Log.i("Connectivity", "Network broadcast received and is connected");
                        if(mPlaybackController != null) {
                            mPlaybackController.reconnectToMachine();
                        }
                    }
                    else {
                        // enableWifi sleeps 700 ms on the receiver's thread before enabling Wi-Fi,
                        // so each disconnect broadcast blocks that thread briefly.
                        enableWifi();
                        Log.d("Connectivity","Restarting the wifi in the PlaybackControllerService");
                    }
                }
            }
        };

        IntentFilter filter = new IntentFilter();
        // CONNECTIVITY_ACTION is also subscribed to, but onReceive only acts on Wi-Fi
        // network-state changes, so these broadcasts have no effect.
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(wifiBroadcastReceiver, filter);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // With START_REDELIVER_INTENT the system normally redelivers the last intent. If it
        // arrives null anyway, the start intent saved in preferences is used so the extras below
        // still exist.
        if (intent == null) {
            Log.w("IntentRecreation", "Recreating intent from sharedpreferences");
            intent = IfitMachinePrefHelper.getLonewolfConsoleIntent(this);
        }

        // Setup runs only once per service instance; later starts only log and return.
        if (!mServiceIsStarted) {

            mServiceStartId = startId;
            mServiceIsStarted = true;

            if (intent.hasExtra("EXTRA:MEASUREMENT_UNIT")) {
                // Example: an extra value of 0 selects Metric, while 1 (or any non-zero value)
                // selects Standard.
                int measurementNdx = intent.getIntExtra("EXTRA:MEASUREMENT_UNIT", 0);
                mMeasurementUnit = (measurementNdx == 0 ? MeasurementUtil.MeasurementUnit.Metric : MeasurementUtil.MeasurementUnit.Standard);
            } else {
                mMeasurementUnit = MeasurementUtil.MeasurementUnit.Metric; // default to metric
            }

            // The IP address and console intent are mandatory. Without them there is nothing to
            // connect to and nothing for the notification to open, so the start fails with an
            // exception.
            String ipAddress = intent.getStringExtra("EXTRA:IP_ADDRESS");
            if (ipAddress == null) {
                throw new IllegalArgumentException("You must pass in an IP address to the PlaybackControllerService!!!");
            }

            mConsoleIntent = intent.getParcelableExtra("EXTRA:CONSOLE_INTENT");
            if (mConsoleIntent == null) {
                throw new IllegalArgumentException("You must provide an intent to launch the console activity");
            }

            // Added before the PendingIntent is built at the end of setup, so the notification's
            // intent carries this flag.
            mConsoleIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);

            URI uri = URI.create("ws://" + ipAddress + ":80/control");

            // get an initialized connector
            MachineConnector connector = ConnectorFactory.getConnector(uri);

            DefaultMachineMessageInterpreter interpreter = new DefaultMachineMessageInterpreter();

            // mWPL stays null when the extra is absent. The fresh-start branch reads its workout
            // id, so a fresh start needs this extra.
            if(intent.getExtras().containsKey("EXTRA:WPL")) {
                Bundle extras = intent.getExtras();
                mWPL = extras.getParcelable("EXTRA:WPL");
            }

            // create the actual controller
            mPlaybackController = new DefaultPlaybackController();

            // the ticker fires once a second
            PlaybackTicker ticker = new PlaybackTicker(1000L);

            // Holds kilograms in Metric mode and pounds otherwise, taken from the user session;
            // 0.0 means no weight is known.
            double weightPounds = 0.0;
            if (mMeasurementUnit == MeasurementUtil.MeasurementUnit.Metric) {
                weightPounds = UserSession.getInstance(this).getWeightKgs();
            } else {
                weightPounds = UserSession.getInstance(this).getWeightLbs();
            }

            // fall back to a default weight of 185 lbs when none is known
            if (weightPounds == 0.0) {
                // Example: in Metric mode 185 lb is converted with LBToKG to about 83.9 kg; in
                // Standard mode 185.0 is used as is.
                weightPounds = mMeasurementUnit == MeasurementUtil.MeasurementUnit.Metric ? MeasurementUtil.LBToKG(185.0) : 185.0;
            }

            Log.d("RESTORE_WORKOUT", "PlaybackControllerService checking for existing workout");
            // Both caches are read before choosing a branch. Either one is null when its file is
            // missing or unreadable.
            WorkoutLog existingWorkoutLog = WorkoutLogLogger.checkForExistingWorkoutLog(this);
            Log.d("RESTORE_WORKOUT", "PlaybackControllerService checking for last machine state");
            PlaybackController.PlaybackState playbackState = checkForLastKnownMachineState(this);

            // Restore requires all three: the system redelivering the intent after the process
            // died (START_FLAG_REDELIVERY), a cached workout log, and a cached machine state. Any
            // missing piece starts a fresh workout instead.
            if((flags & START_FLAG_REDELIVERY) != 0 &&
                    existingWorkoutLog != null && playbackState != null) {

                Log.d("Reliability", "PlaybackControllerService going to try to restore workout from saved state");

                workoutLogLogger = new WorkoutLogLogger(existingWorkoutLog);

                // The saved second count is advanced by the wall-clock time since the state was
                // written. Example: 600 saved seconds written 45,500 ms ago gives 45 extra seconds
                // (integer division), so playback restores at 645 seconds.
                int currentSeconds = playbackState.getSeconds();

                long stateWriteTime = playbackState.getTimestamp();

                long difference = System.currentTimeMillis() - stateWriteTime;

                int seconds = (int) (difference / 1000);

                currentSeconds += seconds;
              
                Log.d("Reliability", "restoring the working with : " + currentSeconds + " in progress");
                    
                // The restored logger wraps the cached log, so the resumed workout keeps appending
                // to the same history instead of starting a new log.
                mPlaybackController.restorePlayback(playbackState,
                                                    currentSeconds,
                                                    mWPL,
                                                    this,
                                                    connector,
                                                    interpreter,
                                                    ticker,
                                                    mMeasurementUnit,
                                                    DefaultMachineController.DispatchMode.Batched,
                                                    workoutLogLogger,
                                                    weightPounds
                                                    );
            }
            // otherwise, start it from scratch
            else
            {
                Log.d("RESTORE_WORKOUT", "PlaybackControllerService there was no workout state to restore from");
                // A fresh logger is tagged with the workout id from the WPL, which
                // checkForCurrentWorkout later compares against the id a client asks about.
                workoutLogLogger = new WorkoutLogLogger();
                workoutLogLogger.getWorkoutLog().setWorkoutId(mWPL.getWorkoutId());
                mPlaybackController.initPlayback(mWPL,
                                                 this,
                                                 connector,
                                                 interpreter,
                                                 ticker,
                                                 mMeasurementUnit,
                                                 DefaultMachineController.DispatchMode.Batched,
                                                 workoutLogLogger,
                                                 weightPounds,
                                                 true
                                                 );
            }

            // FLAG_UPDATE_CURRENT with request code 0 keeps a single PendingIntent whose extras
            // follow the current console intent.
            mConsolePendingIntent = PendingIntent.getActivity(this, 0, mConsoleIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Going foreground right away with an all-zero notification keeps the service alive
            // while the workout runs; later updates reuse the same notification id.
            startForeground(IfitNotification.IFIT_ONGOING_NOTIFICATION_ID, IfitNotification.create(0d, 0d, 0, 0d, 0d, mConsolePendingIntent, this));
            // Only the status-ping runner starts here. The persistence runner waits for the first
            // onPlaybackRunning, so nothing is written before playback actually runs.
            scheduleSyncPlaybackStateRunner();
            IfitMachinePrefHelper.setIsPlaybackServiceRunning(true);
        } else {
            Log.d("PlaybackFlow", "Repeated onStartCommand call to PlaybackService, Service is already Running");
        }

        // Asks Android to restart the service after a process kill and redeliver this intent with
        // START_FLAG_REDELIVERY, which is what the restore branch above checks for.
        return START_REDELIVER_INTENT;
    }

    private void updateOngoingNotification() {
        // the console sends distance in km, so convert to miles for imperial
        if(mIsShowingNotification){
            double distance = 0.0;

            if (mMeasurementUnit == MeasurementUtil.MeasurementUnit.Metric)
            {
                distance = mDistanceKilometers;
            }
            else
            {
                distance = MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.KMToMi(mDistanceKilometers), 2);
            }

            mOnGoingNotification = IfitNotification.create(mSpeed, mIncline, mCurrentTimeSeconds, mCurrentCalories, distance, mConsolePendingIntent, this);
            // Posting under the foreground notification id replaces the content of the
            // notification that startForeground created.
            mNotificationManager.notify(IfitNotification.IFIT_ONGOING_NOTIFICATION_ID, mOnGoingNotification);
        }

    }

    @Override
    public boolean onUnbind(Intent intent) {
        // All clients have unbound with unbindService().
        return super.onUnbind(intent);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the user removes the task, the cached log and machine state are deleted before
        // stopping. A later start then finds nothing to restore and begins a fresh workout.
        super.onTaskRemoved(rootIntent);

        mServiceIsStarted = false;
        IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);

        //Clear workout Log from disk
        clearCachedWorkoutStateAndLog(this);

        stopPlayback();
    }



    @Override
    public void onDestroy() {
        Log.d("Reliability", "PlaybackControllerService shutting down");
        // Only the receiver is unregistered here; the executors are shut down by killService or
        // onPlaybackStopped.
        super.onDestroy();
        mServiceIsStarted = false;
        IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);
        unregisterReceiver(wifiBroadcastReceiver);
    }

    public void beginPlayback() {

        // Clearing the flag lets the coming workout be uploaded again by onPlaybackStopped.
        hasWorkoutBeenSent = false;

        try {
            mPlaybackController.beginPlayback();
        } catch (PlaybackController.PlaybackStateException e) {
            e.printStackTrace();
        }
    }


    /**
     * Scheduled every 5 s on its own executor thread from onStartCommand and resumePlayback. It
     * asks the controller to ping the machine so the service's view of the playback state stays in
     * sync.
     */
    Runnable mSyncPlaybackStateRunnable  = new Runnable() {
        @Override
        public void run() {
            Log.i("Reliability", "Syncing playback status");
            mPlaybackController.pingForStatus();
        }
    };
    
    /**
     * Runs every 5 s on the persistence executor, and once synchronously when playback pauses.
     * Each run overwrites the temp workout log and the machine-state file that onStartCommand
     * restores from.
     */
    private Runnable persistWorkoutState = new Runnable() {
        @Override
        public void run() {
            WorkoutLog log = workoutLogLogger.getWorkoutLog();


            // only log the calories at most every 10 seconds
            if (System.currentTimeMillis() - savedTime >= 10000) {
                Log.d("PlaybackFlow", "getting log, calories to be written: " + log.getCalories());
                savedTime = System.currentTimeMillis();
            }
            WorkoutLogLogger.writeTempLogToDisk(workoutLogLogger.getWorkoutLog(), PlaybackControllerService.this);
            cacheMachineState();

            WorkoutLog latestLog = workoutLogLogger.getWorkoutLog();

            // Checking both lists for entries avoids reading the last element of an empty list.
            // Example: now − start − pause = 125,400 ms logs as 125 seconds.
            if (latestLog.getMeterStats().size() > 0 && latestLog.getSpeedStats().size() > 0) {
                Log.d("Reliability", "Writing workout state to disk. Workout Time (seconds): " +
                        String.valueOf((int) ((System.currentTimeMillis() -
                                latestLog.getStartTime() -
                                latestLog.getPauseTime()) * .001)) +
                        " WorkoutLog distance (meters): " +
                        latestLog.getMeterStats().get(latestLog.getMeterStats().size() - 1).getValue() +
                        " WorkoutLog Speed: " +
                        latestLog.getSpeedStats().get(latestLog.getSpeedStats().size() - 1).getValue());


            }
        }
    };

    private Handler networkConnectedHandler = new Handler();
    /**
     * Each executor is shut down and replaced whenever its task is rescheduled, because a
     * shut-down executor accepts no new tasks.
     */
    private ScheduledExecutorService mPersistenceExecutor = Executors.newScheduledThreadPool(1);
    private ScheduledExecutorService mSyncPlaybackStateCheckExecutor = Executors.newScheduledThreadPool(1);
    private ScheduledFuture mPersistenceRunner;
    private ScheduledFuture mSyncPlaybackStateRunner;

    /**
     * cancel(false) lets an in-flight save finish, and shutdown stops further periodic runs of the
     * old executor. The new task then starts immediately (0 delay) and repeats every 5 s.
     */
    private void schedulePersistenceRunner() {
        Log.d("Reliability", "scheduling a new persistance runner");
        if (mPersistenceRunner != null) {
            mPersistenceRunner.cancel(false);
            mPersistenceRunner = null;
        }
        mPersistenceExecutor.shutdown();
        mPersistenceExecutor = Executors.newScheduledThreadPool(1);
        mPersistenceRunner = mPersistenceExecutor.scheduleAtFixedRate(persistWorkoutState, 0, 5, TimeUnit.SECONDS);
    }

    /**
     * Same replace-and-restart pattern as schedulePersistenceRunner, so calling it again never
     * leaves two ping tasks running.
     */
    private void scheduleSyncPlaybackStateRunner() {
        Log.d("Reliability", "scheduling a new playback state check runner");
        if (mSyncPlaybackStateRunner != null) {
            mSyncPlaybackStateRunner.cancel(false);
            mSyncPlaybackStateRunner = null;
        }
        mSyncPlaybackStateCheckExecutor.shutdown();
        mSyncPlaybackStateCheckExecutor = Executors.newScheduledThreadPool(1);
        mSyncPlaybackStateRunner = mSyncPlaybackStateCheckExecutor.scheduleAtFixedRate(mSyncPlaybackStateRunnable, 0, 5, TimeUnit.SECONDS);
    }

    public void pausePlayback(int pauseButtonPreference) {
        // The persistence and ping runners are not stopped here; that happens in the
        // onPlaybackPaused callback.
        try {
            mPlaybackController.pausePlayback(pauseButtonPreference);
        } catch (PlaybackController.PlaybackStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * With forcePersist the save runs synchronously on the caller's thread before the runners are
     * cancelled. The persistence runner is unset while a workout restored into pause never ran,
     * and the sync runner until onStartCommand has scheduled it.
     */
    private void cancelPersistanceRunner(boolean forcePersist) {
        Log.d("Reliability", "Cancelling the persistence runner");

        // we're pausing so persist one last time
        if (forcePersist) {
            persistWorkoutState.run();
        }

        // cancel(false) lets a run already in progress complete. The futures are not cleared, so a
        // later reschedule cancels them again, which has no further effect.
        if (mSyncPlaybackStateRunner != null) {
            mSyncPlaybackStateRunner.cancel(false);
        }
        if (mPersistenceRunner != null) {
            mPersistenceRunner.cancel(false);
        }
    }

    public void resumePlayback() {
        try {
            // Pausing cancelled both runners, so they are restarted before resuming. The immediate
            // first run saves state and pings right away.
            schedulePersistenceRunner();
            scheduleSyncPlaybackStateRunner();
            mPlaybackController.resumePlayback();
        } catch (PlaybackController.PlaybackStateException e) {
            e.printStackTrace();
        }
    }

    public void stopPlayback() {
        try {
            // The ongoing notification is removed only after the controller accepts the stop. If
            // it throws, the service stays in the foreground.
            mPlaybackController.stopPlayback();
            mNotificationManager.cancel(IfitNotification.IFIT_ONGOING_NOTIFICATION_ID);
            stopForeground(true);
        } catch (PlaybackController.PlaybackStateException e) {
            e.printStackTrace();
        }
    }

    public void killService() {
        // Shutting down both executors stops further periodic saves and pings before the service
        // asks to stop.
        mPersistenceExecutor.shutdown();
        mSyncPlaybackStateCheckExecutor.shutdown();
        mServiceIsStarted = false;
        IfitMachinePrefHelper.setIsPlaybackServiceRunning(false);
        // stopSelfResult returns whether the stop request was accepted for the first start's id;
        // the result is only logged.
        boolean success = stopSelfResult(mServiceStartId);
        Log.d("ENDOFWORKOUT", "service stopped: " + success);
    }

    public void overrideWorkoutProgress(int workoutProgress) {
        // Commands that arrive before setup or after the flag is cleared are dropped silently.
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.setProgress(workoutProgress);
        }
    }

    public void resumeWorkoutProgress() {
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.resumeProgress();
        }
    }

    public void pingForStatus() {
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.pingForStatus();
        }
    }

    public void currentWorkoutCheck(){

        Log.d("WorkoutCheck", "Service returning console intent");
        // Replies to every client, not just the asker, with the console intent as a Parcelable.
        // The intent is null if setup has not run.
        Message msgToSend = buildServiceMessage(MSG_COMMAND_CURRENT_WORKOUT_CHECK, mConsoleIntent);
        sendMessageToAllClients(msgToSend);
    }

    public void resumeRelaunchedWorkoutPlayback()
    {
        Log.d("RelaunchWorkout", "mServiceIsStarted: " + mServiceIsStarted + " mPlaybackController null: " + (mPlaybackController == null));

        if (mServiceIsStarted && mPlaybackController != null) {
            // After resuming a relaunched workout, pingForStatus fetches the machine's current
            // status so clients refresh.
            mPlaybackController.resumeRelaunchedWorkoutPlayback();
            pingForStatus();
        }
    }

    public void requestCurrentPlaybackStatus() {
        // Unlike the other commands, this has no started check and assumes the controller already
        // exists.
        mPlaybackController.requestCurrentPlaybackStatus();
    }

    public void overrideWorkoutSpeed(double newSpeed) {
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.overrideWorkoutSpeed(newSpeed);
        }else {
            // Override requests made before setup or after the flag is cleared are logged with the
            // started flag and the controller's presence, then dropped.
            Log.e("Reliability", "overrideWorkoutIncline with speed: " + newSpeed +
                    " mServiceIsStarted: " + mServiceIsStarted +
                    " mPlaybackController: "+ ((mPlaybackController == null)? "null" : "not null"));
        }
    }

    public void overrideWorkoutIncline(double newIncline) {
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.overrideWorkoutIncline(newIncline);
        }else {
            Log.e("Reliability", "overrideWorkoutIncline with incline: " + newIncline +
                    " mServiceIsStarted: " + mServiceIsStarted +
                    " mPlaybackController: "+ ((mPlaybackController == null)? "null" : "not null"));
        }
    }

    public void resumeWorkoutSpeed() {
        Log.d("PlaybackFlow", "Resume workout speed reuqested by the client");
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.resumeWorkoutSpeed();
        }
    }

    public void resumeWorkoutIncline() {
        if (mServiceIsStarted && mPlaybackController != null) {
            mPlaybackController.resumeWorkoutIncline();
        }
    }

    public void onConsoleInBackground() {
        Log.d("Notification", "service starting foreground with notification");
        // Only sets the flag; the next value update posts the stats notification.
        mIsShowingNotification = true;
    }

    public void onConsoleInForeground() {
        Log.d("Notification", "service stopping foreground notification");
        if(mPlaybackController != null)
        {
            // The controller pushes its current values to clients again before the ongoing
            // notification is hidden.
            mPlaybackController.updateClientValues();
        }
        mIsShowingNotification = false;
        mNotificationManager.cancel(IfitNotification.IFIT_ONGOING_NOTIFICATION_ID);
    }

    /**
     * Register a new client to the service
     *
     * @param messenger The client's messenger to send messages to
     */
    @Override
    public void registerClient(Messenger messenger) {
        // The same Messenger both receives the confirmation and is added to the broadcast list.
        mClients.add(messenger);
        // -2 confirms the registration to the client
        Message msgToSend = buildServiceMessage(MSG_REGISTER_CLIENT);
        sendMessage(messenger, msgToSend);
    }

    /**
     * Unregister a client from the service
     *
     * @param messenger The client's messenger
     */
    @Override
    public void unregisterClient(Messenger messenger) {
        // remove drops only one matching entry; the confirmation is still sent to the messenger
        // even if it was never registered.
        mClients.remove(messenger);
        // -1 confirms the unregistration to the client
        Message msgToSend = buildServiceMessage(MSG_UNREGISTER_CLIENT);
        sendMessage(messenger, msgToSend);
    }

    private boolean sendMessageToAllClients(Message message) {
        // The result reflects only the last client in the list, and it is false when no client is
        // registered.
        boolean sentMessage = false;
        for (Messenger m : mClients) {
            sentMessage = sendMessage(m, message);
        }
        return sentMessage;
    }

    private boolean sendMessage(Messenger messenger, Message msgToSend) {
        boolean sentMessage;
        try {
            // RemoteException (the client's process has gone) and NullPointerException (null
            // messenger) are swallowed; failing messengers stay in mClients.
            messenger.send(msgToSend);
            sentMessage = true;
        } catch (RemoteException | NullPointerException e) {
            sentMessage = false;
        }
        return sentMessage;
    }

    private Message buildServiceMessage(int msgId) {
        // Message.obtain takes a pooled Message with no target handler and arg1 and arg2 set to 0;
        // the payload, if any, goes in the data Bundle.
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        return msgToSend;
    }

    private Message buildServiceMessage(int msgId, String value) {
        Bundle data = new Bundle();
        // Every builder stores its main value under the same UserInputData key, so clients must
        // read it with the getter that matches the message code's type.
        data.putString("DefaultMachineController:MachineUpdate:UserInputData", value);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    private Message buildServiceMessage(int msgId, double value) {
        Bundle data = new Bundle();
        data.putDouble("DefaultMachineController:MachineUpdate:UserInputData", value);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    private Message buildServiceMessage(int msgId, int value) {
        Bundle data = new Bundle();
        data.putInt("DefaultMachineController:MachineUpdate:UserInputData", value);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    private Message buildServiceMessage(int msgId, double value, boolean overridden) {
        Bundle data = new Bundle();
        data.putDouble("DefaultMachineController:MachineUpdate:UserInputData", value);
        // The boolean rides alongside the value under UserInputBool; the speed and incline updates
        // use it to flag manual overrides.
        data.putBoolean("DefaultMachineController:MachineUpdate:UserInputBool", overridden);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    private Message buildServiceMessage(int msgId, double value, double value2) {
        Bundle data = new Bundle();
        data.putDouble("DefaultMachineController:MachineUpdate:UserInputData", value);
        // The second value goes under UserInputData2; onPlaybackReady uses it for incline, with
        // speed under UserInputData.
        data.putDouble("DefaultMachineController:MachineUpdate:UserInputData2", value2);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    /**
     * Named differently from the int overload, so an int argument such as onTimeSecondsUpdate's
     * seconds widens to long here instead of resolving to the int builder.
     */
    private Message buildLongServiceMessage(int msgId, long value) {
        Bundle data = new Bundle();
        data.putLong("DefaultMachineController:MachineUpdate:UserInputData", value);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    private Message buildServiceMessage(int msgId, Parcelable value) {
        Bundle data = new Bundle();
        // Carries a Parcelable payload, such as the console Intent or the WorkoutSummaryValues.
        data.putParcelable("DefaultMachineController:MachineUpdate:UserInputData", value);
        Message msgToSend = Message.obtain(null, msgId, 0, 0);
        if (msgToSend != null) {
            msgToSend.setData(data);
        }
        return msgToSend;
    }

    @Override
    public void onPlaybackReady(double speed, double incline) {
        // Speed arrives under UserInputData and incline under UserInputData2.
        Message msg = buildServiceMessage(MSG_PLAYBACK_READY, speed, incline);
        sendMessageToAllClients(msg);

        // if when we are ready to play back and we are showing the
        // we disconnected notification, we can get rid of it
        dismissDisconnectNotification(this);
    }

    @Override
    public void onMachineConnectionError() {
        // The codes are sent without payload; reconnecting is left to the Wi-Fi receiver and the
        // controller.
        Message msg = buildServiceMessage(MSG_PLAYBACK_ERROR_MACHINE_DISCONNECTED);
        sendMessageToAllClients(msg);
    }

    @Override
    public void onMachineConnectionResumed() {
        Message msg = buildServiceMessage(MSG_PLAYBACK_ERROR_RESOLUTION_MACHINE_RECONNECTED);
        sendMessageToAllClients(msg);
    }

    @Override
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // Any active network type counts, not only Wi-Fi; no active network reports false.
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    @Override
    public void enableWifi() {

        try {
            // The 700 ms sleep blocks whichever thread calls this, including the main thread when
            // the Wi-Fi receiver calls it.
            Thread.sleep(700);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(true);
        Log.d("Connectivity", "enableWifi() wifi should be enabled now");
    }

    @Override
    public void onSpeedUpdate(double speed, boolean overridden) {
        // Each value update follows the same steps: cache the value for the notification,
        // broadcast it, then refresh the notification if the console is backgrounded.
        mSpeed = speed;
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATUS_SPEED, speed, overridden);
        sendMessageToAllClients(msg);
        updateOngoingNotification();
    }

    @Override
    public void onInclineUpdate(double incline, boolean overridden) {
        mIncline = incline;
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATUS_INCLINE, incline, overridden);
        sendMessageToAllClients(msg);
        updateOngoingNotification();
    }

    @Override
    public void onDistanceUpdate(double distance) {
        // Kept in kilometres; conversion for display happens only in updateOngoingNotification.
        mDistanceKilometers = distance;
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATUS_DISTANCE, distance);
        sendMessageToAllClients(msg);
        updateOngoingNotification();
    }

    @Override
    public void onTimeSecondsUpdate(int timeSeconds) {
        mCurrentTimeSeconds = timeSeconds;
        Message msg = buildLongServiceMessage(MSG_PLAYBACK_STATUS_TIME, timeSeconds);
        sendMessageToAllClients(msg);
        updateOngoingNotification();
    }

    @Override
    public void onCalorieUpdate(double calories) {
        mCurrentCalories = calories;
        Message msg = buildServiceMessage(MSG_PLAYBACK_CALORIES_BURNED, calories);
        sendMessageToAllClients(msg);
        updateOngoingNotification();
    }

    @Override
    public void onHeartRateUpdate(double heartRate) {
        // The heart rate is not cached, so the notification refresh here redraws the previously
        // cached values.
        Message msg = buildServiceMessage(MSG_PLAYBACK_HEART_RATE, heartRate);
        sendMessageToAllClients(msg);
        updateOngoingNotification();
    }

    @Override
    public void onPlaybackProgressUpdate(double progress) {
        // Progress is not shown in the notification, so no refresh is done.
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATUS_PROGRESS, progress);
        sendMessageToAllClients(msg);
    }

    @Override
    public void onSpeedResumed() {
        Message msg = buildServiceMessage(MSG_PLAYBACK_EVENT_SPEED_RESUMED);
        sendMessageToAllClients(msg);
    }

    @Override
    public void onInclineResumed() {
        Message msg = buildServiceMessage(MSG_PLAYBACK_EVENT_INCLINE_RESUMED);
        sendMessageToAllClients(msg);
    }

    @Override
    public void onPlaybackRunning() {
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATE_RUNNING);
        sendMessageToAllClients(msg);

        // Only the first running event schedules persistence. Later transitions to running are
        // covered by resumePlayback rescheduling the runner.
        if(!workoutHasStarted){
            schedulePersistenceRunner();
            workoutHasStarted = true;
        }



    }

    @Override
    public void onPlaybackPaused(int pauseButtonPreference) {
        // Saves once on this thread so the files match the paused moment, then cancels both
        // periodic runners until resumePlayback restarts them.
        cancelPersistanceRunner(true);

        Message msg = buildServiceMessage(MSG_PLAYBACK_STATE_PAUSED, pauseButtonPreference);
        sendMessageToAllClients(msg);
    }

    @Override
    public boolean onPlaybackStopped(final WorkoutLog workoutLog) {
        // Shutting down both executors stops further saves and pings once the workout has ended.
        mPersistenceExecutor.shutdown();
        mSyncPlaybackStateCheckExecutor.shutdown();
        if (!mIsShowingEndWorkoutNotification) {
            Log.d("Reliability", "onPlaybackStopped reached, show notification");
            showDisconnectNotification();
        }
        WorkoutSummaryValues values = this.getWorkoutSummaryValues(workoutLog);

        Log.d("Reliability", "PlaybackControllerService onPlaybackStopped, workout ended, time: " + values.getmTimeElapsed());
        String logTime = String.valueOf(workoutLog.getEndTime() - workoutLog.getStartTime() + workoutLog.getDisconnectedTime());
        Log.d("Reliability", "PlaybackControllerService onPlaybackStopped, logTime: " + logTime);

        // The workout length counts disconnected time as workout time: end − start + disconnected
        // milliseconds.
        long logTimeMillis = workoutLog.getEndTime() - workoutLog.getStartTime() + workoutLog.getDisconnectedTime();

        // Example: 25,000 ms is too short and is not sent, 3,600,000 ms (1 h) qualifies, and
        // 86,400,000 ms (24 h) or more is rejected.
        boolean itsAGoodWorkout = (logTimeMillis >= 30000) && (logTimeMillis < (86400000));
        boolean userIsAuthenticated = UserSession.getInstance(this).isAuthenticated();

        if (userIsAuthenticated && !hasWorkoutBeenSent && itsAGoodWorkout) {

            // The JSON copy is written before upload, so a successful upload can delete it by name
            // and a failed one leaves it on disk.
            String logName = saveWorkoutFileToDisk(this, workoutLog);
            PlaybackControllerService.prepareToSendWorkoutSummary(workoutLog, this, logName);

            // mark the workout as sent
            hasWorkoutBeenSent = true;
        } else {

            // record the reason for the workout not being sent, to help make sense of log file
            if (!itsAGoodWorkout) {
                Log.i("Reliability", String.format("Workout log will not be sent because the workout is only %d seconds long", logTimeMillis / 1000));
            }

            if (!userIsAuthenticated) {
                Log.i("Reliability", "Workout log will not be sent because the user is not authenticated");
            }

            if (hasWorkoutBeenSent) {
                Log.i("Reliability", "Workout log will not be sent because the workout has already been sent");
            }

        }

        Log.d("Reliability", "PlaybackControllerService onPlaybackStopped, notifying client");

        // Clients receive the computed summary. The return value is true only if the last
        // registered client got it.
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATE_STOPPED, values);

        return sendMessageToAllClients(msg);

    }

    private void showDisconnectNotification() {
        mIsShowingEndWorkoutNotification = true;

        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // An implicit action intent restricted to this app's package with setPackage.
        // FLAG_IMMUTABLE keeps its content fixed once handed to the notification.
        final Intent console = new Intent("com.solmelia.android.lonewolf.activity.ConsoleActivity");
        console.setPackage(getPackageName());
        PendingIntent pIntent = PendingIntent.getActivity(this, 0, console, PendingIntent.FLAG_IMMUTABLE);
        notificationManager.notify(END_WORKOUT_NOTIFICATION_ID, IfitNotification.create(this, pIntent, "iFit", getString(R.string.workout_has_ended)));
    }

    public static void dismissDisconnectNotification(Context context) {
        ((NotificationManager) context.getSystemService(NOTIFICATION_SERVICE)).cancel(END_WORKOUT_NOTIFICATION_ID);
    }

    @Override
    public void onSafetyKeyChange(boolean isIn) {
        Message safetyKeyMessage = null;
        // The safety-key state maps to two payload-free codes: out gives
        // MSG_COMMAND_SAFETY_KEY_OUT (260) and in gives MSG_COMMAND_SAFETY_KEY_IN (261).
        if (!isIn) {
            // safety key pulled out
            safetyKeyMessage = buildServiceMessage(MSG_COMMAND_SAFETY_KEY_OUT);
        } else if (isIn) {
            safetyKeyMessage = buildServiceMessage(MSG_COMMAND_SAFETY_KEY_IN);
        }

        sendMessageToAllClients(safetyKeyMessage);
    }

    @Override
    public void onStopKeyPressed() {
        Message stopKeyMessage = buildServiceMessage(MSG_STOP_KEY);
        sendMessageToAllClients(stopKeyMessage);
    }

    @Override
    public void onLastMachineUpdate(long latestUpdateTime) {
        // The machine's last update time travels as a long under UserInputData.
        Message lastMessageEvent = buildLongServiceMessage(MSG_ON_LAST_TIME_UPDATE, latestUpdateTime);
        sendMessageToAllClients(lastMessageEvent);
    }


    @Override
    public void onSendNeverConnected() {
        Message lastMessageEvent = buildServiceMessage(MSG_NEVER_CONNECTED_WEBSOCKET);
        sendMessageToAllClients(lastMessageEvent);
    }

    @Override
    public void onPlaybackStatusChanged(PlaybackController.PlaybackStatus playbackStatus) {
        // The status goes out as an int: the ordinal of the constant found by name.
        Message msg = buildServiceMessage(MSG_PLAYBACK_STATUS_CHANGED, PlaybackController.PlaybackStatus.valueOf(playbackStatus.toString()).ordinal());
        sendMessageToAllClients(msg);
    }

    private WorkoutSummaryValues getWorkoutSummaryValues(WorkoutLog log) {
        WorkoutSummaryValues values = new WorkoutSummaryValues();
        // Elapsed seconds include disconnected time. Example: end − start = 1,800,000 ms plus
        // 60,000 ms disconnected gives 1,860 seconds.
        long time = (log.getEndTime() - log.getStartTime() + log.getDisconnectedTime()) / 1000;
        values.setmTimeElapsed(time);

        SharedPreferences prefs = getSharedPreferences("ifit_settings_shared_prefs", Context.MODE_MULTI_PROCESS);

        // get units from preferences
        boolean isMetric = prefs.getInt("ifit_units_settings", 1) == 0;

        // average pace
        double pace = log.getWorkoutAveragePace(isMetric);
        values.setmPace(pace);

        // incline
        double incline = log.getAverageIncline();
        values.setmAvgIncline(incline);

        // distance
        double distance = log.getWorkoutKilometers();
        values.setmDistance(distance);

        // calories
        double calories = log.getCalories();
        values.setmCalories(calories);

        // heart rate
        double avgHeartRate = log.getAverageHeartRate();
        values.setmAvgHeartRate(avgHeartRate);

        //isHistory
        values.setmIsHistory(log.getIsHistory() ? 1 : 0);

        //progress
        values.setmProgress(log.getProgress());

        //meters traveled
        values.setmMetersTraveled(log.getMeterStats().isEmpty() ? 0.0 : log.getMeterStats().get(log.getMeterStats().size() - 1).getValue());

        return values;
    }

    // Writes the current state of the machine (PlaybackState object) to
    // MACHINE_STATE, to be read upon rehydration of service
    private void cacheMachineState() {
        // Serialises the controller's current PlaybackState with Gson. openFileOutput without
        // MODE_APPEND replaces the previous file, and write errors are only printed.
        PlaybackController.PlaybackState ps = mPlaybackController.getPlaybackState();
        Gson gson = new Gson();
        String playbackToJson = gson.toJson(ps);

        try {
            try (FileOutputStream fos = openFileOutput (MACHINE_STATE, Context.MODE_MULTI_PROCESS)) {
                fos.write(playbackToJson.getBytes());
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    private static PlaybackController.PlaybackState checkForLastKnownMachineState(Context context) {
        Log.d("RESTORE_WORKOUT", "checkForLastKnownMachineState called");
        // Lines are joined without separators, which Gson accepts for JSON. A missing file, an
        // I/O error or a file cut short returns null.
        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(context.openFileInput (MACHINE_STATE)))) {
            StringBuffer strBuffer = new StringBuffer();

            String  inputString;
            while (( inputString = inputReader.readLine()) != null)
                strBuffer.append(inputString);

            Gson gson = new Gson();

            Log.d("RESTORE_WORKOUT", "checkForLastKnownMachineState returning the playback state");
            // An empty file makes Gson return null, which onStartCommand treats like a missing
            // state and starts fresh.
            return gson.fromJson(strBuffer.toString(), PlaybackController.PlaybackState.class);

        } catch (FileNotFoundException ffe) {
            // no cached state
        } catch (IOException e) {
            e.printStackTrace();
            Log.d("RESTORE_WORKOUT", "checkForLastKnownMachineState returning null");
        } catch (JsonParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean checkForCurrentWorkout(Context context, String workoutId){

        Log.d("RESTORE_WORKOUT", "checkForCurrentWorkout called");
        // Example: a cached log for workout A with a state file, asked about B, returns false.
        // Asked with a null id and only a state file present, it returns true.
        boolean hasUnsentWorkout = true;

        WorkoutLog workoutLog = WorkoutLogLogger.checkForExistingWorkoutLog(context);
        PlaybackController.PlaybackState playbackState = checkForLastKnownMachineState(context);

        if(workoutLog != null){
            Log.d("Reliability", String.format("checking for cached workout state. cached workoutID: %s requested workoutID: %s", workoutLog.getWorkoutId(), workoutId));
        }

        if((workoutLog == null && playbackState == null) || (workoutId != null && (workoutLog == null || !workoutId.equals(workoutLog.getWorkoutId())))){
            Log.d("RESTORE_WORKOUT", "checkForCurrentWorkout returning false");
            hasUnsentWorkout = false;
        }
        else{
            Log.d("RESTORE_WORKOUT", "checkForCurrentWorkout returning true");
        }

        return hasUnsentWorkout;
    }

    public static void clearCachedWorkoutStateAndLog(Context context) {
        Log.i("MR_T", "I pity da fool who don't delete the MACHINE_STATE file!");
        // Deletes both caches that onStartCommand restores from, so the next start begins a fresh
        // workout.
        WorkoutLogLogger.clearTempLog(context);

        context.deleteFile(PlaybackControllerService.MACHINE_STATE);
    }

    public static void prepareToSendWorkoutSummary(WorkoutLog log, Context context, String logName)
    {
        // make sure we have a valid WorkoutLog
        if(log != null)
        {
            // convert the workout log to what the service is expecting
            WorkoutLogServiceWorker.WorkoutLog workoutLog = PlaybackControllerServicePlugin.convertWorkoutLog(log);
            sendWorkoutSummary(workoutLog, context, logName);
        }
        else {
            Log.w("WORKOUT_LOG_UPLOAD", String.format("The workout log in \"%s\" was null", logName));
        }
    }

    public static void sendWorkoutSummary(final WorkoutLogServiceWorker.WorkoutLog workoutLog, final Context context, final String logName)
    {
        // send workout summary
        AsyncTask<Void, Void, ServiceWorkerBase.SuccessResponse> task = new AsyncTask<Void, Void, ServiceWorkerBase.SuccessResponse>() {

            // async request
            @Override
            protected ServiceWorkerBase.SuccessResponse doInBackground(Void... params) {
                // Runs on the AsyncTask worker thread. The upload blocks there, not on the main
                // thread.
                ServiceClient client = ServiceClient.getInstance();
                ServiceWorkerBase.SuccessResponse workoutLogResponse = WorkoutLogServiceWorker.logWorkout(client, workoutLog, context);
                return workoutLogResponse;
            }

            @Override
            protected void onPostExecute(ServiceWorkerBase.SuccessResponse response) {

                // check for a success!
                if(response != null && response.succeeded())
                {
                    Log.d("WORKOUT_LOG_UPLOAD", "Upload Successful");
                    PlaybackControllerService.deleteWorkoutFile(logName, context);
                }
                else if(response == null)
                {
                    Log.d("WORKOUT_LOG_UPLOAD", "response was null");
                }
                else if(!response.succeeded())
                 {
                    Log.d("WORKOUT_LOG_UPLOAD", "Upload failed - " + response.getErrorMessage());
                 }
            }
        };

        // start the request
        task.execute();

    }

    private static void deleteWorkoutFile(String logName, Context context){
        File filesDir = context.getFilesDir();
        // The name is resolved against the app's files directory, where saveWorkoutFileToDisk
        // wrote it.
        File file = new File(filesDir, logName);
        boolean success = file.delete();
        Log.d("WORKOUT_LOG_UPLOAD", "Since the upload was successful, the workout file: " + logName + " was deleted " +
                (success ? "successfully" : "unsuccessfully"));
    }

    private static String saveWorkoutFileToDisk(Context context, WorkoutLog workoutLog){

        // The name ends with the current time in milliseconds, so saves made in different
        // milliseconds do not overwrite each other.
        String inFileName = "iFit_workout_log" + String.valueOf(System.currentTimeMillis());

        long logTime = workoutLog.getEndTime() - workoutLog.getStartTime();

        // Only workouts longer than 30 s of end − start (disconnected time excluded) are written
        // as JSON. For 30 s or less nothing is written, but the generated name is still returned;
        // an I/O error returns null.
        if(logTime > 30000) {
            try {
                Gson gson = new Gson();
                String logToJson = gson.toJson(workoutLog);
                try (FileOutputStream fos = context.openFileOutput(inFileName, Context.MODE_MULTI_PROCESS)) {
                    fos.write(logToJson.getBytes());
                }

                return inFileName;
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();

            }
            catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("Reliability", "saveWorkoutFileToDisk: file not created, the workout was too short  (" +
                    (logTime / 1000) + " sec)");
            return inFileName;
        }
        return null;
    }

}
