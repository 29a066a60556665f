/*
 * Stores remote food log entries as meal item rows through the content provider in one batch. Each
 * DayResponse becomes one row, built by getContentValuesForRemoteEntity for both inserts and
 * updates. Updates find their row by the remote id that the insert wrote into remote_id, and
 * deletions use local row ids. The batch applies inserts, then updates, then deletions.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.FoodLogServiceWorker;
import com.solmelia.android.sdk.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class FoodLogSynchronizer extends Synchronizer<FoodLogServiceWorker.DayResponse> {

    public FoodLogSynchronizer(final Context context) {
        super(context);
    }

    @Override
    public void performSynchronizationOperations(final Context context, final List<FoodLogServiceWorker.DayResponse> inserts, final List<FoodLogServiceWorker.DayResponse> updates, final List<Long> deletions) {
        // Holds the operations in the order they must run, because applyBatch executes them
        // sequentially.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (final FoodLogServiceWorker.DayResponse day : inserts) {
            ContentValues values = getContentValuesForRemoteEntity(day);
            ContentProviderOperation op = null;

            op = ContentProviderOperation
                    .newInsert(IfitDatabaseProvider.MEALITEM_CONTENT_URI)
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final FoodLogServiceWorker.DayResponse day : updates) {
            ContentValues values = getContentValuesForRemoteEntity(day);
            ContentProviderOperation op = null;

            // remote_id is written from day._id at insert, so this selection reaches the row that
            // the same remote entry created earlier.
            op = ContentProviderOperation
                    .newUpdate(IfitDatabaseProvider.MEALITEM_CONTENT_URI)
                    .withSelection("remote_id = ?",
                            new String[]{day._id})
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final Long id : deletions) {
            ContentProviderOperation op = null;

            // Deletions are keyed by the local _id, so the caller must pass provider row ids here.
            op = ContentProviderOperation
                    .newDelete(IfitDatabaseProvider.MEALITEM_CONTENT_URI)
                    .withSelection("_id = ?",
                            new String[]{String.valueOf(id)})
                    .build();
            operations.add(op);
        }

        // RemoteException and OperationApplicationException are printed and dropped, so the method
        // gives the caller no sign of failure.
        try {
            context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(FoodLogServiceWorker.DayResponse remote, Cursor c) {
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(final FoodLogServiceWorker.DayResponse day) {
        ContentValues values = new ContentValues();
        values.put("remote_id", day._id);
        values.put("user_id", day.userId);
        // date and timestamp arrive as ISO 8601 strings and are parsed by DateHelper. The columns
        // receive the getTime() value of each parsed result instead of the original text.
        values.put("date", DateHelper.dateFromISO8601(day.date).getTime());
        values.put("timestamp", DateHelper.dateFromISO8601(day.timestamp).getTime());
        // food_id and serving_id are stored as Long and servings as Double.
        values.put("food_id", Long.valueOf(day.foodId));
        values.put("meal", day.meal);
        values.put("serving_id", Long.valueOf(day.servingId));
        values.put("servings", Double.valueOf(day.servings));

        return values;
    }
}
