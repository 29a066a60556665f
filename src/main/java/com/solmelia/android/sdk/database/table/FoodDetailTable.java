/*
 * Gives the schema and fixed SQL strings for a table of food details, keyed by an automatic _id
 * while the food's own identifier is kept as text in food_id. SQL_CREATE and SQL_DROP build and
 * remove the table, and SQL_INSERT and WHERE_ID_EQUALS drive writes and reads by key.
 */
package com.solmelia.android.sdk.database.table;

public interface FoodDetailTable
{
    String TABLE_NAME        = "fooddetail";

    String _ID               = "_id";
    String FOOD_ID           = "food_id";
    String FOOD_NAME         = "food_name";
    String FOOD_TYPE         = "food_type";
    String FOOD_URL          = "food_url";
    String SERVINGS          = "servings";
    String IMG               = "img";

    /**
     * Every column but _id has TEXT affinity, so servings is stored as text even when a numeric
     * value is bound to it.
     */
    String SQL_CREATE        = "CREATE TABLE " + TABLE_NAME + " ( "
                                  + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                  + FOOD_ID + " TEXT, "
                                  + FOOD_NAME + " TEXT, "
                                  + FOOD_TYPE + " TEXT, "
                                  + FOOD_URL + " TEXT, "
                                  + SERVINGS + " TEXT, "
                                  + IMG + " TEXT )";

    String SQL_DROP          = "DROP TABLE IF EXISTS " + TABLE_NAME;

    String SQL_INSERT        = "INSERT INTO " + TABLE_NAME + " ( "
                                  + FOOD_ID + ", "
                                  + FOOD_NAME + ", "
                                  + FOOD_TYPE + ", "
                                  + FOOD_URL + ", "
                                  + SERVINGS + ", "
                                  + IMG + " ) "
                                  + "VALUES ( ?, ?, ?, ?, ?, ? )";

    /**
     * Holds a single ?, so it needs exactly one selection argument, the row's _id, for example
     * "12".
     */
    String WHERE_ID_EQUALS   = _ID + "=?";
    
    String[] ALL_COLUMNS     = { _ID, FOOD_ID, FOOD_NAME, FOOD_TYPE, FOOD_URL,
                                  SERVINGS, IMG
                               };
}
