/*
 * Turns remote calendar entries into workout collection rows and writes them through the content
 * provider in one batch. performSynchronizationOperations builds one insert per new entry, one
 * update per changed entry and one delete per local row id. Inserts and updates take their columns
 * from getContentValuesForRemoteEntity. All operations go to applyBatch in list order: inserts
 * first, then updates, then deletions.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.ScheduledWorkoutServiceWorker;

import java.util.ArrayList;
import java.util.List;

public class CalendarSynchronizer extends Synchronizer<ScheduledWorkoutServiceWorker.Calendar> {

    public CalendarSynchronizer(final Context context) {
        super(context);
    }

    @Override
    public void performSynchronizationOperations(final Context context, final List<ScheduledWorkoutServiceWorker.Calendar> inserts, final List<ScheduledWorkoutServiceWorker.Calendar> updates, final List<Long> deletions) {
        // Collects every operation so the provider receives them together. When all three inputs
        // are empty, this list stays empty but applyBatch is still called.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (final ScheduledWorkoutServiceWorker.Calendar c : inserts) {
            ContentValues values = getContentValuesForRemoteEntity(c);
            ContentProviderOperation op = null;

            op = ContentProviderOperation
                    .newInsert(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final ScheduledWorkoutServiceWorker.Calendar c : updates) {
            ContentValues values = getContentValuesForRemoteEntity(c);
            ContentProviderOperation op = null;

            // Updates find the row by external_id, which holds the remote _id written at insert,
            // so a remote entry updates the row it created. A row with a different or missing
            // external_id is left untouched.
            op = ContentProviderOperation
                    .newUpdate(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
                    .withSelection("external_id = ?",
                            new String[]{c._id})
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final Long id : deletions) {
            ContentProviderOperation op = null;

            // Deletions select by the local _id, not the remote id, so the deletions list holds
            // provider row ids.
            op = ContentProviderOperation
                    .newDelete(IfitDatabaseProvider.WORKOUTCOLLECTION_CONTENT_URI)
                    .withSelection("_id = ?",
                            new String[]{String.valueOf(id)})
                    .build();
            operations.add(op);
        }

        // Remote and operation failures are only printed, so the method returns normally and the
        // caller cannot tell that the batch failed.
        try {
            context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(ScheduledWorkoutServiceWorker.Calendar remote, Cursor c) {
        // Reports every remote entry as newer whatever the cursor holds; the cursor is never read.
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(final ScheduledWorkoutServiceWorker.Calendar c) {
        ContentValues values = new ContentValues();
        values.put("external_id", c._id);
        values.put("workout_collection_title", c.title);
        // These three columns are fixed rather than read from the entry: every synced calendar is
        // stored as a directory collection that is added and not ad hoc.
        values.put("workout_collection_type", "directory");
        values.put("is_added", Boolean.valueOf(true));
        values.put("is_adhoc", Boolean.valueOf(false));
        values.put("collection_user_id", c.userId);

        return values;
    }
}
