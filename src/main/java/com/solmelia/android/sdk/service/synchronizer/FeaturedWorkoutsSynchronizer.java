/*
 * Writes remote featured workouts into the featured workout table through the content provider in
 * one batch. Insert and update operations both take their columns from
 * getContentValuesForRemoteEntity. Deletions remove local rows by their provider id. applyBatch
 * receives the operations in the order they are added: inserts, then updates, then deletions.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.FeaturedWorkoutServiceWorker;

import java.util.ArrayList;
import java.util.List;

public class FeaturedWorkoutsSynchronizer extends Synchronizer<FeaturedWorkoutServiceWorker.FeaturedWorkout> {

    public FeaturedWorkoutsSynchronizer(final Context context) {
        super(context);
    }

    @Override
    public void performSynchronizationOperations(final Context context, final List<FeaturedWorkoutServiceWorker.FeaturedWorkout> inserts, final List<FeaturedWorkoutServiceWorker.FeaturedWorkout> updates, final List<Long> deletions) {
        // An empty list still reaches applyBatch when there is nothing to insert, update or
        // delete.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (final FeaturedWorkoutServiceWorker.FeaturedWorkout w : inserts) {
            ContentValues values = getContentValuesForRemoteEntity(w);
            ContentProviderOperation op = null;

            op = ContentProviderOperation
                    .newInsert(IfitDatabaseProvider.FEATUREDWORKOUT_CONTENT_URI)
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final FeaturedWorkoutServiceWorker.FeaturedWorkout w : updates) {
            ContentValues values = getContentValuesForRemoteEntity(w);
            ContentProviderOperation op = null;

            // Updates match on feature_title, the remote title, and no remote id is stored. A
            // feature whose title changed remotely therefore finds no row to update. If two rows
            // share a title, both are rewritten.
            op = ContentProviderOperation
                    .newUpdate(IfitDatabaseProvider.FEATUREDWORKOUT_CONTENT_URI)
                    .withSelection("feature_title = ?",
                            new String[]{w.title})
                    .withValues(values)
                    .build();

            operations.add(op);
        }

        for (final Long id : deletions) {
            ContentProviderOperation op = null;

            // The deletions list holds local provider _id values, not remote identifiers.
            op = ContentProviderOperation
                    .newDelete(IfitDatabaseProvider.FEATUREDWORKOUT_CONTENT_URI)
                    .withSelection("_id = ?",
                            new String[]{String.valueOf(id)})
                    .build();
            operations.add(op);
        }

        // Failures are printed and not rethrown, so the caller sees a normal return even when
        // nothing was written.
        try {
            context.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch (RemoteException e) {
            e.printStackTrace();
        } catch (OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(FeaturedWorkoutServiceWorker.FeaturedWorkout remote, Cursor c) {
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(final FeaturedWorkoutServiceWorker.FeaturedWorkout w) {
        ContentValues values = new ContentValues();
        values.put("workout_id", w.workoutId);
        values.put("feature_title", w.title);
        values.put("feature_tag_line", w.description);
        values.put("promo_image_path", w.imagePath);
        // distance and maxIncline are stored as Double and calories as Integer; maxIncline goes to
        // the column named maxincline.
        values.put("distance", Double.valueOf(w.distance));
        values.put("calories", Integer.valueOf(w.calories));
        values.put("maxincline", Double.valueOf(w.maxIncline));

        return values;
    }
}
