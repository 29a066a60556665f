package com.solmelia.android.library.machine.log;

/**
 * The type Machine log stories is storing a bunch of story key words
 * that we can use to look up our specific objects to log correctly
 */
public class MachineLogStories {
    /**
     * Totals machine log story.
     */
    public static final String TOTALS = "Totals";

    /**
     * Commands machine log story.
     */
    public static final String COMMANDS = "Commands";

    /**
     * Connection machine log story.
     */
    public static final String CONNECTION = "Connectivity";

    /**
     * Reliability machine log story.
     */
    public static final String RELIABILITY = "Reliability";

    /**
     * Playback flow machine log story.
     */
    public static final String PLAYBACK_FLOW = "PlaybackFlow";
}
