package com.solmelia.android.lonewolf.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import com.solmelia.android.lonewolf.ActionBarHelper;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.activity.dashboard.DashboardActivity;
import com.solmelia.android.lonewolf.dialog.UserLoginDialog;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.solmelia.android.sdk.goodies.ScopedBus;
import com.solmelia.android.sdk.util.ImageUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Base activity that drives lifecycle plugins, the scoped bus, the action bar helper and the login dialog.
 */
public abstract class IFitActivityBase extends FragmentActivity {

    // for registering scoped bus plugins
    private final ScopedBus scopedBus = new ScopedBus();
    //Actionbar plugin... use for custom action bars
    private ActionBarHelper mHelper;
    // Lifecycle plugins of this activity
    protected Set<LifecyclePlugin> mPlugins = new HashSet<LifecyclePlugin>();
    // login boolean
    public boolean mIsLoggedIn = false;
    private UserLoginDialog userLoginDialog;
    // Keep track whether state is saved to prevent
    // doing dialog transaction while state has been saved for activity
    private boolean instanceStateSaved = false;
    protected boolean isShown;

    //Uncaught exception handler that logs a crash report and kills the process
    protected Thread.UncaughtExceptionHandler mDefaultUncaughtExceptionHandler = new Thread.UncaughtExceptionHandler() {

        @Override
        public void uncaughtException(Thread thread, Throwable e) {
            StackTraceElement[] arr = e.getStackTrace();
            StringBuffer report = new StringBuffer(e.toString());

            String lineSeparator = "-------------------------------\n\n";
            report.append("\n");
            report.append(lineSeparator);

            // get the current version and append to report
            report.append("----------- Version -----------\n\n");
            // If the package cannot be found, the Code and Name lines are left out and the report
            // goes on with the next section.
            try {

                PackageInfo pInfo = IFitActivityBase.this.getPackageManager().getPackageInfo(IFitActivityBase.this.getPackageName(), 0);
                int code = pInfo.versionCode;
                String name = pInfo.versionName;
                report.append("Code: ").append(code).append("\n");
                report.append("Name: ").append(name).append("\n");

            } catch (
                    PackageManager.NameNotFoundException ignored
                    ) {

            }

            report.append(lineSeparator);
            report.append("\n");

            // device and firmware information
            report.append("------------ Device -----------\n\n");
            report.append("Brand: ");
            report.append(Build.BRAND).append("\n");
            report.append("Device: ");
            report.append(Build.DEVICE).append("\n");
            report.append("Model: ");
            report.append(Build.MODEL).append("\n");
            report.append("Id: ");
            report.append(Build.ID).append("\n");
            report.append("Product: ");
            report.append(Build.PRODUCT).append("\n");
            report.append(lineSeparator);
            report.append("----------- Firmware ----------\n\n");
            report.append("SDK: ");
            report.append(Build.VERSION.SDK).append("\n");
            report.append("Release: ");
            report.append(Build.VERSION.RELEASE).append("\n");
            report.append("Incremental: ");
            report.append(Build.VERSION.INCREMENTAL).append("\n");
            report.append(lineSeparator);
            report.append("--------- Stack trace ---------\n\n");


            for (int i = 0; i < arr.length; i++) {
                report.append("    ").append(arr[i].toString()).append("\n");
            }

            // Splits the report so each Log.e call carries at most 1024 characters. A
            // 2500-character report is logged as 1024, 1024 and 452.
            List<String> reports = splitReport(report.toString(), 1024);
            for (String r : reports) {
                Log.e("Report ::", r);
            }

            //we want this as a stop-gap to prevent any sort of "looping" error
            IFitActivityBase.this.finish();
            // This ends the whole process, so nothing after it runs and any handler that was
            // installed before this one is never called.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    };

    public ScopedBus getBus() {
        return scopedBus;
    }

    /**
     * Splits a string into chunks for logging.
     *
     * @param string   - string to split up
     * @param maxChunk - max chunk size
     * @return - A generated list of substrings.
     */
    private static List<String> splitReport(String string, int maxChunk) {
        List<String> parts = new ArrayList<String>();
        int len = string.length();
        // maxChunk must be positive, because with 0 the index never advances. An empty string
        // gives an empty list, and the last chunk may be shorter than maxChunk.
        for (int i = 0; i < len; i += maxChunk) {
            parts.add(string.substring(i, Math.min(len, i + maxChunk)));
        }

        return parts;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This runs inside super.onCreate of a subclass, before the rest of that subclass's
        // onCreate. A null result means no plugins, and the Set keeps equal plugins only once.
        List<LifecyclePlugin> plugins = getPlugins();
        if (plugins!=null) {mPlugins.addAll(plugins);}

        if (getActionBar() != null) {
            getActionBar().setTitle("");
        }

        for (LifecyclePlugin plugin : mPlugins) {
            plugin.onCreate();
        }

        // The dialog exists only after onCreate, so showLoginDialog must not be called earlier.
        userLoginDialog = UserLoginDialog.newInstance();
    }

    public void setIconPadding()
    {
        // Hax to get the home button padding
        ImageView titleIcon = (ImageView) findViewById(android.R.id.home);
        if (titleIcon != null) {
            titleIcon.setPadding((int) ImageUtils.pxFromDp(this, 10), 0, 0, 0);
        }
    }

    protected void setupUncaughtExceptionHandler() {
        // setDefaultUncaughtExceptionHandler is static. Calling it through currentThread still
        // installs the handler for every thread that has no handler of its own.
        Thread.currentThread().setDefaultUncaughtExceptionHandler(mDefaultUncaughtExceptionHandler);
    }

    protected List<LifecyclePlugin> getPlugins() {
        return null;
    }

    /**
     * Does nothing for a plugin that was never added. Otherwise the plugin is taken through pause,
     * stop and destroy in that order, then unregistered and dropped.
     */
    protected void removePlugin(LifecyclePlugin plugin) {
        if (mPlugins.contains(plugin)) {
            Log.d("Connectivity", "removing plugin right now!!! DO IT OR ELSE!!!");
            plugin.onPause();
            plugin.onStop();
            plugin.onDestroy();
            this.scopedBus.unregister(plugin);
            mPlugins.remove(plugin);
        }
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);
    }

    @Override
    protected void onPause() {
        super.onPause();
        isShown = false;

        // The bus is paused before the helper and the plugins, in the reverse of the order used in
        // onResume.
        this.scopedBus.paused();

        // mHelper stays null until onCreateOptionsMenu has run, and stays null for subclasses that
        // override it without calling super.
        if (this.mHelper != null) {
            this.mHelper.onPause();
        }

        for (LifecyclePlugin plugin : mPlugins) {
            plugin.onPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        isShown = true;
        //This regulates our register status on the bus
        this.scopedBus.resumed();

        if (this.mHelper != null) {
            this.mHelper.onResume();
        }

        for (LifecyclePlugin plugin : mPlugins) {
            plugin.onResume();
        }

        resumeDialogs();
        if (userLoginDialog != null) {
            userLoginDialog.resume(this);
        }
        // The flag is cleared only here. From onSaveInstanceState until the next onResume,
        // hasInstanceStateBeenSaved returns true.
        instanceStateSaved = false;

        // This rebuilds the menu, so onCreateOptionsMenu runs again and mHelper is replaced.
        invalidateOptionsMenu();
    }

    /**
     * Should implement this and put all dialog's resume() calls here
     */
    protected abstract void resumeDialogs();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        instanceStateSaved = true;

        for (LifecyclePlugin plugin : mPlugins) {
            plugin.onLifecyclePluginSavedInstanceState(outState);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        for (LifecyclePlugin plugin : mPlugins) {
            plugin.onStop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        for (LifecyclePlugin plugin : mPlugins) {
            plugin.onDestroy();
        }
    }

    /*
    This is our actionbar menu setup. Subclasses that want no base actionbar menu override this without calling super.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Show our options menu
        getMenuInflater().inflate(R.menu.menu_base, menu);
        // A new helper is created every time the menu is built; the one it replaces leaves the bus.
        if (this.mHelper != null && isShown) {
            this.mHelper.onPause();
        }
        this.mHelper = new ActionBarHelper(this, menu);
        return super.onCreateOptionsMenu(menu);
    }

    protected void showLoginDialog() {
        userLoginDialog.show(this);
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        // Items other than home and settings are passed on to super.
        boolean handled = false;
        switch (item.getItemId()) {
            case android.R.id.home: {
                onUpPressed();
                handled = true;
                break;
            }
            case R.id.mi_settings:
                Intent i = new Intent(this, IfitSettingsActivity.class);
                startActivity(i);
                // The settings screen slides in from the bottom, and its onBackPressed plays the
                // reverse animation.
                overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top);
                handled = true;
                break;
            default:
                handled = super.onMenuItemSelected(featureId, item);
                break;
        }

        return handled;
    }

    public void displayHomeAsUp() {
        getActionBar().setDisplayHomeAsUpEnabled(true);
    }

    public ActionBarHelper getHelper() {
        return mHelper;
    }

    /*
    If we press the up button, the default functionality is implemented here. Feel free to override this method and implement what you
    want on home pressed
     */
    protected void onUpPressed() {
        onBackPressed();
    }

    public UserLoginDialog getUserLoginDialog() {
        return userLoginDialog;
    }

    protected void logout() {
        // The premium flag is cleared before the dashboard is started.
        IfitPrefHelper.removePremium();
        // go back to Dashboard
        Intent intent = new Intent(getBaseContext(), DashboardActivity.class);
        // If the dashboard is already in the task, the activities above it are finished and it is
        // brought to the front.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    protected boolean isLoggedIn() {
        // This reads the session each time, not the mIsLoggedIn field.
        return UserSession.getInstance(this).isAuthenticated();
    }

    public boolean hasInstanceStateBeenSaved() {
        return instanceStateSaved;
    }

    public boolean isShown() {
        return isShown;
    }
}
