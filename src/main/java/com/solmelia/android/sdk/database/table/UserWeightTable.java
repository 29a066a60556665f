/*
 * Supplies the schema and fixed SQL strings for a table of weight entries per user, with the
 * weight kept in a kilograms column. SQL_CREATE and SQL_DROP build and remove the table, and the
 * remaining constants drive inserts and reads.
 */
package com.solmelia.android.sdk.database.table;

public interface UserWeightTable
{
    String TABLE_NAME        = "userweight";

    String _ID               = "_id";
    String USER_ID           = "user_id";
    String KILOGRAMS         = "kilograms";
    String NOTES             = "notes";
    String REMOTE_ID         = "remote_id";
    String DATE              = "date";
    String TIMESTAMP         = "timestamp";

    /**
     * kilograms has NUMERIC affinity, so 72.5 stays a real while 72.0 is stored as the integer 72.
     */
    String SQL_CREATE        = "CREATE TABLE " + TABLE_NAME + " ( "
                                  + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                  + USER_ID + " TEXT, "
                                  + KILOGRAMS + " NUMERIC, "
                                  + NOTES + " TEXT, "
                                  + REMOTE_ID + " TEXT, "
                                  + DATE + " TEXT, "
                                  + TIMESTAMP + " TEXT )";

    String SQL_DROP          = "DROP TABLE IF EXISTS " + TABLE_NAME;

    String SQL_INSERT        = "INSERT INTO " + TABLE_NAME + " ( "
                                  + USER_ID + ", "
                                  + KILOGRAMS + ", "
                                  + NOTES + ", "
                                  + REMOTE_ID + ", "
                                  + DATE + ", "
                                  + TIMESTAMP + " ) "
                                  + "VALUES ( ?, ?, ?, ?, ?, ? )";

    String WHERE_ID_EQUALS   = _ID + "=?";
    
    /**
     * Matches the insert order after _id, so cursor position 2 is kilograms, as is bind index 2 in
     * SQL_INSERT.
     */
    String[] ALL_COLUMNS     = { _ID, USER_ID, KILOGRAMS, NOTES, REMOTE_ID, DATE, TIMESTAMP };
}
