package com.solmelia.android.library.machine.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One logged sample: the time it was taken and its value. Gson writes the two fields by name, so
 * they are the saved log's format.
 */
public class Stat implements Parcelable {

    private long mTimestampMillis;

    private double mValue;

    public Stat(long timestampMillis, double value) {
        mTimestampMillis = timestampMillis;
        mValue = value;
    }

    private Stat(Parcel in) {
        mTimestampMillis = in.readLong();
        mValue = in.readDouble();
    }

    public long getTimestampMillis() {
        return mTimestampMillis;
    }

    public double getValue() {
        return mValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeLong(mTimestampMillis);
        parcel.writeDouble(mValue);
    }

    public static final Parcelable.Creator<Stat> CREATOR = new Parcelable.Creator<Stat>() {
        public Stat createFromParcel(Parcel in) {
            return new Stat(in);
        }

        public Stat[] newArray(int size) {
            return new Stat[size];
        }
    };
}
