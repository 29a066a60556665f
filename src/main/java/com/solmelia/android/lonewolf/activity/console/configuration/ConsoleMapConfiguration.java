/*
 * Console configuration for a route workout, identified by a workout id and a distance in meters.
 * getConsolePageFragments puts a map page and a street view page, both built from the workout id,
 * ahead of the base track and totals pages. The distance serves as both the distance bar's target
 * and the displayed target. The three fields travel through a Parcel as two strings, then a
 * double.
 */
package com.solmelia.android.lonewolf.activity.console.configuration;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.solmelia.android.lonewolf.activity.console.ConsoleMapFragment;
import com.solmelia.android.lonewolf.activity.console.ConsoleStreetViewFragment;

import java.util.ArrayList;
import java.util.List;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBar;

public class ConsoleMapConfiguration extends ConsoleConfiguration {

    private double mDistanceMeters;
    private String mWorkoutId;
    private String mWorkoutName;

    public ConsoleMapConfiguration(String workoutId, String workoutName, double distanceMeters) {
        this.mWorkoutId = workoutId;
        this.mWorkoutName = workoutName;
        this.mDistanceMeters = distanceMeters;
    }

    /**
     * Parcelable Stuff
     */
    protected ConsoleMapConfiguration(Parcel in) {
        // Reads in the exact order writeToParcel writes (id, name, then distance), so changing one
        // side without the other shifts every field.
        mWorkoutId = in.readString();
        mWorkoutName = in.readString();
        mDistanceMeters = in.readDouble();
    }

    public static final Parcelable.Creator<ConsoleMapConfiguration> CREATOR = new Parcelable.Creator<ConsoleMapConfiguration>() {
        @Override
        public ConsoleMapConfiguration createFromParcel(Parcel in) {
            return new ConsoleMapConfiguration(in);
        }

        @Override
        public ConsoleMapConfiguration[] newArray(int size) {
            return new ConsoleMapConfiguration[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(mWorkoutId);
        parcel.writeString(mWorkoutName);
        parcel.writeDouble(mDistanceMeters);
    }

    @Override
    public List<Fragment> getConsolePageFragments () {
        List<Fragment> consoleFragments = new ArrayList<Fragment>();

        ConsoleMapFragment consoleMapFragment = ConsoleMapFragment.createFragment(mWorkoutId);
        consoleFragments.add(consoleMapFragment);

        ConsoleStreetViewFragment consoleStreetViewFragment = ConsoleStreetViewFragment.createFragment(mWorkoutId);
        consoleFragments.add(consoleStreetViewFragment);


        // The base pages are added last, so the result is map, street view, track, totals: four
        // pages in that order.
        consoleFragments.addAll(super.getConsolePageFragments());

        return consoleFragments;
    }

    /**
     * Supplies a ProgressBarType
     * @return progressBar type
     */
    @Override
    public int getProgressBarType() {
        return IfitProgressBar.WORKOUT_DISTANCE;
    }

    /**
     * Supplies a target value to compare to
     * @return a double targetValue
     */
    @Override
    public double getTargetValue() {
        return mDistanceMeters;
    }

    /**
     * Supplies a value to display
     * @return a double mDisplayTarget
     */
    @Override
    public double getDisplayTarget() {
        // Returns the same meters value as getTargetValue with no unit conversion, so the bar's
        // target and its label agree.
        return mDistanceMeters; // return in metric
    }
}
