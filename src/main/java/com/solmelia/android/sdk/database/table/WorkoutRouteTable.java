/*
 * Defines the schema and fixed SQL strings for a table of workout routes. Each row holds start and
 * end coordinates, distance, grade, elevation totals and a path_data text column. SQL_CREATE and
 * SQL_DROP build and remove the table, SQL_INSERT writes twelve columns by position, and
 * WHERE_ID_EQUALS and ALL_COLUMNS read rows back by the automatic _id.
 */
package com.solmelia.android.sdk.database.table;

public interface WorkoutRouteTable
{
    String TABLE_NAME                = "workoutroute";

    String _ID                       = "_id";
    /**
     * workout_id and route_id are plain TEXT, and no constraint links them to other tables, so
     * deleting a workout elsewhere leaves route rows that name it in place.
     */
    String WORKOUT_ID                = "workout_id";
    String AVERAGE_GRADE             = "average_grade";
    String TOTAL_ELEVATION_LOSS      = "total_elevation_loss";
    String TOTAL_ELEVATION_GAIN      = "total_elevation_gain";
    String DISTANCE                  = "distance";
    String END_LAT                   = "end_lat";
    String END_LON                   = "end_lon";
    String START_LAT                 = "start_lat";
    String START_LON                 = "start_lon";
    String ROUTE_ID                  = "route_id";
    String DATE                      = "date";
    String PATH_DATA                 = "path_data";

    /**
     * All four coordinates and the grade, distance and elevation figures have NUMERIC affinity. A
     * latitude such as 40.7128 is stored as a real, while a whole value like 12.0 becomes the
     * integer 12. path_data is TEXT, so whatever callers write is kept as text.
     */
    String SQL_CREATE                = "CREATE TABLE " + TABLE_NAME + " ( "
                                          + _ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                                          + WORKOUT_ID + " TEXT, "
                                          + AVERAGE_GRADE + " NUMERIC, "
                                          + TOTAL_ELEVATION_LOSS + " NUMERIC, "
                                          + TOTAL_ELEVATION_GAIN + " NUMERIC, "
                                          + DISTANCE + " NUMERIC, "
                                          + END_LAT + " NUMERIC, "
                                          + END_LON + " NUMERIC, "
                                          + START_LAT + " NUMERIC, "
                                          + START_LON + " NUMERIC, "
                                          + ROUTE_ID + " TEXT, "
                                          + DATE + " TEXT, "
                                          + PATH_DATA + " TEXT )";

    /**
     * IF EXISTS lets this run on a database that never had the table without raising an error.
     */
    String SQL_DROP                  = "DROP TABLE IF EXISTS " + TABLE_NAME;

    /**
     * Bind order is 1 workout_id, 5 distance, 6 to 9 end_lat, end_lon, start_lat and start_lon, 10
     * route_id, and 12 path_data. The end coordinates come before the start ones here.
     */
    String SQL_INSERT                = "INSERT INTO " + TABLE_NAME + " ( "
                                          + WORKOUT_ID + ", "
                                          + AVERAGE_GRADE + ", "
                                          + TOTAL_ELEVATION_LOSS + ", "
                                          + TOTAL_ELEVATION_GAIN + ", "
                                          + DISTANCE + ", "
                                          + END_LAT + ", "
                                          + END_LON + ", "
                                          + START_LAT + ", "
                                          + START_LON + ", "
                                          + ROUTE_ID + ", "
                                          + DATE + ", "
                                          + PATH_DATA + " ) "
                                          + "VALUES ( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? )";

    String WHERE_ID_EQUALS           = _ID + "=?";

    /**
     * Cursor position n holds the column bound at index n, so position 6 is end_lat and position
     * 12 is path_data.
     */
    String[] ALL_COLUMNS             = { _ID,
                                         WORKOUT_ID,
                                         AVERAGE_GRADE,
                                         TOTAL_ELEVATION_LOSS,
                                         TOTAL_ELEVATION_GAIN,
                                         DISTANCE,
                                         END_LAT,
                                         END_LON,
                                         START_LAT,
                                         START_LON,
                                         ROUTE_ID,
                                         DATE,
                                         PATH_DATA
                                         };
}
