/*
 * Defines the schema and fixed SQL strings for a table of workout collections. The table has text
 * descriptors, three INTEGER columns, and an external_id kept apart from the automatic _id.
 * SQL_CREATE and SQL_DROP build and remove the table, SQL_INSERT writes all ten non-key columns by
 * position, and WHERE_ID_EQUALS with ALL_COLUMNS reads one row back.
 */
package com.solmelia.android.sdk.database.table;

public interface WorkoutCollectionTable
{
    String TABLE_NAME                         = "workoutcollection";

    String _ID                                = "_id";
    String WORKOUT_COLLECTION_TITLE           = "workout_collection_title";
    String WORKOUT_COLLECTION_DESCRIPTION     = "workout_collection_description";
    String WORKOUT_COLLECTION_THUMBNAIL_PATH  = "workout_collection_thumbnail_path";
    String IS_ADDED                           = "is_added";
    String WORKOUT_COLLECTION_TYPE            = "workout_collection_type";
    String WORKOUT_COLLECTION_TYPE_EXTRA      = "workout_collection_type_extra";
    String EXTERNAL_ID                        = "external_id";
    String IS_ADHOC                           = "is_adhoc";
    String IS_VISIBLE                         = "is_visible";
    String COLLECTION_USER_ID                 = "collection_user_id";

    /**
     * is_added, is_adhoc and is_visible have INTEGER affinity, so a bound text "1" is stored as
     * the integer 1. The type and its extra are separate TEXT columns, and no constraint ties them
     * together.
     */
    String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ( "
                           + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                           + WORKOUT_COLLECTION_TITLE + " TEXT, "
                           + WORKOUT_COLLECTION_DESCRIPTION + " TEXT, "
                           + WORKOUT_COLLECTION_THUMBNAIL_PATH + " TEXT, "
                           + IS_ADDED + " INTEGER, "
                           + WORKOUT_COLLECTION_TYPE + " TEXT, "
                           + WORKOUT_COLLECTION_TYPE_EXTRA + " TEXT, "
                           + EXTERNAL_ID + " TEXT, "
                           + IS_ADHOC + " INTEGER, "
                           + IS_VISIBLE + " INTEGER, "
                           + COLLECTION_USER_ID + " TEXT )";

    String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Bind indexes follow this list: 4 is is_added, 7 is external_id and 10 is collection_user_id.
     * Any reordering here must be mirrored wherever values are bound by index.
     */
    String SQL_INSERT = "INSERT INTO " + TABLE_NAME + " ( "
                           + WORKOUT_COLLECTION_TITLE + ", "
                           + WORKOUT_COLLECTION_DESCRIPTION + ", "
                           + WORKOUT_COLLECTION_THUMBNAIL_PATH + ", "
                           + IS_ADDED + ", "
                           + WORKOUT_COLLECTION_TYPE + ", "
                           + WORKOUT_COLLECTION_TYPE_EXTRA + ", "
                           + EXTERNAL_ID + ", "
                           + IS_ADHOC + ", "
                           + IS_VISIBLE + ", "
                           + COLLECTION_USER_ID + " ) "
                           + "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    String WHERE_ID_EQUALS  = _ID + "=?";

    /**
     * Lists _id first and then the insert order, so cursor position n holds the column bound at
     * index n; for example, position 10 is collection_user_id.
     */
    String[] ALL_COLUMNS = new String[] { _ID, WORKOUT_COLLECTION_TITLE,
        WORKOUT_COLLECTION_DESCRIPTION, WORKOUT_COLLECTION_THUMBNAIL_PATH,
        IS_ADDED, WORKOUT_COLLECTION_TYPE, WORKOUT_COLLECTION_TYPE_EXTRA,
        EXTERNAL_ID, IS_ADHOC, IS_VISIBLE, COLLECTION_USER_ID };
}
