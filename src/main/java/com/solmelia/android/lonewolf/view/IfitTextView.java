package com.solmelia.android.lonewolf.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

/**
 * The Class IfitTextView. Allows setting a font as an XML attribute. The
 * <code>customTextFont</code> tag is used to determine which of the fonts is
 * used. If a tag wasn't passed, the default typeface is Proxima Nova Regular.
 */
@SuppressLint("DefaultLocale")
public class IfitTextView extends TextView {

	public IfitTextView(Context context) {
		super(context);
		// Without attributes, default to Proxima Nova Regular
		setTypeface(IfitTypeface.getCustomTypeface(IfitTypeface.PROXIMA_REGULAR));
	}

	/**
	 * defStyle is ignored.
	 */
	public IfitTextView(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public IfitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfitTextView);

		// customTextFont picks a TypeFaceType by ordinal and defaults to regular.
		setTypeface(IfitTypeface.TypeFaceType.values()[a.getInt(R.styleable.IfitTextView_customTextFont, 0)].fontPath);

		a.recycle();
	}

	public void setTypeface(String font) {
		// Loads a new Typeface from assets on every call, with no caching.
		Typeface tf = Typeface.createFromAsset(getContext().getAssets(), font);
		super.setTypeface(tf);
	}
}
