/*
 * Runs the settings screen, which loads stored settings into its widgets on each resume and writes
 * them back on each pause. The base onCreate calls getPlugins before setContentView, so the
 * machine info plugin exists before setUpUi hands it the connection button; that order is why
 * setUpUi can use the plugin. The two shared preference files, the machine pref helper and the bus
 * events keep the login button label and the saved IP in step with the session and the machine.
 */
package com.solmelia.android.lonewolf.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.dialog.UserLoginDialog;
import com.solmelia.android.lonewolf.dialog.UserLogoutDialog;
import com.solmelia.android.lonewolf.plugins.MachineInfoPlugin;
import com.solmelia.android.lonewolf.view.IfitButton;
import com.solmelia.android.lonewolf.view.IfitConnectionButton;
import com.solmelia.android.sdk.ServerEnvironment;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.AuthenticationEvent;
import com.solmelia.android.sdk.goodies.LifecyclePlugin;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class IfitSettingsActivity extends IFitActivityBase {
    //Our switch for auto login
    private Switch autoLoginSwitch;
    /**
     * Mirrors the switch through its listener. saveAllSettings writes this field, and
     * loadAllSettings overwrites it on every resume.
     */
    private boolean autoLoginIsOn = true;
    private Spinner metricSpinner;
    private Spinner languageSpinner;
    private TextView softwareVersionTextView;
    private TextView serverTextView;

    /**
     * Created only when the login button is clicked, then kept so resumeDialogs can resume
     * whichever dialog is currently held.
     */
    private UserLoginDialog mUserLogin;
    private UserLogoutDialog mUserLogout;
    /**
     * Assigned in getPlugins, which super.onCreate runs before setUpUi dereferences it.
     */
    private MachineInfoPlugin mMachineInfoPlugin;
    private IfitButton logoutBtn;
    private IfitButton restoreBtn;
    private IfitConnectionButton machineInfoButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ifit_settings);

        displayHomeAsUp();
        setIconPadding();
        setUpUi();
        // Registering here lets the @Subscribe methods below receive events from the scoped bus
        // that the base class pauses and resumes with the activity.
        getBus().register(this);
    }

    @Override
    protected List<LifecyclePlugin> getPlugins() {
        List<LifecyclePlugin> plugins = new ArrayList<LifecyclePlugin>();

        mMachineInfoPlugin = new MachineInfoPlugin(this, getSupportFragmentManager(), new Handler(), getBus(), false, false, true);
        // The plugin is built and configured before the base class adds it to its plugin set and
        // calls its onCreate; no views exist yet at this point.
        mMachineInfoPlugin.setIsAutomaticMachineConnectionEnabled(false);

        plugins.add(mMachineInfoPlugin);

        return plugins;
    }

    /*
    This method sets up all UI components and button listeners.
     */
    private void setUpUi() {
        //First the login button: shows the login or the logout dialog
        logoutBtn = (IfitButton) findViewById(R.id.ifit_settings_logout_button);
        logoutBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The session is read at click time, so each click builds a fresh login or logout
                // dialog that replaces the one held.
                if (!UserSession.getInstance(IfitSettingsActivity.this).isAuthenticated()) {
                    mUserLogin = UserLoginDialog.newInstance();
                    mUserLogin.show(IfitSettingsActivity.this);
                } else if (UserSession.getInstance(IfitSettingsActivity.this).isAuthenticated()) {
                    mUserLogout = UserLogoutDialog.newInstance();
                    mUserLogout.show(IfitSettingsActivity.this);
                }
            }
        });

        machineInfoButton = (IfitConnectionButton) findViewById(R.id.settings_machine_connection_button);
        // Safe only because the plugin was already created by getPlugins during super.onCreate.
        mMachineInfoPlugin.setMachineInfoConnectionButton(machineInfoButton);
        machineInfoButton.refreshButtonState();

        restoreBtn = (IfitButton) findViewById(R.id.ifit_settings_restore_button);
        restoreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreDefaults();
            }
        });

        //Our auto login switch
        autoLoginSwitch = (Switch) findViewById(R.id.settings_auto_login_switch);
        autoLoginSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Only changes the field; the value reaches preferences when saveAllSettings runs
                // on pause or restore.
                autoLoginIsOn = b;
            }
        });

        metricSpinner = (Spinner) findViewById(R.id.settings_measurement_spinner);
        // Spinner positions are indexes into the string array, and the units position is stored as
        // that int.
        metricSpinner.setAdapter(getArrayAdapterFromStringResources(R.array.metrics_type));

        languageSpinner = (Spinner) findViewById(R.id.settings_language_spinner);
        languageSpinner.setAdapter(getArrayAdapterFromStringResources(R.array.languages));

        serverTextView = (TextView) findViewById(R.id.settings_server_text);
        serverTextView.setText(getString(R.string.ifit_live));

        softwareVersionTextView = (TextView) findViewById(R.id.settings_software_version_text);
        softwareVersionTextView.setText(getAppVersion(this));
    }


    /*
     * Override onCreateOptionsMenu without inflating the base menu, so this activity shows no actionbar menu items.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        //Simply do not call it here, do nothing here
        return true;
    }

    /**
     * A static method to get application version name specified in the Manifest file.
     * @param _ctx - the current context.
     * @return - Application version name.
     */
    public static String getAppVersion(Context _ctx) {
        PackageManager packageManager = _ctx.getPackageManager();
        // Stays empty when the PackageManager is null or the package lookup throws.
        String versionName = "";

        if (packageManager != null) {
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(_ctx.getPackageName(), 0);
                versionName = packageInfo.versionName;
            } catch (PackageManager.NameNotFoundException ignored) {
            }
        }

        return versionName;
    }

    /**
     * This is a simple helper method, simply pass in your modes from resources.xml and it will return an array adapter of that String
     * resource
     *
     * @param id - Resource id for Strings.xml
     * @return - an ArrayAdapter<String>
     */
    private ArrayAdapter<String> getArrayAdapterFromStringResources(int id) {
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_dropdown_item, getResources().getStringArray(id));
        return arrayAdapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs after super.onResume, so plugins and dialogs resume first and the widgets then show
        // the stored values, including a login that happened elsewhere.
        loadAllSettings();
    }

    @Override
    protected void resumeDialogs() {
        if (mUserLogin != null) {
            mUserLogin.resume(this);
        }

        if (mUserLogout != null) {
            mUserLogout.resume(this);
        }
    }

    private void loadAllSettings() {
        getSharedPreferences("ifit_machine_settings_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences settingsPreferences = getSharedPreferences("ifit_settings_shared_prefs", Context.MODE_PRIVATE);

        // When the key is missing, auto login defaults to true, matching restoreDefaults.
        autoLoginIsOn = settingsPreferences.getBoolean("ifit_settings_auto_login", true);
        autoLoginSwitch.setChecked(autoLoginIsOn);

        // When the key is missing, the spinner defaults to position 1, the same position
        // restoreDefaults selects.
        metricSpinner.setSelection(settingsPreferences.getInt("ifit_units_settings", 1));

        String server = ServerEnvironment.getInstance(this).getDeployment();
        //Make sure our server name is capitalized because this is user facing!
        server = capitalizeFirstLetter(server);
        serverTextView.setText(server);

        //Setup our button up to re-scan
        machineInfoButton.refreshButtonState();

        boolean loggedIn = UserSession.getInstance(this).isAuthenticated();
        // The label shows the action available from the current session: logout when
        // authenticated, login otherwise.
        logoutBtn.setText(loggedIn ? R.string.logout : R.string.login);

    }

    private String capitalizeFirstLetter(String original) {
        // For example, "live" becomes "Live"; strings of length 0 or 1 are returned unchanged.
        return original.length() > 1 ? Character.toUpperCase(original.charAt(0)) + original.substring(1) : original;
    }

    /*
     * Saves machine info from the connect button during settings screen lifetime
     * The other settings are set in saveAllSettings().
     */
    private void saveIpAddress() {
        //Add our IP to our machine pref helper
        IfitMachinePrefHelper.addIpString(machineInfoButton.getIpAddress());
    }

    /**
     * Save all iFit settings to SharedPreference.
     */
    private void saveAllSettings() {
        // The IP goes through the machine pref helper and not through this shared preferences
        // file, so it is stored separately from the keys below.
        saveIpAddress();

        // iFit Settings.
        SharedPreferences settingsPreferences = getSharedPreferences("ifit_settings_shared_prefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = settingsPreferences.edit();

        // Auto login flag.
        editor.putBoolean("ifit_settings_auto_login", autoLoginIsOn);

        // Units settings.
        editor.putInt("ifit_units_settings", metricSpinner.getSelectedItemPosition());

        // iFit server
        editor.putString("ifit_settings_server", serverTextView.getText().toString());

        // Save all changes made.
        editor.commit();
    }

    private void restoreDefaults() {
        autoLoginSwitch.setChecked(true);
        metricSpinner.setSelection(1);
        languageSpinner.setSelection(0);
        serverTextView.setText("https://api.fitness.example/");
        IfitMachinePrefHelper.addIpString(null);
        machineInfoButton.refreshButtonState();
        // Saving before loading means loadAllSettings reads back the reset values, not the earlier
        // ones.
        saveAllSettings();
        loadAllSettings();
        Toast.makeText(getApplicationContext(), "Settings have been reset to defaults.", Toast.LENGTH_LONG).show();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saving on every pause keeps the preferences current however the screen is left, whether
        // by back, up or switching apps.
        saveAllSettings();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // This runs after super.onBackPressed has finished the activity, and plays the reverse of
        // the slide the base class uses when it opens this screen from the settings menu item.
        overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
    }

    @Subscribe
    public void onLoginLogoutEvent(AuthenticationEvent event) {
        // A login success only relabels the button; a logout also calls the base logout, which
        // removes premium and returns to the Dashboard with FLAG_ACTIVITY_CLEAR_TOP.
        if (event.getEventType().equals(AuthenticationEvent.AuthEventType.LOGIN_SUCCESS)) {
            logoutBtn.setText(R.string.logout);
        } else if (event.getEventType() == AuthenticationEvent.AuthEventType.LOGOUT){
            logoutBtn.setText(R.string.login);
            logout();
        }
    }

    @Subscribe
    public void onMachineInfoRecieve(MachineInfoPlugin.MachineInfoReceivedEvent event) {
        // Events with null info are ignored. Otherwise the button's current IP is saved and the
        // button refreshed.
        if (event.getInfo() != null) {
            // If machine info is found.
            saveIpAddress();
            machineInfoButton.refreshButtonState();
        }
    }
}
