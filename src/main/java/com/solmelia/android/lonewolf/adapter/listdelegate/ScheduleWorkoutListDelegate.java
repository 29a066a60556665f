/*
 * Describes the list of upcoming scheduled workouts. The selection keeps the current user's rows
 * whose date_scheduled is set and not below today's millisecond value, ordered earliest first. A
 * click re-queries the row by _id and opens WorkoutDetailActivity for rows without a route id, or
 * MapDetailActivity for rows with a non-blank one. onReadyToSync starts ScheduledWorkoutService
 * with the session's user id and access token, and cells are WorkoutListItem views.
 */
package com.solmelia.android.lonewolf.adapter.listdelegate;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;

import com.solmelia.android.lonewolf.activity.detail.MapDetailActivity;
import com.solmelia.android.lonewolf.activity.detail.WorkoutDetailActivity;
import com.solmelia.android.lonewolf.adapter.listview.CellRenderer;
import com.solmelia.android.lonewolf.adapter.listview.WorkoutListItem;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.ScheduledWorkoutService;
import com.solmelia.android.sdk.service.fragment.ScheduledWorkoutFragmentService;
import com.solmelia.android.sdk.util.DateHelper;

public class ScheduleWorkoutListDelegate extends WorkoutListDelegate {

    /**
     * Returns -1 in place of a string resource id.
     */
    @Override
    public int getAuxiliaryOptionButtonTitleResId(Context context) {
        return -1;
    }

    @Override
    public String getSelection() {

        // The first placeholder takes DateHelper.getTodayMillis() and the second takes the user
        // id, in the order getSelectionArgs returns them.
        return "date_scheduled" + " NOT NULL AND " +
                "date_scheduled" + " >= ? AND " +
                "workout_user_id" + " = ?";
    }

    @Override
    public String[] getSelectionArgs() {

        // A null mUserId is sent as an empty string, so the query then matches only rows whose
        // workout_user_id is empty.
        String currentUser = (mUserId == null) ? "" : mUserId;

        long todayMs = DateHelper.getTodayMillis();
        return new String[]{String.valueOf(todayMs), currentUser};
    }

    @Override
    public Class getDataSynchronizerClass() {
        return ScheduledWorkoutFragmentService.class;
    }

    @Override
    public String getSortOrder() {
        return "date_scheduled" + " ASC";
    }

    /**
     * Returning true declares that this delegate supplies onReadyToSync.
     */
    @Override
    public boolean implementsOnReadyToSync() {
        return true;
    }

    @Override
    public void onReadyToSync(Context context) {
        Intent ifitServiceIntent = new Intent(context, ScheduledWorkoutService.class);
        ifitServiceIntent.setAction(Intent.ACTION_SYNC);
        Bundle bundle = new Bundle();
        bundle.putString("BaseService.userId", UserSession.getInstance(context).getUserId());
        bundle.putString("BaseService.accessToken", UserSession.getInstance(context).getAccessToken());
        ifitServiceIntent.putExtras(bundle);
        context.startService(ifitServiceIntent);
    }

    /**
     * Fetches one row's ids, calories, distance and title by its local _id. The caller must close
     * the cursor, as onListItemClick does.
     */
    @Override
    public Cursor findWorkout(Context context, long id) {
        ContentResolver cr = context.getContentResolver();
        String projection[] = {"workout_id",
                "calories",
                "route_id",
                "distance",
                "workout_title"};
        String selection = "_id" + "=?";
        String[] selectionArgs = {String.valueOf(id)};

        Cursor workout = cr.query(IfitDatabaseProvider.WORKOUT_CONTENT_URI,
                projection, selection, selectionArgs, null);
        return workout;
    }

    @Override
    public void onListItemClick(Context context, long id) {

        Cursor selectedWorkout = findWorkout(context, id);

        // Values are read by column name from these entries, so their order does not need to
        // follow findWorkout's projection.
        String rows[] = {"workout_title", "workout_id", "route_id", "calories", "distance"};
        try {
        if (selectedWorkout.moveToFirst()) {
            String routeName = selectedWorkout.getString(selectedWorkout.getColumnIndex(rows[0]));
            String workoutId = selectedWorkout.getString(selectedWorkout.getColumnIndex(rows[1]));
            String routeId = selectedWorkout.getString(selectedWorkout.getColumnIndex(rows[2]));
            double calories = selectedWorkout.getDouble(selectedWorkout.getColumnIndex(rows[3]));
            double routeMeters = selectedWorkout.getDouble(selectedWorkout.getColumnIndex(rows[4]));

            // A null route id means a plain workout. A route id that is not null but blank, such
            // as "  ", matches neither branch and opens nothing.
            if (routeId == null) {
                Intent intent = new Intent(context, WorkoutDetailActivity.class);
                intent.putExtra("workout_id", workoutId);
                intent.putExtra("workout_name", routeName);

                // A value of -1 is treated as missing, so that extra is left off the intent rather
                // than sent as -1.
                if (routeMeters != -1) {
                    intent.putExtra("workout_distance", routeMeters);
                }
                if (calories != -1) {
                    intent.putExtra("workout_calories", calories);
                }
                context.startActivity(intent);
            } else if (routeId.trim().length() != 0) { // google workout
                Intent intent = new Intent(context, MapDetailActivity.class);
                intent.putExtra("workout_id", workoutId);
                intent.putExtra("workout_name", routeName);
                intent.putExtra("route_id", routeId);
                if (routeMeters != -1) {
                    intent.putExtra("workout_distance", routeMeters);
                }
                context.startActivity(intent);
            }
        }
        } finally {
            selectedWorkout.close();
        }
    }

    @Override
    public CellRenderer newCellRenderer(Context context) {
        return new WorkoutListItem(context);
    }
}
