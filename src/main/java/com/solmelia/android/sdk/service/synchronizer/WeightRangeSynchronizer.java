/*
 * Copies remote weight entries into the local user-weight table through the content provider.
 * performSynchronizationOperations receives remote entities to add, remote entities that changed,
 * and local row ids to delete. It turns each entity into column values with
 * getContentValuesForRemoteEntity and sends every resulting operation as a single batch.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.WeightLogServiceWorker;
import com.solmelia.android.sdk.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class WeightRangeSynchronizer extends Synchronizer<WeightLogServiceWorker.WeightRange> {

    public WeightRangeSynchronizer(Context c) {
        super(c);
    }

    @Override
    public void performSynchronizationOperations(Context c, List<WeightLogServiceWorker.WeightRange> added, List<WeightLogServiceWorker.WeightRange> changed, List<Long> deleted) {
        // Operations are queued as inserts, then updates, then deletes, and applyBatch runs them
        // in that list order.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (WeightLogServiceWorker.WeightRange weightRange : added) {
            ContentValues vals = getContentValuesForRemoteEntity(weightRange);
            ContentProviderOperation op = ContentProviderOperation.newInsert(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI)
                    .withValues(vals)
                    .build();
            operations.add(op);
        }

        for (WeightLogServiceWorker.WeightRange weightRange : changed) {
            ContentValues vals = getContentValuesForRemoteEntity(weightRange);
            // A changed entry is matched on remote_id, the server _id written at insert time. An
            // entry with no matching row updates nothing and raises no error.
            ContentProviderOperation op = ContentProviderOperation.newUpdate(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI)
                    .withSelection("remote_id = ?", new String[]{weightRange._id})
                    .withValues(vals)
                    .build();
            operations.add(op);
        }

        for (Long localId : deleted) {
            // Deletes are keyed on the local _id column because the deleted list carries local row
            // ids, not server ids.
            ContentProviderOperation op = ContentProviderOperation.newDelete(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI)
                    .withSelection("_id = ?", new String[]{String.valueOf(localId) })
                    .build();
            operations.add(op);
        }

        // A RemoteException or OperationApplicationException is only printed. The method still
        // returns normally, so the caller gets no sign that the batch failed.
        try {
            c.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch(RemoteException e) {
            e.printStackTrace();
        } catch(OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(WeightLogServiceWorker.WeightRange remoteEntity, Cursor cursor) {
        // Returns true for every entity without reading the cursor.
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(WeightLogServiceWorker.WeightRange remoteEntity) {
        ContentValues weightRangeValues = new ContentValues();
        weightRangeValues.put("remote_id", remoteEntity._id);
        weightRangeValues.put("kilograms", remoteEntity.kilograms);
        weightRangeValues.put("user_id", remoteEntity.userId);
        // The date and timestamp arrive as ISO 8601 strings. Each is parsed and stored as
        // milliseconds since the epoch through Date.getTime().
        weightRangeValues.put("date", DateHelper.dateFromISO8601(remoteEntity.date).getTime());
        weightRangeValues.put("timestamp", DateHelper.dateFromISO8601(remoteEntity.timestamp).getTime());

        return weightRangeValues;
    }
}
