package com.solmelia.android.lonewolf.activity.console.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.solmelia.android.lonewolf.activity.console.ConsoleTotalsFragment;
import com.solmelia.android.lonewolf.activity.console.ConsoleTrackFragment;
import com.solmelia.android.lonewolf.view.WorkoutStatisticFlipperView;

import java.util.ArrayList;
import java.util.List;

/**
 * Base configuration parcels no state. A subclass must write its fields in writeToParcel and read
 * them back in the same order in its Parcel constructor.
 */
public class ConsoleConfiguration implements Parcelable {

    public ConsoleConfiguration () {

    }

    /**
     * Parcelable Stuff
     * */
    protected ConsoleConfiguration(Parcel in) {
    }

    /**
     * Subclasses declare their own CREATOR, since Android looks up the static CREATOR of the
     * concrete class.
     */
    public static final Parcelable.Creator<ConsoleConfiguration> CREATOR = new Parcelable.Creator<ConsoleConfiguration>() {
        @Override
        public ConsoleConfiguration createFromParcel(Parcel in) {
            return new ConsoleConfiguration(in);
        }

        @Override
        public ConsoleConfiguration[] newArray(int size) {
            return new ConsoleConfiguration[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {

    }

    /**
     * Supplies a list of fragments to use in the ConsoleConfiguration
     * @return a List of ConsolePageFragments
     */
    public List<Fragment> getConsolePageFragments () {
        // New fragments on every call; track then totals sets the page order.
        List<Fragment> consoleFragments = new ArrayList<Fragment>();

        ConsoleTrackFragment consoleTrackFragment = new ConsoleTrackFragment();
        consoleFragments.add(consoleTrackFragment);

        ConsoleTotalsFragment consoleTotalsFragment = new ConsoleTotalsFragment();
        consoleFragments.add(consoleTotalsFragment);

        return consoleFragments;
    }

    /**
     * Supplies a list of items for the left side of the console track fragment
     * @return a List of WorkoutStatisticEnums
     */
    public List<WorkoutStatisticFlipperView.Statistic> getLeftStatistics() {
        // Null means no statistics for that side here and in the center and right lists; callers
        // must handle null.
        return null;
    }

    /**
     * Supplies a list of items for the center side of the console track fragment
     * @return a List of WorkoutStatisticEnums
     */
    public List<WorkoutStatisticFlipperView.Statistic> getCenterStatistics() {
        return null;
    }

    /**
     * Supplies a list of items for the right side of the console track fragment
     * @return a List of WorkoutStatisticEnums
     */
    public List<WorkoutStatisticFlipperView.Statistic> getRightStatistics() {
        return null;
    }

    /**
     * Supplies a ProgressBarType
     * @return progressBar type
     */
    public int getProgressBarType() {
        // -1 is the base type; the subclasses return 0 to 3.
        return -1;
    }

    /**
     * Supplies a target value to compare to
     * @return a double targetValue
     */
    public double getTargetValue() {
        // Target and display target both default to 100.
        return 100;
    }

    /**
     * Supplies a value to display
     * @return a double targetDisplayValue
     */
    public double getDisplayTarget() {
        return 100;
    }
}
