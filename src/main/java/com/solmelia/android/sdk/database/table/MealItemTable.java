/*
 * Defines the schema and fixed SQL strings for a table of meal entries, with columns for user,
 * date, food, meal, serving, remote id, amount and timestamp. SQL_CREATE and SQL_DROP build and
 * remove the table, SQL_INSERT writes rows by position, and ALL_COLUMNS lists the columns for a
 * read.
 */
package com.solmelia.android.sdk.database.table;

public interface MealItemTable
{
    String TABLE_NAME        = "mealitem";

    String _ID               = "_id";
    String USER_ID           = "user_id";
    String DATE              = "date";
    String FOOD_ID           = "food_id";
    String MEAL              = "meal";
    String SERVING_ID        = "serving_id";
    String REMOTE_ID         = "remote_id";
    String SERVINGS          = "servings";
    String TIMESTAMP         = "timestamp";

    /**
     * Only servings has NUMERIC affinity. A bound "1.5" is stored as the real 1.5, and 2.0 is
     * stored as the integer 2. The other columns, including date and timestamp, are kept as text.
     */
    String SQL_CREATE        = "CREATE TABLE " + TABLE_NAME + " ( "
                                  + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                  + USER_ID + " TEXT, "
                                  + DATE + " TEXT, "
                                  + FOOD_ID + " TEXT, "
                                  + MEAL + " TEXT, "
                                  + SERVING_ID + " TEXT, "
                                  + REMOTE_ID + " TEXT, "
                                  + SERVINGS + " NUMERIC, "
                                  + TIMESTAMP + " TEXT )";

    String SQL_DROP          = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Leaves _id for SQLite to fill. The eight ? marks bind in list order, so index 7 is servings
     * and index 8 is timestamp.
     */
    String SQL_INSERT        = "INSERT INTO " + TABLE_NAME + " ( "
                                  + USER_ID + ", "
                                  + DATE + ", "
                                  + FOOD_ID + ", "
                                  + MEAL + ", "
                                  + SERVING_ID + ", "
                                  + REMOTE_ID + ", "
                                  + SERVINGS + ", "
                                  + TIMESTAMP + " ) "
                                  + "VALUES ( ?, ?, ?, ?, ?, ?, ?, ? )";

    String WHERE_ID_EQUALS   = _ID + "=?";
    
    String[] ALL_COLUMNS     = { _ID,
                                  USER_ID,
                                  DATE,
                                  FOOD_ID,
                                  MEAL,
                                  SERVING_ID,
                                  REMOTE_ID,
                                  SERVINGS,
                                  TIMESTAMP
                               };
}
