package com.solmelia.android.lonewolf.prefs;

/**
 * Interface to implement in order to get updates for iFit preference settings.
 */
public interface IfitPrefUpdateCallback {

    /**
     * Implement to get updated when a preference changes.
     */
    public void updateValue();
}
