/*
 * Holds the name of the shared-preferences file and the keys the prefs helper uses inside it.
 */
package com.solmelia.android.library.machine.prefs;

/**
 * The shared pref keys to store the values in the Ifit Machine library.
 * 
 */

public class IfitMachinePrefKeys {

    /**
     * Name of the single file that every read and write in the helper opens.
     */
    public static final String SHARED_PREFS = "ifit_machine_settings_shared_prefs";

    public static final String IP_ADDRESS = "ifit_machine_settings_ip_address";
    public static final String CONNECTOR_SETTINGS = "ifit_machine_connector_settings";
    public static final String CURRENT_MACHINE_INFO = "ifit_machine:current_machine_info";
    public static final String PLAYBACK_SERVICE_RUNNING = "ifit_playback_service_running";
    public static final String WAS_LAST_COMMAND_SENT = "ifit_machine:last_command_sent";
    public static final String ZERO_SPEED_SENT = "ifit_machine:zero_speed_sent";

    /**
     * The WORKOUT_INNER keys serve both as extra names in the nested console intent and as pref
     * keys, so each value is copied across under one name.
     */
    public static final String WORKOUT_INNER_WORKOUT_TYPE = "workout_type";
    /**
     * The helper also stores this key with a ":class" suffix to record the config's concrete type.
     */
    public static final String WORKOUT_INNER_CONSOLE_CONFIG = "ConsoleActivity:ConsoleConfiguration";
    public static final String WORKOUT_INNER_WPL = "wpl";
    public static final String WORKOUT_INNER_WORKOUT_ID = "workout_id";
    public static final String WORKOUT_INNER_ROUTE_ID = "route";
    public static final String WORKOUT_INNER_WORKOUT_NAME = "name";
}
