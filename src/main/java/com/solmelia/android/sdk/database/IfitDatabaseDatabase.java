/*
 * Creates and maintains the SDK's local SQLite database of nine tables: featured workouts,
 * workouts, collections, workout history, routes, workout–collection links, weights, meal items
 * and food details. Android's SQLiteOpenHelper calls onCreate for a new file and onUpgrade when
 * the stored version is below DATABASE_VERSION. onUpgrade hands off to upgrade, which drops every
 * table and recreates it empty whatever the versions involved. Rows refer to each other through
 * text id columns such as workout_id and workout_collection_id; the schema declares no foreign
 * keys.
 */
package com.solmelia.android.sdk.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class IfitDatabaseDatabase extends SQLiteOpenHelper {
    /**
     * Changing this name opens a separate, empty database file.
     */
    private static final String DATABASE_NAME = "ifit_database.db";
    /**
     * Raising this number makes existing installs run onUpgrade, which erases all locally stored
     * rows.
     */
    private static final int DATABASE_VERSION = 26;

    public IfitDatabaseDatabase(Context context) {
        // A null cursor factory makes queries return the default cursor type.
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Runs once for a new database file and is reused by dropTablesAndCreate, so a table added
     * here must also be added to the drop list.
     */
    @Override
    public final void onCreate(SQLiteDatabase db) {

        db.execSQL("CREATE TABLE featuredworkout ( _id INTEGER PRIMARY KEY AUTOINCREMENT, feature_title TEXT, feature_tag_line TEXT, promo_image_path TEXT, workout_id TEXT, distance NUMERIC, calories INTEGER, maxincline NUMERIC )");
        db.execSQL("CREATE TABLE workout ( _id INTEGER PRIMARY KEY AUTOINCREMENT, workout_title TEXT, date_created TEXT, description TEXT, workout_type TEXT, distance NUMERIC, max_incline NUMERIC, calories INTEGER, workout_id TEXT, wpl_path TEXT, image_url TEXT, date_scheduled TEXT, workout_collection_id TEXT, workout_event_id TEXT, workout_user_id TEXT, route_id TEXT, date_workout_end TEXT, all_day INTEGER, target_value NUMERIC, target_type TEXT, controls TEXT, elevation_gained NUMERIC, elevation_loss NUMERIC, duration INTEGER )");
        db.execSQL("CREATE TABLE workoutcollection ( _id INTEGER PRIMARY KEY AUTOINCREMENT, workout_collection_title TEXT, workout_collection_description TEXT, workout_collection_thumbnail_path TEXT, is_added INTEGER, workout_collection_type TEXT, workout_collection_type_extra TEXT, external_id TEXT, is_adhoc INTEGER, is_visible INTEGER, collection_user_id TEXT )");
        db.execSQL("CREATE TABLE workouthistory ( _id INTEGER PRIMARY KEY AUTOINCREMENT, workout_session_id TEXT, user_id TEXT, finished INTEGER, workout_id TEXT, route_id TEXT, start_time TEXT, end_time TEXT, notes TEXT, complete_challenge INTEGER, calories NUMERIC, average_heart_rate NUMERIC, max_heart_rate NUMERIC, distance NUMERIC, duration NUMERIC, type TEXT, timestamp TEXT, manually_logged INTEGER, title TEXT, page_num INTEGER, workout_instance_id TEXT, elevation_gain NUMERIC, elevation_loss NUMERIC, description TEXT, stats TEXT )");
        db.execSQL("CREATE TABLE workoutroute ( _id INTEGER PRIMARY KEY AUTOINCREMENT, workout_id TEXT, average_grade NUMERIC, total_elevation_loss NUMERIC, total_elevation_gain NUMERIC, distance NUMERIC, end_lat NUMERIC, end_lon NUMERIC, start_lat NUMERIC, start_lon NUMERIC, route_id TEXT, date TEXT, path_data TEXT )");
        // Link table holding one row per workout–collection pair, keyed by the text ids rather
        // than by _id.
        db.execSQL("CREATE TABLE workoutworkoutcollection ( _id INTEGER PRIMARY KEY AUTOINCREMENT, workout_id TEXT, workout_collection_id TEXT )");
        db.execSQL("CREATE TABLE userweight ( _id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, kilograms NUMERIC, notes TEXT, remote_id TEXT, date TEXT, timestamp TEXT )");
        db.execSQL("CREATE TABLE mealitem ( _id INTEGER PRIMARY KEY AUTOINCREMENT, user_id TEXT, date TEXT, food_id TEXT, meal TEXT, serving_id TEXT, remote_id TEXT, servings NUMERIC, timestamp TEXT )");
        db.execSQL("CREATE TABLE fooddetail ( _id INTEGER PRIMARY KEY AUTOINCREMENT, food_id TEXT, food_name TEXT, food_type TEXT, food_url TEXT, servings TEXT, img TEXT )");

    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        upgrade(db, oldVersion, newVersion);
    }

    /**
     * Every table created in onCreate must be named here; otherwise the plain CREATE TABLE in
     * onCreate fails because that table already exists.
     */
    private final void dropTablesAndCreate(SQLiteDatabase db) {

        db.execSQL("DROP TABLE IF EXISTS featuredworkout");
        db.execSQL("DROP TABLE IF EXISTS workout");
        db.execSQL("DROP TABLE IF EXISTS workoutcollection");
        db.execSQL("DROP TABLE IF EXISTS workouthistory");
        db.execSQL("DROP TABLE IF EXISTS workoutroute");
        db.execSQL("DROP TABLE IF EXISTS workoutworkoutcollection");
        db.execSQL("DROP TABLE IF EXISTS userweight");
        db.execSQL("DROP TABLE IF EXISTS mealitem");
        db.execSQL("DROP TABLE IF EXISTS fooddetail");

        // Rebuilds the schema at the current version, with every table empty.
        this.onCreate(db);

    }
	
	/**
	 * oldVersion and newVersion are not consulted, so an upgrade from any earlier version gives
	 * the same result.
	 */
	private void upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any schema change discards all local data: every table is dropped and recreated.
        dropTablesAndCreate(db);
	}
}
