/*
 * Holds the schema and fixed SQL strings for a table of workouts, combining descriptive fields,
 * scheduling fields, a target, controls, and distance, elevation and duration figures. SQL_CREATE
 * and SQL_DROP build and remove the table, SQL_INSERT writes twenty-three non-key columns by
 * position, and WHERE_ID_EQUALS with ALL_COLUMNS reads rows back by the automatic _id. workout_id
 * and workout_collection_id share their names with columns of WorkoutWorkoutCollectionTable, so a
 * join across the two must qualify them with each TABLE_NAME.
 */
package com.solmelia.android.sdk.database.table;

public interface WorkoutTable
    {
     String TABLE_NAME                 = "workout";

    String _ID                        = "_id";
    String WORKOUT_TITLE              = "workout_title";
    String DATE_CREATED               = "date_created";
    String DESCRIPTION                = "description";
    String WORKOUT_TYPE               = "workout_type";
    String DISTANCE                   = "distance";
    String MAX_INCLINE                = "max_incline";
    String CALORIES                   = "calories";
    /**
     * workout_id is a text value held apart from _id. The schema does not make it unique, so two
     * rows can carry the same value.
     */
    String WORKOUT_ID                 = "workout_id";

    /**
     * public static final is redundant on interface fields, so these constants behave exactly like
     * the unmodified ones above.
     */
    public static final String WPL_PATH                   = "wpl_path";
    public static final String IMAGE_URL                  = "image_url";
    public static final String DATE_SCHEDULED             = "date_scheduled";
    public static final String WORKOUT_COLLECTION_ID      = "workout_collection_id";
    public static final String WORKOUT_EVENT_ID           = "workout_event_id";
    
    public static final String WORKOUT_USER_ID            = "workout_user_id";
    public static final String ROUTE_ID                   = "route_id";
    public static final String DATE_WORKOUT_END           = "date_workout_end";
    public static final String ALL_DAY                    = "all_day";

    public static final String TARGET_VALUE               = "target_value";
    public static final String TARGET_TYPE                = "target_type";
    public static final String CONTROLS                   = "controls";

    public static final String ELEVATION_GAINED           = "elevation_gained";
    public static final String ELEVATION_LOSS             = "elevation_loss";
    public static final String DURATION                   = "duration";

    /**
     * Column types set SQLite affinity. calories, all_day and duration are INTEGER, so a bound "1"
     * is stored as 1. distance, max_incline, target_value and both elevation figures are NUMERIC.
     * The date columns are TEXT, so they compare and sort as strings.
     */
    public static final String SQL_CREATE =
        "CREATE TABLE " + TABLE_NAME + " ( "
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + WORKOUT_TITLE + " TEXT, "
            + DATE_CREATED + " TEXT, "
            + DESCRIPTION + " TEXT, "
            + WORKOUT_TYPE + " TEXT, "
            + DISTANCE + " NUMERIC, "
            + MAX_INCLINE + " NUMERIC, "
            + CALORIES + " INTEGER, "
            + WORKOUT_ID + " TEXT, "

            + WPL_PATH + " TEXT, "
            + IMAGE_URL + " TEXT, "
            + DATE_SCHEDULED + " TEXT, "
            + WORKOUT_COLLECTION_ID + " TEXT, "
            + WORKOUT_EVENT_ID + " TEXT, "
            
            + WORKOUT_USER_ID + " TEXT, "
            + ROUTE_ID + " TEXT, "
            + DATE_WORKOUT_END + " TEXT, "
            + ALL_DAY + " INTEGER, "
            + TARGET_VALUE + " NUMERIC, "
            + TARGET_TYPE + " TEXT, "
            + CONTROLS + " TEXT, "
            
            + ELEVATION_GAINED + " NUMERIC, "
            + ELEVATION_LOSS + " NUMERIC, "
            + DURATION + " INTEGER )";
    
    public static final String SQL_DROP             = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Leaves _id for SQLite. Bind indexes follow this list, so 8 is workout_id, 12 is
     * workout_collection_id, 17 is all_day and 23 is duration.
     */
    public static final String SQL_INSERT =
        "INSERT INTO " + TABLE_NAME + " ( "
            + WORKOUT_TITLE + ", "
            + DATE_CREATED + ", "
            + DESCRIPTION + ", "
            + WORKOUT_TYPE + ", "
            + DISTANCE + ", "
            + MAX_INCLINE + ", "
            + CALORIES + ", "
            + WORKOUT_ID + ", "
            + WPL_PATH + ", "
            + IMAGE_URL + ", "
            + DATE_SCHEDULED + ", "
            + WORKOUT_COLLECTION_ID + ", "
            + WORKOUT_EVENT_ID + ", "
            + WORKOUT_USER_ID + ", "
            + ROUTE_ID + ", "
            + DATE_WORKOUT_END + ", "
            + ALL_DAY + ", "
            + TARGET_VALUE + ", "
            + TARGET_TYPE + ", "
            + CONTROLS + ", "
            + ELEVATION_GAINED + ", "
            + ELEVATION_LOSS + ", "
            + DURATION + " ) "
            + "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    public static final String WHERE_ID_EQUALS  = _ID + "=?";

    /**
     * Cursor position n holds the column bound at index n, so position 0 is _id and position 23 is
     * duration.
     */
    public static final String[] ALL_COLUMNS = new String[] {
        _ID, WORKOUT_TITLE, DATE_CREATED, DESCRIPTION, WORKOUT_TYPE, DISTANCE,
        MAX_INCLINE, CALORIES, WORKOUT_ID, WPL_PATH, IMAGE_URL, DATE_SCHEDULED,
        WORKOUT_COLLECTION_ID, WORKOUT_EVENT_ID, WORKOUT_USER_ID, ROUTE_ID, DATE_WORKOUT_END, ALL_DAY,
        TARGET_VALUE, TARGET_TYPE, CONTROLS, ELEVATION_GAINED, ELEVATION_LOSS, DURATION
    };

}
