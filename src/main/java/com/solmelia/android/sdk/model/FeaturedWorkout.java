/*
 * Row model for a featured workout that keeps each value twice: in a typed field read by the
 * getters and in a ContentValues map keyed by column name. Every setter writes to both, so the map
 * holds exactly the fields that have been set and can be passed to database insert or update
 * calls. The cursor constructors fill the object through those same setters, and listFromCursor
 * turns a whole cursor into a list.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FeaturedWorkout {
	private long mRowId;
	private String mFeatureTitle;
	private String mFeatureTagLine;
	private String mPromoImagePath;
	private String mWorkoutId;
	private double mDistance;
	private int mCalories;
	private double mMaxincline;
	/**
	 * Starts empty, so an object from the no-argument constructor has no keys until its setters
	 * run.
	 */
	private ContentValues mValues = new ContentValues();

	public FeaturedWorkout() {
	}

	/**
	 * With prependTableName true, each column is looked up as featuredworkout_ plus its name, for
	 * example featuredworkout_calories; otherwise the bare name is used. A missing column gives
	 * index -1, which cannot be read, so all eight columns must be present and the cursor must be
	 * positioned on a row.
	 */
	public FeaturedWorkout(Cursor c, boolean prependTableName) {
		String curTable = "featuredworkout_";
		if (!prependTableName) {
			curTable = "";
		}

		// The map keys are always the bare column names, even when the cursor columns carry the
		// prefix.
		this.setRowId(c.getLong(c.getColumnIndex(curTable + "_id")));
		this.setFeatureTitle(c.getString(c.getColumnIndex(curTable + "feature_title")));
		this.setFeatureTagLine(c.getString(c.getColumnIndex(curTable + "feature_tag_line")));
		this.setPromoImagePath(c.getString(c.getColumnIndex(curTable + "promo_image_path")));
		this.setWorkoutId(c.getString(c.getColumnIndex(curTable + "workout_id")));
		this.setDistance(c.getDouble(c.getColumnIndex(curTable + "distance")));
		this.setCalories(c.getInt(c.getColumnIndex(curTable + "calories")));
		this.setMaxincline(c.getDouble(c.getColumnIndex(curTable + "maxincline")));
	}

	public FeaturedWorkout(Cursor c) {
		this(c, false);
	}

	public void setRowId(long _id) {
		this.mRowId = _id;
		mValues.put("_id", _id);
	}

	public void setFeatureTitle(String featureTitle) {
		this.mFeatureTitle = featureTitle;
		mValues.put("feature_title", featureTitle);
	}

	public void setFeatureTagLine(String featureTagLine) {
		this.mFeatureTagLine = featureTagLine;
		mValues.put("feature_tag_line", featureTagLine);
	}

	public void setPromoImagePath(String promoImagePath) {
		this.mPromoImagePath = promoImagePath;
		mValues.put("promo_image_path", promoImagePath);
	}

	public void setWorkoutId(String workoutId) {
		this.mWorkoutId = workoutId;
		mValues.put("workout_id", workoutId);
	}

	public void setDistance(double distance) {
		this.mDistance = distance;
		mValues.put("distance", distance);
	}

	public void setCalories(int calories) {
		this.mCalories = calories;
		mValues.put("calories", calories);
	}

	public void setMaxincline(double maxincline) {
		this.mMaxincline = maxincline;
		mValues.put("maxincline", maxincline);
	}

	public long getRowId() {
		return mRowId;
	}

	public String getFeatureTitle() {
		return mFeatureTitle;
	}

	public String getFeatureTagLine() {
		return mFeatureTagLine;
	}

	public String getPromoImagePath() {
		return mPromoImagePath;
	}

	public String getWorkoutId() {
		return mWorkoutId;
	}

	public double getDistance() {
		return mDistance;
	}

	public int getCalories() {
		return mCalories;
	}

	public double getMaxincline() {
		return mMaxincline;
	}

	/**
	 * Returns the live map rather than a copy: later setter calls show up in it, and edits by the
	 * caller change it without touching the typed fields.
	 */
	public ContentValues getContentValues() {
		return mValues;
	}

	public static List<FeaturedWorkout> listFromCursor(Cursor c) {
		List<FeaturedWorkout> model = new ArrayList<FeaturedWorkout>();
		// A null or empty cursor gives an empty list. Otherwise reading starts at the first row
		// whatever the prior position, and the cursor is left past the last row without being
		// closed.
		if (c != null && c.moveToFirst()) {
			do {
				model.add(new FeaturedWorkout(c));
			} while (c.moveToNext());
		}
		return model;
	}
}
