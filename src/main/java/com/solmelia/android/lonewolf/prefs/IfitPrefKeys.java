package com.solmelia.android.lonewolf.prefs;

/**
 * These strings name values already stored on the device. Renaming a key leaves the old value
 * unread.
 */
public class IfitPrefKeys {

    // Shared Preferences Key.
    public static final String SHARED_PREFS = "ifit_settings_shared_prefs";

    // Server Key
    public static final String SERVER = "ifit_settings_server";

    // Auto Login Key
    public static final String AUTO_LOGIN = "ifit_settings_auto_login";

    // Units Key.
    public static final String UNITS = "ifit_units_settings";

    // Premium User Key
    public static final String PREMIUM_USER = "ifit_premium_user";

    // Machine SSID Key
    public static final String MACHINE_CONNECTION_SSID = "ifit_machine_connection_ssid";

}
