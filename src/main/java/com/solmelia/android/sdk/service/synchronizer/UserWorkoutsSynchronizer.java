/*
 * Stores remote user-created workouts in the workout table. It also serves as the base class for
 * MapSynchronizer. New entities are written with one bulkInsert, and updates and deletions are
 * batched afterwards through applyBatch. getContentValuesForRemoteEntity and
 * getContentProviderOperation are the two hooks a subclass overrides to change row columns and
 * update selection. The insert path and the batch path use them without further changes.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.UserWorkoutsServiceWorker;

import java.util.ArrayList;
import java.util.List;

public class UserWorkoutsSynchronizer extends Synchronizer<UserWorkoutsServiceWorker.UserCreatedWorkout> {

    public UserWorkoutsSynchronizer(final Context context) {
        super(context);
    }

    @Override
    public void performSynchronizationOperations(final Context context, final List<UserWorkoutsServiceWorker.UserCreatedWorkout> inserts, final List<UserWorkoutsServiceWorker.UserCreatedWorkout> updates, final List<Long> deletions) {
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();
        // Holds one slot per insert, filled in list order. With no inserts the array is empty, and
        // bulkInsert is still called with it.
        ContentValues[] cvalues = new ContentValues[inserts.size()];
        for (int x = 0; x < inserts.size() ; x++ )
        {
            UserWorkoutsServiceWorker.UserCreatedWorkout m = inserts.get(x);
            ContentValues values = getContentValuesForRemoteEntity(m);
            cvalues[x] = values;
        }

        // Inserts bypass the batch and are written before any update or delete is built. This call
        // sits outside the try, so an exception here propagates and stops the method before
        // updates and deletions run.
        context.getContentResolver().bulkInsert(IfitDatabaseProvider.WORKOUT_CONTENT_URI, cvalues);

        for (final UserWorkoutsServiceWorker.UserCreatedWorkout m : updates)
        {
            // Each update operation comes from getContentProviderOperation, so a subclass override
            // changes both its selection and its columns.
            operations.add(getContentProviderOperation(m));
        }

        for (final Long id : deletions) {
            ContentProviderOperation op = null;

            // Deletions select by local provider _id, not by workout_id.
            op = ContentProviderOperation
                    .newDelete(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
                    .withSelection("_id = ?",
                            new String[]{String.valueOf(id)})
                    .build();
            operations.add(op);
        }

        // Failures of the update and delete batch are printed and not rethrown. Rows already
        // bulk-inserted are not affected by this handling.
        try {
            context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(UserWorkoutsServiceWorker.UserCreatedWorkout remote, Cursor c) {
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(final UserWorkoutsServiceWorker.UserCreatedWorkout m) {
        // calories is read from m.stats. date_created is the ISO 8601 date as sent.
        ContentValues values = new ContentValues();
        values.put("workout_id", m.wid);
        values.put("workout_title", m.title);
        // workout_type is copied from the entity here, whereas MapSynchronizer replaces it with a
        // fixed value.
        values.put("workout_type", m.type);
        values.put("calories", Double.valueOf(m.stats.total_calories));
        values.put("distance", Double.valueOf(m.distance));
        values.put("max_incline", Double.valueOf(m.maxIncline));
        values.put("workout_user_id", m.userId);
        values.put("route_id", m.routeId);
        values.put("date_created", m.date);

        return values;
    }

    /**
     * Matches on workout_id among the rows that no calendar event scheduled, the same rows that
     * the local cursor holds, so scheduled copies keep their own values.
     */
    protected ContentProviderOperation getContentProviderOperation(UserWorkoutsServiceWorker.UserCreatedWorkout m) {
        ContentValues values = getContentValuesForRemoteEntity(m);
        ContentProviderOperation op = null;

        op = ContentProviderOperation
                .newUpdate(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
                .withSelection("workout_id = ? AND workout_event_id IS NULL",
                        new String[] {m.wid})
                .withValues(values)
                .build();

        return op;
    }
}
