/*
 * Fetches one day of the signed-in user's food log. When the request succeeds, it hands the
 * response to FoodLogServiceWorker, which syncs it through a FoodLogSynchronizer.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.service.synchronizer.FoodLogSynchronizer;
import com.solmelia.android.sdk.service.worker.FoodLogServiceWorker;

import java.util.Calendar;

/**
 * Service managing syncing a user's food log.
 */
public class FoodLogService extends BaseIntentService {
    public static final String ACTION_GET_DAY_DETAILS = "FoodLogService.GetDayDetails";

    public FoodLogService(Context c) {
        super("FoodLogService", c);
    }

    public FoodLogService() {
        super("FoodLogService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        // getAction is dereferenced directly, so the intent must carry an action.
        if (intent.getAction().equals(ACTION_GET_DAY_DETAILS)) {
            UserSession currentUser = UserSession.getInstance(getContext());
            // The day is given as epoch milliseconds under EXTRA_DATE, and without that extra it
            // defaults to now.
            long date = intent.getLongExtra(EXTRA_DATE, Calendar.getInstance().getTimeInMillis());
            if (currentUser != null) {
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(date);
                // The same Calendar supplies the Date for both the request and the sync, so both
                // refer to the same moment.
                FoodLogServiceWorker.DayDetailsResponse response = FoodLogServiceWorker.getDayDetails(ServiceClient.getInstance(),
                        currentUser.getAccessToken(), currentUser.getUserId(), cal.getTime(), getContext());
                // A failed request ends the intent with nothing synced and nothing reported.
                if (response.success) {
                    FoodLogServiceWorker.synchronizeFoodLog(response, new FoodLogSynchronizer(getContext()), currentUser.getUserId(), cal.getTime(), getContext());
                }
            }
        }
    }

}
