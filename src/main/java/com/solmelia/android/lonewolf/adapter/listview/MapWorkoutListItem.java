/*
 * Fills a dashboard row for a map-based workout. It reuses the view holder that WorkoutListItem
 * inflates, but shows an elevation figure in the duration slot and loads a remote image. Every
 * constructor ends in the two-argument one, which passes the dashboard layout id as defStyle. That
 * makes the parent always inflate and bind the holder before renderRowCell runs.
 */
package com.solmelia.android.lonewolf.adapter.listview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.sdk.util.WorkoutImageUrlBuilder;
import com.squareup.picasso.Picasso;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("DefaultLocale")
public class MapWorkoutListItem extends WorkoutListItem {

private static final String THUMBNAIL_URL_BODY_PATTERN = "/webImages/%s/%dx%d.png";
	private static final String THUMBNAIL_URL_BASE_DEV = "http://media-staging.example";
	private static final String THUMBNAIL_URL_BASE_TEST = "http://media-staging.example";
	private static final String THUMBNAIL_URL_BASE_PROD = "http://media-staging.example";
	
    private static final int NOT_PAGINATED_PAGE_INDEX = 0;
    
	public MapWorkoutListItem(Context context) {
		this(context, null);
	}

	public MapWorkoutListItem(Context context, AttributeSet attrs) {
		super(context, attrs, R.layout.list_view_dashboard_item);
	}
	/**
	 * The style argument is dropped; delegating keeps the layout id that triggers inflation in the
	 * parent.
	 */
	public MapWorkoutListItem(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	@Override
	public void renderRowCell(String workoutId, Date dateScheduled, double meters, double otherValue, int calories, String title, String workoutType, String thumbnailURL) {
		mWorkoutId = workoutId;
		getViewHolder().workoutTitle.setText(title);
		if(dateScheduled != null){
			String dayOfWeek = new SimpleDateFormat("EE").format(dateScheduled);
			String monthDay = new SimpleDateFormat("MMM d").format(dateScheduled);
			getViewHolder().dayOfWeek.setText(dayOfWeek);
			getViewHolder().monthDay.setText(monthDay);
		}else{
			Log.e("WorkoutListItem", "date scheduled was null");
		}
		// The converted value is cast to int, which truncates toward zero: 12.9 shows as 12.
		getViewHolder().otherValue.setText(String.valueOf((int) IfitPrefHelper.getSmallDistanceValue(otherValue)));
		getViewHolder().otherLabel.setText(IfitPrefHelper.getElevationGainLabel());
		
		// Two decimal places in the default locale, so a converted 3.14159 is shown as 3.14.
		String distanceStr = String.format("%1$.2f", IfitPrefHelper.getDistanceValue(meters));
		getViewHolder().distanceValue.setText(distanceStr);
		getViewHolder().distanceLabel.setText(IfitPrefHelper.getDistanceUnit());
		
		getViewHolder().caloriesValue.setText(String.valueOf(calories));
		ImageView workoutThumbnail = getViewHolder().workoutThumbnail;
	    // The image address is built from the workout id alone at medium size; Picasso shows the
	    // map placeholder until the download finishes.
	    String thumbURL = WorkoutImageUrlBuilder.build(WorkoutImageUrlBuilder.Environment.PRODUCTION, workoutId, WorkoutImageUrlBuilder.Size.MEDIUM);
	    Uri imageUri = Uri.parse(thumbURL);
	    Picasso.with(getContext())
	        .load(imageUri)
	        .placeholder(R.drawable.map_thumb_placeholder)
	        .into(workoutThumbnail);
		
		greyifyIcons();
	}
}
