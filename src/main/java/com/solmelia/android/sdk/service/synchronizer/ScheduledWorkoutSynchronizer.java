/*
 * Writes remote scheduled workouts into the workout table through the content provider in one
 * batch. Inserts and updates both use getContentValuesForRemoteEntity. Updates are keyed on the
 * workout event id, and deletions remove local rows by provider id. applyBatch runs them in the
 * order added: inserts, updates, deletions. Unlike the other synchronizers, it also catches
 * runtime exceptions from the batch.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;
import android.util.Log;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.ScheduledWorkoutServiceWorker;

import java.util.ArrayList;
import java.util.List;

public class ScheduledWorkoutSynchronizer extends Synchronizer<ScheduledWorkoutServiceWorker.Workout> {

    public ScheduledWorkoutSynchronizer(final Context context) {
        super(context);
    }

    @Override
    public void performSynchronizationOperations(final Context context, final List<ScheduledWorkoutServiceWorker.Workout> inserts, final List<ScheduledWorkoutServiceWorker.Workout> updates, final List<Long> deletions) {
        // All operations are gathered first so they reach the provider in one applyBatch call.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (final ScheduledWorkoutServiceWorker.Workout w : inserts) {
            ContentValues values = getContentValuesForRemoteEntity(w);
            ContentProviderOperation op = null;

            op = ContentProviderOperation
                    .newInsert(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final ScheduledWorkoutServiceWorker.Workout w : updates) {
            ContentValues values = getContentValuesForRemoteEntity(w);
            ContentProviderOperation op = null;

            // Skips rows typed "google workout", so a scheduled workout never overwrites a map
            // workout.
            op = ContentProviderOperation
                    .newUpdate(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
                    .withSelection("workout_event_id = ? AND " +
                                    "workout_type" +
                                    " != ?",
                            new String[]{w.workoutEventId, "google workout"})
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final Long id : deletions) {
            ContentProviderOperation op = null;

            // The deletions list holds local provider _id values.
            op = ContentProviderOperation
                    .newDelete(IfitDatabaseProvider.WORKOUT_CONTENT_URI)
                    .withSelection("_id = ?",
                            new String[]{String.valueOf(id)})
                    .build();
            operations.add(op);
        }

        // Remote and operation failures are printed, and any RuntimeException is logged with only
        // its message under this class's tag. No failure of applyBatch reaches the caller.
        try {
            context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        } catch (RuntimeException e) {
            Log.e("ScheduledWorkoutSynchronizer", "Runtime Exception: " + e.getMessage());
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(ScheduledWorkoutServiceWorker.Workout remote, Cursor c) {
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(final ScheduledWorkoutServiceWorker.Workout w) {
        ContentValues values = new ContentValues();
        values.put("workout_id", w.wid);
        values.put("workout_title", w.title);
        values.put("workout_type", w.type);
        values.put("calories", w.calories);
        values.put("distance", w.distance);
        values.put("duration", w.duration);
        values.put("workout_collection_id", w.workoutCollection);
        values.put("date_scheduled", w.start);
        values.put("date_workout_end", w.end);
        // all_day is "1" only when allDay, lower-cased, equals "true": "TRUE" gives "1", while
        // null, "false" or "yes" give "0". The null check comes first, so toLowerCase is never
        // called on null.
        values.put("all_day", w.allDay != null && w.allDay.toLowerCase().equals("true") ? "1" : "0");
        // workout_event_id is stored at insert so that later updates can select the row by it.
        values.put("workout_event_id", w.workoutEventId);
        values.put("max_incline", w.maxIncline);
        values.put("workout_user_id", w.userId);
        values.put("route_id", w.routeId);

        return values;
    }
}
