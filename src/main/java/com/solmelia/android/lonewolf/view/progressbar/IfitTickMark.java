/*
 * A single labelled tick. The constructor inflates view_tick_label, paints the tick view grey and
 * sets the given label in the normal tick text colour at the large progress-bar font size.
 * IfitProgressBar and the target helper switch the label to TICK_TEXT_COLOR_COVERED once the
 * foreground fill passes it.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;

public class IfitTickMark extends RelativeLayout {
  public static final int TICK_COLOR = 0xff929292;
  public static final int TICK_TEXT_COLOR = 0xffcecece;
  public static final int TICK_TEXT_COLOR_COVERED = Color.WHITE;
  private View tickView;

  private TextView tickerLabelTextView;

  /**
   * <code>TickMark</code> is inflated and added to the layout in the constructor.
   *
   * @param context
   * @param label
   */
  public IfitTickMark(Context context, String label) {
    super(context);
    inflate(context, R.layout.view_tick_label, this);

    int textSize = getResources().getDimensionPixelSize(R.dimen.view_progress_bar_large_font_size);
    tickView = findViewById(R.id.tickView);
    tickView.setBackgroundColor(TICK_COLOR);
    tickerLabelTextView = (TextView) findViewById(R.id.tickerLabelTextView);
    // The dimension is already in pixels, so the unit must be COMPLEX_UNIT_PX; the default sp unit
    // would scale it a second time.
    tickerLabelTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    tickerLabelTextView.setTextColor(TICK_TEXT_COLOR);
    tickerLabelTextView.setText(label);
  }

  public void setText(String text) {
    tickerLabelTextView.setText(text);
  }

  public void setTextColor(int color) {
    tickerLabelTextView.setTextColor(color);
  }

  public TextView getLabelTextView() {
    return tickerLabelTextView;
  }
}
