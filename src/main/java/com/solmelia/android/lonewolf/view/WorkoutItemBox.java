/*
 * Shows one workout value as a box with an icon, a title and a data text, all taken from the
 * workout_item_box layout. Every constructor inflates the same layout and ignores XML attributes,
 * and each setter writes straight into its view.
 */
package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

public class WorkoutItemBox extends RelativeLayout {

	private TextView title;
	private TextView data;
	private ImageView icon;

	public WorkoutItemBox(Context context) {
		super(context);
		init();
	}

	public WorkoutItemBox(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	public WorkoutItemBox(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// Inflating with this as root attaches the layout's children to the box, so the
		// findViewById calls below find them.
		LayoutInflater inflater = LayoutInflater.from(getContext());
		/** Layout for one sample box **/
		inflater.inflate(R.layout.workout_item_box, this);
		title = (TextView) findViewById(R.id.summary_box_title);
		data = (TextView) findViewById(R.id.summary_data_text_view);
		icon = (ImageView) findViewById(R.id.summary_box_icon);
	}

	/**
	 * resID is a drawable resource id, passed directly to the icon view.
	 */
	public void setIcon(int resID) {
		icon.setImageResource(resID);
	}

	public void setTitle(CharSequence s) {
		title.setText(s);
	}

	public void setData(CharSequence s) {
		data.setText(s);
	}
}
