/*
 * Persists the machine library's state in one SharedPreferences file: the target IP address,
 * connector settings, the current MachineInfo as JSON, three boolean flags, and a snapshot of a
 * console launch intent. Every method is static and works through the Context stored by init, so
 * init must run before any call; some methods return a default when it is unset, while others
 * dereference it directly. Object values are turned into JSON with Gson on write and parsed back
 * on read. saveLonewolfConsoleIntent flattens a playback intent and its nested console intent into
 * prefs, and getLonewolfConsoleIntent later rebuilds an equivalent intent from them.
 */
package com.solmelia.android.library.machine.prefs;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.gson.Gson;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.library.machine.service.PlaybackControllerService;

/**
 * Reads and writes the values stored in the Ifit Machine library's shared prefs.
 * 
 */

public class IfitMachinePrefHelper {

    /**
     * Shared by every method; set only by init and used both to open the prefs file and to reach
     * the Wi-Fi service.
     */
    private static Context mContext;

    /**
     * Must be called before the other methods; a later call replaces the stored context for all of
     * them.
     */
    public static void init(Context context) {
        mContext = context;
    }

    /**
     * Prefers the saved address; when none is saved, falls back to this device's Wi-Fi subnet with
     * the last octet zeroed. Returns null if neither gives a dotted string, for example when init
     * was not called.
     */
    public static String[] getIpOctets() {
        String ipAddressString = getIpString();
        if (ipAddressString == null) {
            ipAddressString = getOwnIpAddressMinusLastOctet();
        }

        return breakIPStringIntoOctets(ipAddressString);
    }

    public static String[] breakIPStringIntoOctets(String ipAddressString) {
        String[] ipsSegments = null;
        // Null, or a string without a dot, yields null rather than a one-element array.
        if (ipAddressString != null && ipAddressString.contains(".")) {
            ipsSegments = ipAddressString.split("\\.");
        }

        return ipsSegments;
    }

    public static String getIpString() {
        if (mContext != null) {
            // MODE_MULTI_PROCESS makes Android recheck the file on disk, so values written by
            // another process are seen here.
            SharedPreferences preferences = mContext.getSharedPreferences(
                    IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
            // Null when no address has been saved.
            return preferences.getString(IfitMachinePrefKeys.IP_ADDRESS, null);
        }
        return null;
    }

    /**
     * Requires init, since mContext is used without a null check; commit writes synchronously
     * before returning.
     */
    public static void addIpString(String ipAddressString) {
        SharedPreferences preferences = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

        preferences.edit().putString(IfitMachinePrefKeys.IP_ADDRESS, ipAddressString).commit();
    }

    private static String getOwnIpAddressMinusLastOctet() {
        if (mContext == null) {
            return null;

        }

        WifiManager wifiManager = (WifiManager) mContext
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // getIpAddress packs the address with the first octet in the lowest byte, which the shifts
        // below rely on.
        int ipAddress = wifiInfo.getIpAddress();
        return String.format("%d.%d.%d.0", (ipAddress & 0xff), (ipAddress >> 8 & 0xff),
                (ipAddress >> 16 & 0xff));
    }

    /**
     * Returns 0 both when nothing is stored and when init was not called, so callers cannot tell
     * those cases apart.
     */
    public static int getConnectorSettings() {
        if (mContext != null) {
            SharedPreferences preferences = mContext.getSharedPreferences(
                    IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
            return preferences.getInt(IfitMachinePrefKeys.CONNECTOR_SETTINGS, 0);

        }

        return 0;
    }

    /**
     * Parses the JSON written by setCurrentMachineInfo; returns null if init was not called or
     * nothing was saved.
     */
    public static MachineInfo getCurrentMachineInfo() {
        MachineInfo machineInfo = null;

        if (mContext != null) {
            SharedPreferences preferences = mContext.getSharedPreferences(
                    IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
            String machineInfoString = preferences.getString(
                    IfitMachinePrefKeys.CURRENT_MACHINE_INFO, null);

            if (machineInfoString != null) {
                Gson gson = new Gson();
                machineInfo = gson.fromJson(machineInfoString, MachineInfo.class);
            }
        }

        return machineInfo;
    }

    public static void setCurrentMachineInfo(MachineInfo machineInfo) {
        // A null machineInfo is ignored, so this cannot clear a saved value.
        if (mContext != null && machineInfo != null) {
            SharedPreferences preferences = mContext.getSharedPreferences(
                    IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
            SharedPreferences.Editor editor = preferences.edit();
            Gson gson = new Gson();
            String machineInfoString = gson.toJson(machineInfo);

            editor.putString(IfitMachinePrefKeys.CURRENT_MACHINE_INFO, machineInfoString);
            editor.commit();
        }
    }

    /**
     * This setter, setWasLastCommandSent and their two getters dereference mContext directly and
     * need init first; only the zero-speed pair checks for null.
     */
    public static void setIsPlaybackServiceRunning(boolean isPlaybackServiceRunning) {
        SharedPreferences ifitPrefs = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
        ifitPrefs.edit()
                .putBoolean(IfitMachinePrefKeys.PLAYBACK_SERVICE_RUNNING, isPlaybackServiceRunning)
                .commit();
    }

    public static void setWasLastCommandSent(boolean wasLatCommandSent) {
        SharedPreferences ifitPrefs = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

        ifitPrefs.edit().putBoolean(IfitMachinePrefKeys.WAS_LAST_COMMAND_SENT, wasLatCommandSent)
                .commit();
    }

    public static void setZeroSpeedSent(boolean zeroSpeedSent) {
        if (mContext != null) {
            SharedPreferences ifitPrefs = mContext.getSharedPreferences(
                    IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

            ifitPrefs.edit().putBoolean(IfitMachinePrefKeys.ZERO_SPEED_SENT, zeroSpeedSent)
                    .commit();
        }
    }

    public static boolean getIsPlaybackServiceRunning() {
        SharedPreferences ifitPrefs = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

        return ifitPrefs.getBoolean(IfitMachinePrefKeys.PLAYBACK_SERVICE_RUNNING, false);
    }

    public static boolean getWasLastCommandSent() {
        SharedPreferences ifitPrefs = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

        return ifitPrefs.getBoolean(IfitMachinePrefKeys.WAS_LAST_COMMAND_SENT, false);
    }

    /**
     * Returns false when init was not called, the same as when the flag was never set.
     */
    public static boolean getWasZeroSpeedSent() {
        if (mContext != null) {
            SharedPreferences ifitPrefs = mContext.getSharedPreferences(
                    IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

            return ifitPrefs.getBoolean(IfitMachinePrefKeys.ZERO_SPEED_SENT, false);
        }

        return false;
    }

    /**
     * The incoming intent must carry extras with a nested intent under the console-intent extra,
     * and that nested intent must have extras; a missing one throws before anything is committed.
     */
    public static void saveLonewolfConsoleIntent(Intent intent) {
        SharedPreferences preferences = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
        SharedPreferences.Editor editor = preferences.edit();

        Bundle intentExtras = intent.getExtras();
        Intent consoleIntent = (Intent) intentExtras
                .getParcelable("EXTRA:CONSOLE_INTENT");
        Bundle consoleIntentExtras = consoleIntent.getExtras();

        Gson gson = new Gson();
        int workoutType = consoleIntentExtras
                .getInt(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE);
        editor.putInt(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE, workoutType);

        // The concrete class name is stored next to the JSON so getLonewolfConsoleIntent can parse
        // it back into the same type.
        Parcelable consoleConfig = consoleIntentExtras.getParcelable(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG);
        editor.putString(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG, gson.toJson(consoleConfig));
        editor.putString(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG + ":class", consoleConfig.getClass().getName());

        // Manual and goal workouts keep their WPL as JSON; map workouts keep workout id, route and
        // name as strings; any other type stores neither.
        switch (consoleIntentExtras
                .getInt(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE)) {
            case WPL.WORKOUT_TYPE_MANUAL:
            case WPL.WORKOUT_TYPE_GOAL:
                editor.putString(IfitMachinePrefKeys.WORKOUT_INNER_WPL,
                        gson.toJson(consoleIntentExtras
                                .<Parcelable>getParcelable(IfitMachinePrefKeys.WORKOUT_INNER_WPL)));
                break;

            case WPL.WORKOUT_TYPE_MAP:
                editor.putString(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_ID,
                        consoleIntentExtras
                                .getString(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_ID));
                editor.putString(IfitMachinePrefKeys.WORKOUT_INNER_ROUTE_ID,
                        consoleIntentExtras.getString(IfitMachinePrefKeys.WORKOUT_INNER_ROUTE_ID));
                editor.putString(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_NAME,
                        consoleIntentExtras
                                .getString(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_NAME));
                break;
        }

        // Outer-intent extras are copied under their own extra names so they can be put back onto
        // the rebuilt playback intent.
        editor.putString(
                "EXTRA:WPL",
                gson.toJson(intentExtras
                        .<Parcelable>getParcelable("EXTRA:WPL")));

        editor.putString("EXTRA:IP_ADDRESS",
                intentExtras.getString("EXTRA:IP_ADDRESS"));
        editor.putInt("EXTRA:MEASUREMENT_UNIT",
                intentExtras.getInt("EXTRA:MEASUREMENT_UNIT"));

        // All values are written in a single commit, only after every extra has been read.
        editor.commit();
    }

    /**
     * Rebuilds the intent saved by saveLonewolfConsoleIntent: a console intent whose extras mirror
     * the saved inner values, wrapped in an intent for PlaybackControllerService carrying the
     * saved outer extras. Returns null when consoleContext is null or a class named here cannot be
     * loaded.
     */
    public static Intent getLonewolfConsoleIntent(Context consoleContext) {
        SharedPreferences preferences = mContext.getSharedPreferences(
                IfitMachinePrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);

        try {
            if (consoleContext != null) {
                Gson gson = new Gson();
                // The console activity is looked up by name at runtime, so a missing class is
                // caught below instead of failing at compile time.
                Intent consoleIntent = new Intent(consoleContext, Class
                        .forName("com.solmelia.android.lonewolf.activity.console.ConsoleActivity"));

                // Falls back to a default configuration class when no class name was saved; the
                // cast to Class<Parcelable> is unchecked.
                Class<Parcelable> consoleConfigClass = (Class<Parcelable>) Class.forName(preferences.getString(
                        IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG + ":class",
                        "com.solmelia.android.lonewolf.activity.console.configuration.ConsoleConfiguration"));

                Bundle bundle = new Bundle();
                int workoutType = preferences.getInt(
                        IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE, 0);
                bundle.putInt(IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_TYPE, workoutType);
                // Gson returns null for a null string, so an unsaved config becomes a null extra
                // rather than an error.
                bundle.putParcelable(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG,
                        (gson.fromJson(
                                preferences.getString(IfitMachinePrefKeys.WORKOUT_INNER_CONSOLE_CONFIG, null),
                                consoleConfigClass)));
                // Restores the same per-type fields saveLonewolfConsoleIntent stored; a type
                // matching neither branch gets only the type and config.
                switch (workoutType) {
                    case WPL.WORKOUT_TYPE_MAP:
                        bundle.putString(
                                IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_ID,
                                preferences.getString(
                                        IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_ID, null));
                        bundle.putString(
                                IfitMachinePrefKeys.WORKOUT_INNER_ROUTE_ID,
                                preferences.getString(IfitMachinePrefKeys.WORKOUT_INNER_ROUTE_ID,
                                        null));
                        bundle.putString(
                                IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_NAME,
                                preferences.getString(
                                        IfitMachinePrefKeys.WORKOUT_INNER_WORKOUT_NAME, null));
                        break;

                    case WPL.WORKOUT_TYPE_MANUAL:
                    case WPL.WORKOUT_TYPE_GOAL:
                        bundle.putParcelable(IfitMachinePrefKeys.WORKOUT_INNER_WPL,
                                gson.fromJson(
                                        preferences.getString(IfitMachinePrefKeys.WORKOUT_INNER_WPL,
                                                null),
                                        WPL.class));
                        break;
                }
                consoleIntent.putExtras(bundle);

                Intent playbackIntent = new Intent(consoleContext,
                        PlaybackControllerService.class);
                // The cast selects the Parcelable overload of putExtra.
                playbackIntent.putExtra("EXTRA:WPL",
                        (Parcelable) gson.fromJson((preferences.getString(
                                "EXTRA:WPL", null)),
                                WPL.class));
                playbackIntent.putExtra("EXTRA:IP_ADDRESS", preferences
                        .getString("EXTRA:IP_ADDRESS", null));
                playbackIntent.putExtra("EXTRA:CONSOLE_INTENT",
                        consoleIntent);
                playbackIntent.putExtra("EXTRA:MEASUREMENT_UNIT",
                        preferences.getInt("EXTRA:MEASUREMENT_UNIT", 0));

                return playbackIntent;
            }
        } catch (ClassNotFoundException e) {
            // The failure is only logged; the caller receives null.
            Log.e("IfitMachinePrefHelper", e.toString());
        }

        return null;
    }
}
