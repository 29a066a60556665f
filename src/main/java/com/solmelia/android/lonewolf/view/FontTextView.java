/*
 * TextView that sets its typeface through FontedView in every constructor.
 */
package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class FontTextView extends TextView {

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		FontedView.setFont(this, attrs);
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		FontedView.setFont(this, attrs);
	}

	public FontTextView(Context context) {
		super(context);
		// Cast picks the AttributeSet overload, which a bare null couldn't; null there means the
		// default font.
		FontedView.setFont(this, (AttributeSet) null);
	}

}
