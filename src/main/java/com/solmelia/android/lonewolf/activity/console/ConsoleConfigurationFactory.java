package com.solmelia.android.lonewolf.activity.console;

import com.solmelia.android.lonewolf.activity.console.configuration.ConsoleConfiguration;

/**
 * Every method returns null, so callers must not dereference the result.
 */
public class ConsoleConfigurationFactory {

    public static ConsoleConfiguration createManualConfiguration() {
        ConsoleConfiguration consoleConfiguration = null;
        return consoleConfiguration;
    }

    public static ConsoleConfiguration createMapConfiguration() {
        ConsoleConfiguration consoleConfiguration = null;
        return consoleConfiguration;
    }

    public static ConsoleConfiguration createGoalConfiguration() {
        ConsoleConfiguration consoleConfiguration = null;
        return consoleConfiguration;
    }
}
