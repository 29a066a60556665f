/*
 * Holds three static factories for manual, map and goal console configurations; each one returns
 * null, so no ConsoleConfiguration is built here.
 */
package com.solmelia.android.lonewolf.activity.console;

import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleConfiguration;

public class ConsoleConfigurationFactory {

    public static ConsoleConfiguration createManualConfiguration() {
        return null;
    }

    public static ConsoleConfiguration createMapConfiguration() {
        return null;
    }

    public static ConsoleConfiguration createGoalConfiguration() {
        return null;
    }
}
