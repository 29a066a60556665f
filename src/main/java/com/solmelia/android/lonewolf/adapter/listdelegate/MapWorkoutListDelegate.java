/*
 * Describes the list of map-route workouts for the current user. It supplies the content-provider
 * query (uri, projection, selection, arguments and sort order), a projection map that tells
 * WorkoutListAdapter where each logical value sits in that projection, the cell type, and the
 * actions taken on click and on sync. The sort type is set by the public constructor and chooses
 * title, distance or elevation ordering. A click re-queries the row by _id through findWorkout and
 * opens MapDetailActivity with its route data, and onReadyToSync starts MapWorkoutService. CREATOR
 * rebuilds instances from a Parcel.
 */
package com.solmelia.android.lonewolf.adapter.listdelegate;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

import com.solmelia.android.lonewolf.activity.detail.MapDetailActivity;
import com.solmelia.android.lonewolf.adapter.WorkoutListAdapter;
import com.solmelia.android.lonewolf.adapter.listview.CellRenderer;
import com.solmelia.android.lonewolf.adapter.listview.MapWorkoutListItem;
import com.solmelia.android.sdk.UserSession;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;
import com.solmelia.android.sdk.service.MapWorkoutService;
import com.solmelia.android.sdk.service.fragment.MapWorkoutFragmentService;

public class MapWorkoutListDelegate extends WorkoutListDelegate {

    /**
     * The column order here must match getProjectionMap: positions 0 to 9 in this array are the
     * cursor positions that map assigns, with elevation_gained last at 9.
     */
    private static String[] WORKOUT_PROJECTION = {
            "_id",
            "workout_title",
            "date_created",
            "workout_type", "distance",
            "max_incline", "calories",
            "image_url", "workout_id",
            "elevation_gained"
    };

    public static final Parcelable.Creator<MapWorkoutListDelegate> CREATOR = new Parcelable.Creator<MapWorkoutListDelegate>() {
        @Override
        public MapWorkoutListDelegate createFromParcel(Parcel in) {
            return new MapWorkoutListDelegate(in);
        }

        @Override
        public MapWorkoutListDelegate[] newArray(int size) {
            return new MapWorkoutListDelegate[size];
        }
    };

    /**
     * A delegate rebuilt from a Parcel keeps this ALPHABETICAL default, because the Parcel
     * constructor does not restore the sort type.
     */
    private SortType mSortType = SortType.ALPHABETICAL;

    protected MapWorkoutListDelegate(Parcel in) {
        super(in);
    }

    public MapWorkoutListDelegate(SortType sortType) {
        this.mSortType = sortType;
    }

    @Override
    public SparseIntArray getProjectionMap() {
        // The route-id and page keys are not appended, so the adapter reads 0 for both. Its page
        // handling stays off and the extra value is used as it is.
        SparseIntArray projectionMapping = new SparseIntArray();
        projectionMapping.append(WorkoutListAdapter.ID_INDEX, 0);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_TITLE_INDEX, 1);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_CREATED_DATE_INDEX, 2);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_TYPE_INDEX, 3);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_DISTANCE_INDEX, 4);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_MAX_INCLINE_INDEX, 5);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_CALORIES_INDEX, 6);
        projectionMapping.append(WorkoutListAdapter.IMAGE_URL_INDEX, 7);
        projectionMapping.append(WorkoutListAdapter.WORKOUT_ID_INDEX, 8);
        // elevation_gained fills the adapter's extra-value slot, and it is the same column that
        // ELEVATION sorting uses.
        projectionMapping.append(WorkoutListAdapter.WORKOUT_OTHER_INDEX, 9);
        return projectionMapping;
    }

    @Override
    public String[] getProjection() {
        return WORKOUT_PROJECTION;
    }

    @Override
    public String getSelection() {
        // getSelectionArgs fills the two placeholders in order: the type first, then mUserId.
        return "workout_type" + " = ? AND " +
                "workout_user_id" + " = ?";
    }

    @Override
    public String[] getSelectionArgs() {
        // "google workout" is the same label that WorkoutListAdapter shows for rows with a
        // non-blank route id.
        return new String[]{"google workout", mUserId};
    }

    @Override
    public String getSortOrder() {
        String sortOrder;
        // NOCASE makes SQLite compare titles ignoring ASCII case, so "alpine" sorts next to
        // "Alpine". DISTANCE and ELEVATION put the largest values first.
        switch (this.mSortType) {
            case ALPHABETICAL:
                sortOrder = "workout_title" + " COLLATE NOCASE";
                break;
            case DISTANCE:
                sortOrder = "distance" + " DESC";
                break;
            case ELEVATION:
                sortOrder = "elevation_gained" + " DESC";
                break;
            default:
                sortOrder = "workout_title" + " COLLATE NOCASE";
                break;
        }
        return sortOrder;
    }

    @Override
    public Uri getUri() {
        return IfitDatabaseProvider.WORKOUT_CONTENT_URI;
    }

    @Override
    public Class getDataSynchronizerClass() {
        return MapWorkoutFragmentService.class;
    }

    /**
     * Looks the row up by its local _id, not by workout_id. The caller owns the returned cursor,
     * and onListItemClick closes it in a finally block.
     */
    @Override
    public Cursor findWorkout(Context context, long id) {
        ContentResolver cr = context.getContentResolver();

        String projection[] = {"workout_id",
                "calories",
                "route_id",
                "workout_title",
                "distance"};
        String selection = "_id" + "=?";
        String[] selectionArgs = {String.valueOf(id)};

        Cursor workout = cr.query(IfitDatabaseProvider.WORKOUT_CONTENT_URI,
                projection, selection, selectionArgs, null);

        return workout;
    }

    @Override
    public void onListItemClick(Context context, long id) {

        Cursor selectedWorkout = findWorkout(context, id);

        try {
        if (selectedWorkout.moveToFirst()) {
            // Columns are found by name, so the projection order in findWorkout does not matter
            // here. If no row matches, nothing is launched.
            String routeName = selectedWorkout.getString(selectedWorkout.getColumnIndex("workout_title"));
            double routeMeters = selectedWorkout.getDouble(selectedWorkout.getColumnIndex(("distance")));
            String workoutId = selectedWorkout.getString(selectedWorkout.getColumnIndex("workout_id"));
            String routeId = selectedWorkout.getString(selectedWorkout.getColumnIndex("route_id"));

            Intent intent = new Intent(context, MapDetailActivity.class);
            intent.putExtra("workout_id", workoutId);
            intent.putExtra("workout_name", routeName);
            intent.putExtra("route_id", routeId);
            intent.putExtra("workout_distance", routeMeters);

            context.startActivity(intent);
        }
        } finally {
            selectedWorkout.close();
        }
    }

    @Override
    public boolean implementsOnReadyToSync() {
        return true;
    }

    @Override
    public void onReadyToSync(Context context) {

        // The sync request carries the session's user id and access token under the BaseService
        // keys.
        Intent ifitServiceIntent = new Intent(context, MapWorkoutService.class);
        ifitServiceIntent.setAction(Intent.ACTION_SYNC);
        Bundle bundle = new Bundle();
        bundle.putString("BaseService.userId", UserSession.getInstance(context).getUserId());
        bundle.putString("BaseService.accessToken", UserSession.getInstance(context).getAccessToken());
        ifitServiceIntent.putExtras(bundle);
        context.startService(ifitServiceIntent);
    }

    @Override
    public CellRenderer newCellRenderer(Context context) {
        return new MapWorkoutListItem(context);
    }

    public enum SortType {
        ALPHABETICAL, DISTANCE, ELEVATION
    }


}
