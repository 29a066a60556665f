/*
 * Reads and writes the user's weight log through the weight service and reconciles a fetched date
 * range with the local weight table. Each logging overload sends a date string built by DateHelper
 * and reduces the reply to a boolean. Fetching a range and reconciling it are separate steps:
 * synchronizeWeightRange takes the fetched response and the same date strings.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.database.Cursor;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.Synchronizer;
import com.solmelia.android.sdk.util.DateHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

public class WeightLogServiceWorker extends ServiceWorkerBase {
    /**
     * Returns the service reply as is; on any exception builds one with success false, the
     * exception message as error and a null range.
     */
    public static WeightRangeResponse getUserWeightRange(final ServiceClient serviceClient, final String userId, final String accessToken, final String startDate, final String endDate) {
        WeightRangeResponse weightResponse;
        try {
            final WeightLog weightLogClient = serviceClient.getClient(WeightLog.class);
            weightResponse = weightLogClient.getWeightRange(userId, accessToken, startDate, endDate);

        } catch (Exception exp) {
            weightResponse = new WeightRangeResponse();
            weightResponse.success = false;
            weightResponse.error = exp.getMessage();
        }
        return weightResponse;
    }

    /**
     * Dates the entry now by passing the current epoch milliseconds to the dated overload.
     */
    public static boolean logUserWeight(final ServiceClient serviceClient, final String userId, final double kilograms, final String accessToken, final Context context) {
        return logUserWeight(serviceClient, userId, kilograms, Calendar.getInstance().getTimeInMillis(), accessToken, context);
    }

    /**
     * Sends bmi and fat percent as 0 with empty notes; the epoch milliseconds are turned into a
     * Date before formatting. Any exception, including a null reply, yields false.
     */
    public static boolean logUserWeight(final ServiceClient serviceClient, final String userId, final double kilograms, final long date, final String accessToken, final Context context) {
        boolean success;
        try {
            final Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(date);

            final WeightLog weightLogClient = serviceClient.getClient(WeightLog.class);
            final WeightLoggedResponse loggedResponse = weightLogClient.logWeight(accessToken, userId, kilograms, 0, 0, DateHelper.iso8601FormattedStringFromDate(cal.getTime()), "");
            success = loggedResponse.success;

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Sends every measurement and the notes, dated now; failures yield false as in the dated
     * overload.
     */
    public static boolean logUserWeight(final ServiceClient serviceClient, final String userId, final double kilograms, final double bmi, final double fatPercent, final String notes, final String accessToken, final Context context) {
        boolean success;
        try {
            final Calendar cal = Calendar.getInstance();
            final WeightLog weightLogClient = serviceClient.getClient(WeightLog.class);

            final WeightLoggedResponse loggedResponse = weightLogClient.logWeight(accessToken, userId, kilograms, bmi, fatPercent, DateHelper.iso8601FormattedStringFromDate(cal.getTime()), notes);
            success = loggedResponse.success;

        } catch (Exception e) {
            e.printStackTrace();
            success = false;
        }
        return success;
    }

    /**
     * Does nothing for a null or empty range, leaving local rows as they are. Dates parse as
     * yyyy-MM-dd in the default time zone to midnight milliseconds, and the query keeps rows
     * strictly between them; example: a row stamped exactly at the start day's midnight is
     * excluded, as is everything on the end day. A parse error or any other exception is printed
     * and the sync skipped.
     */
    public static void synchronizeWeightRange(WeightRangeResponse weightResponse, final Synchronizer<WeightRange> weightRangeSynchronizer, final String userId, final String startDate, final String endDate, final Context context) {
        if (weightResponse.range != null && weightResponse.range.size() > 0) {
            try {
                SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
                Date startDay = formatter.parse(startDate);
                Date endDay = formatter.parse(endDate);

                final String[] columns = new String[]{
                        "_id",
                        "remote_id",
                };
                final Cursor localWeightRange = context.getContentResolver().query(IfitDatabaseProvider.USERWEIGHT_CONTENT_URI, columns, "date > ? AND date < ? AND user_id = ?", new String[]{String.valueOf(startDay.getTime()), String.valueOf(endDay.getTime()), userId}, null);
                weightRangeSynchronizer.synchronize(context, weightResponse.range, localWeightRange, 1);
                localWeightRange.close();
            } catch (Exception exp) {
                exp.printStackTrace();
            }
        }
    }

    /**
     * Both endpoints are GETs with query parameters; the range call names its user parameter
     * userID, the log call userId.
     */
    interface WeightLog {
        @GET("/weight/range")
        WeightRangeResponse getWeightRange(@Query("userID") String userId, @Query("access_token") String accessToken, @Query("startDate") String startDate, @Query("endDate") String endDate);

        @GET("/weight/log")
        WeightLoggedResponse logWeight(@Query("access_token") String accessToken, @Query("userId") String userId, @Query("kilograms") double kilograms, @Query("bmi") double bmi, @Query("fatPercent") double fatPercent, @Query("date") String date, @Query("notes") String notes);
    }

    public static class WeightRangeResponse {
        public boolean success;
        public List<WeightRange> range;
        public String error;
    }

    /**
     * getIdentifier returns the server _id; the local cursor supplies remote_id next to _id for
     * the synchronizer to compare.
     */
    public static class WeightRange extends RemoteObject {
        public String _id;
        public String userId;
        public double kilograms;
        public String date;
        public String timestamp;

        @Override
        public String getIdentifier() {
            return _id;
        }
    }

    public static class WeightLoggedResponse {
        public boolean success;
    }
}
