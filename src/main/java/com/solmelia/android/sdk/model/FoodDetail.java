/*
 * Row model for a food entry that stores each value both in a typed field and in a ContentValues
 * map under its column name. Because every setter writes to both, the map tracks exactly the
 * fields that have been set. The cursor constructors go through the same setters, and
 * listFromCursor builds one object per row.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

public class FoodDetail {
	private long mRowId;
	private String mFoodId;
	private String mFoodName;
	private String mFoodType;
	private String mFoodUrl;
	private String mServings;
	private String mImg;
	/**
	 * Has no keys until a setter runs, so a freshly constructed empty object contributes nothing
	 * to an insert.
	 */
	private ContentValues mValues = new ContentValues();

	public FoodDetail() {
	}

	/**
	 * The prefix fooddetail_ is added to each column name only when prependTableName is true, for
	 * example fooddetail_food_name. All seven columns must exist, because a missing one gives
	 * index -1.
	 */
	public FoodDetail(Cursor c, boolean prependTableName) {
		String curTable = "fooddetail_";
		if (!prependTableName) {
			curTable = "";
		}

		this.setRowId(c.getLong(c.getColumnIndex(curTable + "_id")));
		this.setFoodId(c.getString(c.getColumnIndex(curTable + "food_id")));
		this.setFoodName(c.getString(c.getColumnIndex(curTable + "food_name")));
		this.setFoodType(c.getString(c.getColumnIndex(curTable + "food_type")));
		this.setFoodUrl(c.getString(c.getColumnIndex(curTable + "food_url")));
		this.setServings(c.getString(c.getColumnIndex(curTable + "servings")));
		this.setImg(c.getString(c.getColumnIndex(curTable + "img")));
	}

	public FoodDetail(Cursor c) {
		this(c, false);
	}

	public void setRowId(long _id) {
		this.mRowId = _id;
		mValues.put("_id", _id);
	}

	public void setFoodId(String foodId) {
		this.mFoodId = foodId;
		mValues.put("food_id", foodId);
	}

	public void setFoodName(String foodName) {
		this.mFoodName = foodName;
		mValues.put("food_name", foodName);
	}

	public void setFoodType(String foodType) {
		this.mFoodType = foodType;
		mValues.put("food_type", foodType);
	}

	public void setFoodUrl(String foodUrl) {
		this.mFoodUrl = foodUrl;
		mValues.put("food_url", foodUrl);
	}

	public void setServings(String servings) {
		this.mServings = servings;
		mValues.put("servings", servings);
	}

	public void setImg(String img) {
		this.mImg = img;
		mValues.put("img", img);
	}

	public long getRowId() {
		return mRowId;
	}

	public String getFoodId() {
		return mFoodId;
	}

	public String getFoodName() {
		return mFoodName;
	}

	public String getFoodType() {
		return mFoodType;
	}

	public String getFoodUrl() {
		return mFoodUrl;
	}

	public String getServings() {
		return mServings;
	}

	public String getImg() {
		return mImg;
	}

	/**
	 * Returns the same map instance the setters write to, not a snapshot.
	 */
	public ContentValues getContentValues() {
		return mValues;
	}

	public static List<FoodDetail> listFromCursor(Cursor c) {
		List<FoodDetail> model = new ArrayList<FoodDetail>();
		// Returns an empty list for a null or empty cursor. The cursor is rewound to its first
		// row, and it is not closed.
		if (c != null && c.moveToFirst()) {
			do {
				model.add(new FoodDetail(c));
			} while (c.moveToNext());
		}
		return model;
	}
}
