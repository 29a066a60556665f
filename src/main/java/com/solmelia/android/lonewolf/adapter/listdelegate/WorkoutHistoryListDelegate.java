/*
 * Supplies the workout-history version of the list delegate. It points the list at the history
 * content URI, keeps only the current user's rows, sorts them by fetched page and then by newest
 * end time, and maps the adapter's column slots onto its own projection. Paging is switched on, so
 * when the base class sees the end of content it raises mMaxPage and this class starts
 * WorkoutHistoryService to fetch that page. A click reads the row again through findWorkout, works
 * out elapsed time and pace from its start and end times, and opens WorkoutSummaryActivity with
 * the packed values.
 */
package com.solmelia.android.lonewolf.adapter.listdelegate;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.activity.WorkoutSummaryActivity;
import com.solmelia.android.lonewolf.adapter.WorkoutListAdapter;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.WorkoutHistoryService;
import com.solmelia.android.sdk.service.fragment.WorkoutHistoryFragmentService;
import com.solmelia.android.sdk.util.MeasurementUtil;

import java.sql.Timestamp;

public class WorkoutHistoryListDelegate extends WorkoutListDelegate {

    /**
     * Keys are the adapter's column slots and values are positions in workoutHistoryProjection, so
     * reordering that array means renumbering here; being static, one map serves every instance.
     */
    private static SparseIntArray workoutHistoryProjectionMap = new SparseIntArray();

    static {
        workoutHistoryProjectionMap.append(WorkoutListAdapter.ID_INDEX, 0);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_TITLE_INDEX, 1);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_CREATED_DATE_INDEX, 2);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_TYPE_INDEX, 3);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_DISTANCE_INDEX, 4);
        // Position 5 in the projection is the duration column, so the adapter's "other" slot shows
        // duration for history rows.
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_OTHER_INDEX, 5);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_CALORIES_INDEX, 6);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_ID_INDEX, 7);
        workoutHistoryProjectionMap.append(WorkoutListAdapter.WORKOUT_ROUTE_ID_INDEX, 8);
        // Only this map fills the paginated slot, pointing it at page_num in position 9.
        workoutHistoryProjectionMap.append(WorkoutListAdapter.PAGINATED_INDEX_COLUMN, 9);
    }

    private String[] workoutHistoryProjection = new String[] {
            "_id",
            "title",
            "end_time",
            "type",
            "distance",
            "duration",
            "calories",
            "workout_id",
            "route_id",
            "page_num"
    };

    public WorkoutHistoryListDelegate() {
        super();
    }

    /**
     * Used by CREATOR; the base parcel constructor reads nothing, so an unparceled delegate has no
     * user id and starts from page 1.
     */
    private WorkoutHistoryListDelegate(Parcel in) {
        super(in);
    }

    @Override
    public Uri getUri() {
        return IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI;
    }

    @Override
    public SparseIntArray getProjectionMap() {
        return workoutHistoryProjectionMap;
    }

    @Override
    public String[] getProjection() {
        return workoutHistoryProjection;
    }

    @Override
    public int getAuxiliaryOptionButtonTitleResId(Context context) {
        return NO_RES;
    }

    @Override
    public String getSelection() {
        return "user_id = ?";
    }

    @Override
    public String[] getSelectionArgs() {
        // A null user id becomes an empty string so the bound argument is never null; the query
        // then matches only rows whose user_id is empty.
        return new String[]{mUserId == null ? "" : mUserId};
    }

    @Override
    public String getSortOrder() {
        // Rows group by the page they were fetched in, and within a page the most recently
        // finished workout comes first.
        return "page_num ASC, end_time DESC";
    }

    @Override
    public boolean implementsOnReadyToSync() {
        return true;
    }

    @Override
    public void onReadyToSync(Context context) {
        // Runs after onReachedEndOfContent has raised mMaxPage, so the page index sent is the next
        // one to fetch; with the default size each request asks for 20 rows.
        Intent i = new Intent(context, WorkoutHistoryService.class);
        i.setAction(Intent.ACTION_SYNC);
        i.putExtra("BaseService.userId", mUserId);
        i.putExtra("BaseService.accessToken", UserSession.getInstance(context).getAccessToken());
        i.putExtra("BaseService.pageSize", getPageSize());
        i.putExtra("BaseService.pageIndex", mMaxPage);
        context.startService(i);
    }

    @Override
    protected boolean isPaginated() {
        return true;
    }

    @Override
    public Class getDataSynchronizerClass() {
        return WorkoutHistoryFragmentService.class;
    }

    @Override
    public Cursor findWorkout(Context context, long id) {
        // Reads just the summary fields for the single row whose _id matches.
        Cursor historyWorkout = context.getContentResolver().query(
                IfitDatabaseProvider.WORKOUTHISTORY_CONTENT_URI,
                new String[] {"title", "distance", "start_time", "end_time", "calories", "average_heart_rate"},
                "_id=?",
                new String[]{String.valueOf(id)},
                null
        );
        // When no row matches, the cursor is closed and null is returned, so a non-null result is
        // already on its first row and the caller must close it.
        if (!historyWorkout.moveToFirst()) {
            historyWorkout.close();
            historyWorkout = null;
        }
        return historyWorkout;
    }

    @Override
    public void onListItemClick(Context context, long id) {
        // An unknown id gives null here, and then no activity opens and only the cleanup at the
        // end runs.
        Cursor selectedWorkout = findWorkout(context, id);
        String[] workoutHistoryRows = new String[] {"title", "distance", "start_time", "end_time", "calories", "average_heart_rate"};
        long workoutLogStartTime = 0;
        long workoutLogEndTime = 0;

        if (selectedWorkout != null && selectedWorkout.moveToFirst()) {
            String programTitle, startTimeString, endTimeString;
            programTitle = selectedWorkout.getString(selectedWorkout.getColumnIndex(workoutHistoryRows[0]));
            // stored in meters, converted to kilometers
            double distanceValue = selectedWorkout.getDouble(selectedWorkout.getColumnIndex(workoutHistoryRows[1])) / 1000.0;
            startTimeString = selectedWorkout.getString(selectedWorkout.getColumnIndex(workoutHistoryRows[2]));
            endTimeString = selectedWorkout.getString(selectedWorkout.getColumnIndex(workoutHistoryRows[3]));
            double caloriesValue = selectedWorkout.getDouble(selectedWorkout.getColumnIndex(workoutHistoryRows[4]));
            double averageHRValue = selectedWorkout.getDouble(selectedWorkout.getColumnIndex(workoutHistoryRows[5]));
            // The history query has no incline column, so the summary gets zero.
            double averageInclineValue = 0;
            // ISO times: drop the "T" separator and the fractional seconds
            startTimeString = startTimeString.replace("T", " ");
            endTimeString = endTimeString.replace("T", " ");
            startTimeString = startTimeString.substring(0, startTimeString.indexOf("."));
            endTimeString = endTimeString.substring(0, endTimeString.indexOf("."));
            // After trimming, the text has the yyyy-mm-dd hh:mm:ss form that Timestamp.valueOf
            // parses; getTime gives milliseconds.
            Timestamp startTimeStamp = Timestamp.valueOf(startTimeString);
            workoutLogStartTime = startTimeStamp.getTime();
            Timestamp endTimeStamp = Timestamp.valueOf(endTimeString);
            workoutLogEndTime = endTimeStamp.getTime();
            // Whole seconds between start and end, used as the elapsed time.
            long elapsedTimeValue = (workoutLogEndTime - workoutLogStartTime) / 1000;
            // Gives seconds per kilometre in metric mode and seconds per mile otherwise. For
            // example, 1800 s over 5 km gives 360, or about 579 over the same 3.11 mi. The
            // millisecond difference is integer-divided by 1000 before the double division.
            double paceValue = (workoutLogEndTime - workoutLogStartTime) / 1000
                    / (IfitPrefHelper.isMetric() ? distanceValue : MeasurementUtil.KMToMi(distanceValue));
            IfitMachinePrefHelper.setWasLastCommandSent(true);
            WorkoutSummaryValues workoutSummaryValues = new WorkoutSummaryValues(
                    programTitle, distanceValue, averageInclineValue,
                    elapsedTimeValue, caloriesValue, averageHRValue,
                    IfitPrefHelper.isMetric(), true, paceValue
            );
            Intent summaryIntent = new Intent(context, WorkoutSummaryActivity.class);
            summaryIntent.putExtra("workout_summary_values", workoutSummaryValues);
            context.startActivity(summaryIntent);
        }
        // Closed whether or not the summary opened, because findWorkout hands ownership of the
        // cursor to this method.
        if (selectedWorkout != null) {
            selectedWorkout.close();
        }
    }

    /**
     * Lets a parceled delegate come back as this subclass rather than as the base type.
     */
    public static final Parcelable.Creator<WorkoutHistoryListDelegate> CREATOR
            = new Parcelable.Creator<WorkoutHistoryListDelegate>() {
        public WorkoutHistoryListDelegate createFromParcel(Parcel in) {
            return new WorkoutHistoryListDelegate(in);
        }

        public WorkoutHistoryListDelegate[] newArray(int size) {
            return new WorkoutHistoryListDelegate[size];
        }
    };
}
