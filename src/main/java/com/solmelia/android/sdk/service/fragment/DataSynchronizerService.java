package com.solmelia.android.sdk.service.fragment;

/**
 * Base interface for the fragment service.
 * This is the controller interface. Used to expose input methods to the calling class.
 * e.g the sync method
 */
public interface DataSynchronizerService {
    public void synchronize(String userHash, String platformId);

    /**
     * Same as the other synchronize, but limited to activities between the start and end indexes.
     */
    public void synchronize(String userHash, String platformId, int startActivityIndex, int endActivityIndex);

    public void setDataSynchronizerListener(DataSynchronizerListener listener);
}
