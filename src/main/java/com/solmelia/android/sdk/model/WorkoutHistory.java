/*
 * Holds one row of workout history and mirrors each field into a ContentValues map, since every
 * setter both assigns its field and puts the value under its column name. The cursor constructor
 * loads a row by routing each column through those setters, so a loaded object's map holds all 25
 * columns, while a new empty object's map holds only what has been set. listFromCursor turns each
 * row of a cursor into one object, in order.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class WorkoutHistory {
    private long mRowId;
    private String mWorkoutSessionId;
    private String mUserId;
    /**
     * The four boolean fields come from integer columns in which NULL reads as false and any
     * nonzero value reads as true.
     */
    private boolean mFinished;
    private String mWorkoutId;
    private String mRouteId;
    private String mStartTime;
    private String mEndTime;
    private String mNotes;
    private boolean mCompleteChallenge;
    /**
     * Calories, heart rates, distance and duration are doubles here, unlike the int calories and
     * duration in Workout, so fractional values are kept.
     */
    private double mCalories;
    private double mAverageHeartRate;
    private double mMaxHeartRate;
    private double mDistance;
    private double mDuration;
    private String mType;
    private String mTimestamp;
    private boolean mManuallyLogged;
    private String mTitle;
    private int mPageNum;
    private String mWorkoutInstanceId;
    private double mElevationGain;
    private double mElevationLoss;
    private String mDescription;
    private String mStats;
    /**
     * Keys are always the bare column names, whatever prefix was used to read the row, and a
     * repeated setter call overwrites the earlier value.
     */
    private ContentValues mValues = new ContentValues();

    /**
     * Leaves fields at their Java defaults and the map empty.
     */
    public WorkoutHistory() {
    }

    /**
     * Reads only the current row, so the cursor must already be positioned on one. A column absent
     * under the prefixed name makes getColumnIndex return -1, which is passed to the getter
     * unchecked.
     */
    public WorkoutHistory( Cursor cur, boolean isJoin) {
        String base="";
        // With isJoin, _id becomes workouthistory__id, with two underscores, and user_id becomes
        // workouthistory_user_id.
        if(isJoin)
            base="workouthistory_";
        setRowId(cur.getLong(cur.getColumnIndex(base+"_id")));
        setWorkoutSessionId(cur.getString(cur.getColumnIndex(base+"workout_session_id")));
        setUserId(cur.getString(cur.getColumnIndex(base+"user_id")));
        // NULL maps to false; otherwise getInt decides, so 0 is false and 1 or 5 are true. The
        // same pattern is used for complete_challenge and manually_logged.
        setFinished((!cur.isNull(cur.getColumnIndex(base+"finished")))?cur.getInt(cur.getColumnIndex(base+"finished")) != 0:false);
        setWorkoutId(cur.getString(cur.getColumnIndex(base+"workout_id")));
        setRouteId(cur.getString(cur.getColumnIndex(base+"route_id")));
        setStartTime(cur.getString(cur.getColumnIndex(base+"start_time")));
        setEndTime(cur.getString(cur.getColumnIndex(base+"end_time")));
        setNotes(cur.getString(cur.getColumnIndex(base+"notes")));
        setCompleteChallenge((!cur.isNull(cur.getColumnIndex(base+"complete_challenge")))?cur.getInt(cur.getColumnIndex(base+"complete_challenge")) != 0:false);
        setCalories(cur.getDouble(cur.getColumnIndex(base+"calories")));
        setAverageHeartRate(cur.getDouble(cur.getColumnIndex(base+"average_heart_rate")));
        setMaxHeartRate(cur.getDouble(cur.getColumnIndex(base+"max_heart_rate")));
        setDistance(cur.getDouble(cur.getColumnIndex(base+"distance")));
        setDuration(cur.getDouble(cur.getColumnIndex(base+"duration")));
        setType(cur.getString(cur.getColumnIndex(base+"type")));
        setTimestamp(cur.getString(cur.getColumnIndex(base+"timestamp")));
        setManuallyLogged((!cur.isNull(cur.getColumnIndex(base+"manually_logged")))?cur.getInt(cur.getColumnIndex(base+"manually_logged")) != 0:false);
        setTitle(cur.getString(cur.getColumnIndex(base+"title")));
        setPageNum(cur.getInt(cur.getColumnIndex(base+"page_num")));
        setWorkoutInstanceId(cur.getString(cur.getColumnIndex(base+"workout_instance_id")));
        // The column names here are elevation_gain and elevation_loss, which differ from the
        // elevation_gained column that Workout uses.
        setElevationGain(cur.getDouble(cur.getColumnIndex(base+"elevation_gain")));
        setElevationLoss(cur.getDouble(cur.getColumnIndex(base+"elevation_loss")));
        setDescription(cur.getString(cur.getColumnIndex(base+"description")));
        setStats(cur.getString(cur.getColumnIndex(base+"stats")));
    }

    public WorkoutHistory(Cursor cur) {
        this(cur, false);
    }

    //Setters
    public void setRowId(long rowId) {
        mRowId = rowId;
        mValues.put(BaseColumns._ID, rowId);
    }
    public void setWorkoutSessionId(String workoutSessionId) {
        mWorkoutSessionId = workoutSessionId;
        mValues.put("workout_session_id", workoutSessionId);
    }
    public void setUserId(String userId) {
        mUserId = userId;
        mValues.put("user_id", userId);
    }
    public void setFinished(boolean finished) {
        mFinished = finished;
        // The flag goes into the map as a Boolean, while the constructor reads it back as an
        // integer column.
        mValues.put("finished", finished);
    }
    public void setWorkoutId(String workoutId) {
        mWorkoutId = workoutId;
        mValues.put("workout_id", workoutId);
    }
    public void setRouteId(String routeId) {
        mRouteId = routeId;
        mValues.put("route_id", routeId);
    }
    public void setStartTime(String startTime) {
        mStartTime = startTime;
        mValues.put("start_time", startTime);
    }
    public void setEndTime(String endTime) {
        mEndTime = endTime;
        mValues.put("end_time", endTime);
    }
    public void setNotes(String notes) {
        mNotes = notes;
        mValues.put("notes", notes);
    }
    public void setCompleteChallenge(boolean completeChallenge) {
        mCompleteChallenge = completeChallenge;
        mValues.put("complete_challenge", completeChallenge);
    }
    public void setCalories(double calories) {
        mCalories = calories;
        mValues.put("calories", calories);
    }
    public void setAverageHeartRate(double averageHeartRate) {
        mAverageHeartRate = averageHeartRate;
        mValues.put("average_heart_rate", averageHeartRate);
    }
    public void setMaxHeartRate(double maxHeartRate) {
        mMaxHeartRate = maxHeartRate;
        mValues.put("max_heart_rate", maxHeartRate);
    }
    public void setDistance(double distance) {
        mDistance = distance;
        mValues.put("distance", distance);
    }
    public void setDuration(double duration) {
        mDuration = duration;
        mValues.put("duration", duration);
    }
    public void setType(String type) {
        mType = type;
        mValues.put("type", type);
    }
    public void setTimestamp(String timestamp) {
        mTimestamp = timestamp;
        mValues.put("timestamp", timestamp);
    }
    public void setManuallyLogged(boolean manuallyLogged) {
        mManuallyLogged = manuallyLogged;
        mValues.put("manually_logged", manuallyLogged);
    }
    public void setTitle(String title) {
        mTitle = title;
        mValues.put("title", title);
    }
    public void setPageNum(int pageNum) {
        mPageNum = pageNum;
        mValues.put("page_num", pageNum);
    }
    public void setWorkoutInstanceId(String workoutInstanceId) {
        mWorkoutInstanceId = workoutInstanceId;
        mValues.put("workout_instance_id", workoutInstanceId);
    }
    public void setElevationGain(double elevationGain) {
        mElevationGain = elevationGain;
        mValues.put("elevation_gain", elevationGain);
    }
    public void setElevationLoss(double elevationLoss) {
        mElevationLoss = elevationLoss;
        mValues.put("elevation_loss", elevationLoss);
    }
    public void setDescription(String description) {
        mDescription = description;
        mValues.put("description", description);
    }
    public void setStats(String stats) {
        mStats = stats;
        mValues.put("stats", stats);
    }

    //Getters
    public long getRowId() {
        return mRowId;
    }
    public String getWorkoutSessionId() {
        return mWorkoutSessionId;
    }
    public String getUserId() {
        return mUserId;
    }
    public boolean getFinished() {
        return mFinished;
    }
    public String getWorkoutId() {
        return mWorkoutId;
    }
    public String getRouteId() {
        return mRouteId;
    }
    public String getStartTime() {
        return mStartTime;
    }
    public String getEndTime() {
        return mEndTime;
    }
    public String getNotes() {
        return mNotes;
    }
    public boolean getCompleteChallenge() {
        return mCompleteChallenge;
    }
    public double getCalories() {
        return mCalories;
    }
    public double getAverageHeartRate() {
        return mAverageHeartRate;
    }
    public double getMaxHeartRate() {
        return mMaxHeartRate;
    }
    public double getDistance() {
        return mDistance;
    }
    public double getDuration() {
        return mDuration;
    }
    public String getType() {
        return mType;
    }
    public String getTimestamp() {
        return mTimestamp;
    }
    public boolean getManuallyLogged() {
        return mManuallyLogged;
    }
    public String getTitle() {
        return mTitle;
    }
    public int getPageNum() {
        return mPageNum;
    }
    public String getWorkoutInstanceId() {
        return mWorkoutInstanceId;
    }
    public double getElevationGain() {
        return mElevationGain;
    }
    public double getElevationLoss() {
        return mElevationLoss;
    }
    public String getDescription() {
        return mDescription;
    }
    public String getStats() {
        return mStats;
    }

    /**
     * Returns the same map instance each time, not a copy, so edits through it and later setter
     * calls affect what every holder sees.
     */
    public ContentValues getContentValues() {
        return mValues;
    }

    /**
     * A null or empty cursor gives an empty list. moveToFirst resets the position, the loop stops
     * once moveToNext fails after the last row, and the cursor is not closed here. Every row is
     * read with unprefixed column names.
     */
    public static List<WorkoutHistory> listFromCursor( Cursor cursor) {
        List<WorkoutHistory> all = new ArrayList<WorkoutHistory>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                all.add(new WorkoutHistory(cursor));
            } while (cursor.moveToNext());
        }
        return all;
    }
}
