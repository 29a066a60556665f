/*
 * Handles two intent actions on the service's worker thread: logging a body weight and fetching a
 * weight range. Both read the current UserSession from the context. Both pass its user id and
 * access token to WeightLogServiceWorker, together with the shared ServiceClient. A successful
 * range fetch is written through a WeightRangeSynchronizer before a WeightRangeEvent is posted on
 * the default EventBus, so the sync call finishes before subscribers are notified.
 */
package com.solmelia.android.sdk.service;

import android.content.Context;
import android.content.Intent;

import com.solmelia.android.sdk.R;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.event.WeightRangeEvent;
import com.solmelia.android.sdk.service.synchronizer.WeightRangeSynchronizer;
import com.solmelia.android.sdk.service.worker.WeightLogServiceWorker;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public class WeightLogService extends BaseIntentService
{
    public static final String EXTRA_KILOGRAMS = "KILOGRAMS";
    public static final String EXTRA_START_DATE = "STARTDATE";
    public static final String EXTRA_END_DATE = "ENDDATE";

    public static final String ACTION_LOG_WEIGHT = "LogWeight";
    public static final String ACTION_GET_WEIGHT_RANGE = "GetWeightRange";

    public WeightLogService() {
        super("WeightLogService");
    }
    public WeightLogService(Context context) {
        super("WeightLogService", context);
    }

    @Override
    protected void onHandleIntent(Intent intent)
    {
        final String action = intent.getAction();
        if (action.equals(ACTION_LOG_WEIGHT))
        {
            UserSession user = UserSession.getInstance(getContext());
            // A missing kilogram extra reads as 0.0, which the check below treats like any
            // non-positive weight: nothing is logged and no event is posted.
            double kilograms = intent.getDoubleExtra(EXTRA_KILOGRAMS, 0.0);
            // The timestamp extra is optional and falls back to the current time in milliseconds.
            long nowMS = intent.getLongExtra("BaseService.date", Calendar.getInstance().getTimeInMillis());

            if ((user != null) && (kilograms > 0))
            {
                // call the execution method
                WeightLogServiceWorker.logUserWeight(ServiceClient.getInstance(), user.getUserId(), kilograms, nowMS, user.getAccessToken(), getContext());
            }
        }
        else if (action.equals(ACTION_GET_WEIGHT_RANGE))
        {
            UserSession user = UserSession.getInstance(getContext());
            String startDateTime = intent.getStringExtra(EXTRA_START_DATE);
            String endDateTime = intent.getStringExtra(EXTRA_END_DATE);

            // Both range bounds must pass tokenExists, and a session must exist; otherwise the
            // request is dropped without posting any event.
            if ((user != null) && tokenExists(startDateTime) && tokenExists(endDateTime))
            {
                WeightLogServiceWorker.WeightRangeResponse response = WeightLogServiceWorker.getUserWeightRange(ServiceClient.getInstance(), user.getUserId(), user.getAccessToken(), startDateTime, endDateTime);

                if (response.success)
                    WeightLogServiceWorker.synchronizeWeightRange(response, new WeightRangeSynchronizer(this), user.getUserId(), startDateTime, endDateTime, getContext());

                // Success posts the no-argument event; failure posts the worker's error text, or
                // the generic string resource when that text is null or empty.
                EventBus.getDefault().post(response.success ? new WeightRangeEvent() : new WeightRangeEvent(response.error != null && response.error.length() > 0 ? response.error : getString(com.solmelia.android.sdk.R.string.something_went_wrong)));
            }
        }
    }
}
