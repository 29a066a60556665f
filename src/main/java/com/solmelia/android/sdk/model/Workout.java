/*
 * Holds one workout row and keeps a ContentValues map in step with it: each setter stores its
 * argument in a field and also puts it under the matching column name, so getContentValues yields
 * every value written so far. The cursor constructor reads each column through those same setters,
 * so an object loaded from a cursor arrives with a full map, while the no-argument constructor
 * starts with an empty one. listFromCursor walks a whole cursor and builds one Workout per row, in
 * cursor order.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class Workout {
    private long mRowId;
    private String mWorkoutTitle;
    private String mDateCreated;
    private String mDescription;
    private String mWorkoutType;
    private float mDistance;
    private float mMaxIncline;
    private int mCalories;
    private String mWorkoutId;
    private String mWplPath;
    private String mImageUrl;
    private String mDateScheduled;
    private String mWorkoutCollectionId;
    private String mWorkoutEventId;
    private String mWorkoutUserId;
    private String mRouteId;
    private String mDateWorkoutEnd;
    private int mAllDay;
    private double mTargetValue;
    private String mTargetType;
    private String mControls;
    private double mElevationGained;
    private double mElevationLoss;
    private int mDuration;
    /**
     * Only keys whose setter has been called are present. Keys are always the bare column names,
     * even for objects loaded from a joined cursor, and a later setter call replaces the earlier
     * value under the same key.
     */
    private ContentValues mValues = new ContentValues();

    /**
     * Leaves every field at its Java default and the map empty, so getContentValues returns only
     * the columns set afterwards.
     */
    public Workout() {
    }

    /**
     * Reads the row at the cursor's current position, so the caller must already have moved the
     * cursor onto a row. Every column must be present under the prefixed name, since
     * getColumnIndex returns -1 for a missing column and that index is passed straight to the
     * getter unchecked. Because each value goes through its setter, the map ends up holding all 24
     * columns.
     */
    public Workout( Cursor cur, boolean isJoin) {
        String base="";
        // With isJoin the prefix goes in front of every column name; for example _id becomes
        // workout__id, with two underscores, and distance becomes workout_distance.
        if(isJoin)
            base="workout_";
        setRowId(cur.getLong(cur.getColumnIndex(base+"_id")));
        setWorkoutTitle(cur.getString(cur.getColumnIndex(base+"workout_title")));
        setDateCreated(cur.getString(cur.getColumnIndex(base+"date_created")));
        setDescription(cur.getString(cur.getColumnIndex(base+"description")));
        setWorkoutType(cur.getString(cur.getColumnIndex(base+"workout_type")));
        // Distance and incline are read as float and calories as int, matching the field types
        // they are stored in.
        setDistance(cur.getFloat(cur.getColumnIndex(base+"distance")));
        setMaxIncline(cur.getFloat(cur.getColumnIndex(base+"max_incline")));
        setCalories(cur.getInt(cur.getColumnIndex(base+"calories")));
        setWorkoutId(cur.getString(cur.getColumnIndex(base+"workout_id")));
        setWplPath(cur.getString(cur.getColumnIndex(base+"wpl_path")));
        setImageUrl(cur.getString(cur.getColumnIndex(base+"image_url")));
        setDateScheduled(cur.getString(cur.getColumnIndex(base+"date_scheduled")));
        setWorkoutCollectionId(cur.getString(cur.getColumnIndex(base+"workout_collection_id")));
        setWorkoutEventId(cur.getString(cur.getColumnIndex(base+"workout_event_id")));
        setWorkoutUserId(cur.getString(cur.getColumnIndex(base+"workout_user_id")));
        setRouteId(cur.getString(cur.getColumnIndex(base+"route_id")));
        setDateWorkoutEnd(cur.getString(cur.getColumnIndex(base+"date_workout_end")));
        // all_day is kept as a plain int and not mapped to a boolean, so whatever number the
        // column holds is passed through unchanged.
        setAllDay(cur.getInt(cur.getColumnIndex(base+"all_day")));
        setTargetValue(cur.getDouble(cur.getColumnIndex(base+"target_value")));
        setTargetType(cur.getString(cur.getColumnIndex(base+"target_type")));
        setControls(cur.getString(cur.getColumnIndex(base+"controls")));
        setElevationGained(cur.getDouble(cur.getColumnIndex(base+"elevation_gained")));
        setElevationLoss(cur.getDouble(cur.getColumnIndex(base+"elevation_loss")));
        setDuration(cur.getInt(cur.getColumnIndex(base+"duration")));
    }

    /**
     * Shorthand for reading unprefixed column names; this is the form listFromCursor calls.
     */
    public Workout(Cursor cur) {
        this(cur, false);
    }

    //Setters
    public void setRowId(long rowId) {
        mRowId = rowId;
        // BaseColumns._ID is the standard _id column name, the same literal the cursor constructor
        // reads, so the map of a loaded row includes its id.
        mValues.put(BaseColumns._ID, rowId);
    }
    public void setWorkoutTitle(String workoutTitle) {
        mWorkoutTitle = workoutTitle;
        mValues.put("workout_title", workoutTitle);
    }
    public void setDateCreated(String dateCreated) {
        mDateCreated = dateCreated;
        mValues.put("date_created", dateCreated);
    }
    public void setDescription(String description) {
        mDescription = description;
        mValues.put("description", description);
    }
    public void setWorkoutType(String workoutType) {
        mWorkoutType = workoutType;
        mValues.put("workout_type", workoutType);
    }
    public void setDistance(float distance) {
        mDistance = distance;
        mValues.put("distance", distance);
    }
    public void setMaxIncline(float maxIncline) {
        mMaxIncline = maxIncline;
        mValues.put("max_incline", maxIncline);
    }
    public void setCalories(int calories) {
        mCalories = calories;
        mValues.put("calories", calories);
    }
    public void setWorkoutId(String workoutId) {
        mWorkoutId = workoutId;
        mValues.put("workout_id", workoutId);
    }
    public void setWplPath(String wplPath) {
        mWplPath = wplPath;
        mValues.put("wpl_path", wplPath);
    }
    public void setImageUrl(String imageUrl) {
        mImageUrl = imageUrl;
        mValues.put("image_url", imageUrl);
    }
    public void setDateScheduled(String dateScheduled) {
        mDateScheduled = dateScheduled;
        mValues.put("date_scheduled", dateScheduled);
    }
    public void setWorkoutCollectionId(String workoutCollectionId) {
        mWorkoutCollectionId = workoutCollectionId;
        mValues.put("workout_collection_id", workoutCollectionId);
    }
    public void setWorkoutEventId(String workoutEventId) {
        mWorkoutEventId = workoutEventId;
        mValues.put("workout_event_id", workoutEventId);
    }
    public void setWorkoutUserId(String workoutUserId) {
        mWorkoutUserId = workoutUserId;
        mValues.put("workout_user_id", workoutUserId);
    }
    public void setRouteId(String routeId) {
        mRouteId = routeId;
        mValues.put("route_id", routeId);
    }
    public void setDateWorkoutEnd(String dateWorkoutEnd) {
        mDateWorkoutEnd = dateWorkoutEnd;
        mValues.put("date_workout_end", dateWorkoutEnd);
    }
    public void setAllDay(int allDay) {
        mAllDay = allDay;
        mValues.put("all_day", allDay);
    }
    public void setTargetValue(double targetValue) {
        mTargetValue = targetValue;
        mValues.put("target_value", targetValue);
    }
    public void setTargetType(String targetType) {
        mTargetType = targetType;
        mValues.put("target_type", targetType);
    }
    public void setControls(String controls) {
        mControls = controls;
        mValues.put("controls", controls);
    }
    public void setElevationGained(double elevationGained) {
        mElevationGained = elevationGained;
        mValues.put("elevation_gained", elevationGained);
    }
    public void setElevationLoss(double elevationLoss) {
        mElevationLoss = elevationLoss;
        mValues.put("elevation_loss", elevationLoss);
    }
    public void setDuration(int duration) {
        mDuration = duration;
        mValues.put("duration", duration);
    }

    //Getters
    public long getRowId() {
        return mRowId;
    }
    public String getWorkoutTitle() {
        return mWorkoutTitle;
    }
    public String getDateCreated() {
        return mDateCreated;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getWorkoutType() {
        return mWorkoutType;
    }
    public float getDistance() {
        return mDistance;
    }
    public float getMaxIncline() {
        return mMaxIncline;
    }
    public int getCalories() {
        return mCalories;
    }
    public String getWorkoutId() {
        return mWorkoutId;
    }
    public String getWplPath() {
        return mWplPath;
    }
    public String getImageUrl() {
        return mImageUrl;
    }
    public String getDateScheduled() {
        return mDateScheduled;
    }
    public String getWorkoutCollectionId() {
        return mWorkoutCollectionId;
    }
    public String getWorkoutEventId() {
        return mWorkoutEventId;
    }
    public String getWorkoutUserId() {
        return mWorkoutUserId;
    }
    public String getRouteId() {
        return mRouteId;
    }
    public String getDateWorkoutEnd() {
        return mDateWorkoutEnd;
    }
    public int getAllDay() {
        return mAllDay;
    }
    public double getTargetValue() {
        return mTargetValue;
    }
    public String getTargetType() {
        return mTargetType;
    }
    public String getControls() {
        return mControls;
    }
    public double getElevationGained() {
        return mElevationGained;
    }
    public double getElevationLoss() {
        return mElevationLoss;
    }
    public int getDuration() {
        return mDuration;
    }

    /**
     * Returns the object's own map, not a copy. Changes the caller makes through it, and any later
     * setter calls, are seen through every reference to it.
     */
    public ContentValues getContentValues() {
        return mValues;
    }

    /**
     * A null or empty cursor gives an empty list. moveToFirst rewinds the cursor wherever it was,
     * and the loop stops when moveToNext fails after the last row, leaving the cursor past the
     * end; the cursor is not closed here. Rows are read with unprefixed names, so a joined cursor
     * with prefixed columns does not fit this method.
     */
    public static List<Workout> listFromCursor( Cursor cursor) {
        List<Workout> all = new ArrayList<Workout>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                all.add(new Workout(cursor));
            } while (cursor.moveToNext());
        }
        return all;
    }
}
