package com.solmelia.android.lonewolf.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.R;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Simple helper class to actually change and gather information about iFit user preferences.
 */
public class IfitPrefHelper {

    /**
     * Null until init runs, so addIfitCallback, removeIfitCallback and the change listener all
     * need init to be called first. Each init swaps in a new list, which drops any callbacks added
     * before.
     */
    private static List<IfitPrefUpdateCallback> mCallbacks;
    /**
     * Cached unit choice that every conversion and label getter reads. It stays false (standard
     * units) until loadIfitPreferences runs.
     */
    private static boolean isMetric = false;
    private static Context mContext;

    /**
     * Android keeps preference listeners only weakly, so this static field is what keeps the
     * listener alive while it is registered.
     */
    private static SharedPreferences.OnSharedPreferenceChangeListener iFitSharedPrefsListener = new SharedPreferences.OnSharedPreferenceChangeListener() {

        // Fires for any key in the settings file, not just UNITS. A premium or SSID write
        // therefore also reloads units and runs every callback.
        @Override
        public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
            // If we get a callback, refresh our preferences and notify all components.
            loadIfitPreferences();

            // The size is read again on each pass. A callback added during updateValue runs in the
            // same pass, and one removed during it can make the next callback be skipped.
            for (int i = 0; i < mCallbacks.size(); i++) {
                mCallbacks.get(i).updateValue();
            }
        }
    };

    /**
     * Static initializer. {@link Context} param should be application context. This method initializes the
     * machine shared preferences as well.
     *
     * @param context
     */
    public static void init(Context context) {
        mContext = context;
        mCallbacks = new ArrayList<IfitPrefUpdateCallback>();
        // The listener is registered before the first load, so a write made after init always
        // refreshes the cached units.
        mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS)
                .registerOnSharedPreferenceChangeListener(iFitSharedPrefsListener);

        // Units are loaded here so the getters are right before any preference changes. Machine
        // preferences are set up after that.
        loadIfitPreferences();
        loadIfitMachinePreferences();
    }

    /**
     * Unregister the shared preferences listener. Be sure to call this at {@link Activity#onDestroy()} or
     * at a similar point in the application life-cycle.
     */
    public static void destroy() {
        // This only unregisters the listener. The callbacks and context are kept, but later writes
        // no longer reach the callbacks.
        mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS)
                .unregisterOnSharedPreferenceChangeListener(iFitSharedPrefsListener);
    }

    /**
     * Add {@link IfitPrefUpdateCallback}'s to respond to changes in the user preferences.
     *
     * @param callback
     *            - callback that will update when a preference change has been detected.
     */
    public static void addIfitCallback(IfitPrefUpdateCallback callback) {
        // Duplicates (by equals) are ignored, so each callback runs at most once per change.
        if (!mCallbacks.contains(callback)) {
            mCallbacks.add(callback);
        }
    }

    /**
     * If there isn't auto login we are clearing the user session.
     */
    public static void setAutoLogin() {
        // A missing key counts as true, so the session is cleared only when auto login was stored
        // as false.
        boolean autologin = mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS)
                .getBoolean(IfitPrefKeys.AUTO_LOGIN, true);
        if (!autologin) {
            UserSession.getInstance(mContext).clearUserSession();
            // This commit changes PREMIUM_USER, so the listener fires and every callback runs.
            removePremium();
        }
    }

    /**
     * Remove a {@link IfitPrefUpdateCallback} from the iFit preferences watchers.
     *
     * @param callback
     *            - callback that will update when a preference change has been detected.
     * @return true if callback was found in the list and removed.
     */
    public static boolean removeIfitCallback(IfitPrefUpdateCallback callback) {
        if (mCallbacks.contains(callback)) {
            return mCallbacks.remove(callback);
        }
        return false;
    }

    /**
     * Load the iFit preferences and get the stored value.
     */
    public static void loadIfitPreferences() {
        SharedPreferences prefs = mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
        // A stored 0 means metric. Any other value, or no value (default 1), means standard units.
        isMetric = prefs.getInt(IfitPrefKeys.UNITS, 1) == 0;

    }

    /**
     * Load the iFit {@link IfitMachinePrefHelper} preferences and get the values.
     */
    public static void loadIfitMachinePreferences() {
        IfitMachinePrefHelper.init(mContext);
    }

    /**
     * Convert a provided distance value (in meters) to the user selected unit of measurement.
     *
     * @param value
     *            - the value in meters.
     * @return double the value that has been converted.
     */
    public static double getDistanceValue(double value) {
        double distance;
        if (isMetric) {
            distance = MeasurementUtil.MToKM(value);
        } else {
            distance = MeasurementUtil.MToMi(value);
        }
        return distance;
    }

    /**
     * Get a string representation of the user selected measurement distance unit of measurement.
     *
     * @return String - value either 'Miles' or 'Kilometers'.
     */
    public static String getDistanceUnit() {
        if (isMetric) {
            return mContext.getString(R.string.kilometers);
        } else {
            return mContext.getString(R.string.miles);
        }
    }

    /**
     * Get a string representation of the user selected measurement distance unit of measurement that has been
     * abbreviated.
     *
     * @return String - value either 'MI' or 'KM'.
     */
    public static String getAbbreviatedDistanceUnit() {
        if (isMetric) {
            return mContext.getString(R.string.km);
        } else {
            return mContext.getString(R.string.mi);
        }
    }

    /**
     * Returns the {@link MeasurementUnit} the user has selected through shared preferences.
     *
     * @return {@link MeasurementUtil#MeasurementUnit}
     */
    public static MeasurementUtil.MeasurementUnit getMeasurementUnit() {
        if (isMetric)
        	return MeasurementUtil.MeasurementUnit.Metric;
        return MeasurementUtil.MeasurementUnit.Standard;
    }

    /**
     * Convert a provided weight value (in pounds) to the user selected unit of measurement.
     *
     * @param value
     *            - the value in pounds.
     * @return double the value that has been converted.
     */
    public static double getWeightValue(double value) {
        // In standard mode the value comes back unchanged.
        double weight;
        if (isMetric) {
            weight = MeasurementUtil.LBToKG(value);
        } else {
            weight = value;
        }

        return weight;
    }

    /**
     * Returns if the user selected metric preference.
     *
     * @return true if metric is the preference.
     */
    public static boolean isMetric() {
        return isMetric;
    }

    /**
     * Returns to the measurement unit used for the given {@link MeasurementUnit}.
     *
     * @param value
     * @param unitSystem
     *            {@link MeasurementUnit}
     * @return the converted value.
     */
    public static double revertDistance(double value, MeasurementUtil.MeasurementUnit unitSystem) {
        // Stays -1 only if unitSystem matches neither case. A null unitSystem throws
        // NullPointerException at the switch.
        double convertedValue = -1;

        // This uses the unit passed in, not the user preference, so it can reverse a value shown
        // in either system.
        switch (unitSystem) {
            case Metric:
                convertedValue = MeasurementUtil.KMToM(value);
                break;
            case Standard:
                convertedValue = MeasurementUtil.MIToM(value);
        }

        return convertedValue;
    }

    /**
     * Get the speed in the unit of measurement associated with the user selected standard.
     *
     * @param value
     * @return double.
     */
    public static double getSpeedValue(double value) {
        double speed;

        if (isMetric) {
            speed = MeasurementUtil.MPSToKPH(value);
        } else {
            speed = MeasurementUtil.MPSToMPH(value);
        }

        return speed;
    }

    /**
     * Get the pace value for the associated unit of measurement standard that the user has selected.
     *
     * @param value
     * @return double.
     */
    public static double getPaceValue(double value) {
        double pace;

        if (isMetric) {
            pace = MeasurementUtil.MPSToMPKM(value);
        } else {
            pace = MeasurementUtil.MPSToMPM(value);
        }

        return pace;
    }

    /**
     * Is the current user premium.
     *
     * @return boolean true if the user is premium. Not if the user is logged in.
     */
    public static boolean getIsPremium() {
        // Read from the file on every call rather than cached, so it reflects writes from other
        // processes.
        return mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS)
                .getBoolean(IfitPrefKeys.PREMIUM_USER, false);
    }

    /**
     * Mark the current user as a premium user.
     */
    public static void addPremium() {
        SharedPreferences prefs = mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
        // commit writes synchronously and fires the change listener, so all callbacks run before
        // this returns.
        prefs.edit().putBoolean(IfitPrefKeys.PREMIUM_USER, true).commit();
    }

    /**
     * Remove the current user as a premium user.
     */
    public static void removePremium() {
        SharedPreferences prefs = mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
        prefs.edit().putBoolean(IfitPrefKeys.PREMIUM_USER, false).commit();
    }

    /**
     * Get the elevation distance for a particular gain in distance. Gets units depending on the UNIT standard
     * preference for the user.
     *
     * @param value
     *            - to get the distance.
     * @return double distance either in meters or feet.
     */
    public static double getSmallDistanceValue(double value) {
        double alt = value;
        // Metric returns the value in meters unchanged; only standard units convert to feet.
        if (!isMetric) {
            // Return distance in feet.
            alt = MeasurementUtil.MToF(value);
        }
        return alt;
    }

    /**
     * Get the abbreviated unit for displaying elevation gain.
     *
     * @return String
     */
    public static String getElevationGainLabel() {
        if (isMetric) {
            return mContext.getString(R.string.meter_gain);
        } else {
            return mContext.getString(R.string.feet_gain);
        }
    }

    /**
     * Get the SSID of the current machine connection.
     *
     * @return String
     */
    public static String getMachineConnectionSsid() {
        // Returns an empty string when no SSID was ever stored.
        return mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS)
                .getString(IfitPrefKeys.MACHINE_CONNECTION_SSID, "");
    }

    /**
     * Set the SSID of a given machine.
     *
     * @param ssid
     *            - to set.
     */
    public static void setMachineConnectionSsid(String ssid) {
        SharedPreferences prefs = mContext.getSharedPreferences(IfitPrefKeys.SHARED_PREFS, Context.MODE_MULTI_PROCESS);
        prefs.edit().putString(IfitPrefKeys.MACHINE_CONNECTION_SSID, ssid).commit();
    }
}
