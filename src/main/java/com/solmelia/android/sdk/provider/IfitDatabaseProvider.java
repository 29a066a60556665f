/*
 * Exposes nine SQLite tables through a content provider, giving each table a directory URI and a
 * numeric row URI under one authority. A static UriMatcher turns every incoming URI into an
 * integer code, and getType, query, insert, update and delete each switch on that code to pick a
 * table name and, for row URIs, an _id restriction. The four data methods get their connection
 * from the database object built in onCreate, which the platform runs before it sends the provider
 * any other call. Writes run inside a transaction and then post change notifications on the
 * affected URI, and the cursors that query returns listen for those notifications. The nested
 * classes supply each table's path segment and MIME types.
 */
package com.solmelia.android.sdk.provider;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.provider.BaseColumns;
import android.text.TextUtils;

import com.solmelia.android.sdk.database.IfitDatabaseDatabase;

import java.util.ArrayList;
import java.util.List;

/**
 * iFit SDK Database content provider.
 */
public class IfitDatabaseProvider extends ContentProvider {

    /**
     * Clients address the provider through this exact string, and every URI below and every
     * matcher entry is built from it.
     */
    public static final String AUTHORITY = "com.solmelia.android.sdk.wolf.provider";

    /**
     * Base URI for every table. Each table URI below appends one CONTENT_PATH to it, so the
     * workout table becomes this URI plus /workout.
     */
    public static final Uri AUTHORITY_URI = Uri.parse("content://" + AUTHORITY);

    /**
     * Table-level URIs are given to clients, and insert also uses them as the base for a new row's
     * URI. Appending row id 7 gives the matching row URI .../featuredworkout/7.
     */
    public static final Uri FEATUREDWORKOUT_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        FeaturedWorkoutContent.CONTENT_PATH);

    public static final Uri WORKOUT_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        WorkoutContent.CONTENT_PATH);

    public static final Uri WORKOUTCOLLECTION_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        WorkoutCollectionContent.CONTENT_PATH);

    public static final Uri WORKOUTHISTORY_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        WorkoutHistoryContent.CONTENT_PATH);

    public static final Uri WORKOUTROUTE_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        WorkoutRouteContent.CONTENT_PATH);

    public static final Uri WORKOUTWORKOUTCOLLECTION_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        WorkoutWorkoutCollectionContent.CONTENT_PATH);

    public static final Uri USERWEIGHT_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        UserWeightContent.CONTENT_PATH);

    public static final Uri MEALITEM_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        MealItemContent.CONTENT_PATH);

    public static final Uri FOODDETAIL_CONTENT_URI = Uri.withAppendedPath(AUTHORITY_URI,
        FoodDetailContent.CONTENT_PATH);

    /**
     * Match codes come in pairs per table: an even code for the whole table and the next odd code
     * for a single row. The values only need to be distinct, because every switch below names them
     * instead of relying on the numbers.
     */
    private static final int FEATUREDWORKOUT_DIR = 0;
    private static final int FEATUREDWORKOUT_ID = 1;
    private static final int WORKOUT_DIR = 2;
    private static final int WORKOUT_ID = 3;
    private static final int WORKOUTCOLLECTION_DIR = 4;
    private static final int WORKOUTCOLLECTION_ID = 5;
    private static final int WORKOUTHISTORY_DIR = 6;
    private static final int WORKOUTHISTORY_ID = 7;
    private static final int WORKOUTROUTE_DIR = 8;
    private static final int WORKOUTROUTE_ID = 9;
    private static final int WORKOUTWORKOUTCOLLECTION_DIR = 10;
    private static final int WORKOUTWORKOUTCOLLECTION_ID = 11;
    private static final int USERWEIGHT_DIR = 12;
    private static final int USERWEIGHT_ID = 13;
    private static final int MEALITEM_DIR = 14;
    private static final int MEALITEM_ID = 15;
    private static final int FOODDETAIL_DIR = 16;
    private static final int FOODDETAIL_ID = 17;

    /**
     * The matcher returns NO_MATCH for any URI not registered below, and every switch sends that
     * code to its default branch.
     */
    private static final UriMatcher URI_MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        // Each table is registered twice: the bare path for the whole table and path/# for one
        // row. The # wildcard matches only a run of digits, so workout/abc or workout/5/extra
        // match nothing and are rejected.
        URI_MATCHER.addURI(AUTHORITY, FeaturedWorkoutContent.CONTENT_PATH, FEATUREDWORKOUT_DIR);
        URI_MATCHER.addURI(AUTHORITY, FeaturedWorkoutContent.CONTENT_PATH + "/#", FEATUREDWORKOUT_ID);

        URI_MATCHER.addURI(AUTHORITY, WorkoutContent.CONTENT_PATH, WORKOUT_DIR);
        URI_MATCHER.addURI(AUTHORITY, WorkoutContent.CONTENT_PATH + "/#", WORKOUT_ID);

        URI_MATCHER.addURI(AUTHORITY, WorkoutCollectionContent.CONTENT_PATH, WORKOUTCOLLECTION_DIR);
        URI_MATCHER.addURI(AUTHORITY, WorkoutCollectionContent.CONTENT_PATH + "/#", WORKOUTCOLLECTION_ID);

        URI_MATCHER.addURI(AUTHORITY, WorkoutHistoryContent.CONTENT_PATH, WORKOUTHISTORY_DIR);
        URI_MATCHER.addURI(AUTHORITY, WorkoutHistoryContent.CONTENT_PATH + "/#", WORKOUTHISTORY_ID);

        URI_MATCHER.addURI(AUTHORITY, WorkoutRouteContent.CONTENT_PATH, WORKOUTROUTE_DIR);
        URI_MATCHER.addURI(AUTHORITY, WorkoutRouteContent.CONTENT_PATH + "/#", WORKOUTROUTE_ID);

        URI_MATCHER.addURI(AUTHORITY, WorkoutWorkoutCollectionContent.CONTENT_PATH, WORKOUTWORKOUTCOLLECTION_DIR);
        URI_MATCHER.addURI(AUTHORITY, WorkoutWorkoutCollectionContent.CONTENT_PATH + "/#", WORKOUTWORKOUTCOLLECTION_ID);

        URI_MATCHER.addURI(AUTHORITY, UserWeightContent.CONTENT_PATH, USERWEIGHT_DIR);
        URI_MATCHER.addURI(AUTHORITY, UserWeightContent.CONTENT_PATH + "/#", USERWEIGHT_ID);
        
        URI_MATCHER.addURI(AUTHORITY, MealItemContent.CONTENT_PATH, MEALITEM_DIR);
        URI_MATCHER.addURI(AUTHORITY, MealItemContent.CONTENT_PATH + "/#", MEALITEM_ID);
        
        URI_MATCHER.addURI(AUTHORITY, FoodDetailContent.CONTENT_PATH, FOODDETAIL_DIR);
        URI_MATCHER.addURI(AUTHORITY, FoodDetailContent.CONTENT_PATH + "/#", FOODDETAIL_ID);
    }

    /**
     * Set once in onCreate. query, insert, update and delete each ask it for a connection on every
     * call instead of keeping one in a field.
     */
    private IfitDatabaseDatabase mDatabase;

    /**
     * Only constructs the database object and reports success. Returning true tells the platform
     * the provider loaded.
     */
    @Override
    public final boolean onCreate() {
        mDatabase = new IfitDatabaseDatabase(getContext());
        return true;
    }

    /**
     * Returns the directory type for table URIs and the item type for row URIs. For example,
     * .../workout/5 gives vnd.android.cursor.item/vnd.ifit_database.workout.
     */
    @Override
    public final String getType(Uri uri) {
        switch (URI_MATCHER.match(uri)) {
            case FEATUREDWORKOUT_DIR:
                return FeaturedWorkoutContent.CONTENT_TYPE;
            case FEATUREDWORKOUT_ID:
                return FeaturedWorkoutContent.CONTENT_ITEM_TYPE;

            case WORKOUT_DIR:
                return WorkoutContent.CONTENT_TYPE;
            case WORKOUT_ID:
                return WorkoutContent.CONTENT_ITEM_TYPE;

            case WORKOUTCOLLECTION_DIR:
                return WorkoutCollectionContent.CONTENT_TYPE;
            case WORKOUTCOLLECTION_ID:
                return WorkoutCollectionContent.CONTENT_ITEM_TYPE;

            case WORKOUTHISTORY_DIR:
                return WorkoutHistoryContent.CONTENT_TYPE;
            case WORKOUTHISTORY_ID:
                return WorkoutHistoryContent.CONTENT_ITEM_TYPE;

            case WORKOUTROUTE_DIR:
                return WorkoutRouteContent.CONTENT_TYPE;
            case WORKOUTROUTE_ID:
                return WorkoutRouteContent.CONTENT_ITEM_TYPE;

            case WORKOUTWORKOUTCOLLECTION_DIR:
                return WorkoutWorkoutCollectionContent.CONTENT_TYPE;
            case WORKOUTWORKOUTCOLLECTION_ID:
                return WorkoutWorkoutCollectionContent.CONTENT_ITEM_TYPE;

            case USERWEIGHT_DIR:
                return UserWeightContent.CONTENT_TYPE;
            case USERWEIGHT_ID:
                return UserWeightContent.CONTENT_ITEM_TYPE;

            case MEALITEM_DIR:
                return MealItemContent.CONTENT_TYPE;
            case MEALITEM_ID:
                return MealItemContent.CONTENT_ITEM_TYPE;
                
            case FOODDETAIL_DIR:
                return FoodDetailContent.CONTENT_TYPE;
            case FOODDETAIL_ID:
                return FoodDetailContent.CONTENT_ITEM_TYPE;
                
            // Unregistered URIs throw here instead of returning null, the same way the data
            // methods reject them.
            default:
                throw new IllegalArgumentException("Unsupported URI: " + uri);
        }
    }

    /**
     * Builds a SELECT on the matched table and adds the row restriction for row URIs. The caller's
     * projection, selection, arguments and sort order pass straight through with no grouping. For
     * .../workout/5 with selection "name=?", SQLiteQueryBuilder combines the two as (_id=5) AND
     * (name=?).
     */
    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        // A readable connection is enough here, while the write methods ask for a writable one.
        SQLiteDatabase dbConnection = mDatabase.getReadableDatabase();

        // Item URIs add an _id restriction and fall through to set the table
        switch (URI_MATCHER.match(uri)) {
            case FEATUREDWORKOUT_ID:
                // The last segment is put into the WHERE text unquoted. The # pattern has already
                // limited it to digits, so it reads as a numeric literal.
                queryBuilder.appendWhere(FeaturedWorkoutContent._ID + "=" + uri.getLastPathSegment());
            case FEATUREDWORKOUT_DIR:
                queryBuilder.setTables("featuredworkout");
                break;
            case WORKOUT_ID:
                queryBuilder.appendWhere(WorkoutContent._ID + "=" + uri.getLastPathSegment());
            case WORKOUT_DIR:
                queryBuilder.setTables("workout");
                break;
            case WORKOUTCOLLECTION_ID:
                queryBuilder.appendWhere(WorkoutCollectionContent._ID + "=" + uri.getLastPathSegment());
            case WORKOUTCOLLECTION_DIR:
                queryBuilder.setTables("workoutcollection");
                break;
            case WORKOUTHISTORY_ID:
                queryBuilder.appendWhere(WorkoutHistoryContent._ID + "=" + uri.getLastPathSegment());
            case WORKOUTHISTORY_DIR:
                queryBuilder.setTables("workouthistory");
                break;
            case WORKOUTROUTE_ID:
                queryBuilder.appendWhere(WorkoutRouteContent._ID + "=" + uri.getLastPathSegment());
            case WORKOUTROUTE_DIR:
                queryBuilder.setTables("workoutroute");
                break;
            case WORKOUTWORKOUTCOLLECTION_ID:
                queryBuilder.appendWhere(WorkoutWorkoutCollectionContent._ID + "=" + uri.getLastPathSegment());
            case WORKOUTWORKOUTCOLLECTION_DIR:
                queryBuilder.setTables("workoutworkoutcollection");
                break;
            case USERWEIGHT_ID:
                queryBuilder.appendWhere(UserWeightContent._ID + "=" + uri.getLastPathSegment());
            case USERWEIGHT_DIR:
                queryBuilder.setTables("userweight");
                break;
            case MEALITEM_ID:
                queryBuilder.appendWhere(MealItemContent._ID + "=" + uri.getLastPathSegment());
            case MEALITEM_DIR:
                queryBuilder.setTables("mealitem");
                break;
            case FOODDETAIL_ID:
                queryBuilder.appendWhere(FoodDetailContent._ID + "=" + uri.getLastPathSegment());
            case FOODDETAIL_DIR:
                queryBuilder.setTables("fooddetail");
                break;
            // Reached for NO_MATCH. The connection was already requested above, but no query runs.
            default:
                throw new IllegalArgumentException("Unsupported URI:" + uri);
        }

        // groupBy and having are passed as null, so rows come back ungrouped.
        Cursor cursor = queryBuilder.query(dbConnection, projection, selection, selectionArgs, null, null, sortOrder);
        // Registering the request URI lets the cursor hear the notifyChange calls that insert,
        // update and delete make. The registration covers descendants, so a cursor on the table
        // URI also hears a row URI such as .../workout/7.
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    /**
     * Inserts one row into the matched table and returns its row URI. Table and row URIs behave
     * alike: any id in the incoming URI is ignored, and the database chooses the new row id. On
     * any exception the stack trace is printed, the transaction is never marked successful and so
     * is rolled back, and null is returned instead of throwing.
     */
    @Override
    public final Uri insert(Uri uri, ContentValues values) {
        // One writable connection carries the whole transaction, from beginTransaction through
        // endTransaction in the finally block.
        SQLiteDatabase dbConnection = mDatabase.getWritableDatabase();
        try {
            // Each case marks success only after insertOrThrow and the notification have finished,
            // so an exception from either leaves the insert uncommitted.
            dbConnection.beginTransaction();
            switch (URI_MATCHER.match(uri)) {
                case FEATUREDWORKOUT_DIR:
                case FEATUREDWORKOUT_ID: {
                    long id;
                    // On a constraint failure insertOrThrow throws an SQLException instead of
                    // returning -1, which sends control to the catch block.
                    id = dbConnection.insertOrThrow("featuredworkout", null, values);

                    // The new URI is built from the table constant, not from the request. An
                    // insert through .../featuredworkout/3 that gets row id 12 still returns
                    // .../featuredworkout/12.
                    Uri newUri = ContentUris.withAppendedId(FEATUREDWORKOUT_CONTENT_URI, id);
                    // Notifies observers of the new row's URI. Cursors registered on the table URI
                    // also hear it, because it is a descendant of that URI.
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    // Returning from inside the try still runs the finally block, and
                    // endTransaction commits there because success was marked.
                    return newUri;
                }
                case WORKOUT_DIR:
                case WORKOUT_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("workout", null, values);

                    Uri newUri = ContentUris.withAppendedId(WORKOUT_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case WORKOUTCOLLECTION_DIR:
                case WORKOUTCOLLECTION_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("workoutcollection", null, values);

                    Uri newUri = ContentUris.withAppendedId(WORKOUTCOLLECTION_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case WORKOUTHISTORY_DIR:
                case WORKOUTHISTORY_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("workouthistory", null, values);

                    Uri newUri = ContentUris.withAppendedId(WORKOUTHISTORY_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case WORKOUTROUTE_DIR:
                case WORKOUTROUTE_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("workoutroute", null, values);

                    Uri newUri = ContentUris.withAppendedId(WORKOUTROUTE_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case WORKOUTWORKOUTCOLLECTION_DIR:
                case WORKOUTWORKOUTCOLLECTION_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("workoutworkoutcollection", null, values);

                    Uri newUri = ContentUris.withAppendedId(WORKOUTWORKOUTCOLLECTION_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case USERWEIGHT_DIR:
                case USERWEIGHT_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("userweight", null, values);

                    Uri newUri = ContentUris.withAppendedId(USERWEIGHT_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case MEALITEM_DIR:
                case MEALITEM_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("mealitem", null, values);

                    Uri newUri = ContentUris.withAppendedId(MEALITEM_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                case FOODDETAIL_DIR:
                case FOODDETAIL_ID: {
                    long id;
                    id = dbConnection.insertOrThrow("fooddetail", null, values);

                    Uri newUri = ContentUris.withAppendedId(FOODDETAIL_CONTENT_URI, id);
                    getContext().getContentResolver().notifyChange(newUri, null);
                    dbConnection.setTransactionSuccessful();

                    return newUri;
                }
                
                // The catch block below also catches this throw, so an unknown URI makes insert
                // return null instead of throwing to the caller.
                default:
                    throw new IllegalArgumentException("Unsupported URI:" + uri);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every path. It commits only when the case reached setTransactionSuccessful,
            // and otherwise rolls the insert back.
            dbConnection.endTransaction();
        }
    }

    /**
     * Updates rows in the matched table and returns how many changed. Table URIs apply the
     * caller's selection as given. Row URIs restrict to the id parsed from the URI and AND the
     * caller's selection in parentheses, so .../workout/5 with "name=?" becomes _id=5 AND
     * (name=?), with selectionArgs bound to the placeholders. Unlike insert, this method does not
     * catch exceptions: they reach the caller after the transaction rolls back.
     */
    @Override
    public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase dbConnection = mDatabase.getWritableDatabase();
        // Every case that does not throw assigns this value. The default branch throws, so the
        // check after the transaction never reads it unset.
        int rows;

        List<Uri> joinUris = new ArrayList<>();

        try {
            dbConnection.beginTransaction();
            switch (URI_MATCHER.match(uri)) {
                // A null selection updates every row of the table, as SQLiteDatabase.update does.
                case FEATUREDWORKOUT_DIR:
                    rows = dbConnection.update("featuredworkout", values, selection,
                        selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case FEATUREDWORKOUT_ID:
                    // parseId reads the last segment as a long, and the # pattern has already made
                    // sure that segment is numeric.
                    long featuredWorkoutId = ContentUris.parseId(uri);
                    // The parentheses keep an OR inside the caller's selection from escaping the
                    // id restriction. An empty or null selection adds nothing, leaving only
                    // _id=<id>.
                    rows =
                        dbConnection.update("featuredworkout", values, FeaturedWorkoutContent._ID
                                + "=" + featuredWorkoutId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUT_DIR:
                    rows = dbConnection.update("workout", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUT_ID:
                    long workoutId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("workout", values, WorkoutContent._ID + "=" + workoutId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTCOLLECTION_DIR:
                    rows =
                        dbConnection.update("workoutcollection", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTCOLLECTION_ID:
                    long workoutCollectionId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("workoutcollection", values,
                            WorkoutCollectionContent._ID + "=" + workoutCollectionId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTHISTORY_DIR:
                    rows =
                        dbConnection.update("workouthistory", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTHISTORY_ID:
                    long workoutHistoryId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("workouthistory", values,
                            WorkoutHistoryContent._ID + "=" + workoutHistoryId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTROUTE_DIR:
                    rows =
                        dbConnection.update("workoutroute", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTROUTE_ID:
                    long workoutRouteId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("workoutroute", values,
                            WorkoutRouteContent._ID + "=" + workoutRouteId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTWORKOUTCOLLECTION_DIR:
                    rows =
                        dbConnection.update("workoutworkoutcollection", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTWORKOUTCOLLECTION_ID:
                    long workoutWorkoutCollectionId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("workoutworkoutcollection", values,
                            WorkoutWorkoutCollectionContent._ID + "=" + workoutWorkoutCollectionId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case USERWEIGHT_DIR:
                    rows =
                        dbConnection.update("userweight", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case USERWEIGHT_ID:
                    long userWeightId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("userweight", values,
                            UserWeightContent._ID + "=" + userWeightId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                // The mealitem and fooddetail cases follow the same table and row pattern as the
                // cases above.
                case MEALITEM_DIR:
                    rows =
                        dbConnection.update("mealitem", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case MEALITEM_ID:
                    long mealItemId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("mealitem", values,
                            MealItemContent._ID + "=" + mealItemId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case FOODDETAIL_DIR:
                    rows =
                        dbConnection.update("fooddetail", values, selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case FOODDETAIL_ID:
                    long foodDetailId = ContentUris.parseId(uri);
                    rows =
                        dbConnection.update("fooddetail", values,
                            FoodDetailContent._ID + "=" + foodDetailId
                                + (TextUtils.isEmpty(selection) ? "" : " AND (" + selection + ")"), selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                
                // Unlike insert, this exception reaches the caller. The finally block still ends
                // the transaction without committing.
                default:
                    throw new IllegalArgumentException("Unsupported URI:" + uri);
            }
        } finally {
            // Ends the transaction on every path, committing only when a case marked it
            // successful.
            dbConnection.endTransaction();
        }

        // Notifications go out only after the transaction has ended and only when some row
        // changed, so an update that matches nothing posts none. The request URI is the one
        // notified: a table update reaches every cursor on that table, and a row update reaches
        // cursors on that row and, through descendant registration, cursors on the table URI.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);

            // Update any listeners for these join tables
            for (Uri joinUri : joinUris) {
                getContext().getContentResolver().notifyChange(joinUri, null);
            }
        }

        return rows;
    }

    /**
     * Deletes rows from the matched table and returns how many were removed. Table URIs use the
     * caller's selection. Row URIs delete by the id in the URI, bound as an argument, and do not
     * use the caller's selection or arguments at all. Exceptions reach the caller after the
     * transaction rolls back.
     */
    @Override
    public final int delete(Uri uri, String selection, String[] selectionArgs) {
        int rows;
        SQLiteDatabase dbConnection = mDatabase.getWritableDatabase();

        List<Uri> joinUris = new ArrayList<>();

        try {
            dbConnection.beginTransaction();
            switch (URI_MATCHER.match(uri)) {
                case FEATUREDWORKOUT_DIR:
                    // A null selection removes every row of the table.
                    rows = dbConnection.delete("featuredworkout", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case FEATUREDWORKOUT_ID:
                    // The id is passed as a bound argument to "=?" instead of being written into
                    // the SQL text, as query and update do.
                    rows = dbConnection.delete("featuredworkout", FeaturedWorkoutContent._ID
                        + "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUT_DIR:
                    rows = dbConnection.delete("workout", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUT_ID:
                    rows = dbConnection.delete("workout", WorkoutContent._ID + "=?",
                        new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTCOLLECTION_DIR:
                    rows = dbConnection.delete("workoutcollection", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTCOLLECTION_ID:
                    rows = dbConnection.delete("workoutcollection", WorkoutCollectionContent._ID
                        + "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTHISTORY_DIR:
                    rows = dbConnection.delete("workouthistory", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTHISTORY_ID:
                    rows = dbConnection.delete("workouthistory", WorkoutHistoryContent._ID +
                        "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTROUTE_DIR:
                    rows = dbConnection.delete("workoutroute", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTROUTE_ID:
                    rows = dbConnection.delete("workoutroute", WorkoutRouteContent._ID + "=?",
                        new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTWORKOUTCOLLECTION_DIR:
                    rows = dbConnection.delete("workoutworkoutcollection", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case WORKOUTWORKOUTCOLLECTION_ID:
                    rows =
                        dbConnection.delete("workoutworkoutcollection", WorkoutWorkoutCollectionContent._ID
                            + "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case USERWEIGHT_DIR:
                    rows = dbConnection.delete("userweight", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case USERWEIGHT_ID:
                    rows = dbConnection.delete("userweight", UserWeightContent._ID +
                        "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case MEALITEM_DIR:
                    rows = dbConnection.delete("mealitem", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case MEALITEM_ID:
                    rows = dbConnection.delete("mealitem", MealItemContent._ID +
                        "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                case FOODDETAIL_DIR:
                    rows = dbConnection.delete("fooddetail", selection, selectionArgs);
                    dbConnection.setTransactionSuccessful();
                    break;
                case FOODDETAIL_ID:
                    rows = dbConnection.delete("fooddetail", FoodDetailContent._ID +
                        "=?", new String[] { uri.getLastPathSegment() });
                    dbConnection.setTransactionSuccessful();
                    break;
                
                // The connection is already open and a transaction has begun, so the finally block
                // below still has to end it.
                default:
                    throw new IllegalArgumentException("Unsupported URI:" + uri);
            }
        } finally {
            // Commits only if a case marked success, so an unsupported URI leaves the table
            // unchanged.
            dbConnection.endTransaction();
        }

        // As in update, observers hear of a delete only when at least one row was removed.
        if (rows > 0) {
            getContext().getContentResolver().notifyChange(uri, null);

            // Update any listeners for these join tables.
            for (Uri joinUri : joinUris) {
                getContext().getContentResolver().notifyChange(joinUri, null);
            }
        }

        return rows;
    }

    /**
     * Per-table contract. CONTENT_PATH is both the URI segment registered in the matcher and,
     * spelled as a literal, the SQL table name in the provider methods, and BaseColumns supplies
     * the _ID column that row URIs filter on.
     */
    public static final class FeaturedWorkoutContent implements BaseColumns {

        /**
         * The matcher reads this constant, but the provider methods repeat the table name as a
         * literal. Renaming it therefore changes the URIs but not the table the SQL touches, so
         * both must change together.
         */
        public static final String CONTENT_PATH = "featuredworkout";

        /**
         * Directory type that getType returns for the table URI, here
         * vnd.android.cursor.dir/vnd.ifit_database.featuredworkout.
         */
        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        /**
         * Item type that getType returns for a row URI such as .../featuredworkout/4.
         */
        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }

    /**
     * Same contract for the workout table. getType maps .../workout to
     * vnd.android.cursor.dir/vnd.ifit_database.workout.
     */
    public static final class WorkoutContent implements BaseColumns {

        public static final String CONTENT_PATH = "workout";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }

    /**
     * Contract for workoutcollection. Its path matches the table literal used in all four data
     * methods.
     */
    public static final class WorkoutCollectionContent implements BaseColumns {

        public static final String CONTENT_PATH = "workoutcollection";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }

    /**
     * Contract for workouthistory. Its item type is
     * vnd.android.cursor.item/vnd.ifit_database.workouthistory.
     */
    public static final class WorkoutHistoryContent implements BaseColumns {

        public static final String CONTENT_PATH = "workouthistory";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }

    /**
     * Contract for workoutroute, whose path and table literal are identical.
     */
    public static final class WorkoutRouteContent implements BaseColumns {

        public static final String CONTENT_PATH = "workoutroute";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }

    /**
     * Contract for workoutworkoutcollection. Like the others, its row URIs filter on _ID, and only
     * delete binds the id as an argument.
     */
    public static final class WorkoutWorkoutCollectionContent implements BaseColumns {

        public static final String CONTENT_PATH = "workoutworkoutcollection";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }
    
    /**
     * Contract for userweight, whose path and table literal are identical.
     */
    public static final class UserWeightContent implements BaseColumns {

        public static final String CONTENT_PATH = "userweight";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }
    
    /**
     * Contract for mealitem. Its directory type is
     * vnd.android.cursor.dir/vnd.ifit_database.mealitem.
     */
    public static final class MealItemContent implements BaseColumns {

        public static final String CONTENT_PATH = "mealitem";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }
    
    /**
     * Contract for fooddetail, the last pair of codes registered. Its path and table literal are
     * identical.
     */
    public static final class FoodDetailContent implements BaseColumns {

        public static final String CONTENT_PATH = "fooddetail";

        public static final String CONTENT_TYPE =
            ContentResolver.CURSOR_DIR_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;

        public static final String CONTENT_ITEM_TYPE =
            ContentResolver.CURSOR_ITEM_BASE_TYPE + "/vnd.ifit_database." + CONTENT_PATH;
    }
    
}
