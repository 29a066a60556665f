/*
 * Copies remote workout logs into the local workout-history table through the content provider.
 * Changed logs are matched on their workout instance id, and deletions use local row ids.
 * getContentValuesForRemoteEntity builds a WorkoutHistory model from each log and takes its column
 * values from that model, so the model's getContentValues decides the column names. All operations
 * go out as one batch.
 */
package com.solmelia.android.sdk.service.synchronizer;

import android.content.ContentProviderOperation;
import android.content.ContentValues;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.solmelia.android.sdk.model.WorkoutHistory;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.worker.HistoryServiceWorker;
import com.solmelia.android.sdk.util.DateHelper;

import java.util.ArrayList;
import java.util.List;

public class WorkoutLogSynchronizer extends Synchronizer<HistoryServiceWorker.WorkoutLogResponse.WorkoutLog> {

    public WorkoutLogSynchronizer(Context c) {
        super(c);
    }

    @Override
    public void performSynchronizationOperations(Context c, List<HistoryServiceWorker.WorkoutLogResponse.WorkoutLog> added, List<HistoryServiceWorker.WorkoutLogResponse.WorkoutLog> changed, List<Long> deleted) {
        // Inserts come first, then updates, then deletes, and applyBatch applies them in that
        // order.
        ArrayList<ContentProviderOperation> operations = new ArrayList<ContentProviderOperation>();

        for (HistoryServiceWorker.WorkoutLogResponse.WorkoutLog workoutLog : added) {
            ContentValues vals = getContentValuesForRemoteEntity(workoutLog);
            ContentProviderOperation op = ContentProviderOperation.newInsert(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI)
                    .withValues(vals)
                    .build();
            operations.add(op);
        }

        for (HistoryServiceWorker.WorkoutLogResponse.WorkoutLog workoutLog : changed) {
            ContentValues vals = getContentValuesForRemoteEntity(workoutLog);
            // Updates select on workout_instance_id, not on the local _id. Every row that shares
            // the log's instance id gets the new values.
            ContentProviderOperation op = ContentProviderOperation.newUpdate(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI)
                    .withSelection("workout_instance_id = ?", new String[]{ workoutLog.workoutInstanceId })
                    .withValues(vals)
                    .build();
            operations.add(op);
        }

        for (Long localId : deleted) {
            // The deleted list holds local row ids, so the selection uses _id.
            ContentProviderOperation op = ContentProviderOperation.newDelete(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI)
                    .withSelection("_id = ?", new String[]{String.valueOf(localId) })
                    .build();
            operations.add(op);
        }

        // Batch failures are printed and swallowed. The caller cannot tell whether any rows were
        // written.
        try {
            c.getContentResolver().applyBatch("com.solmelia.android.sdk.wolf.provider", operations);
        } catch(RemoteException e) {
            e.printStackTrace();
        } catch(OperationApplicationException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected boolean isRemoteEntityNewerThanLocal(HistoryServiceWorker.WorkoutLogResponse.WorkoutLog remoteEntity, Cursor cursor) {
        // Always reports the remote log as newer, without looking at the local row in the cursor.
        return true;
    }

    @Override
    protected ContentValues getContentValuesForRemoteEntity(HistoryServiceWorker.WorkoutLogResponse.WorkoutLog remotelog) {

        // Each field is copied onto a WorkoutHistory so that the model's getContentValues, not
        // this class, decides how fields map to columns.
        WorkoutHistory history = new WorkoutHistory();
        history.setWorkoutSessionId(remotelog.workoutSessionId);
        history.setUserId(remotelog.userId);
        history.setFinished(remotelog.finished);
        history.setWorkoutId(remotelog.workoutId);
        history.setRouteId(remotelog.routeId);
        // Start and end times are cast to long, read as milliseconds since the epoch, and stored
        // as ISO 8601 strings. This is the opposite direction from the weight synchronizer, which
        // parses ISO strings into milliseconds.
        history.setStartTime(DateHelper.iso8601FormattedStringFromTimestamp((long)remotelog.startTime, DateHelper.TimestampType.MillisSinceEpoc));
        history.setEndTime(DateHelper.iso8601FormattedStringFromTimestamp((long)remotelog.endTime, DateHelper.TimestampType.MillisSinceEpoc));
        history.setNotes(remotelog.notes);
        history.setCompleteChallenge(remotelog.completeChallenge);
        history.setWorkoutInstanceId(remotelog.workoutInstanceId);
        history.setCalories(remotelog.calories);
        history.setAverageHeartRate(remotelog.averageHeartRate);
        history.setMaxHeartRate(remotelog.maxHeartRate);
        history.setElevationLoss(remotelog.elevationLoss);
        history.setElevationGain(remotelog.elevationGain);
        history.setDistance(remotelog.distance);
        history.setDuration(remotelog.duration);
        history.setType(remotelog.type);
        // The timestamp is copied unchanged, without the ISO conversion that start and end times
        // get.
        history.setTimestamp(remotelog.timestamp);
        history.setManuallyLogged(remotelog.manuallyLogged);
        history.setTitle(remotelog.title);
        history.setPageNum(remotelog.pageNumber);

        // The nested stats object is serialized to a JSON string so it fits in one column. Gson
        // writes the text null when stats is null.
        Gson gson = new Gson();
        history.setStats(gson.toJson(remotelog.stats));

        ContentValues vals = history.getContentValues();

        return vals;
    }
}
