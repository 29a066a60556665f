/*
 * Holds one workout collection row alongside a ContentValues map that each setter updates in step
 * with its field, so getContentValues returns every column set so far. The cursor constructor
 * fills both by calling the setters, and listFromCursor builds one object per row of a cursor.
 */
package com.solmelia.android.sdk.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.provider.BaseColumns;

import java.util.ArrayList;
import java.util.List;

public class WorkoutCollection {
    private long mRowId;
    private String mWorkoutCollectionTitle;
    private String mWorkoutCollectionDescription;
    private String mWorkoutCollectionThumbnailPath;
    private boolean mIsAdded;
    private String mWorkoutCollectionType;
    private String mWorkoutCollectionTypeExtra;
    private String mExternalId;
    private boolean mIsAdhoc;
    private boolean mIsVisible;
    private String mCollectionUserId;
    /**
     * Keys are always the bare column names, including for objects read from a joined cursor. The
     * three flags are put as Boolean values.
     */
    private ContentValues mValues = new ContentValues();

    /**
     * Starts with an empty map; only columns whose setter is called afterwards appear in it.
     */
    public WorkoutCollection() {
    }

    /**
     * Reads the cursor's current row. Each prefixed column must exist, since a missing one gives
     * index -1 to the getter.
     */
    public WorkoutCollection( Cursor cur, boolean isJoin) {
        String base="";
        // With isJoin, _id is read as workoutcollection__id and external_id as
        // workoutcollection_external_id.
        if(isJoin)
            base="workoutcollection_";
        setRowId(cur.getLong(cur.getColumnIndex(base+"_id")));
        setWorkoutCollectionTitle(cur.getString(cur.getColumnIndex(base+"workout_collection_title")));
        setWorkoutCollectionDescription(cur.getString(cur.getColumnIndex(base+"workout_collection_description")));
        setWorkoutCollectionThumbnailPath(cur.getString(cur.getColumnIndex(base+"workout_collection_thumbnail_path")));
        // Each flag column is checked for SQL NULL first. NULL becomes false; otherwise any
        // nonzero integer is true, so 0 gives false while 1 or 2 give true. The column index is
        // looked up twice per flag.
        setIsAdded((!cur.isNull(cur.getColumnIndex(base+"is_added")))?cur.getInt(cur.getColumnIndex(base+"is_added")) != 0:false);
        setWorkoutCollectionType(cur.getString(cur.getColumnIndex(base+"workout_collection_type")));
        setWorkoutCollectionTypeExtra(cur.getString(cur.getColumnIndex(base+"workout_collection_type_extra")));
        setExternalId(cur.getString(cur.getColumnIndex(base+"external_id")));
        setIsAdhoc((!cur.isNull(cur.getColumnIndex(base+"is_adhoc")))?cur.getInt(cur.getColumnIndex(base+"is_adhoc")) != 0:false);
        setIsVisible((!cur.isNull(cur.getColumnIndex(base+"is_visible")))?cur.getInt(cur.getColumnIndex(base+"is_visible")) != 0:false);
        setCollectionUserId(cur.getString(cur.getColumnIndex(base+"collection_user_id")));
    }

    /**
     * Uses the unprefixed names; this is the form listFromCursor calls.
     */
    public WorkoutCollection(Cursor cur) {
        this(cur, false);
    }

    //Setters
    public void setRowId(long rowId) {
        mRowId = rowId;
        mValues.put(BaseColumns._ID, rowId);
    }
    public void setWorkoutCollectionTitle(String workoutCollectionTitle) {
        mWorkoutCollectionTitle = workoutCollectionTitle;
        mValues.put("workout_collection_title", workoutCollectionTitle);
    }
    public void setWorkoutCollectionDescription(String workoutCollectionDescription) {
        mWorkoutCollectionDescription = workoutCollectionDescription;
        mValues.put("workout_collection_description", workoutCollectionDescription);
    }
    public void setWorkoutCollectionThumbnailPath(String workoutCollectionThumbnailPath) {
        mWorkoutCollectionThumbnailPath = workoutCollectionThumbnailPath;
        mValues.put("workout_collection_thumbnail_path", workoutCollectionThumbnailPath);
    }
    public void setIsAdded(boolean isAdded) {
        mIsAdded = isAdded;
        mValues.put("is_added", isAdded);
    }
    public void setWorkoutCollectionType(String workoutCollectionType) {
        mWorkoutCollectionType = workoutCollectionType;
        mValues.put("workout_collection_type", workoutCollectionType);
    }
    public void setWorkoutCollectionTypeExtra(String workoutCollectionTypeExtra) {
        mWorkoutCollectionTypeExtra = workoutCollectionTypeExtra;
        mValues.put("workout_collection_type_extra", workoutCollectionTypeExtra);
    }
    public void setExternalId(String externalId) {
        mExternalId = externalId;
        mValues.put("external_id", externalId);
    }
    public void setIsAdhoc(boolean isAdhoc) {
        mIsAdhoc = isAdhoc;
        mValues.put("is_adhoc", isAdhoc);
    }
    public void setIsVisible(boolean isVisible) {
        mIsVisible = isVisible;
        mValues.put("is_visible", isVisible);
    }
    public void setCollectionUserId(String collectionUserId) {
        mCollectionUserId = collectionUserId;
        mValues.put("collection_user_id", collectionUserId);
    }

    //Getters
    public long getRowId() {
        return mRowId;
    }
    public String getWorkoutCollectionTitle() {
        return mWorkoutCollectionTitle;
    }
    public String getWorkoutCollectionDescription() {
        return mWorkoutCollectionDescription;
    }
    public String getWorkoutCollectionThumbnailPath() {
        return mWorkoutCollectionThumbnailPath;
    }
    public boolean getIsAdded() {
        return mIsAdded;
    }
    public String getWorkoutCollectionType() {
        return mWorkoutCollectionType;
    }
    public String getWorkoutCollectionTypeExtra() {
        return mWorkoutCollectionTypeExtra;
    }
    public String getExternalId() {
        return mExternalId;
    }
    public boolean getIsAdhoc() {
        return mIsAdhoc;
    }
    public boolean getIsVisible() {
        return mIsVisible;
    }
    public String getCollectionUserId() {
        return mCollectionUserId;
    }

    /**
     * Hands out the object's own map, not a copy, so later setter calls show through the returned
     * reference.
     */
    public ContentValues getContentValues() {
        return mValues;
    }

    /**
     * A null or empty cursor yields an empty list. The cursor is rewound by moveToFirst, left past
     * its last row, and not closed here, so closing it stays with the caller.
     */
    public static List<WorkoutCollection> listFromCursor( Cursor cursor) {
        List<WorkoutCollection> all = new ArrayList<WorkoutCollection>();
        if (cursor != null && cursor.moveToFirst()) {
            do {
                all.add(new WorkoutCollection(cursor));
            } while (cursor.moveToNext());
        }
        return all;
    }
}
