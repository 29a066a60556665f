/*
 * Base list delegate that describes a workout list: its content URI, projection and column map,
 * selection and sort order, title and icon, and hooks for clicks, syncing and extra options. Left
 * as they are, the defaults query the workout table with no filter, no sort and no paging, and
 * subclasses override single hooks. mUserId, set through onUserIdChanged, and mMaxPage, the next
 * page to request, are the state that subclasses read when they build queries and sync requests.
 * onReachedEndOfContent moves mMaxPage forward and calls onReadyToSync only when isPaginated is
 * true.
 */
package com.solmelia.android.lonewolf.adapter.listdelegate;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.util.SparseIntArray;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.adapter.WorkoutListAdapter;
import com.solmelia.android.lonewolf.adapter.listview.CellRenderer;
import com.solmelia.android.lonewolf.adapter.listview.CellRendererFactory;
import com.solmelia.android.lonewolf.adapter.listview.WorkoutListItem;
import com.solmelia.android.sdk.provider.IfitDatabaseProvider;

public class WorkoutListDelegate implements Parcelable, CellRendererFactory {

    protected String mUserId;

    /**
     * Starts at 1 and only moves up, through onReachedEndOfContent.
     */
    protected int mMaxPage = 1;

    /**
     * Marks "no resource"; getListName falls back to getWorkoutCollectionName when the list name
     * resource id equals it.
     */
    public static final int NO_RES = -1;

    protected static String[] DEFAULT_WORKOUT_PROJECTION = new String[] {
            "_id",
            "workout_title",
            "date_scheduled",
            "workout_type",
            "distance",
            "max_incline",
            "calories",
            "image_url",
            "workout_id",
            "route_id",
            "duration"
    };

    /**
     * Maps the adapter's column slots to positions in DEFAULT_WORKOUT_PROJECTION, one entry for
     * each of its eleven columns, so both must change together.
     */
    protected static SparseIntArray DEFAULT_WORKOUT_PROJECTION_MAP = new SparseIntArray();

    static {
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.ID_INDEX, 0);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_TITLE_INDEX, 1);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_CREATED_DATE_INDEX, 2);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_TYPE_INDEX, 3);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_DISTANCE_INDEX, 4);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_MAX_INCLINE_INDEX, 5);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_CALORIES_INDEX, 6);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.IMAGE_URL_INDEX, 7);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_ID_INDEX, 8);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_ROUTE_ID_INDEX, 9);
        DEFAULT_WORKOUT_PROJECTION_MAP.append(WorkoutListAdapter.WORKOUT_OTHER_INDEX, 10);
    }

    public WorkoutListDelegate() {

    }

    /**
     * Reads nothing, matching writeToParcel, so an unparceled delegate starts with a null user id
     * and mMaxPage at 1.
     */
    protected WorkoutListDelegate(Parcel in) {

    }

    public String getUserId() {
        return mUserId;
    }

    public String getListName(Context context) {
        String listName;

        // With the default id (app_name) the resource string is used. A subclass that returns
        // NO_RES needs to override getWorkoutCollectionName, which returns null here.
        if (getWorkoutListNameResId() == NO_RES) {
            listName = getWorkoutCollectionName();
        } else {
            listName = context.getResources().getString(getWorkoutListNameResId());
        }

        return listName;
    }

    public int getWorkoutListNameResId() {
        return R.string.app_name;
    }

    public String getWorkoutCollectionName() {
        return null;
    }

    public int getWorkoutListIconResource() {
        return R.drawable.common_signin_btn_icon_dark;
    }

    public int getAuxiliaryOptionButtonTitleResId(Context context) {
        return NO_RES;
    }

    public void onAuxiliaryOptionSelected(Context context) {

    }

    public boolean hasLearnMoreOption() {
        return false;
    }

    public void onLearnMoreOptionSelected() {

    }

    public Uri getUri() {
        return IfitDatabaseProvider.WORKOUT_CONTENT_URI;
    }

    public SparseIntArray getProjectionMap() {
        return DEFAULT_WORKOUT_PROJECTION_MAP;
    }

    public String[] getProjection() {
        return DEFAULT_WORKOUT_PROJECTION;
    }

    public String getSelection() {
        return null;
    }

    public String[] getSelectionArgs() {
        return null;
    }

    public String getSortOrder() {
        return null;
    }

    public boolean implementsOnReadyToSync() {
        return false;
    }

    public void onReadyToSync(Context context) {

    }

    public Class getDataSynchronizerClass() {
        return null;
    }

    /**
     * Only stores the id; nothing here queries or syncs again because of the change.
     */
    public void onUserIdChanged(String userId) {
        mUserId = userId;
    }

    public void onReachedEndOfContent(int lastPageIndex, Context context) {
        if (isPaginated()) {
            // For example, with mMaxPage at 1, reaching the end of page 1 sets it to 2 and syncs
            // once. A repeated report for page 1, or one for page 0, then fails this test and
            // starts no second sync.
            if (lastPageIndex >= mMaxPage) {
                mMaxPage = lastPageIndex + 1;
                onReadyToSync(context);
            }
        }
    }

    /**
     * False here, so the base delegate ignores end-of-content events.
     */
    protected boolean isPaginated() {
        return false;
    }

    /**
     * Page size that paginated subclasses send with their sync requests.
     */
    public int getPageSize() {
        return 20;
    }

    /**
     * Override to look up a workout by its id.
     * @return a cursor on the workout, or null by default
     */
    public Cursor findWorkout(Context context, long id){
        return null;
    }

    public void onListItemClick(Context context, long workoutId) {

    }

    public Fragment getLoggedOutFragment() {
        return null;
    }

    @Override
    public CellRenderer newCellRenderer(Context context) {
        return new WorkoutListItem(context);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so no field is carried across parceling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    /**
     * Rebuilds a plain base delegate; a subclass declares its own CREATOR so that it comes back as
     * its own type.
     */
    public static final Parcelable.Creator<WorkoutListDelegate> CREATOR
            = new Parcelable.Creator<WorkoutListDelegate>() {
        public WorkoutListDelegate createFromParcel(Parcel in) {
            return new WorkoutListDelegate(in);
        }

        public WorkoutListDelegate[] newArray(int size) {
            return new WorkoutListDelegate[size];
        }
    };
}
