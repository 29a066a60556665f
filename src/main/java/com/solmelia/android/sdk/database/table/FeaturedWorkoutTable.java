/*
 * Holds the schema and fixed SQL strings for a table of featured workouts. Interface fields are
 * implicitly public static final, so callers read them as constants. SQL_CREATE builds the table,
 * SQL_DROP removes it without failing when it is absent, and the other strings drive inserts and
 * lookups by key.
 */
package com.solmelia.android.sdk.database.table;

public interface FeaturedWorkoutTable
{
    String TABLE_NAME        = "featuredworkout";

    String _ID               = "_id";
    String FEATURE_TITLE     = "feature_title";
    String FEATURE_TAG_LINE  = "feature_tag_line";
    String PROMO_IMAGE_PATH  = "promo_image_path";
    String WORKOUT_ID        = "workout_id";
    String DISTANCE          = "distance";
    String CALORIES          = "calories";
    String MAXINCLINE        = "maxincline";

    String SQL_CREATE        = "CREATE TABLE " + TABLE_NAME + " ( "
                                  + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                  + FEATURE_TITLE + " TEXT, "
                                  + FEATURE_TAG_LINE + " TEXT, "
                                  + PROMO_IMAGE_PATH + " TEXT, "
                                  + WORKOUT_ID + " TEXT, "
                                  + DISTANCE + " NUMERIC, "
                                  + CALORIES + " INTEGER, "
                                  + MAXINCLINE + " NUMERIC )";

    String SQL_DROP          = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Leaves out _id so SQLite assigns it. Values bind in the listed order, so bind index 4 is
     * workout_id and index 7 is maxincline.
     */
    String SQL_INSERT        = "INSERT INTO " + TABLE_NAME + " ( "
                                  + FEATURE_TITLE + ", "
                                  + FEATURE_TAG_LINE + ", "
                                  + PROMO_IMAGE_PATH + ", "
                                  + WORKOUT_ID + ", "
                                  + DISTANCE + ", "
                                  + CALORIES + ", "
                                  + MAXINCLINE + " ) "
                                  + "VALUES ( ?, ?, ?, ?, ?, ?, ? )";

    String WHERE_ID_EQUALS   = _ID + "=?";
    
    /**
     * Follows the insert order after _id, so cursor position 4 is workout_id, the same column as
     * bind index 4.
     */
    String[] ALL_COLUMNS     = { _ID, FEATURE_TITLE, FEATURE_TAG_LINE,
                                  PROMO_IMAGE_PATH, WORKOUT_ID, DISTANCE, CALORIES,
                                  MAXINCLINE
                               };
}
