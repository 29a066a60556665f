/*
 * Runs the screen for creating a goal workout. After inflating the layout it finds the
 * configuration fragment, and it builds a machine-info plugin in getPlugins to read the machine's
 * limits. Once resumed it listens on the event bus. When machine info arrives, it picks kilometre
 * or mile speed limits from the stored measurement unit and passes the speed and incline ranges to
 * the fragment. An aborted read closes the activity, and a logout event logs the user out.
 */
package com.solmelia.android.lonewolf.activity.goal;

import android.os.Bundle;
import android.os.Handler;

import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.dialog.WaitProgressDialog;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Allows creating a Goal workout.
 */
public class GoalWorkoutCreateActivity extends IFitActivityBase {

    private MachineInfo mMachineInfo;
    private MachineInfoPlugin mPlugin;
    private GoalWorkoutConfigurationFragment mGoalWorkoutConfigurationFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_goal);
        displayHomeAsUp();
        setIconPadding();
        // onMachineInfoReceived calls setMachineLimits on this reference with no null check, so it
        // has to be set here before any bus event is handled.
        mGoalWorkoutConfigurationFragment = (GoalWorkoutConfigurationFragment) getSupportFragmentManager().findFragmentById(R.id.goalWorkoutConfigurator);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The @Subscribe handlers below only get events posted after this registration, so nothing
        // reaches them before the first resume.
        getBus().register(this);
    }

    @Override
    protected void resumeDialogs() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected List<LifecyclePlugin> getPlugins() {

        // The plugin is kept in mPlugin as well, because getConnectingDialog and removePlugin()
        // reach it through that field and fail on null if getPlugins has not run yet.
        MachineInfoPlugin machineInfoPlugin = new MachineInfoPlugin(this, getSupportFragmentManager(), new Handler(), getBus(), false, false, true); //Handle Machine Info

        List<LifecyclePlugin> plugins = new ArrayList<>();
        plugins.add(machineInfoPlugin);
        mPlugin = machineInfoPlugin;
        return plugins;
    }

    public WaitProgressDialog getConnectingDialog() {
        return mPlugin.getConnectingDialog();
    }

    @Subscribe
    public void onMachineInfoReceived(MachineInfoPlugin.MachineInfoReceivedEvent event) {
        // A null info is ignored, so the earlier mMachineInfo and the fragment's earlier limits
        // stay as they were.
        if (event.getInfo() != null) {
            mMachineInfo = event.getInfo();
            double minSpeed;
            double maxSpeed;
            // A Metric preference uses the KPH limits and any other unit uses the MPH limits; the
            // incline range is the same in both cases.
            if ( IfitPrefHelper.getMeasurementUnit() == MeasurementUtil.MeasurementUnit.Metric) {
                minSpeed = mMachineInfo.getMinimumKPH();
                maxSpeed = mMachineInfo.getMaximumKPH();
            } else {
                minSpeed = mMachineInfo.getMinimumMPH();
                maxSpeed = mMachineInfo.getMaximumMPH();
            }
            double minIncline = mMachineInfo.getMinimumIncline();
            double maxIncline = mMachineInfo.getMaximumIncline();
            mGoalWorkoutConfigurationFragment.setMachineLimits(minSpeed, maxSpeed, minIncline, maxIncline);
        }
    }

    public void removePlugin() {
        // Calls the base class's removePlugin overload with the plugin saved in getPlugins.
        removePlugin(mPlugin);
    }

    @Subscribe
    public void onMachineInfoReadAborted(MachineInfoPlugin.MachineInfoAbortedEvent event) {
        finish();
    }

    /**
     * Receive the authentication event
     *
     * @param authenticationEvent AuthenticationEvent
     */
    @Subscribe
    public void onAuthenticationEvent(AuthenticationEvent authenticationEvent) {
        // Any event type other than LOGOUT is ignored here.
        if (authenticationEvent.getEventType().equals(AuthenticationEvent.AuthEventType.LOGOUT)) {
            logout();
        }
    }

    public MachineInfo getMachineInfo() {
        // Returns null until the first non-null machine info event has been handled.
        return mMachineInfo;
    }
}
