package com.solmelia.android.lonewolf.plugins;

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
import android.support.v4.app.FragmentManager;
import android.util.Log;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.dialog.WaitProgressDialog;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.solmelia.android.sdk.goodies.ScopedBus;

import java.lang.ref.WeakReference;

/**
 * Plugin that handles checking for an existing service; if a workout is continuing in the background (i.e. imported workout),
 * this plugin checks whether the workout is still running and posts the console data needed to resume it
 */
public class ServiceConnectionCheckPlugin implements LifecyclePlugin {
    // Static Fields
    public static final String DIALOG_TAG = "Reading Maching Progress";
    public static final String SERVICE_CONNECTION_CHECK_PLUGIN_WAIT_DIALOG = "ServiceConnectionCheckPlugin" + ":WaitDialog";
    // Member Fields
    /**
     * Dialog used to signal to the user that the plugin is currently checking if a workout is in progress
     */
    private WaitProgressDialog mReadingMachineProgress;
    private final FragmentManager mFragmentManager;
    private ScopedBus mBus;
    /**
     * Context to the activity where the plugin was added
     */
    private final IFitActivityBase mContext;
    /**
     * Messenger used to communicate with the service in order to fetch the status
     */
    private Messenger mService = null;
    /**
     * MessageHandler used to process incoming messages
     */
    private Messenger mServiceMessageReceiver = new Messenger(new PlaybackMessageHandler(this));
    /**
     * ServiceConnection for establishing the connection with the service and registering itself with the service
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // Save message binder
            Log.d("WorkoutCheck", "service bound");
            // A successful bind alone sets the running flag; it does not show that a workout is in
            // progress.
            mService = new Messenger(iBinder);
            // Flag as bound
            mBound = true;
            // Keep track that service is running
            IfitMachinePrefHelper.setIsPlaybackServiceRunning(true);
            // Attempt to register with service (-2: add client)
            try {
                Message msg = Message.obtain(null, PlaybackControllerService.MSG_REGISTER_CLIENT);
                // replyTo tells the service where to answer; its -2 reply triggers the
                // console-data request in PlaybackMessageHandler.
                msg.replyTo = mServiceMessageReceiver;
                mService.send(msg);
            } catch (RemoteException e) {
                // End check
                onCheckFinished();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            Log.d("WorkoutCheck", "service disconnected");
            // Clear binder and flag service unbound
            mService = null;
            // Called when the service connection is lost; the dialog is closed so the check does
            // not hang.
            mBound = false;
            onCheckFinished();
        }
    };
    /**
     * Flag used to track if still bound to the Service
     */
    private boolean mBound;

    /**
     * Constructor for the plugin to check for an existing service
     *
     * @param context
     * @param bus
     * @param fragmentManager
     */
    public ServiceConnectionCheckPlugin(IFitActivityBase context, ScopedBus bus, FragmentManager fragmentManager) {
        mContext = context;
        mBus = bus;
        mFragmentManager = fragmentManager;
    }

    @Override
    public void onCreate() {
        // Create progress dialog
        mReadingMachineProgress = WaitProgressDialog.newInstance(mContext.getString(R.string.checking_for_workout),
                mContext.getString(R.string.please_wait), DIALOG_TAG);
    }

    @Override
    public void onResume() {
        if (mReadingMachineProgress != null) {
            mReadingMachineProgress.resume(mContext);
        }
    }

    @Override
    public void onPause() {
        // If bound, unregister from the service
        if (mBound) {
            unregisterClient();
        }
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onLifecyclePluginSavedInstanceState(Bundle savedInstanceState) {

    }

    /**
     * Checks to see if there is a current workout running; if so, this method will extract the data required to
     * resume the workout for the user
     */
    public void checkForRunningWorkout() {
        // Each call shows the dialog and binds again; the dialog closes on the 267 reply, on a
        // failed registration or on disconnect.
        Log.d("WorkoutCheck", "starting new check for running workout");
        // Start Wait Progress Dialog
        mReadingMachineProgress.show(mContext);
        // Attempt to connect to the service
        bindToService(mContext);
    }

    /**
     * Call back for when the progress dialog should be dismissed
     */
    private void onCheckFinished() {
        Log.d("WorkoutCheck", "dismissing dialog");
        // If dialog exists and visibile, dismiss
        if (mReadingMachineProgress != null && mReadingMachineProgress.isVisible()) {
            mReadingMachineProgress.dismiss();
        }
    }

    /**
     * Unregisters this plugin's Service Message Handler with the PlaybackControllerService (-1: remove client)
     */
    private void unregisterClient() {
        Message message = buildServiceMessage(PlaybackControllerService.MSG_UNREGISTER_CLIENT);
        message.replyTo = mServiceMessageReceiver;
        sendMessage(mService, message);
    }

    /**
     * Used to release the Service Connection
     * Only should be called if service is already flagged as bound
     */
    private void unbindService() {
        // Close the wait dialog; unbinding fires no disconnect callback
        onCheckFinished();
        if (!mBound) {
            return;
        }
        // Clear binder and flag service unbound
        mBound = false;
        mService = null;
        try {
            // Use the app context to unbind
            mContext.getApplication().unbindService(mConnection);
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Attempts to connect to the PlaybackController Service
     *
     * @param context the context that is used to connect with this activity
     */
    private void bindToService(Context context) {
        Log.d("RESTORE_WORKOUT", "Binding service");
        // Setup intent for playback controller service
        Intent serviceIntent = new Intent(context, PlaybackControllerService.class);
        // Attempt to bind to the service using the app context
        mContext.getApplication().bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Builds a message to be sent to the service
     *
     * @param action used to set the message what field
     * @return message to be used in the service
     */
    protected Message buildServiceMessage(int action) {
        // arg1 and arg2 are always 0; only what carries the action.
        Message msg = Message.obtain(null, action, 0, 0);
        return msg;
    }

    /**
     * Sends a message to the Service
     *
     * @param messenger Messenger that is associated with service
     * @param message   message been built
     * @return true if the message was sent, false if there was an exception thrown
     */
    protected boolean sendMessage(Messenger messenger, Message message) {
        boolean sent = false;
        try {
            // messenger must be non-null; only RemoteException is turned into a false result.
            messenger.send(message);
            sent = true;
        } catch (RemoteException e) {
        }
        return sent;
    }

    /**
     * Event wrapping the console intent sent from the {@link PlaybackControllerService} to this plugin in response to a check
     *
     * @see com.solmelia.android.library.machine.service.PlaybackControllerService
     */
    public static class ResumeConsoleCheckEvent {
        private Intent consoleIntent;

        public ResumeConsoleCheckEvent(Intent consoleIntent) {
            this.consoleIntent = consoleIntent;
        }

        public Intent getConsoleIntent() {
            return consoleIntent;
        }

        public void setConsoleIntent(Intent consoleIntent) {
            this.consoleIntent = consoleIntent;
        }
    }

    /**
     * Used to Handle messages from the Service
     * <p/>
     * WeakReferences are used in order to allow the plugin to be released during memory management
     */
    private static class PlaybackMessageHandler extends Handler {
        // Member Fields
        private WeakReference<ServiceConnectionCheckPlugin> mPlugin;

        // Constructor
        public PlaybackMessageHandler(ServiceConnectionCheckPlugin serviceFragment) {
            mPlugin = new WeakReference<ServiceConnectionCheckPlugin>(serviceFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            // The weak reference lets the plugin be collected; replies arriving after that are
            // dropped.
            ServiceConnectionCheckPlugin plugin = mPlugin.get();
            if (plugin != null) {
                // Process Message if plugin is still reachable
                Bundle data = msg.getData();
                switch (msg.what) {
                    // -2 and unknown codes return without unbinding; -1 and 267 fall through to
                    // the unbind below.
                    case PlaybackControllerService.MSG_REGISTER_CLIENT: // client added
                        Log.d("WorkoutCheck", "client registered");
                        // 267: request console data
                        Message message = plugin.buildServiceMessage(PlaybackControllerService.MSG_COMMAND_CURRENT_WORKOUT_CHECK);
                        plugin.sendMessage(plugin.mService, message);
                        return;
                    case PlaybackControllerService.MSG_UNREGISTER_CLIENT: // client removed
                        break;
                    case PlaybackControllerService.MSG_COMMAND_CURRENT_WORKOUT_CHECK: // console check completed
                        Log.d("WorkoutCheck", "check completed");
                        // The dialog closes and -1 is sent before the event is posted; the later
                        // -1 reply unbinds again, which unbindService's catch absorbs.
                        plugin.onCheckFinished();
                        plugin.unregisterClient();
                        // getParcelable returns null when the key is absent, so subscribers may
                        // receive an event with a null intent.
                        Intent consoleIntent = (Intent) data.getParcelable("DefaultMachineController:MachineUpdate:UserInputData");
                        plugin.mBus.post(new ResumeConsoleCheckEvent(consoleIntent));
                        break;
                    default:
                        return;
                }
                Log.d("WorkoutCheck", "Unbind");
                plugin.unbindService();
            }
        }
    }

}
