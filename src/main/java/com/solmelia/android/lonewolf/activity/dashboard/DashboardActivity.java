/*
 * Shows the three dashboard tabs in a ViewPager with a tab indicator, and picks the signed-in or
 * signed-out fragment set from the session and premium state at creation. On start, if a workout
 * state is saved, it compares the current Wi-Fi SSID with the stored machine SSID. On a match it
 * asks the service check plugin to look for a running workout, whose result arrives on the event
 * bus in onCurrentWorkoutCheckFinished; otherwise it shows a dialog that opens Wi-Fi settings. On
 * resume it registers on the bus, uploads saved workout logs when no workout is pending, and calls
 * logout() to relaunch itself if authentication changed since creation.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.solmelia.android.library.machine.model.WorkoutLog;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.library.machine.service.PlaybackControllerService;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.IFitActivityBase;
import com.solmelia.android.lonewolf.dialog.DialogWithOkButton;
import com.solmelia.android.lonewolf.dialog.GetPremiumDialog;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;
import com.solmelia.android.lonewolf.plugins.ServiceConnectionCheckPlugin;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.squareup.otto.Subscribe;
import com.viewpagerindicator.TabPageIndicator;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Activity containing the tab bar and ViewPager for the dashboard screens.
 */
public class DashboardActivity extends IFitActivityBase {

	public static final String DASHBOARD_ACTIVITY = "DashboardActivity";
	public static final String RESTORE_WORKOUT = "RESTORE_WORKOUT";
	public static final String EXTRA_SELECTED_INDEX = "ExtraSelectedIndex";

	TabPageIndicator titleIndicator;

    private ViewPager pager;
    private PagerAdapter adapter;
    private List<Fragment> fragments;
    /**
     * Only authentication is recorded here, not premium, so onResume relaunches on a login or
     * logout but not when premium status alone changes.
     */
    private boolean loggedInAtCreation;
    /**
     * Set by logout() just before finish(), so onDestroy can tell a relaunch from a real teardown.
     */
    private boolean mRelaunching;
    /**
     * Tab index saved in onPause; -1 means no pause has happened yet, and once set it takes
     * priority over the index carried in the intent.
     */
    private int mLastIndex = -1;

    /**
     * Null until addMachineInfoPlugin is called; onPause removes it from the plugin list, so it
     * must be added again after each pause.
     */
    private MachineInfoPlugin mMachineInfoPlugin;
    /**
     * Created in getPlugins; onStart calls it without a null check, so getPlugins must run before
     * onStart.
     */
    private ServiceConnectionCheckPlugin mServiceCheckPlugin;

    DialogWithOkButton ssidChangedDialog;
    private GetPremiumDialog mGetPremiumDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        // Print allocated heap
        Log.i("Memory", String.format("%d total KB", Runtime.getRuntime().totalMemory() / 1024));

        UserSession session = UserSession.getInstance(this);

        // The full tabs need both authentication and premium, from the session or the stored flag;
        // an authenticated user without premium gets the signed-out Schedule and Map fragments.
        if (session.isAuthenticated() && (session.isPremium() || IfitPrefHelper.getIsPremium())) {
        	Log.d(DASHBOARD_ACTIVITY, "authenticated");
        	fragments = getLoggedInFragmentList();
        } else {
        	Log.d(DASHBOARD_ACTIVITY, "not authenticated");
        	fragments = getLoggedOutFragmentList();
        }

        pager = (ViewPager) findViewById(R.id.dashboardPager);
        adapter = new MyPagerAdapter(getSupportFragmentManager(), fragments);
        pager.setAdapter(adapter);

        titleIndicator = (TabPageIndicator) findViewById(R.id.titles);
        titleIndicator.setViewPager(pager);
        
        // Index 1 opens on the second fragment, titled "Schedule" by CONTENT.
        titleIndicator.setCurrentItem(1);

        loggedInAtCreation = session.isAuthenticated();
        PlaybackControllerService.dismissDisconnectNotification(this);
        
    }
    
    @Override
    protected void onStart() {
    	super.onStart();
    	//if the wifi changed after a workout, is possible that we could be ready to restore the console.
        if(PlaybackControllerService.checkForCurrentWorkout(this, null)) {
        	Log.d(RESTORE_WORKOUT, "onCreate There is a workout state to restore from ");
        	String machineConnectedSsid = IfitPrefHelper.getMachineConnectionSsid();
            WifiManager wifiManager = (WifiManager)getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifiManager.getConnectionInfo();
            String currentSsid = info.getSSID();
            // A null SSID, or any SSID other than the stored one, takes the dialog branch.
            if(currentSsid != null && currentSsid.equals(machineConnectedSsid)) {
            	Log.d(RESTORE_WORKOUT, "onCreate Checking for running workout");
            	// The answer is handled by onCurrentWorkoutCheckFinished, which only receives bus
            	// events between onResume's register and onPause's unregister.
            	mServiceCheckPlugin.checkForRunningWorkout();
            } else {
                String instruct = getString(R.string.wifi_network_changed, machineConnectedSsid);
                ssidChangedDialog = DialogWithOkButton.newInstance(instruct);
                ssidChangedDialog.show(getSupportFragmentManager(), "IFIT_WIFI_SSID_CHANGE");
                // The OK button opens the system Wi-Fi settings so the user can rejoin the
                // machine's network.
                ssidChangedDialog.setOkButtonIntent(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        } else {
        	Log.d(RESTORE_WORKOUT, "onCreate There is no workout state to restore from " );
        }
    }

    @Override
    protected List<LifecyclePlugin> getPlugins() {
    	Log.d(RESTORE_WORKOUT, "DashboardActivity getting plugins");
        List<LifecyclePlugin> plugins = new ArrayList<LifecyclePlugin>();
        mServiceCheckPlugin = new ServiceConnectionCheckPlugin(this, getBus(), getSupportFragmentManager());
        plugins.add(mServiceCheckPlugin);
        return plugins;
    }

    @Override
    protected void onResume() {
        super.onResume();
        getBus().register(this);

        // Upload and killing the app's background processes are both skipped while a workout state
        // is pending, so that state is left alone.
        if (!PlaybackControllerService.checkForCurrentWorkout(this, null)) {
       	    checkForWorkoutsToSend();
            ActivityManager activityManager = (ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE);
            activityManager.killBackgroundProcesses(getApplication().getPackageName());
        }
        
        UserSession session = UserSession.getInstance(this);
        
        // Example: the activity was created signed out (false), the user signs in on another
        // screen and returns, and the session now says true; the values differ, so a LOGIN_SUCCESS
        // event is built and logout() relaunches the dashboard.
        boolean loggedInStatusChanged = (loggedInAtCreation != session.isAuthenticated());

        if (loggedInStatusChanged) {
        	AuthenticationEvent event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGOUT);
        	if (session.isAuthenticated())
        		event = new AuthenticationEvent(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS);
        	onAuthenticationChanged(event);
        } else if(getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().containsKey(EXTRA_SELECTED_INDEX)) {
        	Log.i("DashboardActivity", "authenticated");
        	titleIndicator = (TabPageIndicator) findViewById(R.id.titles);
            titleIndicator.setViewPager(pager);

            int savedIndex = 1;
            if (getIntent() != null && getIntent().getExtras() != null){
                savedIndex = getIntent().getExtras().getInt(EXTRA_SELECTED_INDEX, 1);
            }

            // After the first pause the last viewed tab wins over the intent value, so coming back
            // from another screen keeps the user's tab.
            if(mLastIndex != -1){
                savedIndex = mLastIndex;
            }
            titleIndicator.setCurrentItem(savedIndex);
        }
    }

    @Override
    protected void resumeDialogs() {
        // Only a premium dialog opened by onLoggedOutViewEnterRequest is stored here to be
        // resumed.
        if(mGetPremiumDialog != null) {
            mGetPremiumDialog.resume(this);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        boolean superResult = super.onCreateOptionsMenu(menu);
        
        getHelper().setSyncOnMenuItemClickListener(new MenuItem.OnMenuItemClickListener() {
			
			@Override
			public boolean onMenuItemClick(MenuItem item) {
				// The pager position indexes the fragments list directly because
				// MyPagerAdapter.getItem returns fragments.get(position); a tab without
				// SyncListener ignores the click, and the click is still reported as handled.
				int selectedTabIndex = pager.getCurrentItem();
				if (fragments.get(selectedTabIndex) instanceof SyncListener)
					((SyncListener) fragments.get(selectedTabIndex)).sync();
					
				return true;
			}
		});

        return superResult;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Read back by onResume to restore this tab.
        mLastIndex = pager.getCurrentItem();

        removePlugin(mMachineInfoPlugin);
        getBus().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Runs on every destroy but the finish() done by logout() before it relaunches.
        if (!mRelaunching) {
            IfitPrefHelper.setAutoLogin();
        }
    }

    public MachineInfoPlugin getMachineInfoPlugin() {
        return mMachineInfoPlugin;
    }

    private static class MyPagerAdapter extends FragmentPagerAdapter {
        /**
         * Titles line up with the fragment order built by both list methods: goal, schedule, map.
         */
        protected static final String[] CONTENT = new String[] { "Set A Goal", "Schedule", "Map", };

        private List<Fragment> mFragmentList;

        public MyPagerAdapter(final FragmentManager fm, final List<Fragment> fragmentList) {
            super(fm);
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(final int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo wraps titles if there are more pages than titles; for example, position 3
            // would give "Set A Goal". With three fragments, positions 0 to 2 map directly.
            return CONTENT[position % CONTENT.length];
        }
        
    }

    /**
     * Must keep the same order as the signed-out list and CONTENT, because tab indexes are saved
     * and restored across relaunches.
     */
    private List<Fragment> getLoggedInFragmentList() {
    	Fragment goalFragment = new DashboardGoalFragment();
    	Fragment scheduleFragment = new DashboardScheduleFragment();
    	Fragment mapFragment = new DashboardMapFragment();

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(goalFragment);
        fragments.add(scheduleFragment);
        fragments.add(mapFragment);
		return fragments;
	}
    
    /**
     * Only the schedule and map fragments differ from the signed-in set; the goal tab is shared.
     */
    private List<Fragment> getLoggedOutFragmentList() {
    	Fragment goalFragment = new DashboardGoalFragment();
    	Fragment scheduleFragment = new LoggedOutScheduleFragment();
    	Fragment mapFragment = new LoggedOutMapFragment();

        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(goalFragment);
        fragments.add(scheduleFragment);
        fragments.add(mapFragment);
		return fragments;
    }
    
    /**
     * The plugin is built with automatic machine connection turned off and is started with
     * onCreate here before it joins mPlugins; onPause removes it again.
     */
    public void addMachineInfoPlugin() {
        mMachineInfoPlugin = new MachineInfoPlugin(this, getSupportFragmentManager(), new Handler(), getBus(), false, false, true);
        mMachineInfoPlugin.setIsAutomaticMachineConnectionEnabled(false);
        mMachineInfoPlugin.onCreate();
        mPlugins.add(mMachineInfoPlugin);
    }

    public List<Fragment> getFragments() {
    	return this.fragments;
    }
    
    public TabPageIndicator getTabPageIndicator() {
    	return this.titleIndicator;
    }
    
    @Subscribe
    public void onAuthenticationChanged(AuthenticationEvent event) {
        if (event.getEventType() == AuthenticationEvent.AuthEventType.LOGIN_SUCCESS ||
                event.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT) {
            logout();
        }
    }
    
    @Subscribe
	public void onLoggedOutViewEnterRequest(LoggedOutDashboardFragment.LoggedOutEnerRequestEvent event) {


		// Only Schedule and Map requests are handled. Signed-out users get the login dialog,
		// signed-in users without premium from either source get the premium dialog, and premium
		// users get nothing.
		if (event.getFragmentType() == LoggedOutDashboardFragment.LoggedOutDashboardFragmentType.SCHEDULE ||
			event.getFragmentType() == LoggedOutDashboardFragment.LoggedOutDashboardFragmentType.MAP) {
			if(UserSession.getInstance(this).isAuthenticated()) {
			    if (!UserSession.getInstance(this).isPremium() && !IfitPrefHelper.getIsPremium()) {
                     // Kept in a field so resumeDialogs can resume it when the activity comes
                     // back.
                     mGetPremiumDialog = GetPremiumDialog.newInstance();
			         mGetPremiumDialog.show(this);
                }
			} else {
				showLoginDialog();
					
			}
		}
    }
    
    @Subscribe
    public void onCurrentWorkoutCheckFinished(ServiceConnectionCheckPlugin.ResumeConsoleCheckEvent event) {
    	Intent consoleIntent = event.getConsoleIntent();
    	// With an intent, the dashboard finishes before the console starts. In the fallback branch
    	// the dashboard stays open, and the console intent is read from the "EXTRA:CONSOLE_INTENT"
    	// extra of the intent returned by the pref helper.
    	if(consoleIntent != null) {
    		Log.d(RESTORE_WORKOUT, "onCurrentWorkoutCheckFinished intent was not null, console should start now");
    		consoleIntent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT);
			if (!this.isFinishing()) {
				this.finish();
			}
    		startActivity(consoleIntent);
    	} else {
    		Log.e(RESTORE_WORKOUT, "onCurrentWorkoutCheckFinished intent is null and we are creating a new intent to start the console");
    		Intent intent = IfitMachinePrefHelper.getLonewolfConsoleIntent(DashboardActivity.this);
    		startActivity((Intent) intent.getParcelableExtra("EXTRA:CONSOLE_INTENT"));
    	}
    }
	
	@Override
	protected void logout() {

		// Clearing the stored premium flag means the relaunched instance decides premium from the
		// session alone.
		IfitPrefHelper.removePremium();		

		Intent reloadIntent = getIntent();
		// The current tab goes into the reused intent so the new instance's onResume can reopen
		// it.
		reloadIntent.putExtra(DashboardActivity.EXTRA_SELECTED_INDEX, pager.getCurrentItem());
		// Must be set before finish() so onDestroy skips setAutoLogin for this relaunch.
		mRelaunching = true;
		if (!this.isFinishing()) {
			this.finish();
		}
		startActivity(reloadIntent);
	}

    /**
     * Every file in the app's internal files directory whose name contains "iFit_workout_log" is
     * parsed and passed with its name to the service; a null or empty listing sends nothing, and a
     * file that fails to parse is passed as a null log.
     */
    private void checkForWorkoutsToSend() {
		File dir = this.getFilesDir();
		File[] files = dir.listFiles();

		if (files != null && files.length > 0) {
			for (File f: files) {
				if (f.getName().contains("iFit_workout_log")) {
					Log.i(DASHBOARD_ACTIVITY, "Uploading workout file: " + f.getName());
					PlaybackControllerService.prepareToSendWorkoutSummary(getWorkoutLog(f.getName()), getApplicationContext(), f.getName());
				}
			}
        }
	}

    /**
     * Lines are joined without separators, which leaves valid JSON valid, and Gson maps the result
     * to WorkoutLog. The method returns null for a missing file, a read error or malformed JSON,
     * and Gson also yields null for an empty file. The reader is closed by try-with-resources in
     * every case.
     */
    private WorkoutLog getWorkoutLog(String fileName) {
        WorkoutLog log = null;

        try (BufferedReader inputReader = new BufferedReader(new InputStreamReader(this.openFileInput(fileName)))) {

            String inputString;
            StringBuffer stringBuffer = new StringBuffer();
            while ((inputString = inputReader.readLine()) != null) {
                stringBuffer.append(inputString);
            }
            Gson gson = new Gson();
            log = gson.fromJson(stringBuffer.toString(), WorkoutLog.class);

        } catch (FileNotFoundException e) {
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } catch (JsonParseException e) {
            e.printStackTrace();
            return null;
        }

        return log;
    }

}
