/*
 * Paints a filled trapezoid behind its children, full width along the top edge and narrowed by an
 * inset at each bottom corner.
 */
package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.solmelia.android.lonewolf.R;

/**
 * The trapezoid shape drawn behind headers.
 */
public class HeaderBackgroundView extends LinearLayout {

	/**
	 * Bottom-corner inset in dp; onDraw multiplies it by screen density, so at density 2.0 each
	 * corner moves in 20 px.
	 */
	private final static int offSet = 10;

	public HeaderBackgroundView(Context context) {
		super(context);
		// LinearLayout skips onDraw by default; clearing this flag lets the trapezoid be drawn.
		setWillNotDraw(false);
	}

	public HeaderBackgroundView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public HeaderBackgroundView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setWillNotDraw(false);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int w = canvas.getWidth();
		int h = canvas.getHeight();
		float scale = getContext().getResources()
					.getDisplayMetrics().density;

		Path path = new Path();
		// Top-left, down to the inset bottom-left, across to the inset bottom-right, then up to
		// top-right.
		path.moveTo(0, 0);
		path.lineTo(offSet * scale, h);
		path.lineTo(w - offSet * scale, h);
		path.lineTo(w, 0);
		path.lineTo(0, 0);
		path.close();

		Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
		p.setStyle(Paint.Style.FILL);
		p.setColor(getResources().getColor(R.color.header_opaque));

		canvas.drawPath(path, p);
	}
}
