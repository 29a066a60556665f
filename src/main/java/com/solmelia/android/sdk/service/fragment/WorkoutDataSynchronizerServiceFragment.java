package com.solmelia.android.sdk.service.fragment;

/**
 * Shared base for the workout sync fragments: it holds one DataSynchronizerListener and forwards
 * start, processing, finish and ready events to it, doing nothing while no listener is set.
 */
public abstract class WorkoutDataSynchronizerServiceFragment extends FragmentServiceBase implements DataSynchronizerService
{
    protected DataSynchronizerListener mListener;

    public WorkoutDataSynchronizerServiceFragment()
    {
    }

    /**
     * Setting a listener fires onReadyToSync at once with this fragment, so a new listener is told
     * straight away that this service is ready.
     */
    @Override
    public void setDataSynchronizerListener(DataSynchronizerListener listener)
    {
        mListener = listener;
        onReadyToSync();
    }

    protected void onSyncStart()
    {
        if (mListener != null)
        {
            mListener.onSyncStarted();
        }
    }

    protected void onSyncProcessing()
    {
        if (mListener != null)
        {
            mListener.onSyncProcessing();
        }
    }

    protected void onSyncFinish(boolean workoutsAvailable)
    {
        if (mListener != null)
        {
            mListener.onSyncFinished(workoutsAvailable);
        }
    }

    protected void onReadyToSync()
    {
        if (mListener != null)
        {
            mListener.onReadyToSync(this);
        }
    }
}
