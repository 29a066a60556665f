/*
 * Holds five public string constants used as fixed labels; the uncaught-exception label's value
 * differs in form from its constant name.
 */
package com.solmelia.android.lonewolf.log;

public class LogStories {

    public static final String WORKOUT_CHECK = "WorkoutCheck";
    public final static String SUMMARY = "Summary";
    public static final String MEMORY = "Memory";
    public static final String APP_VERSION = "APP_VERSION";
    public static final String UNCAUGHT_EXCEPTION = "Report ::";
}
