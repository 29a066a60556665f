package com.solmelia.android.sdk.service.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.squareup.otto.Bus;

/**
 * Base class for a 'fragment' Service. Derive a new class from this one
 * to implement your Service functionality.
 */
public abstract class FragmentServiceBase extends Fragment {

    private FragmentServiceHost mServiceHost;

    protected Bus mBus;

    /**
     * @interface FragmentServiceHost
     *
     * Interface that the host must implement. Upon retrieving the service,
     * you can access the FragmentServiceHost via getServiceHost().
     */
    public interface FragmentServiceHost {
        Bus getEventBus();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retained so the service and its running tasks survive configuration changes such as
        // rotation, instead of being recreated.
        this.setRetainInstance(true);
    }

    public abstract void start();

    public FragmentServiceHost getServiceHost() {
        return mServiceHost;
    }

    /**
     * Nothing in this class sets the host; whoever binds the service must call this.
     */
    public void setServiceHost(FragmentServiceHost serviceHost) {
        mServiceHost = serviceHost;
    }
}
