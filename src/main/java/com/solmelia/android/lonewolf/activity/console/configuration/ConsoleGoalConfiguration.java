package com.solmelia.android.lonewolf.activity.console.configuration;

import android.os.Parcel;
import android.os.Parcelable;

import com.solmelia.android.library.machine.model.WPL;
import com.solmelia.android.lonewolf.view.WorkoutStatisticFlipperView;

import java.util.ArrayList;
import java.util.List;
import com.solmelia.android.lonewolf.view.progressbar.IfitProgressBar;

/**
 * The exact, case-sensitive string in mWPL.workout.targetType drives the statistics, the progress
 * bar type and the display target.
 */
public class ConsoleGoalConfiguration extends ConsoleConfiguration {

    protected WPL mWPL;

    public ConsoleGoalConfiguration (WPL wpl) {
        super();
        this.mWPL = wpl;
    }

    /**
     * Parcelable Stuff
     * */
    protected ConsoleGoalConfiguration(Parcel in) {
        // Reads the single WPL that writeToParcel writes.
        mWPL = in.readParcelable(WPL.class.getClassLoader());
    }

    public static final Parcelable.Creator<ConsoleGoalConfiguration> CREATOR = new Parcelable.Creator<ConsoleGoalConfiguration>() {
        @Override
        public ConsoleGoalConfiguration createFromParcel(Parcel in) {
            return new ConsoleGoalConfiguration(in);
        }

        @Override
        public ConsoleGoalConfiguration[] newArray(int size) {
            return new ConsoleGoalConfiguration[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(mWPL, i);
    }

    /**
     * Supplies a list of items for the left side of the console track fragment
     * @return a List of WorkoutStatisticEnums
     */
    @Override
    public List<WorkoutStatisticFlipperView.Statistic> getLeftStatistics() {
        // Null unless the target type is "seconds", which puts only TIME_LEFT on the left.
        List<WorkoutStatisticFlipperView.Statistic> list = null;
        if (mWPL.workout.targetType.equals("seconds")) {
            list = new ArrayList<WorkoutStatisticFlipperView.Statistic>();
            list.add(WorkoutStatisticFlipperView.Statistic.TIME_LEFT);
        }
        return list;
    }


    /**
     * Supplies a ProgressBarType
     * @return progressBar type
     */
    @Override
    public int getProgressBarType() {
        // Any target type other than "calorie" and "seconds" gives the distance bar.
        return mWPL.workout.targetType.equals("calorie") ? IfitProgressBar.WORKOUT_CALORIE :
                mWPL.workout.targetType.equals("seconds") ? IfitProgressBar.WORKOUT_TIME :
                        IfitProgressBar.WORKOUT_DISTANCE;
    }

    /**
     * Supplies a target value to compare to
     * @return a double targetValue
     */
    @Override
    public double getTargetValue() {
        return mWPL.workout.targetValue;
    }

    /**
     * Supplies a value to display
     * @return a double targetDisplayValue
     */
    @Override
    public double getDisplayTarget() {
        if (mWPL.workout.targetType.equals("seconds")) {
            // A displayTarget of 0 counts as unset: targetValue 1800 with displayTarget 0 shows
            // 1800.
            return mWPL.workout.displayTarget != 0 ? mWPL.workout.displayTarget : mWPL.workout.targetValue;
        } else {
            return mWPL.workout.targetValue;
        }
    }
}
