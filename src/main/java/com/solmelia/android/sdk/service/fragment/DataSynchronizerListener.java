package com.solmelia.android.sdk.service.fragment;

/**
 * This interface is part of the concrete fragment service implementation.
 * To expose events to the calling class. Match the fragment service's event with
 * a method in this interface. Then implement the interface in the calling activity/fragment.
 */
public interface DataSynchronizerListener {

    /**
     * Hands the listener the service it can call synchronize on once syncing is possible.
     */
    public void onReadyToSync(DataSynchronizerService fsync);

    public void onSyncStarted();

    public void onSyncFinished(boolean success);

    public void onSyncProcessing();
}
