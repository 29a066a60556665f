/*
 * Binds workout rows from a Cursor into CellRenderer list cells. A SparseIntArray projection map
 * translates the adapter's fixed logical indexes into the cursor's real column positions; it is
 * given at construction and again on each swapCursor. newView asks the CellRendererFactory for a
 * cell, and bindView reads one row, works out the type, extra value and date, and passes them to
 * renderRowCell. getPageIndex reads the page column from a cursor when the map provides one.
 */
package com.solmelia.android.lonewolf.adapter;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.widget.CursorAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import com.solmelia.android.lonewolf.adapter.listview.CellRenderer;
import com.solmelia.android.lonewolf.adapter.listview.CellRendererFactory;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.util.DateHelper;

import java.lang.ref.WeakReference;
import java.util.Date;

public class WorkoutListAdapter extends CursorAdapter
{
  /**
   * Static values defining each index in the projection mapping.
   */
  public static int ID_INDEX = 0;
  public static int WORKOUT_TITLE_INDEX = 1;
  public static int WORKOUT_CREATED_DATE_INDEX = 2;
  public static int WORKOUT_TYPE_INDEX = 3;
  public static int WORKOUT_DISTANCE_INDEX = 4;
  public static int WORKOUT_MAX_INCLINE_INDEX = 5;
  public static int WORKOUT_CALORIES_INDEX = 6;
  public static int IMAGE_URL_INDEX = 7;
  public static int WORKOUT_ID_INDEX = 8;
  public static int WORKOUT_ROUTE_ID_INDEX = 9;
  public static int WORKOUT_OTHER_INDEX = 10;
  /**
   * Logical key for the page-number column. bindView and getPageIndex treat a mapped position of 0
   * or less as meaning there is no such column.
   */
  public static int PAGINATED_INDEX_COLUMN = 11;
  /**
   * Map value that marks the thumbnail, created-date or type column as absent, so bindView passes
   * null for it.
   */
  public static int N_A = -1;

  private int mRowViewType;

  private WeakReference<WorkoutListItemFormatHelper> mListFormatHelper;
  private int mIdIndex;
  private int mWorkoutTitleIndex;
  private int mWorkoutTypeIndex;
  private int mWorkoutCreatedDateIndex;
  private int mWorkoutDistanceIndex;
  private int mWorkoutMaxInclineIndex;
  private int mWorkoutCaloriesIndex;
  private int mThumbnailUrlIndex;
  private int mWorkoutIdIndex;
  private int mRouteIdIndex;
  private int mOtherIndex;
  private int mPaginatedIndex;

  private CellRendererFactory mCellFactory;

  public WorkoutListAdapter(Context context, Cursor c, int flags, SparseIntArray projectionMap, CellRendererFactory cellFactory)
  {
    super(context, c, flags);
    this.setCursorIndexes(projectionMap);
    mCellFactory = cellFactory;
  }

  /**
   * SparseIntArray.get returns 0 for a key the map lacks, so an omitted key points at column 0.
   * MapWorkoutListDelegate, for example, omits the route-id and page keys, which leaves
   * mRouteIdIndex and mPaginatedIndex at 0.
   */
  private void setCursorIndexes(SparseIntArray projectionMap)
  {
    this.mIdIndex = projectionMap.get(ID_INDEX);
    this.mThumbnailUrlIndex = projectionMap.get(IMAGE_URL_INDEX);
    this.mWorkoutTitleIndex = projectionMap.get(WORKOUT_TITLE_INDEX);
    this.mWorkoutCreatedDateIndex = projectionMap.get(WORKOUT_CREATED_DATE_INDEX);
    this.mWorkoutTypeIndex = projectionMap.get(WORKOUT_TYPE_INDEX);
    this.mWorkoutDistanceIndex = projectionMap.get(WORKOUT_DISTANCE_INDEX);
    this.mWorkoutMaxInclineIndex = projectionMap.get(WORKOUT_MAX_INCLINE_INDEX);
    this.mWorkoutCaloriesIndex = projectionMap.get(WORKOUT_CALORIES_INDEX);
    this.mWorkoutIdIndex = projectionMap.get(WORKOUT_ID_INDEX);
    this.mRouteIdIndex = projectionMap.get(WORKOUT_ROUTE_ID_INDEX);
    this.mOtherIndex = projectionMap.get(WORKOUT_OTHER_INDEX);
    this.mPaginatedIndex = projectionMap.get(PAGINATED_INDEX_COLUMN);
  }


  @Override
  public void bindView(final View view, final Context context, final Cursor cursor)
  {
    // The cast holds because newView builds every cell through the CellRendererFactory.
    CellRenderer listItem = (CellRenderer) view;


    Long id = cursor.getLong(this.mIdIndex);
    String thumbnailUrl = null;
      if (this.mThumbnailUrlIndex != N_A)
          thumbnailUrl = cursor.getString(this.mThumbnailUrlIndex);
    String workoutTitle = cursor.getString(this.mWorkoutTitleIndex);
      String workoutCreatedDate = null;
      if (this.mWorkoutCreatedDateIndex != N_A)
          workoutCreatedDate = cursor.getString(this.mWorkoutCreatedDateIndex);
      String workoutType = null;
      if (this.mWorkoutTypeIndex != N_A)
          workoutType = cursor.getString(this.mWorkoutTypeIndex);
    // Distance, incline, calories, workout id and the extra value are read without an N_A check,
    // so the map must give each of them a real column.
    double workoutMeters = cursor.getDouble(this.mWorkoutDistanceIndex);
    String unit = IfitPrefHelper.getDistanceUnit();
    double workoutIncline = cursor.getDouble(this.mWorkoutMaxInclineIndex);
    double workoutCalories = cursor.getDouble(this.mWorkoutCaloriesIndex);
    String workoutId = cursor.getString(this.mWorkoutIdIndex);
    double other = cursor.getDouble(this.mOtherIndex);

    // A non-blank route id overrides the type column: a row with route id "r1" renders as "google
    // workout" whatever workout_type holds, while null or "  " keeps the column's value.
    if (cursor.getString(this.mRouteIdIndex) != null && cursor.getString(this.mRouteIdIndex).trim().length() != 0)
        workoutType = "google workout";

    // The extra value is divided by 1000 only when a page column is mapped, so 2500 becomes 2.5.
    if(this.mPaginatedIndex > 0){
      cursor.getInt(mPaginatedIndex);
      other = other/1000d;
    }


    // When the date column is N_A, dateFromISO8601 receives null. Scheduled rows hold epoch
    // milliseconds (their selection compares them with today's), the other lists ISO dates.
    Date date = workoutCreatedDate != null && workoutCreatedDate.matches("\\d+")
        ? new Date(Long.parseLong(workoutCreatedDate)) : DateHelper.dateFromISO8601(workoutCreatedDate);
    // Calories are truncated to int, not rounded: 245.9 is passed as 245.
    listItem.renderRowCell(workoutId, date, workoutMeters, other, (int) workoutCalories, workoutTitle, workoutType, thumbnailUrl);
  }

  /**
   * Returns 0 for an empty cursor, when no page column is mapped, or when the mapped position lies
   * past the cursor's last column. With 12 columns, position 11 passes because 12 - 1 >= 11. The
   * value comes from whatever row the cursor is positioned on.
   */
  public int getPageIndex(Cursor c){
    int ret=0;
    if(c.getCount()==0)
      return ret;
    if(this.mPaginatedIndex>0 && c.getColumnCount()-1>=mPaginatedIndex){
      ret = c.getInt(this.mPaginatedIndex);
    }
    return ret;
  }

  @Override
  public View newView(final Context context, final Cursor cursor, final ViewGroup parent)
  {
    CellRenderer listItem = mCellFactory.newCellRenderer(context);
    this.bindView((View) listItem, context, cursor);
    return (View) listItem;
  }

  /**
   * Returning false makes the list ask isEnabled for each row instead of treating every row as
   * selectable.
   */
  @Override
  public boolean areAllItemsEnabled()
  {
    return false;
  }

  /**
   * The factory and column indexes are replaced before the base swap, so any rebinding the swap
   * triggers already reads the new cursor with the new mapping. The old cursor is returned, not
   * closed.
   */
  public Cursor swapCursor(Cursor newCursor, SparseIntArray projectionMap, CellRendererFactory cellFactory)
  {
    mCellFactory = cellFactory;
    this.setCursorIndexes(projectionMap);
    return super.swapCursor(newCursor);
  }

  public interface WorkoutListItemFormatHelper
  {
    public String getDisplayDatePrefix();
  }
}
