/*
 * Runs the workout console screen for an exercise machine and connects it to a playback service
 * plugin that talks to the machine. getPlugins loads the workout (WPL), builds that plugin and
 * adds a machine-info plugin unless a service is already running. The plugin then reports speed,
 * incline, time, calories, heart rate, distance, progress and status changes, which flow into the
 * sliders, the statistic flipper views, the progress bar and a ConsoleValueManager. Slider moves
 * and button presses flow back as override, pause, resume and stop requests. The cached
 * mPlaybackState is shared by nearly every method: it drops most value updates while PAUSED and
 * picks what play/pause does. A stopped workout hands its summary to WorkoutSummaryActivity.
 */
package com.solmelia.android.lonewolf.activity.console;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Toast;

import com.solmelia.android.library.machine.fragment.PlaybackControllerServicePluginListener;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.model.WorkoutValue;
import com.solmelia.android.library.machine.plugin.PlaybackControllerServicePlugin;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackController;
import com.solmelia.android.library.machine.utility.WorkoutReader;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.activity.WorkoutSummaryActivity;
import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleConfiguration;
import com.solmelia.android.lonewolf.adapter.ConsolePagerAdapter;
import com.solmelia.android.lonewolf.dialog.EndWorkoutDialog;
import com.solmelia.android.lonewolf.dialog.IfitDialogBase;
import com.solmelia.android.lonewolf.dialog.SafetyKeyDialog;
import com.solmelia.android.lonewolf.dialog.WaitProgressDialog;
import com.solmelia.android.lonewolf.model.WorkoutStatusModel;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.prefs.IfitPrefUpdateCallback;
import com.solmelia.android.lonewolf.view.WorkoutSlider;
import com.solmelia.android.lonewolf.view.WorkoutStatisticFlipperView;
import com.solmelia.android.lonewolf.view.progressbar.CalorieProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.DistanceProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBar;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBarUpdater;
import com.solmelia.android.lonewolf.view.progressbar.ManualProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.TargetValueProgressBarHelper;
import com.solmelia.android.lonewolf.view.progressbar.TimeProgressBarHelper;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is used to drive the connection, communication with the machine and used to display information
 * about the workout.
 */
public class ConsoleActivity extends IFitActivityBase implements PlaybackControllerServicePluginListener {

    /**
     * The dialog tag for the wait progress dialog used when the workout is paused and the wifi connection is lost
     */
    public static final String RECONNECT_PROGRESS_DIALOG_TAG = "Wait Progress Reconnect Dialog";

    /**
     * The dialog tag for the wait progress dialog used when the workout starts and fails to communicate with the machine immediately
     */
    public static final String COMMUNICATION_PROGRESS_DIALOG_TAG = "Wait Progress Communication Dialog";

    /**
     * The dialog tag for the wait progress dialog used when showing the button to reconnect
     */
    public static final String RECONNECT_DIALOG = "ConsoleActivity:reconnect_machine_dialog";

    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate, so the sliders get
     * their last values again after the activity is recreated.
     */
    public static final String LAST_KNOWN_SPEED = "last_known_speed";
    public static final String LAST_KNOWN_INCLINE = "last_known_incline";

    /** An extra key for the ConsoleConfiguration stored in the Intent
     * @see com.solmelia.android.lonewolf.activity.console.configuration.ConsoleConfiguration
     */
    public final static String EXTRA_CONSOLE_CONFIGURATION = "ConsoleActivity:ConsoleConfiguration";

    //extra keys for the intent the console is started with
    public static final String EXTRA_WPL = "wpl";
    /**
     * Read in setupUI with a default of 99 when absent; workoutIsOverrideable compares it against
     * the manual and calorie-goal workout types.
     */
    public static final String EXTRA_WORKOUT_TYPE = "workout_type";
    /**
     * Only applied when the WPL is loaded from storage in getPlugins, and only when the extra is
     * present.
     */
    public static final String EXTRA_ROUTE_ID = "route";
    public static final String EXTRA_WORKOUT_NAME = "name";
    /**
     * The id names both the folder and the file that getPlugins loads the workout from.
     */
    public static final String EXTRA_WORKOUT_ID = "workout_id";

    /**
     * Option codes handed to onEndWorkoutDialogOptionSelected: 101 resumes the workout, 100 stops
     * it.
     */
    public static final int RESUME_WORKOUT_OPTION = 101;
    public static final int END_WORKOUT_OPTION = 100;

    //View class definitions for Slider bars and Flipper Statistics
    private WorkoutSlider inclineSliderBar;
    private WorkoutSlider speedSliderBar;
    private WorkoutStatisticFlipperView leftStatistics;
    private WorkoutStatisticFlipperView centerStatistics;
    private WorkoutStatisticFlipperView rightStatistics;

    /**
     * Never null after onCreate: a fresh ConsoleConfiguration replaces a missing intent extra, and
     * the pages, statistics, progress bar type and target value all come from it.
     */
    private ConsoleConfiguration mConsoleConfiguration;

    /**
     * True between onSaveInstanceState and the next onResume; while true, onPlaybackReady neither
     * begins the workout nor seeds the sliders.
     */
    private boolean isSavedInstanceState = false;
    private boolean isPlaybackReady = false;
    private boolean isResuming = false;

    private ImageButton playPauseButton;
    private Button resumeInclineButton;
    private Button resumeSpeedButton;

    /**
     * Starts true and only flips inside onSafetyKeyOut and onSafetyKeyIn, so repeated reports of
     * the same key state are handled once. onPlaybackPaused reads it to decide whether the end
     * workout dialog may appear.
     */
    private boolean mSafetyKeyIn = true;

    /**
     * Replaced in setupViewPager by the configuration's fragments; the page index from the pager
     * indexes this list directly.
     */
    private List<Fragment> mConsoleFragments = new ArrayList<Fragment>();

    /**
     * Set once, after init has been sent following stop-key confirmation. onServiceReady reads it
     * to send init again with the stored IP address.
     */
    private boolean mUserControlConfirmed = false;

    /**
     * Created in onCreate after the UI exists; it receives each value the machine callbacks let
     * through.
     */
    private ConsoleValueManager mConsoleValueManager;
    private IfitProgressBar workoutIfitProgressBar;
    private WorkoutStatusModel mWorkout;
    private WPL mWPL;
    private int mWorkoutType;
    /**
     * mCurrentIncline and mCurrentSpeed hold the last values accepted while not PAUSED. They are
     * saved to the Bundle and pushed back into the sliders whenever updateSlidersWithLimits
     * changes their ranges.
     */
    private double mCurrentIncline;
    private double mCurrentSpeed;

    private boolean isActivityPaused = false;

    /**
     * A safety key dialog instance to manage safety key state and launch it
     */
    private SafetyKeyDialog mSafetyKeyDialog;

    /**
     * This is the dialog displayed while the user tries to reconnect to the machine after it becomes unavailable.
     */
    private WaitProgressDialog reconnectToMachineDialog;
    private WaitProgressDialog mWaitForMachineCommunicationDialog;

    private MachineInfo mMachineInfo;
    /**
     * Null until the first onPlaybackStatusChanged call; the == comparisons throughout treat null
     * as matching no state.
     */
    private PlaybackController.PlaybackStatus mPlaybackState;
    private PlaybackControllerServicePlugin mPlaybackServicePlugin;
    private IfitProgressBarUpdater mProgressUpdater;
    private MachineInfoPlugin mMachineInfoPlugin;
    private EndWorkoutDialog endWorkoutDialog;

    /**
     * Set in getPlugins when the playback service is already running. In that case no
     * MachineInfoPlugin is added, onCreate schedules a resume of the running workout, and
     * onPlaybackReady does not begin a new one.
     */
    private boolean shouldSendRelaunchedWorkout = false;

    /**
     * Minimum speed in the user's unit, taken from the machine info and passed to the end workout
     * dialog with the pause reason.
     */
    private double mMinSpeed;
    private String mWorkoutId;
    private String mWorkoutName;
    /**
     * Gate for the play/pause button; set by onPlaybackReady and onPlaybackRunning.
     */
    private boolean mPlaybackIsReady;
    /**
     * Set by onServiceReady; onMachineControlConfirmed needs it before it sends init.
     */
    private boolean mServiceIsReady;
    /**
     * Last message time from the plugin, passed on as the summary's DisconnectTime extra.
     */
    private long mLastTimeReceived;

    /**
     * Read once in onCreate; it picks the speed units, the slider limits and the speed label.
     */
    private boolean mIsMetric;

    private boolean mPlaybackStateHasBeenSet = false;

    /**
     * Setup order matters. setupUI finds the progress bar and play button that
     * configureProgressBarSettings and playbackControlsEnabled use. mWPL must already be loaded by
     * getPlugins before its target type is read here.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //screen should not sleep ever
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        super.onCreate(savedInstanceState);

        setContentView(R.layout.workout_console);
        displayHomeAsUp();
        setIconPadding();

        //remove the title bar
        getActionBar().hide();

        // Created up front so onSafetyKeyOut, onSafetyKeyIn and resumeDialogs always have an
        // instance to show, dismiss or resume.
        mSafetyKeyDialog = SafetyKeyDialog.newInstance();

        mIsMetric = IfitPrefHelper.isMetric();

        //setup the configuration of the console, defaulting to new configuration if none was made
        mConsoleConfiguration = getIntent().getParcelableExtra(EXTRA_CONSOLE_CONFIGURATION);
        if(mConsoleConfiguration == null) {
            mConsoleConfiguration = new ConsoleConfiguration();
        }

        // Must run before configureProgressBarSettings, because it looks up
        // workoutIfitProgressBar, which that method initialises.
        setupUI();
        // The play/pause button stays disabled until updatePlayButton runs on a status change, on
        // playback ready or on playback running.
        playbackControlsEnabled(false);

        configureProgressBarSettings();

        setupViewPager();

        // A workout whose target type is "seconds" gives the value manager its time length; any
        // other target type uses the constructor without it.
        if (mWPL.getTargetType().equals("seconds")) {
            mConsoleValueManager = new ConsoleValueManager(getBus(), mWPL.getTimeSeconds());
        } else {
            mConsoleValueManager = new ConsoleValueManager(getBus());
        }
        // Calling the preference callback directly applies the speed units and slider limits once
        // at start, before any preference change fires it.
        mDistanceSliderCallback.updateValue();

        // For a relaunched workout, waits 1500 ms before asking the plugin to resume the running
        // playback. No machine-info plugin was added in that case, so slider limits come from the
        // stored machine info.
        if (shouldSendRelaunchedWorkout) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPlaybackServicePlugin.resumeRelaunchedWorkoutPlayback();
                    if(mMachineInfo == null) {
                        mMachineInfo = IfitMachinePrefHelper.getCurrentMachineInfo();
                    }
                    updateSlidersWithLimits(mMachineInfo);
                }
            }, 1500);
        }
        // restore the last known speed and incline after the activity is recreated
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(LAST_KNOWN_INCLINE)) {
                // false for overriddenByTheMachine keeps the resume buttons hidden. At this point
                // mPlaybackState is still null, so the PAUSED gate lets the values through.
                onInclineChanged(savedInstanceState.getDouble(LAST_KNOWN_INCLINE), false);
            }
            if (savedInstanceState.containsKey(LAST_KNOWN_SPEED)) {
                onSpeedChanged(savedInstanceState.getDouble(LAST_KNOWN_SPEED), false);
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        isSavedInstanceState = true;
        outState.putDouble(LAST_KNOWN_SPEED, mCurrentSpeed);
        outState.putDouble(LAST_KNOWN_INCLINE, mCurrentIncline);
    }

    @Override
    protected void setupUncaughtExceptionHandler() {
        final Thread.UncaughtExceptionHandler baseHandler = mDefaultUncaughtExceptionHandler;
        //set the Console specific exception handler to invoke the base handler after the Console specific logic is performed
        Thread.UncaughtExceptionHandler consoleHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable throwable) {
                //invoke the base handler
                baseHandler.uncaughtException(thread, throwable);
            }
        };

        Thread.setDefaultUncaughtExceptionHandler(consoleHandler);
    }

    @Override
    protected List<LifecyclePlugin> getPlugins() {
        List<LifecyclePlugin> plugins = new ArrayList<LifecyclePlugin>();

        //load wpl
        mWPL = (WPL) getIntent().getParcelableExtra(EXTRA_WPL);
        // Without a WPL parcel, the workout is read from "<external files dir>/<id>/<id>"; for id
        // "abc" that is ".../abc/abc". The name and id from the intent are then set on it.
        if(mWPL == null) {
            mWorkoutId = getIntent().getStringExtra(EXTRA_WORKOUT_ID);
            mWorkoutName = getIntent().getStringExtra(EXTRA_WORKOUT_NAME);
            mWPL = WorkoutReader.loadWorkoutByName(Uri.parse(getExternalFilesDir(null) + "/" + mWorkoutId + "/" + mWorkoutId));
            mWPL.setWorkoutName(mWorkoutName);
            String routeId = getIntent().getStringExtra(EXTRA_ROUTE_ID);
            if (routeId != null) {
                mWPL.setRouteId(routeId);
            }


            mWPL.setWorkoutId(mWorkoutId);
        }

        // The unit system from preferences is handed to the playback plugin together with the WPL,
        // this activity as listener and the launch intent.
        MeasurementUtil.MeasurementUnit measurementSystem;
        if (IfitPrefHelper.isMetric()) {
            measurementSystem = MeasurementUtil.MeasurementUnit.Metric;
        } else {
            measurementSystem = MeasurementUtil.MeasurementUnit.Standard;
        }
        mPlaybackServicePlugin = new PlaybackControllerServicePlugin(this, mWPL, measurementSystem, this, getIntent());
        plugins.add(mPlaybackServicePlugin);

        // With no playback service running, a MachineInfoPlugin is added; its control-confirmed,
        // info-received and aborted event types are handled by the @Subscribe methods below.
        // Otherwise the workout is treated as relaunched.
        if (!IfitMachinePrefHelper.getIsPlaybackServiceRunning()) {
            Log.d("OBEDIENCE", "adding a machinePlugin stop key dialog should be showing now");
            mMachineInfoPlugin = new MachineInfoPlugin(this, getSupportFragmentManager(), new Handler(), getBus(), true, false, false);
            plugins.add(mMachineInfoPlugin);
        } else {
            Log.d("OBEDIENCE", "A service is already running DO NOT show a stop key dialog");
            shouldSendRelaunchedWorkout = true;
        }

        return plugins;
    }

    /**
     * Sets up the view pager and indicator to display and manage the fragments.
     */
    private void setupViewPager() {
        // Pages and their order come from the console configuration; mConsoleFragments is kept so
        // page selection can look up the fragment.
        mConsoleFragments = mConsoleConfiguration.getConsolePageFragments();
        final ViewPager consolePager = (ViewPager) findViewById(R.id.consolePager);
        PagerAdapter adapter = new ConsolePagerAdapter(getSupportFragmentManager(), mConsoleFragments);
        consolePager.setAdapter(adapter);

        final CirclePageIndicator circlePageIndicator = (CirclePageIndicator) findViewById(R.id.consolePageIndicator);
        circlePageIndicator.setViewPager(consolePager);

        // The pager gets its own listener, so each callback is forwarded to the indicator to keep
        // its dots in step with the pager.
        consolePager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i2) {
                circlePageIndicator.onPageScrolled(i, v, i2);
            }

            @Override
            public void onPageSelected(int i) {
                // Ignores pages whose fragment is not yet added. Selecting the last page pushes
                // the last known speed to the value manager again.
                Fragment currFrag = mConsoleFragments.get(i);
                if (currFrag .isAdded()) {
                    if (i == consolePager.getAdapter().getCount() - 1) {
                        mConsoleValueManager.onSpeedUpdate(mCurrentSpeed);
                    }
                    circlePageIndicator.onPageSelected(i);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
                circlePageIndicator.onPageScrollStateChanged(i);
            }
        });
    }

    /**
     * Looks up both sliders and hooks up the user-touch listeners. Limits are applied here only if
     * machine info is already known; otherwise onMachineInfoReceived or the preference callback
     * applies them later.
     */
    private void configureSliders() {
        inclineSliderBar = (WorkoutSlider) findViewById(R.id.inclineSliderBar);
        inclineSliderBar.setOnWorkoutSliderTouchListener(inclineSliderTouchListener);

        speedSliderBar = (WorkoutSlider) findViewById(R.id.speed_number_column);
        speedSliderBar.setOnWorkoutSliderTouchListener(speedSliderTouchListener);


        if (mMachineInfo != null) {
            updateSlidersWithLimits(mMachineInfo);
        }
    }

    /**
     * Without machine info, only the speed slider gets a maximum, taken from an integer resource
     * for the current unit. With info, the incline slider spans the machine's min to max incline.
     * The speed slider spans 0 to the machine's maximum, while the machine's minimum is only saved
     * in mMinSpeed for the dialog.
     */
    private void updateSlidersWithLimits(MachineInfo info) {
        if (info == null) {
            if(speedSliderBar != null) {
                speedSliderBar.setSliderParams(this.getResources().getInteger(mIsMetric ? R.integer.slider_max_value_metric : R.integer.slider_max_value_standard));
            }
        } else {
            double maxSpeed;
            if(inclineSliderBar != null) {
                double maxIncline = info.getMaximumIncline();
                double minIncline = info.getMinimumIncline();
                inclineSliderBar.setSliderParams(maxIncline, minIncline);
            }
            if(speedSliderBar != null) {
                if (mIsMetric) {
                    maxSpeed = info.getMaximumKPH();
                    mMinSpeed = info.getMinimumKPH();
                } else {
                    maxSpeed = info.getMaximumMPH();
                    mMinSpeed = info.getMinimumMPH();
                }
                speedSliderBar.setSliderParams(maxSpeed, 0d);
            }
        }

        // Pushing the current values again repositions the sliders within their new ranges; false
        // keeps the resume buttons hidden.
        onSpeedChanged(mCurrentSpeed, false);
        onInclineChanged(mCurrentIncline, false);
    }
    private void configureProgressBarSettings() {
        // One target value feeds both the WorkoutStatusModel and the progress bar's init.
        double targetValue = mConsoleConfiguration.getTargetValue();
        mConsoleConfiguration.getDisplayTarget();
        mWorkout = new WorkoutStatusModel();
        mWorkout.setTargetValue(targetValue);

        // Each progress bar type gets its matching updater. Only distance workouts register
        // mProgressCallback for preference changes. An unknown type leaves mProgressUpdater null
        // when init is called.
        switch (mConsoleConfiguration.getProgressBarType()) {
            case IfitProgressBar.WORKOUT_MANUAL:
                mProgressUpdater = new ManualProgressBarHelper(workoutIfitProgressBar);
                break;
            case IfitProgressBar.WORKOUT_DISTANCE:
                mProgressUpdater = new DistanceProgressBarHelper(workoutIfitProgressBar);
                IfitPrefHelper.addIfitCallback(mProgressCallback);
                break;
            case IfitProgressBar.WORKOUT_TIME:
                mProgressUpdater = new TimeProgressBarHelper(workoutIfitProgressBar);
                break;
            case IfitProgressBar.WORKOUT_CALORIE:
                mProgressUpdater = new CalorieProgressBarHelper(workoutIfitProgressBar);
                break;
            default: break;
        }
        workoutIfitProgressBar.init(targetValue, mProgressUpdater);
    }

    /**
     * Bus registration here is paired with unregistration in onPause, so this activity and the
     * three flipper views get bus events only while resumed.
     */
    @Override
    protected void onResume() {
        super.onResume();

        getBus().register(this);
        getBus().register(leftStatistics);
        getBus().register(centerStatistics);
        getBus().register(rightStatistics);

        //set was paused to false
        isActivityPaused = false;
        isSavedInstanceState = false;
        IfitPrefHelper.addIfitCallback(mDistanceSliderCallback);

        // If the workout was paused while the screen was away, the end workout dialog is shown
        // again on return.
        mPlaybackStateHasBeenSet = false;
        if (mPlaybackState == PlaybackController.PlaybackStatus.PAUSED && endWorkoutDialog != null) {
            endWorkoutDialog.show(this);
        }
    }

    /**
     * Check if the end workout, safety key or reconnect dialog instances are in a paused state
     * and resume them accordingly.
     */
    @Override
    protected void resumeDialogs() {
        if(endWorkoutDialog != null) {
            endWorkoutDialog.resume(this);
        }
        if(mSafetyKeyDialog != null) {
            mSafetyKeyDialog.resume(this);
        }
        if(reconnectToMachineDialog != null) {
            reconnectToMachineDialog.resume(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        getBus().unregister(this);
        getBus().unregister(leftStatistics);
        getBus().unregister(centerStatistics);
        getBus().unregister(rightStatistics);

        isActivityPaused = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        IfitPrefHelper.removeIfitCallback(mProgressCallback);
        IfitPrefHelper.removeIfitCallback(mDistanceSliderCallback);

        mPlaybackServicePlugin.unbindFromService(this);
    }

    @Override
    public void onBackPressed() {
        // Pressing back while playing reuses the play/pause click path, so the slider drops to 0
        // and the workout pauses. In any other state the workout is finished and the activity
        // closes.
        if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
            //if back is pushed while a workout is running,
            //pause it and show the end workout dialog
            playPauseButton.callOnClick();
        } else {
            //otherwise if back is pushed at any other time, finish the workout and leave
            mPlaybackServicePlugin.finishWorkout();
            super.onBackPressed();
        }
    }

    /**
     * Initializes the UI elements.
     */
    private void setupUI() {

        configureSliders();

        resumeInclineButton = (Button) findViewById(R.id.resumeInclineButton);
        resumeInclineButton.setOnClickListener(resumeClickListener);
        resumeSpeedButton = (Button) findViewById(R.id.resumeSpeedButton);
        resumeSpeedButton.setOnClickListener(resumeClickListener);

        //setup the statistic flipper views
        leftStatistics = (WorkoutStatisticFlipperView) findViewById(R.id.left_statistic);
        centerStatistics = (WorkoutStatisticFlipperView) findViewById(R.id.center_statistic);
        rightStatistics = (WorkoutStatisticFlipperView) findViewById(R.id.right_statistic);


        playPauseButton = (ImageButton) findViewById(R.id.playPauseButton);
        // 99 is used when the launch intent has no workout type.
        mWorkoutType = getIntent().getIntExtra(EXTRA_WORKOUT_TYPE, 99);
        workoutIfitProgressBar = (IfitProgressBar) findViewById(R.id.workoutIfitProgressBar);

        // Each click first asks the plugin for the playback state, then acts on the state cached
        // before that request. INITIALIZED begins, PLAYING pauses, either paused state resumes,
        // and STOPPED only shows a toast.
        playPauseButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                boolean isReady = playbackIsReady();
                Log.i("OnPlayPauseClick", "playbackIsReady = " + isReady + ", mPlaybackState = " + mPlaybackState + ", shouldSendRelaunchedWorkout = " + shouldSendRelaunchedWorkout);
                if (mPlaybackServicePlugin != null) {
                    mPlaybackServicePlugin.requestPlaybackState();
                }

                if (isReady) {
                    if (mPlaybackState == PlaybackController.PlaybackStatus.INITIALIZED) {
                        mPlaybackServicePlugin.beginWorkout();
                    } else if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
                        // The speed slider shows 0 while paused; -1 is the pause reason the button
                        // path always sends.
                        speedSliderBar.setValue(0, true);
                        mPlaybackServicePlugin.pauseWorkout(-1);
                    } else if (mPlaybackState == PlaybackController.PlaybackStatus.PAUSED ||
                            mPlaybackState == PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST) {
                        // On resume the speed slider is set to 1 until the machine reports its
                        // real speed.
                        speedSliderBar.setValue(1, true);
                        mPlaybackServicePlugin.resumeWorkout();
                    } else if (mPlaybackState == PlaybackController.PlaybackStatus.STOPPED) {
                        Toast.makeText(ConsoleActivity.this, "The workout is finished", Toast.LENGTH_LONG).show();
                    }
                } else if(shouldSendRelaunchedWorkout) {
                    onPlaybackReady(0d, 0d);
                    playPauseButton.callOnClick();
                }
            }
        });


        // The end workout dialog is created once and reused by pause, safety key, back and cancel
        // handling.
        if (endWorkoutDialog == null) {
            endWorkoutDialog = EndWorkoutDialog.newInstance();
        }

        //setup the statistic flipper views using the configuration of the console workout
        leftStatistics.addStatistics(mConsoleConfiguration.getLeftStatistics());
        centerStatistics.addStatistics(mConsoleConfiguration.getCenterStatistics());
        rightStatistics.addStatistics(mConsoleConfiguration.getRightStatistics());

    }

    /**
     * Ready only when playback has reported ready and the plugin exists.
     */
    private boolean playbackIsReady() {
        return mPlaybackIsReady && mPlaybackServicePlugin != null;
    }

    private void playbackControlsEnabled(boolean enabled) {
        playPauseButton.setEnabled(enabled);
    }

    /**
     * The button is always enabled first, and only STOPPED disables it again. INITIALIZED and both
     * paused states show the play image, PLAYING shows pause, and a null or UNINITIALIZED state
     * leaves the image unchanged.
     */
    void updatePlayButton() {
        playPauseButton.setEnabled(true);

        if (mPlaybackState == PlaybackController.PlaybackStatus.INITIALIZED) {
            playPauseButton.setBackgroundResource(R.drawable.ifit_button_play);
        } else if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
            playPauseButton.setBackgroundResource(R.drawable.ifit_button_pause);
        } else if (mPlaybackState == PlaybackController.PlaybackStatus.PAUSED ||
                mPlaybackState == PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST) {
            playPauseButton.setBackgroundResource(R.drawable.ifit_button_play);
        } else if (mPlaybackState == PlaybackController.PlaybackStatus.STOPPED) {
            playPauseButton.setEnabled(false);
        }
    }

    /**
     * Acts only when the event reports the stop key pressed. The machine-info plugin is removed,
     * then init is sent at most once, and only while the state is INITIALIZED and the service is
     * ready. A wait dialog stays up until onPlaybackReady dismisses it.
     */
    @Subscribe
    public void onMachineControlConfirmed(MachineInfoPlugin.MachineControlConfirmedEvent event) {
        if (event.mStopKeyPressed) {
            Log.d("Connectivity", "Machine control confirmed either stop key was pressed or we are on Debug");

            removePlugin(mMachineInfoPlugin);
            mMachineInfoPlugin = null;

            if (!mUserControlConfirmed && mPlaybackState == PlaybackController.PlaybackStatus.INITIALIZED && mServiceIsReady) {
                mWaitForMachineCommunicationDialog = WaitProgressDialog.newInstance(getString(R.string.waiting_for_machine), getString(R.string.waiting_on_machine), COMMUNICATION_PROGRESS_DIALOG_TAG);
                mWaitForMachineCommunicationDialog.show(this);

                //send init!
                mPlaybackServicePlugin.initWorkout(event.ipAddress);
                mUserControlConfirmed = true;
            }
        }
    }

    /**
     * Only the first non-null machine info is kept and applied to the slider limits; later events
     * are ignored.
     */
    @Subscribe
    public void onMachineInfoReceived(MachineInfoPlugin.MachineInfoReceivedEvent event) {
        if (mMachineInfo == null) {
            mMachineInfo = event.getInfo();
            if (mMachineInfo != null) {
                updateSlidersWithLimits(mMachineInfo);
            }
        }
    }

    /**
     * If the machine info read is aborted, the console closes.
     */
    @Subscribe
    public void onMachineInfoReadAborted(MachineInfoPlugin.MachineInfoAbortedEvent event) {
        finish();
    }

    /**
     * The touch listener for the {@link com.solmelia.android.lonewolf.view.WorkoutSlider} that receives
     * events only from the user controling the speed. it then passes this speed to the playback service plugin
     * to be sent to the machine.
     */
    private WorkoutSlider.WorkoutSliderTouchListener speedSliderTouchListener = new WorkoutSlider.WorkoutSliderTouchListener() {
        @Override
        public void onValueChange(double value) {
            // Speed is rounded to one decimal place before it is sent, while incline is sent as
            // the slider gives it.
            double speedRounded = MeasurementUtil.roundDoubleToDecimalPlaces(value, 1);

            Log.d("Reliability", String.format("sliders overriding speed: %f", value));

            mPlaybackServicePlugin.overrideSpeed(speedRounded);

            // Calling onSpeedOverridden after the override may show the resume speed button so the
            // user can return to the workout's own speed.
            onSpeedOverridden();
        }
    };

    /**
     * The touch listener for the {@link com.solmelia.android.lonewolf.view.WorkoutSlider} that receives
     * events only from the user controling the incline. it then passes this incline to the playback service plugin
     * to be sent to the machine.
     */
    private WorkoutSlider.WorkoutSliderTouchListener inclineSliderTouchListener = new WorkoutSlider.WorkoutSliderTouchListener() {
        @Override
        public void onValueChange(double value) {
            Log.d("Reliability", String.format("sliders overriding incline: %f", value));
            mPlaybackServicePlugin.overrideIncline(value);
            onInclineOverridden();
        }
    };


    /**
     * This method sends the new speed to the speed slider and the console value manager.
     * \param speedKPH - The new speed of the machine in kilometers per hour
     * \param overriddenByTheMachine - Indicates whether or not the workout target was changed by the machine
     */
    @Override
    public void onSpeedChanged(double speedKPH, boolean overriddenByTheMachine) {
        if(mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            mCurrentSpeed = speedKPH;
            speedSliderBar.setDirty(false);
            speedSliderBar.setValue(speedKPH, overriddenByTheMachine);
            if (overriddenByTheMachine) {
                onSpeedOverridden();
            }
            mConsoleValueManager.onSpeedUpdate(speedKPH);
        }
    }

    /**
     * This method sends the new incline to the incline slider and the console value manager.
     * \param incline - The new incline of the machine
     * \param overriddenByTheMachine - Indicates whether or not the workout target was changed by the machine
     */
    @Override
    public void onInclineChanged(double incline, boolean overriddenByTheMachine) {
        // Same gating and ordering as onSpeedChanged, applied to the incline slider and value.
        if(mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            mCurrentIncline = incline;
            inclineSliderBar.setDirty(false);
            inclineSliderBar.setValue(incline, overriddenByTheMachine);
            if (overriddenByTheMachine) {
                onInclineOverridden();
            }

            mConsoleValueManager.onInclineUpdate(incline);
        }
    }

    /**
     * Passes in the time value in seconds to be used for statistic views
     * @param time
     */
    @Override
    public void onTimeChanged(long time) {

        // Asks the plugin for the playback state on every time update, paused or not; the time
        // itself is forwarded only when not PAUSED.
        mPlaybackServicePlugin.requestPlaybackState();

        if(mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            mConsoleValueManager.onTimeSecondsUpdate(time);
        }
    }

    /**
     * Passes in the calorie value to be used for statistic views
     * @param calories
     */
    @Override
    public void onCaloriesBurnedChanged(double calories) {
        if(mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            mConsoleValueManager.onCaloriesUpdate(calories);
        }
    }

    @Override
    public void onCaloriesPerHourChanged(double calories) {
        if(mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            mConsoleValueManager.onCaloriesPerHourUpdate(calories);
        }
    }

    /**
     * Passes in the heart rate value to be used for statistic views
     * @param heartRate
     */
    @Override
    public void onHeartRateChanged(double heartRate) {
        if (mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            // The heart rate statistic is added to the center flipper on the first reading; the
            // containsStatistic check stops it being added twice.
            if (!centerStatistics.containsStatistic(WorkoutStatisticFlipperView.Statistic.HEART_RATE)) {
                centerStatistics.addStatistic(WorkoutStatisticFlipperView.Statistic.HEART_RATE);
            }

            mConsoleValueManager.onHeartRateUpdate(heartRate);
        }
    }

    /**
     * Resistance is not displayed, so changes are ignored.
     * \param resistance - The new resistance of the machine
     */
    @Override
    public void onResistanceChanged(double resistance) {
        //no need for passing resistance on at this point
    }

    @Override
    public void onDistanceChanged(double kilometers) {
        if(mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
            mConsoleValueManager.onDistanceUpdate(kilometers);
            // Manual workouts drive the progress bar from distance in meters, for example 1.25 km
            // gives 1250. Other types use onProgressChanged instead.
            if(mConsoleConfiguration.getProgressBarType() == IfitProgressBar.WORKOUT_MANUAL) {
                workoutIfitProgressBar.updateProgress(kilometers * 1000.0d);
            }
        }
    }

    @Override
    public void onProgressChanged(double progress) {
        // Skipped for manual workouts, whose bar is driven by onDistanceChanged.
        if(mConsoleConfiguration.getProgressBarType() != IfitProgressBar.WORKOUT_MANUAL) {
            workoutIfitProgressBar.updateProgress(progress);
        }
    }

    @Override
    public void onServiceReady() {
        if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
            mPlaybackServicePlugin.requestPlaybackState();
        }
        onPlaybackStatusChanged(PlaybackController.PlaybackStatus.INITIALIZED);
        mServiceIsReady = true;

        if (mUserControlConfirmed) {
            //send init!
            mPlaybackServicePlugin.initWorkout(IfitMachinePrefHelper.getIpString());
        }
    }

    /**
     * Does nothing beyond the flag once the state has been saved. Otherwise it begins the workout
     * unless it is relaunched, seeds the sliders, marks playback ready, dismisses the
     * communication wait dialog and refreshes the play button.
     */
    @Override public void onPlaybackReady(double currentSpeed, double currentIncline) {
        isPlaybackReady = true; //"isPlaybackReady" just means that we checked with the service to make sure it's running

        if (!isSavedInstanceState) {
            //we should start the workout if we aren't restarting it
            if (!shouldSendRelaunchedWorkout) {
                mPlaybackServicePlugin.beginWorkout();
            }


            // When the machine reports zero for both values, the sliders take the workout's first
            // segment as speed, converted from meters per second to the user's unit, and its
            // second segment as incline if there is one. Otherwise each non-zero reported value is
            // applied on its own.
            if (currentSpeed == 0 && currentIncline == 0) {
                // use the first segments of the workout for the sliders
                if (mWPL != null) {
                    List<WorkoutValue> segments = mWPL.getSegments();
                    if (!segments.isEmpty()) {
                        speedSliderBar.setValue(IfitPrefHelper.isMetric() ? MeasurementUtil.MPSToKPH(mWPL.getSegments().get(0).getValue()) : MeasurementUtil.MPSToMPH(segments.get(0).getValue()), true);
                        if (segments.size() >= 2) {
                            inclineSliderBar.setValue(segments.get(1).getValue(), true);
                        }
                    }
                }
            } else {
                if (currentSpeed != 0) {
                    speedSliderBar.setValue(currentSpeed, true);
                }

                if (currentIncline != 0) {
                    inclineSliderBar.setValue(currentIncline, true);
                }
            }

            mPlaybackIsReady = true;

            if (mWaitForMachineCommunicationDialog != null) {
                mWaitForMachineCommunicationDialog.dismiss();
            }

            updatePlayButton();
        }
    }

    /**
     * Speed is shown as 0 and both dirty flags are cleared so machine values win after resume. The
     * dialog gets the pause reason but is shown only while the safety key is in; a key-removal
     * pause shows the safety key dialog instead.
     */
    @Override
    public void onPlaybackPaused(int reason) {
        speedSliderBar.setValue(0, true);

        speedSliderBar.setDirty(false);
        inclineSliderBar.setDirty(false);

        updatePlayButton();

        // The pause reason is passed to the end workout dialog for UI display purposes.
        // We will make sure the user doesn't pause by pulling the stop key and still see the pause dialog
        endWorkoutDialog.setReason(reason, mMinSpeed);
        if (mSafetyKeyIn) {
            endWorkoutDialog.show(this);
        }


    }

    /**
     * Running means playback is ready, so the controls are enabled and any end workout dialog is
     * closed.
     */
    @Override
    public void onPlaybackRunning() {
        mPlaybackIsReady = true;
        playbackControlsEnabled(true);
        updatePlayButton();

        endWorkoutDialog.dismiss();
    }



    /**
     * The plugin finishes the workout first. The summary screen gets the target value, progress
     * bar type, summary values and last message time, and finish() closes the console so back does
     * not return to it.
     */
    @Override public void onPlaybackStopped(WorkoutSummaryValues values) {
        mPlaybackServicePlugin.finishWorkout();
        Intent i = new Intent(this, WorkoutSummaryActivity.class);
        i.putExtra("WorkoutSummaryActivity:TargetValue", mConsoleConfiguration.getTargetValue());
        i.putExtra("WorkoutSummaryActivity:WorkoutType", mConsoleConfiguration.getProgressBarType());
        i.putExtra("workout_summary_values", values);
        i.putExtra("WorkoutSummaryActivity:DisconnectTime", mLastTimeReceived);
        startActivity(i);
        finish();

    }

    /**
     * The resume speed button appears only for overrideable workouts whose WPL says the user
     * defined a speed.
     */
    private void onSpeedOverridden() {
        if (workoutIsOverrideable() && mWPL.workout.userDidDefineSpeed) {
            resumeSpeedButton.setVisibility(View.VISIBLE);
        }
    }

    private void onInclineOverridden() {
        if (workoutIsOverrideable()) {
            resumeInclineButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Manual and calorie goal workouts never show the resume speed or resume incline buttons. Any
     * other type does, including the default 99 used when the extra is missing.
     */
    private boolean workoutIsOverrideable() {
        return mWorkoutType != WPL.WORKOUT_TYPE_MANUAL && mWorkoutType != WPL.WORKOUT_TYPE_GOAL_CALORIE;
    }

    /**
     * One listener serves both resume buttons and picks the request by view id; the buttons are
     * hidden again when onSpeedResumed or onInclineResumed arrives.
     */
    private View.OnClickListener resumeClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.resumeInclineButton:
                    mPlaybackServicePlugin.resumeIncline();
                    break;
                case R.id.resumeSpeedButton:
                    mPlaybackServicePlugin.resumeSpeed();
                    break;
            }
        }
    };

    @Override public void onSpeedResumed() {
        resumeSpeedButton.setVisibility(View.GONE);
    }

    @Override public void onInclineResumed() {
        resumeInclineButton.setVisibility(View.GONE);
    }

    /**
     * The end workout dialog is dismissed in a posted runnable, after whatever is already queued,
     * and the safety key dialog is shown. A playing workout is paused with reason -1.
     */
    @Override public void onSafetyKeyOut() {
        if (mSafetyKeyIn) {
            mSafetyKeyIn = false;

            // A pause that came with the key's removal may still be about to show its dialog.
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    endWorkoutDialog.dismiss();
                }
            });
            mSafetyKeyDialog.show(this);
            if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
                mPlaybackServicePlugin.pauseWorkout(-1);
            }
        }
    }

    /**
     * After the key is reinserted, the end workout dialog appears so the user chooses between
     * resuming and ending.
     */
    @Override public void onSafetyKeyIn() {
        if (!mSafetyKeyIn) {
            mSafetyKeyIn = true;

            if (mSafetyKeyDialog.isVisible()) {
                mSafetyKeyDialog.dismiss();
            }

            endWorkoutDialog.show(this);
        }
    }

    @Override public void onMachineConnectionResumed() {
        if (reconnectToMachineDialog != null) {
            reconnectToMachineDialog.dismiss();
        }
    }

    /**
     * Each disconnect creates a new wait dialog, replacing the stored one, tagged so that
     * cancelling it leaves the activity through onDialogCanceledEvent. A playing workout is
     * paused.
     */
    @Override public void onMachineDisconnected() {
        reconnectToMachineDialog = WaitProgressDialog.newInstance(getString(R.string.waiting_for_machine),
                getString(R.string.reason_connection_lost), RECONNECT_PROGRESS_DIALOG_TAG);
        reconnectToMachineDialog.show(this);
        if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
            mPlaybackServicePlugin.pauseWorkout(-1);
        }
    }

    /**
     * Stop key while playing takes the same path as pressing pause on screen.
     */
    @Override public void onStopKeyPressed() {
        if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING) {
            playPauseButton.callOnClick();
        }
    }

    @Override public void onLastMessageReceived(long lastTimeReceived) {
        mLastTimeReceived = lastTimeReceived;
    }

    /**
     * Acts only in PAUSED_CONNECTION_LOST; it shows a toast, then switches the device's Wi-Fi off
     * through WifiManager.
     */
    @Override public void onSendNeverConnected() {
        if (mPlaybackState.equals(PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST)) {
            Log.d("Connectivity", "onSendNeverConnected turning off the wifi");
            disableWifi();
        }
    }



    private void disableWifi() {
        Toast.makeText(this, getString(R.string.wifi_is_resetting), Toast.LENGTH_LONG).show();
        WifiManager wifiManager = (WifiManager) this.getSystemService(Context.WIFI_SERVICE);
        wifiManager.setWifiEnabled(false);
    }

    /**
     * Logs only real changes but always stores the new state. Playing closes the end workout
     * dialog, any state other than UNINITIALIZED marks playback ready, and the button is refreshed
     * each time.
     */
    @Override public void onPlaybackStatusChanged(PlaybackController.PlaybackStatus playbackStatus) {
        if (mPlaybackState != playbackStatus) {
           Log.d("PlaybackStatusChanged", "PlaybackStatus in ConsoleActivity change to " + playbackStatus.toString());
        }


        mPlaybackState = playbackStatus;

        if (mPlaybackState == PlaybackController.PlaybackStatus.PLAYING && endWorkoutDialog != null && endWorkoutDialog.isVisible()) {
            endWorkoutDialog.dismiss();
        }


        if ((mPlaybackState == PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST || mPlaybackState == PlaybackController.PlaybackStatus.PAUSED) && isResuming) {
            // Show the dialog only if we've tried to resume the playback
            Log.d("PlaybackStatusChanged", "Playback is paused. Let's try to show a dialog!");
            if (endWorkoutDialog != null && !endWorkoutDialog.isShown()) {
                // pause reason: 2 for a lost connection, 0 for a machine pause
                int reason = mPlaybackState == PlaybackController.PlaybackStatus.PAUSED_CONNECTION_LOST ? 2 : 0;
                mPlaybackServicePlugin.pauseWorkout(reason);
            }
        }

        // Cleared after every status change, so the paused-dialog branch above can run at most
        // once per resume attempt.
        isResuming = false;

        // Check to see if the playback status is at least initialized before we declare that
        // the playback is ready to go.
        if (mPlaybackState != PlaybackController.PlaybackStatus.UNINITIALIZED) {
            isPlaybackReady = true;
        }

        mPlaybackStateHasBeenSet = true;
        updatePlayButton();
    }

    /**
     * Called with the option the end workout dialog reports; other values are ignored.
     */
    public void onEndWorkoutDialogOptionSelected(int option) {
        switch (option) {
            case END_WORKOUT_OPTION:
                mPlaybackServicePlugin.stopWorkout();
                break;
            case RESUME_WORKOUT_OPTION:
                mPlaybackServicePlugin.resumeWorkout();
                break;
        }
    }

    /**
     * Listens for preference changes and refreshes the tick marks of a target value progress bar.
     */
    private IfitPrefUpdateCallback mProgressCallback = new IfitPrefUpdateCallback() {
        @Override
        public void updateValue() {
            if (mProgressUpdater instanceof TargetValueProgressBarHelper) {
                mProgressUpdater.updateTickUi();
            }
        }
    };

    /**
     * Registered in onResume and called once from onCreate. It reads the mIsMetric cached at
     * creation, sets the speed label to kph or mph and reapplies the slider limits.
     */
    private IfitPrefUpdateCallback mDistanceSliderCallback = new IfitPrefUpdateCallback() {
        @Override
        public void updateValue() {
            if (mIsMetric) {
                speedSliderBar.setUnits(getString(R.string.kph));
            } else {
                speedSliderBar.setUnits(getString(R.string.mph));
            }
            updateSlidersWithLimits(mMachineInfo);
        }
    };

    /**
     * Null events and null tags are ignored. Cancelling the reconnect dialog shows the end workout
     * dialog unless already PAUSED. Cancelling either wait progress dialog closes the activity.
     */
    @Subscribe
    public void onDialogCanceledEvent(IfitDialogBase.IfitDialogCancelledEvent event) {
        if(event != null) {
            if (event.getTag() != null) {
                if(event.getTag().equals(RECONNECT_DIALOG)) {
                    if (mPlaybackState != PlaybackController.PlaybackStatus.PAUSED) {
                        endWorkoutDialog.show(this);
                    }
                } else if(event.getTag().equals(RECONNECT_PROGRESS_DIALOG_TAG) || event.getTag().equals(COMMUNICATION_PROGRESS_DIALOG_TAG)) {
                    //bypass this activity's onBackPressed so we don't give the user control back over the stuff that can start a workout
                    super.onBackPressed();
                }
            }
        }
    }


}
