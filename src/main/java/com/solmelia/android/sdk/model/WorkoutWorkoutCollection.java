/*
 * Links a workout to a workout collection with three long ids, read from a Cursor or set directly.
 * Each setter mirrors its value into a ContentValues map keyed by the plain column name. It
 * follows the same read, set and list pattern as WorkoutRoute, with "workoutworkoutcollection_" as
 * the optional column prefix, so the prefixed row id column is "workoutworkoutcollection__id".
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class WorkoutWorkoutCollection {
	private long mRowId;
	private long mWorkoutId;
	private long mWorkoutCollectionId;
	private ContentValues mValues = new ContentValues();

	public WorkoutWorkoutCollection() {

	}

	public WorkoutWorkoutCollection(Cursor cursor, boolean useTableNamePrefix) {
        String prefix = "";
        if (useTableNamePrefix) { prefix = "workoutworkoutcollection_"; }
		setRowId(cursor.getLong(cursor.getColumnIndex(prefix+"_id")));
		setWorkoutId(cursor.getLong(cursor.getColumnIndex(prefix+"workout_id")));
		setWorkoutCollectionId(cursor.getLong(cursor.getColumnIndex(prefix+"workout_collection_id")));
	}
	public WorkoutWorkoutCollection(Cursor cursor) {
		this(cursor, false);
	}

	public void setRowId(long _id) {
		this.mRowId = _id;
		mValues.put("_id", _id);
	}

	public void setWorkoutId(long workout_id) {
		this.mWorkoutId = workout_id;
		mValues.put("workout_id", workout_id);
	}

	public void setWorkoutCollectionId(long workout_collection_id) {
		this.mWorkoutCollectionId = workout_collection_id;
		mValues.put("workout_collection_id", workout_collection_id);
	}

	public long getRowId() {
		return this.mRowId;
	}

	public long getWorkoutId() {
		return this.mWorkoutId;
	}

	public long getWorkoutCollectionId() {
		return this.mWorkoutCollectionId;
	}

	public ContentValues getContentValues() {
		return mValues;
	}

	/**
	 * Null or empty cursors yield an empty list. Rows are read with unprefixed column names, and
	 * the cursor stays open and past its last row.
	 */
	public static List<WorkoutWorkoutCollection> listFromCursor(Cursor cursor) {
		List<WorkoutWorkoutCollection> list = new ArrayList<WorkoutWorkoutCollection>();
		if ( cursor != null && cursor.moveToFirst() ) {
			do {
				list.add(new WorkoutWorkoutCollection(cursor));
			} while ( cursor.moveToNext() );
		}
		return list;
	}
}
