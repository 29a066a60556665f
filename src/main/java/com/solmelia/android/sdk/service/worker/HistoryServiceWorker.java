/*
 * Wraps two web calls, fetching one page of a user's workout logs and removing one log, behind
 * Retrofit's HistoryClient, and pairs them with content-provider writes on the workout history
 * table. A page is fetched with getUserWorkoutLogsForUserAtPage and then handed, with the same
 * page number, to synchronizeWorkoutLogs, which sorts each log into insert, update or delete
 * through a WorkoutLogSynchronizer. Removing a log takes two calls: deleteRemoteWorkoutHistoryLog
 * on the server and deleteLocalWorkoutHistoryLog for the row.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.database.Cursor;

import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.WorkoutLogSynchronizer;

import java.util.ArrayList;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

/**
 * Retrieves the user's workout logs one page at a time and keeps them in the workout history table,
 * each row marked with the page it came from.
 */
public class HistoryServiceWorker extends ServiceWorkerBase {
    /**
     * Pages count from 1, newest logs first. On an exception the response is unsuccessful with an
     * empty list.
     */
    public static WorkoutLogResponse getUserWorkoutLogsForUserAtPage(final ServiceClient serviceClient, final String userId, final int page, final int pageSize, final Context context) {
        WorkoutLogResponse response;
        try {
            // The client is obtained inside the try, so a failure to build it also ends as the
            // unsuccessful response below.
            final HistoryClient historyClient = serviceClient.getClient(HistoryClient.class);
            response = historyClient.getWorkoutLogs(userId, page, pageSize);
        } catch (Exception exp) {
            exp.printStackTrace();
            response = new WorkoutLogResponse();
            response.success = false;
            // An empty list rather than null lets callers loop over the logs; since success is
            // false, synchronizeWorkoutLogs ignores this response.
            response.workoutLogs = new ArrayList<WorkoutLogResponse.WorkoutLog>();
        }
        return response;
    }

    /**
     * Only the rows of the same user and page are compared, so syncing one page leaves the others.
     * A null or unsuccessful response changes nothing.
     */
    public static void synchronizeWorkoutLogs(final WorkoutLogResponse response, final WorkoutLogSynchronizer synchronizer, final int page, final String userId, final Context context) {
        if (response != null && response.success && response.workoutLogs != null) {
            for (WorkoutLogResponse.WorkoutLog log : response.workoutLogs) {
                // The page is stamped before synchronizing, so each log handed to the synchronizer
                // carries the same page the local query below filters on.
                log.pageNumber = page;
            }
            // Order matters: Synchronizer reads the row id from column 0, and the index 1 passed
            // below points at workout_instance_id.
            final String[] columns = new String[] {
                    "_id",
                    "workout_instance_id"
            };
            // Because the query is limited to one page, a log that moved from page 1 to page 2 on
            // the server loses its page 1 row when page 1 is synced and is inserted again when
            // page 2 is synced.
            final Cursor localLogs = context.getContentResolver().query(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, columns, "user_id = ? AND page_num = ?", new String[] { userId, String.valueOf(page) }, null);
            synchronizer.synchronize(context, response.workoutLogs, localLogs, 1);
            // Closing is safe here because synchronize has already walked the whole cursor in
            // process.
            localLogs.close();
        }
    }

    /**
     * A null userId clears every user's history and every cached route.
     */
    public static void deleteUserWorkoutLogData(final String userId, final Context context) {
        if (userId == null) {
            WorkoutRouteServiceWorker.deleteWorkoutHistoryRouteByUserId(null, context);
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, null, null);
        }
        else {
            WorkoutRouteServiceWorker.deleteWorkoutHistoryRouteByUserId(userId, context);
            context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "user_id = ?", new String[] { userId });
        }
    }

    /**
     * Exceptions become an unsuccessful response with an error message.
     */
    public static SuccessResponse deleteRemoteWorkoutHistoryLog(final ServiceClient serviceClient, final Context context, final String workoutInstanceId, final String accessToken, final String userId) {
        SuccessResponse response;
        try {
            final HistoryClient historyClient = serviceClient.getClient(HistoryClient.class);
            response = historyClient.deleteWorkoutLog(workoutInstanceId, accessToken, userId);
        } catch (Exception exp) {
            exp.printStackTrace();
            // The message is a localized resource string, so it follows the device's language.
            response = new SuccessResponse(context.getString(R.string.delete_workout_error));
        }
        return response;
    }

    public static int deleteLocalWorkoutHistoryLog(final Context context, final String workoutInstanceId) {
        // Returns the number of rows removed, 0 when no local row has that instance id; the server
        // copy is untouched.
        return context.getContentResolver().delete(IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI, "workout_instance_id = ?", new String[] { workoutInstanceId });
    }

    interface HistoryClient {
        /**
         * Retrofit puts userId in place of {user-id}, and the page and perPage query parameters
         * carry the page number and page size.
         */
        @GET("/log/workout/user/{user-id}")
        WorkoutLogResponse getWorkoutLogs(@Path("user-id") String userId, @Query("page") int page, @Query("perPage") int perPage);

        @GET("/log/workout/remove")
        SuccessResponse deleteWorkoutLog(@Query("workoutInstanceId") String workoutInstanceId, @Query("access_token") String accessToken, @Query("userId") String userId);
    }

    public static class WorkoutLogResponse {
        public boolean success;
        public List<WorkoutLog> workoutLogs;

        public static class WorkoutLog extends RemoteObject {
            public String workoutSessionId;
            public String userId;
            public boolean finished;
            public String workoutId;
            public String routeId;
            public double startTime;
            public double endTime;
            public String notes;
            public boolean completeChallenge;
            public String workoutInstanceId;
            public double calories;
            public double averageHeartRate;
            public double maxHeartRate;
            public double elevationLoss;
            public double elevationGain;
            public double distance;
            public double duration;
            public String type;
            public String timestamp;
            public boolean manuallyLogged;
            public String title;
            /**
             * Declared as Object, so Gson keeps whatever JSON shape the server sends, as maps,
             * lists and primitives.
             */
            public Object stats;
            /**
             * Not sent by the server: the page the log was fetched with.
             */
            public int pageNumber;

            /**
             * Matched against the local workout_instance_id column.
             */
            @Override
            public String getIdentifier() {
                // A null workoutInstanceId makes Synchronizer.process insert the log every time,
                // since it can match no local row.
                return workoutInstanceId;
            }
        }
    }
}
