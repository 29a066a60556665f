/*
 * Base for dashboard fragments shown while signed out. Subclasses call onEnterButtonClicked, which
 * posts a LoggedOutEnerRequestEvent carrying the given type on the BusProvider bus for a
 * subscriber to act on.
 */
package com.solmelia.android.lonewolf.activity.dashboard;

import android.support.v4.app.Fragment;

import com.solmelia.android.sdk.util.BusProvider;

public class LoggedOutDashboardFragment extends Fragment {

    protected void onEnterButtonClicked(LoggedOutDashboardFragmentType fragmentType) {
        BusProvider.getInstance().post(new LoggedOutEnerRequestEvent(fragmentType));
    }

    public static class LoggedOutEnerRequestEvent {
        private LoggedOutDashboardFragmentType mFragmentType;

        public LoggedOutEnerRequestEvent(LoggedOutDashboardFragmentType fragmentType) {
            mFragmentType = fragmentType;
        }

        public LoggedOutDashboardFragmentType getFragmentType() {
            return mFragmentType;
        }
    }

    public enum LoggedOutDashboardFragmentType {
        GOAL,
        SCHEDULE,
        MAP
    }
}
