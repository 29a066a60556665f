/*
 * Row model for a recorded body weight that keeps each value in a typed field and mirrors it into
 * a ContentValues map under its column name. Every setter writes to both, so the map contains
 * exactly the fields that have been set. The cursor constructors populate the object through those
 * setters, and listFromCursor converts every row.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class UserWeight {
	private long mRowId;
	private String mUserId;
	private double mKilograms;
	private String mNotes;
	private String mRemoteId;
	private long mDate;
	private long mTimestamp;
	/**
	 * Empty until the first setter call, so the no-argument constructor yields an object with no
	 * map keys.
	 */
	private ContentValues mValues = new ContentValues();

	public UserWeight() {
	}

	/**
	 * With prependTableName true, each column is looked up as userweight_ plus its name, for
	 * example userweight_kilograms. All seven columns must be present, because a missing one gives
	 * index -1.
	 */
	public UserWeight(Cursor c, boolean prependTableName) {
		String curTable = "userweight_";
		if (!prependTableName) {
			curTable = "";
		}

		this.setRowId(c.getLong(c.getColumnIndex(curTable + "_id")));
		this.setUserId(c.getString(c.getColumnIndex(curTable + "user_id")));
		this.setKilograms(c.getDouble(c.getColumnIndex(curTable + "kilograms")));
		this.setNotes(c.getString(c.getColumnIndex(curTable + "notes")));
		this.setRemoteId(c.getString(c.getColumnIndex(curTable + "remote_id")));
		this.setDate(c.getLong(c.getColumnIndex(curTable + "date")));
		this.setTimestamp(c.getLong(c.getColumnIndex(curTable + "timestamp")));
	}

	public UserWeight(Cursor c) {
		this(c, false);
	}

	public void setRowId(long _id) {
		this.mRowId = _id;
		mValues.put("_id", _id);
	}

	public void setUserId(String userId) {
		this.mUserId = userId;
		mValues.put("user_id", userId);
	}

	public void setKilograms(double kilograms) {
		this.mKilograms = kilograms;
		mValues.put("kilograms", kilograms);
	}

	public void setNotes(String notes) {
		this.mNotes = notes;
		mValues.put("notes", notes);
	}

	public void setRemoteId(String remoteId) {
		this.mRemoteId = remoteId;
		mValues.put("remote_id", remoteId);
	}

	public void setDate(long date) {
		this.mDate = date;
		mValues.put("date", date);
	}

	public void setTimestamp(long timestamp) {
		this.mTimestamp = timestamp;
		mValues.put("timestamp", timestamp);
	}

	public long getRowId() {
		return mRowId;
	}

	public String getUserId() {
		return mUserId;
	}

	public double getKilograms() {
		return mKilograms;
	}

	public String getNotes() {
		return mNotes;
	}

	public String getRemoteId() {
		return mRemoteId;
	}

	public long getDate() {
		return mDate;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	/**
	 * Returns the map the setters write to, not a copy, so it reflects any later changes.
	 */
	public ContentValues getContentValues() {
		return mValues;
	}

	public static List<UserWeight> listFromCursor(Cursor c) {
		List<UserWeight> model = new ArrayList<UserWeight>();
		// A null or empty cursor yields an empty list. Reading starts from the first row, and the
		// cursor is left open.
		if (c != null && c.moveToFirst()) {
			do {
				model.add(new UserWeight(c));
			} while (c.moveToNext());
		}
		return model;
	}
}
