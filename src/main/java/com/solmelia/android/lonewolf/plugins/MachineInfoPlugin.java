/*
 * Connects an activity to a fitness machine over a websocket, reads its machine info, and then
 * gets the user to confirm control. On resume, a saved IP address starts initMachine; without one,
 * the IP dialog asks the user for it. Controller callbacks are posted to mHandler before they
 * touch any dialog. A treadmill's info flows into onMachineInfoReceived, which posts bus events,
 * stores the Wi-Fi SSID and the IP, and then either waits for the stop key or confirms control at
 * once. Disconnects, failures and dialog timeouts all funnel into machineInfoProcessFailed, which
 * is gated by mConnectionInProgress and reopens the IP dialog.
 */
package com.solmelia.android.lonewolf.plugins;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.solmelia.android.library.machine.interpreter.DefaultMachineMessageInterpreter;
import com.solmelia.android.library.machine.interpreter.constants.MachineKeyCodes;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.DefaultMachineController;
import com.solmelia.android.library.machine.service.MachineController;
import com.solmelia.android.library.machine.service.MachineControllerClient;
import com.solmelia.android.library.machine.service.connector.ConnectorFactory;
import com.solmelia.android.library.machine.service.connector.MachineConnector;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.dialog.ConfirmDeclineDialog;
import com.solmelia.android.lonewolf.dialog.ControlMachineDialog;
import com.solmelia.android.lonewolf.dialog.DialogWithOkButton;
import com.solmelia.android.lonewolf.dialog.IPAddressDialog;
import com.solmelia.android.lonewolf.dialog.IfitDialogBase;
import com.solmelia.android.lonewolf.dialog.WaitProgressDialog;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.DeviceUtils;
import com.solmelia.android.lonewolf.view.IfitConnectionButton;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.solmelia.android.sdk.goodies.ScopedBus;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.squareup.otto.Produce;
import com.squareup.otto.Subscribe;

import java.net.URI;

/**
 * Plugin instance for fetching machine data.<br/>
 * Connects to the machine upon the activity's resume when automatic machine connection is enabled.
 */
public class MachineInfoPlugin implements LifecyclePlugin, MachineControllerClient {
    private final String TAG = "MachineInfoPlugin";

    /**
     * 10000 ms, or 10 s, is passed to every wait dialog this plugin builds; a DialogTimeoutEvent
     * arriving on the bus is handled by onDialogTimeout as a failed attempt.
     */
    private static final int WEBSOCKET_TIMEOUT_MILLIS = 10000;  // the time out for websocket connection.
    /**
     * onDialogCanceledEvent matches the same text as a literal, so cancelling the wait dialog
     * posts MachineInfoAbortedEvent.
     */
    public static final String PROGRESS_DIALOG_TAG = "Wait Progress Dialog";

    private IFitActivityBase mContext;
    private FragmentManager mFragmentManager;
    private Handler mHandler;
    private ScopedBus mBus;

    /**
     * onCreate builds the first instance so that onResume can query it, and initMachine replaces
     * it with a fresh instance on each attempt.
     */
    private WaitProgressDialog mReadingMachineProgress;
    private IPAddressDialog ipAddressDialog;
    private ConfirmDeclineDialog confirmDeclineDialog;
    /**
     * Obtained from ConnectorFactory in initMachine and released in onDestroy; it stays null until
     * the first attempt.
     */
    private MachineConnector connector;
    private MachineController mMachineController;
    private ControlMachineDialog mControlMachineDialog;
    private DialogWithOkButton mTreadmillDialog;

    /**
     * Chooses how a successful read ends: true shows the control dialog and waits for the
     * machine's stop key, false posts MachineControlConfirmedEvent right away.
     */
    private boolean mRequireStopKeyPress;
    private boolean mIsAutomaticMachineConnectionEnabled = true;
    /**
     * Reloaded from preferences on every resume and handed out by the getMachineInfo producer; it
     * can be null before the first resume.
     */
    private MachineInfo mCurrentMachineInfo;
    private IfitConnectionButton mConnectionButton = null;
    /**
     * Set by the IP dialog event or setIpAddress, filled from the dialog or preferences on
     * success, and cleared by machineInfoProcessFailed.
     */
    private String mIpAddress;

    private Handler networkConnectedHandler;

    public boolean isPaused =false;
    /**
     * True from initMachine until info arrives or the failure path runs; it keeps repeated failure
     * callbacks from reopening the IP dialog more than once.
     */
    private boolean mConnectionInProgress = false;


    /**
     * Constructor for MachineInfoPlugin
     * @param context activity context
     * @param fragmentManager fragment manager
     * @param handler Handler
     * @param bus Scoped bus instance for event communication
     * @param requireStopKeyPress when true, the stop key must be pressed on the machine to confirm machine control.
     * @param isTest indicates if connecting in test mode.
     * @param isNonWorkoutConnectionRequest indicated if an activity is start to connect to the console.
     */
    public MachineInfoPlugin(IFitActivityBase context, FragmentManager fragmentManager,
                             Handler handler, ScopedBus bus, boolean requireStopKeyPress, boolean isTest,
                             boolean isNonWorkoutConnectionRequest) {
        networkConnectedHandler = new Handler();
        this.mContext = context;
        this.mFragmentManager = fragmentManager;
        this.mHandler = handler;
        this.mBus = bus;
        // Registers this object's subscriber and producer methods at construction, so bus events
        // can reach it before onCreate runs.
        mBus.register(this);
        mRequireStopKeyPress = requireStopKeyPress;
    }

    @Override
    public void onCreate() {
        // Built here only so that onResume and resumeDialogs have a non-null dialog to query
        // before any connection attempt.
        this.mReadingMachineProgress = WaitProgressDialog.newInstance(mContext.getString(R.string.connect_to_machine),
                mContext.getString(R.string.please_wait), PROGRESS_DIALOG_TAG, WEBSOCKET_TIMEOUT_MILLIS);
        mControlMachineDialog = ControlMachineDialog.newInstance();
    }

    @Override
    public void onResume() {
        // Hands the resumed activity to each dialog that already exists before anything is shown
        // or dismissed.
        resumeDialogs();

        mCurrentMachineInfo = IfitMachinePrefHelper.getCurrentMachineInfo();

        // Clears the wait and control dialogs left over from a previous attempt, because
        // initMachine is about to build a new wait dialog.
        if(mReadingMachineProgress.isVisible()) {
            mReadingMachineProgress.dismiss();
        }
        if(mControlMachineDialog.isVisible()) {
            mControlMachineDialog.dismiss();
        }

        String ipAddress = IfitMachinePrefHelper.getIpString();
        // When disabled through setIsAutomaticMachineConnectionEnabled, a resume neither connects
        // nor prompts.
        if(mIsAutomaticMachineConnectionEnabled) {
            if (ipAddress != null && ipAddress.length()!=0) {
                initMachine(ipAddress);
            } else if(ipAddress == null || ipAddress.length() == 0) {
                showMachineConnectionDialog(null);
            }
        }
    }

    @Override
    public void onPause() {

        if(mControlMachineDialog != null) {
            if(mControlMachineDialog.isVisible()) {
                mControlMachineDialog.dismiss();
            }
        }
        // Set true here; no shown code sets it back to false.
        isPaused = true;
    }

    private void resumeDialogs() {
        if(mTreadmillDialog != null)
            mTreadmillDialog.resume(mContext);
        // The IP dialog is resumed only while it has not been dismissed, so a finished prompt is
        // not brought back.
        if(ipAddressDialog != null && !ipAddressDialog.getIsDismissed())
            ipAddressDialog.resume(mContext);
        if(mControlMachineDialog != null)
            mControlMachineDialog.resume(mContext);
        if(mReadingMachineProgress != null)
            mReadingMachineProgress.resume(mContext);
    }

    @Override
    public void onStop() {
        if(mMachineController!= null) {
            // Each stop drops the connection, so the next resume builds a new connector and
            // controller through initMachine.
            mMachineController.disconnectFromMachine();
        }
    }

    @Override
    public void onLifecyclePluginSavedInstanceState(Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {
        if(connector != null) {
            connector.onMachineConnectionDestroy();
        }
    }

    /**
     * Shows the dialog in which the user enters the machine's IP address.
     */
    protected void showMachineConnectionDialog(String defaultIPAddress) {
        // Creates a new dialog on every call and overwrites the reference, so getmFinalIP in
        // onMachineInfoReceived reads the latest prompt.
        ipAddressDialog = IPAddressDialog.newInstance(defaultIPAddress);
        ipAddressDialog.show(mContext);
    }

    /**
     * Initialize the machine and create MachineController
     * @param ipAddress
     */
    private void initMachine(String ipAddress) {
        // Raised before connecting so that any failure callback for this attempt is acted on.
        mConnectionInProgress = true;
        this.mReadingMachineProgress = WaitProgressDialog.newInstance(mContext.getString(R.string.connect_to_machine),
                mContext.getString(R.string.please_wait), PROGRESS_DIALOG_TAG, WEBSOCKET_TIMEOUT_MILLIS);
        mReadingMachineProgress.show(mContext);

        connector = ConnectorFactory.getConnector((URI.create("ws://"+ipAddress+":80/control")));
        DefaultMachineMessageInterpreter interpreter = new DefaultMachineMessageInterpreter();
        mMachineController = new DefaultMachineController(connector, interpreter, this, MeasurementUtil.MeasurementUnit.Metric, true);
        // The outcome arrives later through onMachineConnectionInitialized, onConnectionFailed,
        // onMachineDisconnected or onSendNeverConnected.
        mMachineController.connectToMachine();
        Log.e("Connectivity", "Connecting to the machine in initMachine(MachineInfoPlugin)");
    }


    /**
     * method called after retrieving machine information.
     * @param info MachineInfo
     */
    protected void onMachineInfoReceived(MachineInfo info) {
        if(info != null) {
            // Cleared first, so a disconnect after this point only resets mIpAddress and does not
            // reopen the IP dialog.
            mConnectionInProgress = false;
            mBus.post(new MachineInfoReceivedEvent(info));
            // Records the SSID of the Wi-Fi network in use when the machine answered.
            WifiManager wifiManager = (WifiManager)mContext.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            String ssid = wifiInfo.getSSID();
            Log.i("CONNECTION_SSID", "machine connected to ssid: " + ssid);
            IfitPrefHelper.setMachineConnectionSsid(ssid);

            // The IP is resolved in this order: the value already held, then the IP dialog's final
            // entry, then the saved preference.
            if(mIpAddress == null) {
                String dialogIp = ipAddressDialog == null ? null : ipAddressDialog.getmFinalIP();
                mIpAddress = dialogIp == null ? IfitMachinePrefHelper.getIpString() : dialogIp;
            }
            saveIpAddress();
            if(mRequireStopKeyPress) {
                // A second show of the same dialog throws IllegalStateException; it is logged and
                // the visible dialog is kept.
                try {
                    mControlMachineDialog.show(mContext);
                } catch (IllegalStateException e) {
                    Log.e("Connectivity", "The control machine dialog is already added");
                }
            } else {
                // Posted to mHandler, so the confirmation goes out as a later message on that
                // handler's queue and carries the IP resolved above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.d("Connectivity", "Posting machine control confirmed on Debug or stop key was not required");
                        mBus.post(new MachineControlConfirmedEvent(mIpAddress));
                    }
                });
            }
        } else {
            // A null info value counts as a failure only while an attempt is running.
            if(mConnectionInProgress) {
                machineInfoProcessFailed();
            }
        }
    }

    /**
     * Stores the current ip address and refreshes the connection button
     */
    private void saveIpAddress() {

        // A null IP saves nothing and leaves the button's state unchanged.
        if (mIpAddress != null) {
            IfitMachinePrefHelper.addIpString(mIpAddress);
            if (mConnectionButton != null) {
                mConnectionButton.refreshButtonState();
            }
        }
    }

    @Subscribe
    public void onDialogCanceledEvent(IfitDialogBase.IfitDialogCancelledEvent ev) {
        if(ev != null) {
            if(ev.getTag() != null) {
                // Cancelling the IP, wait, treadmill-only or confirm/decline dialog aborts the
                // attempt; the control dialog counts only when the stop key is required.
                if (ev.getTag().equals("ip_address_dialog") || ev.getTag().equals("Wait Progress Dialog") ||
                        (mRequireStopKeyPress && ev.getTag().equals(ControlMachineDialog.TAG)) ||
                        ev.getTag().equals("treadmill_only_dialog") || ev.getTag().equals("confirm_decline_dialog")) {
                    mBus.post(new MachineInfoAbortedEvent());
                }
            }
        }
    }

    @Subscribe
    public void onDialogTimeout(WaitProgressDialog.DialogTimeoutEvent event) {
        // machineInfoProcessFailed acts only while an attempt is still in progress, so a late
        // timeout after success changes nothing but mIpAddress.
        machineInfoProcessFailed();
    }

    @Subscribe
    public void onConfirmDialogConfirmedEvent(ConfirmDeclineDialog.ConfirmDialogConfirmedEvent ev){
        if(confirmDeclineDialog != null){
            confirmDeclineDialog.dismiss();
        }
        // The factory's current connector is killed before initMachine asks the factory for one
        // and retries the saved IP.
        ConnectorFactory.killConnector();
        initMachine(IfitMachinePrefHelper.getIpString());
    }

    @Subscribe
    public void onIPAddressEntered(IPAddressDialog.IPAddressEnteredEvent event) {
        // Kept so that onMachineInfoReceived saves this entered address rather than falling back
        // to preferences.
        mIpAddress = event.getIPAddress();
        initMachine(mIpAddress);
    }

    @Produce
    public MachineInfoReceivedEvent getMachineInfo() {
        // Builds a new event on each call; its info is null until a resume has loaded the
        // preferences.
        return new MachineInfoReceivedEvent(mCurrentMachineInfo);
    }

    @Override
    public void onMachineConnected(){
        if(mMachineController == null) {
        	Log.e("Connectivity", "onMachineConnected had a null mMachineController");
        }
    }

    @Override
    public void onMachineConnectionInitialized(final MachineInfo machineInfo){
        // Dialogs are changed only inside the posted runnable, on mHandler's thread.
        mHandler.post(new Runnable() {
	        @Override
	        public void run() {
                // Only the exact type "Treadmill" proceeds; any other type closes the wait dialog
                // and shows the treadmill-only notice.
                if (machineInfo.getMachineType().equals("Treadmill")) {
	                mReadingMachineProgress.dismiss();
	                onMachineInfoReceived(machineInfo);
                } else {
                    mReadingMachineProgress.dismiss();
	                showTreadmillOnlyDialog();
                }
	        }
        });
    }

    private void showTreadmillOnlyDialog() {
        mTreadmillDialog = DialogWithOkButton.newInstance(mContext.getString(R.string.treadmill_only));
        mTreadmillDialog.show(mContext);
    }

    @Override
    public void onMachineDisconnected(boolean okToDisconnect) {
        // Every disconnect goes through the failure path whatever okToDisconnect is; after a
        // successful read that only clears mIpAddress.
        mHandler.post(mConnectionFailed);
        Log.d("MachineInfoPlugin", "onMachineDisconnected");
    }

    /**
     * Tears down a failed attempt and prompts for a new IP.
     */
    private void machineInfoProcessFailed() {
        // Cleared even when no attempt is running, so the next success resolves the IP again from
        // the dialog or preferences.
        mIpAddress = null;
        if(mConnectionInProgress) {
            // All the cleanup also depends on the control dialog existing, which onCreate
            // guarantees.
            if (mControlMachineDialog != null) {
                mConnectionInProgress = false;
                if(mControlMachineDialog.isAdded()) {
                    mControlMachineDialog.dismiss();
                }
                // Dismisses the wait dialog only if it was shown.
                if (mReadingMachineProgress.hasShowBeenCalled()) {
                    mReadingMachineProgress.dismiss();
                }
                // The IP dialog reopens only when a network is available; without one, the attempt
                // simply ends.
                if(DeviceUtils.isNetworkAvailable(mContext)) {
                    showMachineConnectionDialog(mIpAddress);
                }
            }
        }
    }

    @Override
    public void onConnectionFailed() {
        mHandler.post(mConnectionFailed);
    }

    /**
     * A single runnable, shared by onConnectionFailed and onMachineDisconnected.
     */
    private final Runnable mConnectionFailed = new Runnable() {
        @Override
        public void run() {
            machineInfoProcessFailed();
        }
    };

    @Override
    public boolean isNetworkAvailable() {
        return DeviceUtils.isNetworkAvailable(mContext);
    }

    /**
     * The live-metric callbacks below do nothing here; this plugin uses only connection, info and
     * key events.
     */
    @Override
    public void onSpeedUpdate(double currentSpeed, boolean hasChanged) {

    }

    @Override
    public void onInclineUpdate(double currentIncline, boolean hasChanged) {

    }

    @Override
    public void onDistanceUpdate(double currentDistance) {

    }

    @Override
    public void onHeartRateUpdate(double currentHeartRate) {

    }

    @Override
    public void onResistanceUpdate(double currentResistance) {

    }

    @Override
    public void onSafetyKeyChange(boolean connected) {

    }

    @Override
    public void onLastMachineUpdate(long timestamp) {

    }

    @Override
    public void onKeyPressed(final MachineKey key) {
        mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Only a stop key counts, and only while the stop key is required and the
                    // control dialog is showing.
                    if (key.getCode() == MachineKeyCodes.STOP_KEY && mRequireStopKeyPress && mControlMachineDialog.isVisible()) {
                        if(mIpAddress == null) {
                            mIpAddress = IfitMachinePrefHelper.getIpString();
                        }
                        Log.d("Connectivity", "Stop key was pressed");
                        // The event is posted before disconnecting; the disconnect's failure path
                        // then only clears mIpAddress, because the event already holds the address
                        // string.
                        mBus.post(new MachineControlConfirmedEvent(mIpAddress, true));
                        mMachineController.disconnectFromMachine();
                        mControlMachineDialog.dismiss();
                    }
                }
            });
    }

    @Override
    public void resetWifi(){
        // Only switches Wi-Fi on; no network is chosen.
        WifiManager wfManager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        wfManager.setWifiEnabled(true);
    }

    /**
     * Send a notification to the user that the user cannot be connected to a machine; the user must make a decision to either continue
     * trying to connect to the machine or to quit
     */
    @Override
    public void onSendNeverConnected() {
        // The connector calls from its own thread; dialogs change on the main thread.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Both dialogs may still be null if this arrives before one was created.
                if(mReadingMachineProgress != null) {
                    mReadingMachineProgress.dismiss();
                }
                if(ipAddressDialog != null) {
                    ipAddressDialog.dismiss();
                }

                // Show a dialog to ask the user if they want to continue trying to connect to the machine
                confirmDeclineDialog =  ConfirmDeclineDialog.newInstance(mContext.getString(R.string.never_connect_message), mContext.getString(R.string.connect),
                        mContext.getString(R.string.quit), true);
                // Not cancelable, so the user must pick; "connect" leads to onConfirmDialogConfirmedEvent,
                // and its tag matches the one handled in onDialogCanceledEvent. Shown only while the
                // activity is.
                confirmDeclineDialog.setCancelable(false);
                confirmDeclineDialog.show(mContext);
            }
        });
    }

    /**
     * Sets the value for {@link com.solmelia.android.lonewolf.plugins.MachineInfoPlugin#mIsAutomaticMachineConnectionEnabled}
     * @param isAutomaticMachineConnectionEnabled has the default value of {@code true}. Should be set to {@code false} to disable automatic machine connection attempts.
     */
    public void setIsAutomaticMachineConnectionEnabled(boolean isAutomaticMachineConnectionEnabled) {
       // Read only in onResume, so the change takes effect on the next resume.
       this.mIsAutomaticMachineConnectionEnabled = isAutomaticMachineConnectionEnabled;
    }

    public WaitProgressDialog getConnectingDialog() {
        // initMachine replaces this instance on every attempt, so a reference obtained earlier may
        // point to an older dialog.
        return mReadingMachineProgress;
    }

    public void setMachineInfoConnectionButton(IfitConnectionButton connectionButton) {
        mConnectionButton = connectionButton;
        mConnectionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The IP dialog opens only with a network; otherwise a long toast asks the user to
                // enable one.
                if(DeviceUtils.isNetworkAvailable(mContext)) {
                    showMachineConnectionDialog(null);
                } else {
                    Toast.makeText(mContext, mContext.getString(R.string.enable_network), Toast.LENGTH_LONG).show();
                }
            }
        });
        // saveIpAddress refreshes this button after each IP is stored.
        mConnectionButton.setIsRegisteredToPlugin(true);
    }

    public void setIpAddress(String ipAddress) {
        // Saving goes through saveIpAddress, so a null address clears the field but stores
        // nothing.
        mIpAddress = ipAddress;
        saveIpAddress();
    }

    /**
     * The info can be null when the event comes from the getMachineInfo producer before any
     * resume.
     */
    public static class MachineInfoReceivedEvent {
        private MachineInfo mInfo;
        public MachineInfoReceivedEvent(MachineInfo machineInfo) {
            mInfo = machineInfo;
        }
        public MachineInfo getInfo() {
            return mInfo;
        }
    }
    /**
     * Posted when the user cancels one of the connection dialogs listed in onDialogCanceledEvent.
     */
    public static class MachineInfoAbortedEvent {}

    public static class MachineControlConfirmedEvent {
        public String ipAddress;
        /**
         * True only on the stop-key path in onKeyPressed; the immediate confirmation leaves it
         * false.
         */
        public boolean mStopKeyPressed = false;
        /**
         * The address can be null when neither the dialog nor preferences held one.
         */
        public MachineControlConfirmedEvent(String ipAddress) {
            this.ipAddress = ipAddress;
        }
        public MachineControlConfirmedEvent(String ipAddress, boolean stopKeyPressed) {
            this.ipAddress = ipAddress;
            this.mStopKeyPressed = stopKeyPressed;
        }
    }
}
