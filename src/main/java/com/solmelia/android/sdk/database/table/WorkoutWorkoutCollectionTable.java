/*
 * Defines the schema and fixed SQL strings for a link table that pairs a workout_id with a
 * workout_collection_id, one pair per row under an automatic _id.
 */
package com.solmelia.android.sdk.database.table;

public interface WorkoutWorkoutCollectionTable
{
    public static final String TABLE_NAME                 = "workoutworkoutcollection";

    public static final String _ID                        = "_id";
    public static final String WORKOUT_ID                 = "workout_id";
    public static final String WORKOUT_COLLECTION_ID      = "workout_collection_id";

    /**
     * Neither column is unique or a foreign key, so inserting the same pair twice stores two rows,
     * and deleting a workout leaves its pairs in place.
     */
    public static final String SQL_CREATE = "CREATE TABLE " + TABLE_NAME + " ( "
            + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + WORKOUT_ID + " TEXT, "
            + WORKOUT_COLLECTION_ID + " TEXT )";
    
    public static final String SQL_DROP = "DROP TABLE IF EXISTS " + TABLE_NAME;

    public static final String SQL_INSERT = "INSERT INTO " + TABLE_NAME + " ( "
            + WORKOUT_ID + ", "
            + WORKOUT_COLLECTION_ID + " ) "
            + "VALUES ( ?, ? )";

    public static final String WHERE_ID_EQUALS  = _ID + "=?";

    public static final String[] ALL_COLUMNS = new String[] { _ID, WORKOUT_ID,
        WORKOUT_COLLECTION_ID };
}
