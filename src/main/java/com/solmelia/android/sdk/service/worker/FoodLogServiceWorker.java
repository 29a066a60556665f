/*
 * Two steps, used in order. getDayDetails fetches one day's logged food items with a GET, and
 * synchronizeFoodLog has the given FoodLogSynchronizer bring that day's local meal-item rows in
 * line with the items. The second step reads only the rows of that user and day, so other days
 * stay untouched. Both should get the same Date: the request sends its calendar date and the local
 * query uses its midnight-to-midnight range.
 */
package com.solmelia.android.sdk.service.worker;

import android.content.Context;
import android.database.Cursor;

import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.RemoteObject;
import com.solmelia.android.sdk.service.ServiceClient;
import com.solmelia.android.sdk.service.synchronizer.FoodLogSynchronizer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import retrofit.http.GET;
import retrofit.http.Query;

/**
 * Retrieves the food a user logged on one day and keeps it in the meal-item table.
 */
public class FoodLogServiceWorker extends ServiceWorkerBase {
    /**
     * The day is sent as yyyy-MM-dd of the phone's local time. On an exception the response is
     * unsuccessful.
     */
    public static DayDetailsResponse getDayDetails(final ServiceClient serviceClient, final String accessToken, final String userId, final Date date, final Context context) {
        DayDetailsResponse response;
        try {
            final FoodLogClient client = serviceClient.getClient(FoodLogClient.class);
            response = client.getDayDetails(accessToken, userId, new SimpleDateFormat("yyyy-MM-dd").format(date));
        } catch (Exception exp) {
            exp.printStackTrace();
            // Only success is set, so items stays null and synchronizeFoodLog does nothing with
            // this response.
            response = new DayDetailsResponse();
            response.success = false;
        }
        return response;
    }

    /**
     * Only the user's rows dated within the same local day are compared.
     */
    public static void synchronizeFoodLog(final DayDetailsResponse response, final FoodLogSynchronizer synchronizer, final String userId, final Date date, final Context context) {
        // The only guard is a non-null items list; success itself is not looked at here.
        if (response.items != null) {
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            // Clearing hour through millisecond moves cal to local midnight. For a Date at 14:05,
            // the range runs from 00:00 that day up to, but not including, 00:00 the next.
            cal.set(Calendar.HOUR_OF_DAY, 0);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            final long dayStart = cal.getTimeInMillis();
            // Adding a day rolls the month and year as needed. Across a daylight-saving change the
            // range is 23 or 25 hours, not 24.
            cal.add(Calendar.DAY_OF_MONTH, 1);

            final String[] columns = new String[] {
                    "_id",
                    "remote_id"
            };
            // The bounds are passed as millisecond values in text. remote_id is the second column,
            // hence index 1 below.
            final Cursor localItems = context.getContentResolver().query(IfitDatabaseProvider.MEALITEM_CONTENT_URI, columns, "user_id = ? AND date >= ? AND date < ?", new String[] { userId, String.valueOf(dayStart), String.valueOf(cal.getTimeInMillis()) }, null);
            synchronizer.synchronize(context, response.items, localItems, 1);
            localItems.close();
        }
    }

    interface FoodLogClient {
        @GET("/food/log/day")
        DayDetailsResponse getDayDetails(@Query("access_token") String accessToken, @Query("userId") String userId, @Query("date") String date);
    }

    public static class DayDetailsResponse {
        public boolean success;
        public List<DayResponse> items;
    }

    public static class DayResponse extends RemoteObject {
        public String _id;
        public String userId;
        public String date;
        public String timestamp;
        public String foodId;
        public String meal;
        public String servingId;
        public double servings;

        /**
         * Matched against the local remote_id column.
         */
        @Override
        public String getIdentifier() {
            // A null _id sends the item straight to the inserts, since it can never match a row.
            return _id;
        }
    }
}
