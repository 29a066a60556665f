/*
 * Holds one workout route row and keeps a ContentValues copy of each field it sets, so the same
 * object can be read from a database Cursor and written back. The Cursor constructor fills fields
 * only through the setters, and each setter stores its value both in the field and in mValues
 * under the unprefixed column name. listFromCursor walks a whole cursor and builds one object per
 * row with the unprefixed constructor. getContentValues returns mValues itself, so setter calls
 * made later show up in a map already handed out.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * The Class for storing the route for a workout.
 */
public class WorkoutRoute {

	private long mRowId;
	private String mWorkoutId;
	private double mAverageGrade;
	private double mTotalElevationLoss;
	private double mTotalElevationGain;
	private double mDistance;
	private double mEndLat;
	private double mEndLon;
	private double mStartLat;
	private double mStartLon;
	private String mRouteId;
	private String mDate;
	private String mPathData;
	/**
	 * Filled only by the setters, so an object from the no-argument constructor yields an empty
	 * map until fields are set, and only the columns that were set appear in it.
	 */
	private ContentValues mValues = new ContentValues();

	public WorkoutRoute() {

	}

	/**
	 * With useTableNamePrefix true, every column name gets "workoutroute_" in front, so the row id
	 * is read from "workoutroute__id" (two underscores) and the distance from
	 * "workoutroute_distance". The keys put in mValues stay unprefixed either way.
	 */
	public WorkoutRoute(Cursor cursor, boolean useTableNamePrefix) {
	    String prefix = "";
	    if (useTableNamePrefix) { prefix = "workoutroute_"; }
		setRowId(cursor.getLong(cursor.getColumnIndex(prefix+"_id")));
		setWorkoutId(cursor.getString(cursor.getColumnIndex(prefix+"workout_id")));
		setAverageGrade(cursor.getDouble(cursor.getColumnIndex(prefix+"average_grade")));
		setTotalElevationLoss(cursor.getDouble(cursor.getColumnIndex(prefix+"total_elevation_loss")));
		setTotalElevationGain(cursor.getDouble(cursor.getColumnIndex(prefix+"total_elevation_gain")));
		setDistance(cursor.getDouble(cursor.getColumnIndex(prefix+"distance")));
		setEndLat(cursor.getDouble(cursor.getColumnIndex(prefix+"end_lat")));
		setEndLon(cursor.getDouble(cursor.getColumnIndex(prefix+"end_lon")));
		setStartLat(cursor.getDouble(cursor.getColumnIndex(prefix+"start_lat")));
		setStartLon(cursor.getDouble(cursor.getColumnIndex(prefix+"start_lon")));
		setRouteId(cursor.getString(cursor.getColumnIndex(prefix+"route_id")));
		setDate(cursor.getString(cursor.getColumnIndex(prefix+"date")));
		setPathData(cursor.getString(cursor.getColumnIndex(prefix+"path_data")));
	}

	public WorkoutRoute(Cursor cursor) {
		this(cursor, false);
	}

	public void setRowId(long _id) {
		this.mRowId = _id;
		mValues.put("_id", _id);
	}

	public void setWorkoutId(String workout_id) {
		this.mWorkoutId = workout_id;
		mValues.put("workout_id", workout_id);
	}

	public void setAverageGrade(double average_grade) {
		this.mAverageGrade = average_grade;
		mValues.put("average_grade", average_grade);
	}

	public void setTotalElevationLoss(double total_elevation_loss) {
		this.mTotalElevationLoss = total_elevation_loss;
		mValues.put("total_elevation_loss", total_elevation_loss);
	}

	public void setTotalElevationGain(double total_elevation_gain) {
		this.mTotalElevationGain = total_elevation_gain;
		mValues.put("total_elevation_gain", total_elevation_gain);
	}

	public void setDistance(double distance) {
		this.mDistance = distance;
		mValues.put("distance", distance);
	}

	public void setEndLat(double end_lat) {
		this.mEndLat = end_lat;
		mValues.put("end_lat", end_lat);
	}

	public void setEndLon(double end_lon) {
		this.mEndLon = end_lon;
		mValues.put("end_lon", end_lon);
	}

	public void setStartLat(double start_lat) {
		this.mStartLat = start_lat;
		mValues.put("start_lat", start_lat);
	}

	public void setStartLon(double start_lon) {
		this.mStartLon = start_lon;
		mValues.put("start_lon", start_lon);
	}

	public void setRouteId(String route_id) {
		this.mRouteId = route_id;
		mValues.put("route_id", route_id);
	}

	public void setDate(String date) {
		this.mDate = date;
		mValues.put("date", date);
	}

	public void setPathData(String path_data) {
		this.mPathData = path_data;
		mValues.put("path_data", path_data);
	}

	public long getRowId() {
		return this.mRowId;
	}

	public String getWorkoutId() {
		return this.mWorkoutId;
	}

	public double getAverageGrade() {
		return this.mAverageGrade;
	}

	public double getTotalElevationLoss() {
		return this.mTotalElevationLoss;
	}

	public double getTotalElevationGain() {
		return this.mTotalElevationGain;
	}

	public double getDistance() {
		return this.mDistance;
	}

	public double getEndLat() {
		return this.mEndLat;
	}

	public double getEndLon() {
		return this.mEndLon;
	}

	public double getStartLat() {
		return this.mStartLat;
	}

	public double getStartLon() {
		return this.mStartLon;
	}

	public String getRouteId() {
		return this.mRouteId;
	}

	public String getDate() {
		return this.mDate;
	}

	public String getPathData() {
		return this.mPathData;
	}

	public ContentValues getContentValues() {
		return mValues;
	}

	/**
	 * A null or empty cursor gives an empty list. Each row is read with the unprefixed
	 * constructor, so the cursor's columns must use plain names. The cursor is left past its last
	 * row and is not closed here, so the caller still owns it.
	 */
	public static List<WorkoutRoute> listFromCursor(Cursor cursor) {
		List<WorkoutRoute> list = new ArrayList<WorkoutRoute>();
		if ( cursor != null && cursor.moveToFirst() ) {
			do {
				list.add(new WorkoutRoute(cursor));
			} while ( cursor.moveToNext() );
		}
		return list;
	}
}
