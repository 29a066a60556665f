/*
 * A LinearLayout row that renders one workout. The constructor inflates the dashboard layout and
 * caches its views in a WorkoutViewHolder. renderRowCell then writes the title, schedule date,
 * duration, distance, calories and a placeholder thumbnail into those views, and finally tints the
 * row's icons. The two label layout params are static, so each inflating construction replaces
 * them and all rows share the latest pair. renderRowCell picks one of them per row, depending on
 * whether the duration is labeled in hours or minutes.
 */
package com.solmelia.android.lonewolf.adapter.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.ColorUtils;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.sdk.util.ImageUtils;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@SuppressLint("DefaultLocale")
public class WorkoutListItem extends LinearLayout implements CellRenderer {

	
    protected String mDateCreatedFormat = "MM/dd/yyyy";
    protected DateFormat mDateCreatedFormatter;
    protected DateFormat dateFormat = new SimpleDateFormat("MMddyyHHmmss", Locale.US);
   
	protected final int mColor = 0x6A6A6A;
    

	protected String mWorkoutId;
    protected int mPageIndex;
    /**
     * Shared by every row and rebuilt by each constructor call that takes the inflating branch;
     * null until the first such construction.
     */
    protected static RelativeLayout.LayoutParams mMinutesParams = null;
    protected static RelativeLayout.LayoutParams mHoursParams = null;

	public WorkoutListItem(Context context) {
		this(context, null);
	}

	public WorkoutListItem(Context context, AttributeSet attrs) {
		this(context, attrs, R.layout.list_view_dashboard_item);
	}
	/**
	 * Views are inflated and the holder created only when defStyle equals the dashboard layout id;
	 * with any other value the holder stays null and renderRowCell cannot run.
	 */
	public WorkoutListItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
		if (defStyle == R.layout.list_view_dashboard_item) {
			mDateCreatedFormatter = new SimpleDateFormat(mDateCreatedFormat, Locale.US);
			inflate(context, R.layout.list_view_dashboard_item, this);
			WorkoutViewHolder holder = new WorkoutViewHolder();
			setViewHolder(holder);
			getViewHolder().workoutThumbnail = (ImageView) findViewById(R.id.workoutListItemThumbnail);
			getViewHolder().workoutTitle = (TextView) findViewById(R.id.workoutTitleTextView);
			getViewHolder().distanceValue = (TextView) findViewById(R.id.workoutDistanceLargeUnitTextView);
			getViewHolder().distanceLabel = (TextView) findViewById(R.id.workoutDistanceLargeUnitLabelTextView);
			getViewHolder().caloriesValue = (TextView) findViewById(R.id.workoutCaloriesTextView);
			getViewHolder().otherValue = (TextView) findViewById(R.id.workoutDurationValueTextView);
			getViewHolder().dayOfWeek = (TextView) findViewById(R.id.scheduleDayOfTheWeekTextView);
			getViewHolder().monthDay = (TextView) findViewById(R.id.scheduleMonthDayTextView);
			getViewHolder().otherLabel = (TextView) findViewById(R.id.workoutDurationLabelTextView);
			
			// need to resize the minute params depending on the width of the scaled image view layout
			mMinutesParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			int left = (int) ImageUtils.pxFromDp(getContext(), 5f);
			int top = (int) getResources().getDimension(R.dimen.list_item_schedule_unit_label_margin_top);
			int right = (int) getResources().getDimension(R.dimen.list_item_workout_data_group_margin_right);
			mMinutesParams.setMargins(left, top, right, 0);
			mMinutesParams.addRule(RelativeLayout.LEFT_OF, R.id.workoutCaloriesTextViewLabel);
			
			float hoursWidth = getResources().getDimension(R.dimen.dashboard_hours_width);
			float minutesWidth = getResources().getDimension(R.dimen.dashboard_minutes_width);
			mHoursParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The hours label's right margin shifts by the width gap between the two labels: right
			// 10, minutes width 40 and hours width 30 give 20.
			mHoursParams.setMargins(left, top, (int) (right+minutesWidth-hoursWidth), 0);
			mHoursParams.addRule(RelativeLayout.LEFT_OF, R.id.workoutCaloriesTextViewLabel);
			
			
		}
	}

	@Override
	public void renderRowCell(String workoutId, Date dateScheduled, double meters, double otherValue, int calories, String title, String workoutType) {
	    // Passes a null thumbnail URL to the full overload, which does all the work.
	    renderRowCell(workoutId, dateScheduled, meters, otherValue, calories, title, workoutType, null);

	}
	protected static final int NOT_PAGINATED_PAGE_INDEX = 0; 
	
	@Override
	public void renderRowCell(String workoutId, Date dateScheduled, double meters, double otherValue, int calories, String title, String workoutType, String thumbnailURL) {
		mWorkoutId = workoutId;
		getViewHolder().workoutTitle.setText(title);
		if(dateScheduled != null){
			// These formats use the device's default locale, so day and month names follow the
			// system language.
			String dayOfWeek = new SimpleDateFormat("EE").format(dateScheduled);
			String monthDay = new SimpleDateFormat("MMM d").format(dateScheduled);
			getViewHolder().dayOfWeek.setText(dayOfWeek);
			getViewHolder().monthDay.setText(monthDay);
		}else{
			// A missing date only logs; the day and month views keep whatever text they already
			// held.
			Log.e("WorkoutListItem", "date scheduled was null");
		}
		// change the label based on the scheduled time
		if(otherValue > 3600){
			getViewHolder().otherLabel.setText(R.string.hours);	
		}else{
			getViewHolder().otherLabel.setText(R.string.minutes);
		}
		// if the label returns hours, the params must change to better align the labels
		boolean isHoursLabel = getViewHolder().otherLabel.getText().toString().toUpperCase().equals(getContext().getString(R.string.hours).toUpperCase());
		getViewHolder().otherLabel.setLayoutParams(isHoursLabel ? mHoursParams : mMinutesParams);
		
		// hours and minutes act as different text, so explicitly move right margin as hours need space in between new label and calories
		RelativeLayout.LayoutParams distLabelParams = (RelativeLayout.LayoutParams)getViewHolder().distanceLabel.getLayoutParams();
        // Keeps the label's current left, top and bottom margins and replaces only the right
        // margin with the dimension value.
        int left = distLabelParams.leftMargin;
        int right = (int) getResources().getDimension(R.dimen.list_item_workout_distance_data_group_margin_right);
        int top = distLabelParams.topMargin;
        int bottom = distLabelParams.bottomMargin;
        distLabelParams.setMargins(left, top, right, bottom);
		getViewHolder().distanceLabel.setLayoutParams(distLabelParams);
		
		// otherValue is cast to long, dropping any fraction, before it is formatted as elapsed
		// time.
		getViewHolder().otherValue.setText(StringUtils.formatElapsedTime((long) otherValue));
		String distanceStr = String.format("%1$.2f", IfitPrefHelper.getDistanceValue(meters));
		getViewHolder().distanceValue.setText(distanceStr);
		getViewHolder().distanceLabel.setText(IfitPrefHelper.getDistanceUnit());
		
		getViewHolder().caloriesValue.setText(String.valueOf(calories));
		ImageView workoutThumbnail = getViewHolder().workoutThumbnail;

		// set default workout thumbnail
        int resId = workoutType.equals("google workout") ? R.drawable.map_thumb_placeholder : R.drawable.user_created_workout_thumb_placeholder;
        // The same drawable is both loaded and used as placeholder, so here the thumbnail is
        // always a local image.
        Picasso.with(getContext())
            .load(resId)
            .placeholder(resId)
            .into(workoutThumbnail);
        
		greyifyIcons();
	}
	/**
	 * Tints only direct ImageView children of the first child group that have a positive id,
	 * skipping the thumbnail so the workout image keeps its colors; icons nested deeper are not
	 * reached.
	 */
	protected void greyifyIcons(){
	    int count = getChildCount();
	    // Might be possible on startup when inflating the list
	    if(count <=0 || !(getChildAt(0) instanceof ViewGroup)){
	        return; 
	    }
	    ViewGroup group = (ViewGroup)getChildAt(0);
	    int innerCount = group.getChildCount();
	    

	    for(int i = 0; i < innerCount; i++){
	    	View v = group.getChildAt(i);
	    	if(v instanceof ImageView){
	    		if(v.getId()>0 && v.getId() != R.id.workoutListItemThumbnail){
	    			ColorUtils.colorImage((ImageView) v, mColor);
	    		}
	    	}
	    }
	    
	}
	public WorkoutViewHolder getViewHolder() {
		return mViewHolder;
	}

	public void setViewHolder(WorkoutViewHolder viewHolder) {
		this.mViewHolder = viewHolder;
	}

	/**
	 * Set by the inflating constructor branch; every getViewHolder call in renderRowCell relies on
	 * it.
	 */
	protected WorkoutViewHolder mViewHolder;

	/**
	 * Plain field cache, so views are looked up by id once per row instead of on every render.
	 */
	public static class WorkoutViewHolder {
		ImageView workoutThumbnail;
		TextView workoutTitle;
		TextView distanceValue;
		TextView distanceLabel;
		TextView caloriesValue;
		TextView otherValue;
		TextView dayOfWeek;
		TextView monthDay;
		TextView otherLabel;
	}
	

}
