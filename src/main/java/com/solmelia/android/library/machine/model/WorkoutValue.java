/*
 * Holds one workout setpoint: a value, the target at which it applies, and a type string. Both
 * numbers are kept as strings converted from doubles. Instances sort by target value alone and can
 * be passed between Android components as a Parcel.
 */
package com.solmelia.android.library.machine.model;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkoutValue implements Comparable<WorkoutValue>, Parcelable {
	public static final String SPEED_WORKOUT_VALUE = "mps";
	public static final String INCLINE_WORKOUT_VALUE = "incline";
	private String value;
	private String targetValue;

	//Incline and MPS types
	public enum ValueTypes {
		mps, incline
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// The fields are written in this order so the Parcel constructor can read them back in the
		// same order; a Parcel is read in the sequence it was written.
		out.writeString(value);
		out.writeString(targetValue);
		out.writeString(type);
	}
	
	public static final Parcelable.Creator<WorkoutValue> CREATOR = 
			new Parcelable.Creator<WorkoutValue>() {
		
		public WorkoutValue createFromParcel(Parcel in) {
		    return new WorkoutValue(in);
		}
		
		public WorkoutValue[] newArray(int size) {
		    return new WorkoutValue[size];
		}
	};
	
	public WorkoutValue(Parcel in) {
		this.value = in.readString();
		this.targetValue = in.readString();
		this.type = in.readString();
	}
	
	private String type;

	public WorkoutValue(double value, double targetValue, String type) {
		// String.valueOf keeps the full double, so 2.5 is stored as "2.5" and getValue parses it
		// back to the same number.
		this.value = String.valueOf(value);
		this.targetValue = String.valueOf(targetValue);
		this.type = type;
	}

	public double getValue() {
		return Double.parseDouble(value);
	}

	public double getTargetValue() {
		return Double.parseDouble(targetValue);
	}

	public String getType() {
		return type;
	}

	public void setValue(double value) {
		this.value = String.valueOf(value);
	}

	public void setTargetValue(int targetValue) {
		this.targetValue = String.valueOf(targetValue);
	}

	public void setType(ValueTypes type) {
		this.type = String.valueOf(type);
	}

	/**
	 * Only target values are compared, so two entries with equal targets compare as 0 whatever
	 * their value or type. WorkoutValueRunner's sort and binary search depend on this ordering.
	 */
	public int compareTo(WorkoutValue another) {

		return Double.compare(Double.parseDouble(targetValue),
				another.getTargetValue());
	}

	public String toString() {
		return "value: " + value + " at: " + targetValue + " type: " + type;
	}


}
