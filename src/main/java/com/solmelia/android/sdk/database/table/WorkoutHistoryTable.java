/*
 * Holds the schema and fixed SQL strings for a table of workout history records, with timing,
 * effort and elevation figures per row. SQL_CREATE builds the table with twenty-five columns and
 * SQL_DROP removes it. SQL_INSERT writes the twenty-four non-key columns by position, and
 * WHERE_ID_EQUALS and ALL_COLUMNS read rows back by the automatic _id. A new column must go into
 * SQL_CREATE, SQL_INSERT and ALL_COLUMNS. Keeping the last two in step keeps cursor position n on
 * the column bound at index n.
 */
package com.solmelia.android.sdk.database.table;

public interface WorkoutHistoryTable
{
    String TABLE_NAME            = "workouthistory";

    String _ID                   = "_id";
    /**
     * workout_session_id and workout_instance_id are text values separate from _id. Nothing in the
     * schema makes either unique, so the same session value can appear in more than one row.
     */
    String WORKOUT_SESSION_ID    = "workout_session_id";
    String USER_ID               = "user_id";
    String FINISHED              = "finished";
    String WORKOUT_ID            = "workout_id";
    String ROUTE_ID              = "route_id";
    String START_TIME            = "start_time";
    String END_TIME              = "end_time";
    String NOTES                 = "notes";
    String COMPLETE_CHALLENGE    = "complete_challenge";
    String CALORIES              = "calories";
    String AVERAGE_HEART_RATE    = "average_heart_rate";
    String MAX_HEART_RATE        = "max_heart_rate";
    String DISTANCE              = "distance";
    String DURATION              = "duration";
    String TYPE                  = "type";
    String TIMESTAMP             = "timestamp";
    String MANUALLY_LOGGED       = "manually_logged";
    /**
     * The public modifier on this and the following names changes nothing, because every interface
     * field is already public, static and final, like the constants above.
     */
    public String TITLE          = "title";
    public String PAGE_NUM       = "page_num";
    public String WORKOUT_INSTANCE_ID = "workout_instance_id";
    public String ELEVATION_GAIN   = "elevation_gain";
    public String ELEVATION_LOSS   = "elevation_loss";
    public String DESCRIPTION      = "description";
    public String STATS            = "stats";

    /**
     * finished, complete_challenge, manually_logged and page_num have INTEGER affinity. Calories,
     * both heart rates, distance, duration and both elevation figures are NUMERIC, so 312.0
     * calories is stored as the integer 312 and a distance of 5.25 as a real. start_time,
     * end_time, timestamp and stats stay text.
     */
    String SQL_CREATE            = "CREATE TABLE " + TABLE_NAME + " ( "
                                       + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                       + WORKOUT_SESSION_ID + " TEXT, "
                                       + USER_ID + " TEXT, "
                                       + FINISHED + " INTEGER, "
                                       + WORKOUT_ID + " TEXT, "
                                       + ROUTE_ID + " TEXT, "
                                       + START_TIME + " TEXT, "
                                       + END_TIME + " TEXT, "
                                       + NOTES + " TEXT, "
                                       + COMPLETE_CHALLENGE + " INTEGER, "
                                       + CALORIES + " NUMERIC, "
                                       + AVERAGE_HEART_RATE + " NUMERIC, "
                                       + MAX_HEART_RATE + " NUMERIC, "
                                       + DISTANCE + " NUMERIC, "
                                       + DURATION + " NUMERIC, "
                                       + TYPE + " TEXT, "
                                       + TIMESTAMP + " TEXT, "
                                       + MANUALLY_LOGGED + " INTEGER, "
                                       + TITLE + " TEXT, "
                                       + PAGE_NUM + " INTEGER, "
                                       + WORKOUT_INSTANCE_ID + " TEXT, "
                                       + ELEVATION_GAIN + " NUMERIC, "
                                       + ELEVATION_LOSS + " NUMERIC, "
                                       + DESCRIPTION + " TEXT, "
                                       + STATS + " TEXT )";

    /**
     * IF EXISTS keeps this from failing on a missing table. Running it before SQL_CREATE rebuilds
     * the table empty and loses every stored row.
     */
    String SQL_DROP              = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Leaves _id for SQLite to assign. The ? marks bind in this order, so index 3 is finished, 13
     * is distance, 16 is timestamp and 24 is stats.
     */
    String SQL_INSERT            = "INSERT INTO " + TABLE_NAME + " ( "
                                       + WORKOUT_SESSION_ID + ", "
                                       + USER_ID + ", "
                                       + FINISHED + ", "
                                       + WORKOUT_ID + ", "
                                       + ROUTE_ID + ", "
                                       + START_TIME + ", "
                                       + END_TIME + ", "
                                       + NOTES + ", "
                                       + COMPLETE_CHALLENGE + ", "
                                       + CALORIES + ", "
                                       + AVERAGE_HEART_RATE + ", "
                                       + MAX_HEART_RATE + ", "
                                       + DISTANCE + ", "
                                       + DURATION + ", "
                                       + TYPE + ", "
                                       + TIMESTAMP + ", "
                                       + MANUALLY_LOGGED + ", "
                                       + TITLE + ", "
                                       + PAGE_NUM + ", "
                                       + WORKOUT_INSTANCE_ID + ", "
                                       + ELEVATION_GAIN + ", "
                                       + ELEVATION_LOSS + ", "
                                       + DESCRIPTION + ", "
                                       + STATS + " ) "
                                       + "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    /**
     * Takes one selection argument, the _id. It does not match on workout_session_id, which would
     * need its own clause.
     */
    String WHERE_ID_EQUALS       = _ID + "=?";

    /**
     * Lists _id first and then the insert order, so cursor position 13 is distance, the same as
     * bind index 13, and position 24 is stats.
     */
    String[] ALL_COLUMNS         = { _ID,
                                     WORKOUT_SESSION_ID,
                                     USER_ID,
                                     FINISHED,
                                     WORKOUT_ID,
                                     ROUTE_ID,
                                     START_TIME,
                                     END_TIME,
                                     NOTES,
                                     COMPLETE_CHALLENGE,
                                     CALORIES,
                                     AVERAGE_HEART_RATE,
                                     MAX_HEART_RATE,
                                     DISTANCE,
                                     DURATION,
                                     TYPE,
                                     TIMESTAMP,
                                     MANUALLY_LOGGED,
                                     TITLE,
                                     PAGE_NUM,
                                     WORKOUT_INSTANCE_ID,
                                     ELEVATION_GAIN,
                                     ELEVATION_LOSS,
                                     DESCRIPTION,
                                     STATS
                                     };
}
