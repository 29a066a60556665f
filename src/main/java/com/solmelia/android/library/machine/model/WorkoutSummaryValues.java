/*
 * Carries summary figures for one workout, such as elapsed time, pace, distance, calories, average
 * incline and heart rate, and moves them between components as a Parcelable. Values come in
 * through the full constructor or the setters and go out through writeToParcel. CREATOR rebuilds
 * them by calling the Parcel constructor, so the write and read sides must stay in step. The
 * history flag is kept as an int rather than a boolean.
 */
package com.solmelia.android.library.machine.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutSummaryValues implements Parcelable {
    public static final String WORKOUT_SUMMARY_VALUES = "workout_summary_values";

    private String mTitle;
    private long mTimeElapsed;
    private double mDistance;
    private double mCalories;
    private double mAvgIncline;
    private double mAvgHeartRate;
    /**
     * Holds 1 for history and 0 otherwise when set by the full constructor, which lets it travel
     * with writeInt and readInt.
     */
    private int mIsHistory;
    private boolean mIsMetric;
    private double mPace;
    private double mProgress;
    private double mMetersTraveled;

    /**
     * Reads the nine values in the exact order writeToParcel writes them; adding, removing or
     * reordering a field on one side without the other shifts every later read onto the wrong
     * bytes.
     */
    public WorkoutSummaryValues(Parcel inParcel) {
        this.mTimeElapsed = inParcel.readLong();
        this.mPace = inParcel.readDouble();
        this.mAvgIncline = inParcel.readDouble();
        this.mDistance = inParcel.readDouble();
        this.mCalories = inParcel.readDouble();
        this.mAvgHeartRate = inParcel.readDouble();
        this.mIsHistory = inParcel.readInt();
        this.mProgress = inParcel.readDouble();
        this.mMetersTraveled = inParcel.readDouble();
    }

    /**
     * Progress and meters traveled are not parameters here and stay at 0.0 until their setters are
     * called.
     */
    public WorkoutSummaryValues(String title, double distance, double avgIncline, long timeElapsed, double calories, double avgHr, boolean isMetric, boolean isHistory, double pace) {
        this.mTitle = title;
        this.mTimeElapsed = timeElapsed;
        this.mDistance = distance;
        this.mCalories = calories;
        this.mAvgIncline = avgIncline;
        this.mAvgHeartRate = avgHr;
        this.mIsHistory = (isHistory) ? 1 : 0;
        this.mIsMetric = isMetric;
		this.mPace = pace;
    }

    public WorkoutSummaryValues() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the wire format: a long, five doubles, the history int, then two
        // doubles, mirrored field for field by the Parcel constructor.
        parcel.writeLong(mTimeElapsed);
        parcel.writeDouble(mPace);
        parcel.writeDouble(mAvgIncline);
        parcel.writeDouble(mDistance);
        parcel.writeDouble(mCalories);
        parcel.writeDouble(mAvgHeartRate);
        parcel.writeInt(mIsHistory);
        parcel.writeDouble(mProgress);
        parcel.writeDouble(mMetersTraveled);
    }

    /**
     * CREATOR is what Android looks up to rebuild this type from a parcel; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Parcelable.Creator<WorkoutSummaryValues> CREATOR
            = new Parcelable.Creator<WorkoutSummaryValues>() {
        public WorkoutSummaryValues createFromParcel(Parcel in) {
            return new WorkoutSummaryValues(in);
        }

        public WorkoutSummaryValues[] newArray(int size) {
            return new WorkoutSummaryValues[size];
        }
    };


    public long getmTimeElapsed() {
        return mTimeElapsed;
    }

    public void setmTimeElapsed(long mTimeElapsed) {
        this.mTimeElapsed = mTimeElapsed;
    }

    public double getmPace() {
        return mPace;
    }

    public void setmPace(double mPace) {
        this.mPace = mPace;
    }

    public double getmAvgIncline() {
        return mAvgIncline;
    }

    public void setmAvgIncline(double mAvgIncline) {
        this.mAvgIncline = mAvgIncline;
    }

    public double getmDistance() {
        return mDistance;
    }

    public void setmDistance(double mDistance) {
        this.mDistance = mDistance;
    }

    public double getmCalories() {
        return mCalories;
    }

    public void setmCalories(double mCalories) {
        this.mCalories = mCalories;
    }

    public double getmAvgHeartRate() {
        return mAvgHeartRate;
    }

    public void setmAvgHeartRate(double mAvgHeartRate) {
        this.mAvgHeartRate = mAvgHeartRate;
    }

    public int getmIsHistory() {
        return mIsHistory;
    }

    public void setmIsHistory(int mIsHistory) {
        this.mIsHistory = mIsHistory;
    }

    public double getmProgress() {
        return mProgress;
    }

    public void setmProgress(double mProgress) {
        this.mProgress = mProgress;
    }

    public double getmMetersTraveled() {
        return mMetersTraveled;
    }

    public void setmMetersTraveled(double mMetersTraveled) {
        this.mMetersTraveled = mMetersTraveled;
    }
}
