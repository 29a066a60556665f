package com.solmelia.android.lonewolf.maps;

import android.app.Activity;
import android.os.Bundle;

import com.google.android.gms.maps.SupportMapFragment;

import java.util.LinkedList;
import java.util.Queue;

/**
 * Extended supportmapfragment that will queue up delegates to run once the fragment is attached. This is needed for running commands to the map before it is initialized correctly, i.e. when
 * activity is created but not interacting with the user yet.
 * 
 */
public class IfitSupportMapFragment extends SupportMapFragment {

    /**
     * Cleared by both onPause and onDetach and set again in onAttach and onResume.
     */
    private boolean isAttached;
    private Queue<MapAttachDelegate> mDelegates;
    private boolean isActivityCreated;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isActivityCreated = true;
        runDelegates();
    }

    /**
     * Drains the queue in FIFO order on the calling thread, running each delegate once. This
     * happens only after onActivityCreated; earlier calls leave the queue untouched.
     */
    public void runDelegates() {
        if (mDelegates != null && !mDelegates.isEmpty() && isActivityCreated) {
            while (!mDelegates.isEmpty()) {
                mDelegates.remove().run();
            }
        }
    }

    /**
     * While attached, the new delegate and any backlog run at once if the activity has been
     * created; otherwise they wait.
     */
    public void addDelegate(MapAttachDelegate delegate) {
        if (mDelegates == null) {
            mDelegates = new LinkedList<MapAttachDelegate>();
        }
        mDelegates.add(delegate);
        if (isAttached) {
            runDelegates();
        }
    }

    public static IfitSupportMapFragment newInstance() {
        IfitSupportMapFragment fragment = new IfitSupportMapFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        isAttached = true;
        runDelegates();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        isAttached = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        isAttached = false;
    }

    public boolean isAttached() {
        return isAttached;
    };

    @Override
    public void onResume() {
        try {
            super.onResume();
        } catch (NullPointerException e) {
            // ignored
        }
        isAttached = true;
        runDelegates();
    }

    public interface MapAttachDelegate {
        void run();
    }
}
