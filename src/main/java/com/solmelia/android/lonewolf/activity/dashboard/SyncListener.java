/*
 * Declares a single no-argument sync() callback for implementers to run when asked.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

public interface SyncListener {
    void sync();
}
