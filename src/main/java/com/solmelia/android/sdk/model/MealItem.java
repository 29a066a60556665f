/*
 * Row model for a logged meal entry, holding each value both in a typed field and in a
 * ContentValues map keyed by column name. Each setter updates both, so the map carries only the
 * fields that have been set and matches them. The cursor constructors read a row through those
 * setters, and listFromCursor collects every row of a cursor. The date, timestamp, food and
 * serving identifiers are longs, while the remote identifier is a string.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class MealItem {
	private long mRowId;
	private String mUserId;
	private long mDate;
	private long mFoodId;
	private String mMeal;
	private long mServingId;
	private String mRemoteId;
	private double mServings;
	private long mTimestamp;
	/**
	 * Stays empty for an object from the no-argument constructor until its setters are called.
	 */
	private ContentValues mValues = new ContentValues();

	public MealItem() {
	}

	/**
	 * When prependTableName is true, columns are read as mealitem_ plus their name, for example
	 * mealitem_serving_id; otherwise the bare name is used. The cursor must hold all nine columns
	 * and be on a row, since a missing column gives index -1. The map keys stay unprefixed either
	 * way.
	 */
	public MealItem(Cursor c, boolean prependTableName) {
		String curTable = "mealitem_";
		if (!prependTableName) {
			curTable = "";
		}

		this.setRowId(c.getLong(c.getColumnIndex(curTable + "_id")));
		this.setUserId(c.getString(c.getColumnIndex(curTable + "user_id")));
		this.setDate(c.getLong(c.getColumnIndex(curTable + "date")));
		this.setFoodId(c.getLong(c.getColumnIndex(curTable + "food_id")));
		this.setMeal(c.getString(c.getColumnIndex(curTable + "meal")));
		this.setServingId(c.getLong(c.getColumnIndex(curTable + "serving_id")));
		this.setRemoteId(c.getString(c.getColumnIndex(curTable + "remote_id")));
		// Servings is read as a double, so fractional amounts such as 1.5 survive the round trip.
		this.setServings(c.getDouble(c.getColumnIndex(curTable + "servings")));
		this.setTimestamp(c.getLong(c.getColumnIndex(curTable + "timestamp")));
	}

	public MealItem(Cursor c) {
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

	public void setDate(long date) {
		this.mDate = date;
		mValues.put("date", date);
	}

	public void setFoodId(long foodId) {
		this.mFoodId = foodId;
		mValues.put("food_id", foodId);
	}

	public void setMeal(String meal) {
		this.mMeal = meal;
		mValues.put("meal", meal);
	}

	public void setServingId(long servingId) {
		this.mServingId = servingId;
		mValues.put("serving_id", servingId);
	}

	public void setRemoteId(String remoteId) {
		this.mRemoteId = remoteId;
		mValues.put("remote_id", remoteId);
	}

	public void setServings(double servings) {
		this.mServings = servings;
		mValues.put("servings", servings);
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

	public long getDate() {
		return mDate;
	}

	public long getFoodId() {
		return mFoodId;
	}

	public String getMeal() {
		return mMeal;
	}

	public long getServingId() {
		return mServingId;
	}

	public String getRemoteId() {
		return mRemoteId;
	}

	public double getServings() {
		return mServings;
	}

	public long getTimestamp() {
		return mTimestamp;
	}

	/**
	 * Exposes the live map: later setter calls appear in it, and caller edits to it do not reach
	 * the typed fields.
	 */
	public ContentValues getContentValues() {
		return mValues;
	}

	public static List<MealItem> listFromCursor(Cursor c) {
		List<MealItem> model = new ArrayList<MealItem>();
		// A null or empty cursor gives an empty list. Otherwise iteration restarts at the first
		// row, and the cursor ends past the last row and stays open.
		if (c != null && c.moveToFirst()) {
			do {
				model.add(new MealItem(c));
			} while (c.moveToNext());
		}
		return model;
	}
}
