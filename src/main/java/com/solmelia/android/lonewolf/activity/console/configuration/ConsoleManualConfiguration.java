/*
 * Console configuration for a manual workout: it keeps the WPL it was built with, sends only that
 * WPL through a Parcel, and reports the manual progress bar with the WPL workout's target value,
 * while the pages, statistics and display target come unchanged from ConsoleConfiguration.
 */
package com.solmelia.android.lonewolf.activity.console.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBar;

public class ConsoleManualConfiguration extends ConsoleConfiguration {

    protected WPL mWPL;

    public ConsoleManualConfiguration (WPL wpl) {
        super();
        this.mWPL = wpl;
    }

    /**
     * Parcelable Stuff
     * */
    protected ConsoleManualConfiguration(Parcel in) {
        // Must read the WPL from the same position where writeToParcel wrote it; the WPL class
        // loader is passed so the parcelable can be rebuilt.
        mWPL = in.readParcelable(WPL.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConsoleManualConfiguration> CREATOR = new Parcelable.Creator<ConsoleManualConfiguration>() {
        @Override
        public ConsoleManualConfiguration createFromParcel(Parcel in) {
            return new ConsoleManualConfiguration(in);
        }

        @Override
        public ConsoleManualConfiguration[] newArray(int size) {
            return new ConsoleManualConfiguration[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mWPL, i);
    }


    /**
     * Supplies a ProgressBarType
     * @return progressBar type
     */
    @Override
    public int getProgressBarType() {
        return IfitProgressBar.WORKOUT_MANUAL;
    }

    /**
     * Supplies a target value to compare to
     * @return a double targetValue
     */
    @Override
    public double getTargetValue() {
        // Reads through mWPL.workout, so this needs a non-null WPL with its workout set.
        return mWPL.workout.targetValue;
    }
}
