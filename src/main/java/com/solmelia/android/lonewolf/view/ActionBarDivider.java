package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class ActionBarDivider extends LinearLayout {

	public ActionBarDivider(Context context) {
		super(context);
	}

	public ActionBarDivider(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ActionBarDivider(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Set the source for the divider view
	 * 
	 * @param resId
	 *            the resource id that contains the divider
	 */
	public void setSrc(int resId) {
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		setLayoutParams(lp);
		setBackgroundResource(resId);
	}
}
