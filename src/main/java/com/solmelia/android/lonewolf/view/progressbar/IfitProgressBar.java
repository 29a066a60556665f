/*
 * A RelativeLayout that draws a horizontal bar: a background view, a foreground view whose pixel
 * width shows the fraction done, a label and a layer of tick marks. The background's width is
 * measured on the first pre-draw pass, and then the IfitProgressBarUpdater is asked to redraw its
 * ticks. init must supply a target and an updater before updateProgress, which hands raw progress
 * to the updater. The updater turns that progress into a fraction and calls either
 * updateProgressBar (animated) or setProgress (applied on the next draw). Both store the fraction
 * in mLastProgressPercent, which tick colouring reads.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solmelia.android.lonewolf.R;
import com.solmelia.android.sdk.util.ImageUtils;

import java.util.ArrayList;
import java.util.List;

public class IfitProgressBar extends RelativeLayout {
  public static final int WORKOUT_MANUAL = 0;
  public static final int WORKOUT_DISTANCE = 1;
  public static final int WORKOUT_TIME = 2;
  public static final int WORKOUT_CALORIE = 3;
  private static final int BACKGROUND_COLOR = Color.WHITE;
  /**
   * Default foreground fill in ARGB, used when the progressForegroundColor attribute is absent.
   */
  private static final int FOREGROUND_COLOR = 0xFF99CC00;

  /**
   * The {@link com.solmelia.android.lonewolf.view.progressbar.IfitProgressBarUpdater} responsible for updating this <code>IfitProgressBar</code>
   */
  private IfitProgressBarUpdater mProgressBarUpdater;
  /**
   * Width of this <code>IfitProgressBar</code> in pixel values
   */
  private double mProgressBarWidth;
  /**
   * The target value given to init; the target-value helpers read it through getTargetValue to
   * scale their tick labels.
   */
  private double mTargetValue;
  /**
   * Fraction of the bar that is filled, where 1 means full; it is the last value passed to
   * updateProgressBar or setProgress.
   */
  private double mLastProgressPercent;
  private RelativeLayout tickRelativeLayout;
  private TextView progressLabelTextView;
  private View backgroundView;
  private View foregroundView;
  /**
   * Ticks the helpers register once they have been laid out, used when recolouring labels; this
   * list is separate from the child views of tickRelativeLayout.
   */
  private List<IfitTickMark> mTickMarks;

  /**
   * <code>IfitProgressBar</code> measures its width once the view has been drawn on the UI thread.
   * 
   * @param context
   * @param attrs
   */
  public IfitProgressBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Inflates view_progress_bar into this layout so that the findViewById calls below can resolve
    // its children.
    inflate(context, R.layout.view_progress_bar, this);

    // The styled attributes must be read before a.recycle() at the end of the constructor.
    TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IfitProgressBar);
    progressLabelTextView = (TextView) findViewById(R.id.progressLabelTextView);
    progressLabelTextView.setText(a.getString(R.styleable.IfitProgressBar_progressLabel));

    this.foregroundView = findViewById(R.id.foregroundView);
    foregroundView.setBackgroundColor(
        a.getColor(R.styleable.IfitProgressBar_progressForegroundColor, FOREGROUND_COLOR));

    tickRelativeLayout = (RelativeLayout) findViewById(R.id.tickRelativeLayout);
    backgroundView = findViewById(R.id.backgroundView);
    backgroundView.setBackgroundColor(
        a.getColor(R.styleable.IfitProgressBar_progressBackgroundColor, BACKGROUND_COLOR));

    // Width is zero until layout has run, so it is read on the first pre-draw pass instead of
    // here.
    backgroundView.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            // Removing the listener makes it run once; otherwise the width and the ticks would be
            // recomputed on every frame.
            backgroundView.getViewTreeObserver().removeOnPreDrawListener(this);
            mProgressBarWidth = backgroundView.getMeasuredWidth();
            // If the first draw happens before init, no updater exists yet, and the ticks are
            // built later by the updater's own initTicks.
            if (mProgressBarUpdater != null) {
              mProgressBarUpdater.updateTickUi();
            }
            return true;
          }
        });

    a.recycle();

    mTickMarks = new ArrayList<>();
  }

  /**
   * Must run before updateProgress, which dereferences the updater. If the bar has not been drawn
   * yet, initTicks sees a width of 0, and the pre-draw listener calls updateTickUi again once the
   * width is known.
   */
  public void init(double targetValue, IfitProgressBarUpdater updater) {
    this.mTargetValue = targetValue;
    mProgressBarUpdater = updater;
    mProgressBarUpdater.initTicks();
  }

  public View getForegroundView() {
    return foregroundView;
  }

  public View getBackgroundView() {
    return backgroundView;
  }

  public RelativeLayout getTickRelativeLayout() {
    return tickRelativeLayout;
  }

  public TextView getProgressLabelTextView() {
    return progressLabelTextView;
  }

  public double getTargetValue() {
    return mTargetValue;
  }

  public double getProgressBarWidth() {
    return mProgressBarWidth;
  }

  /**
   * Only adds the view to the layout; addTickMarkToList registers the tick for recolouring, which
   * the target helper does in the tick's pre-draw.
   */
  public void addTickMark(IfitTickMark tickMark) {
    tickRelativeLayout.addView(tickMark);
  }

  public void addTickMarkToList(IfitTickMark tickMark) {
    mTickMarks.add(tickMark);
  }

  public IfitTickMark getTickMark(int index) {
    // Returns null instead of throwing for an index past the end of the list.
    return index >= mTickMarks.size() ? null : mTickMarks.get(index);
  }

  public void updateProgress(double progress) {
    mProgressBarUpdater.updateProgress(progress);
  }

  /**
   * Updates the progress bar UI to the desired percentage.
   *
   * @param progressPercent The new percentage expected
   */
  public void updateProgressBar(double progressPercent) {
    // Only progress equal to or above the last fraction is animated; a lower value only updates
    // the stored fraction.
    if (progressPercent >= mLastProgressPercent) {
      // SERIAL_EXECUTOR runs these tasks one after another, so each animation starts after the
      // previous one has finished.
      new AnimateForegroundProgressAsync(mLastProgressPercent, progressPercent)
          .executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
    }
    // Stored even when no animation runs, so tick colours and the next animation start from this
    // value.
    mLastProgressPercent = progressPercent;
  }

  /**
   * Shows tick labels in the covered color once the foreground has passed them.
   */
  public void updateTickMarkTextColors() {
    for (int i = 0; i < mTickMarks.size(); i++) {
      int ticksWidth = mTickMarks.get(i).getWidth();
      // Right edge of the label, which is its left margin plus its width, minus
      // ImageUtils.pxFromDp for 4, so a tick counts as covered slightly before the fill reaches
      // its edge.
      int tickDistanceFromStart = ((RelativeLayout.LayoutParams) mTickMarks.get(i)
          .getLayoutParams()).leftMargin + ticksWidth
          - (int) ImageUtils.pxFromDp(getContext(), 4);
      // Example: on a 600 px bar at 0.5 the fill is 300 px; a tick whose adjusted edge is 280 gets
      // the covered colour, and one at 320 keeps the normal colour. At 1 or more, every label is
      // covered.
      int textColor = (tickDistanceFromStart < (mProgressBarWidth * mLastProgressPercent)
          ||
          mLastProgressPercent >= 1) ? IfitTickMark.TICK_TEXT_COLOR_COVERED : IfitTickMark.TICK_TEXT_COLOR;
      mTickMarks.get(i).setTextColor(textColor);
    }
  }

  /**
   * Remove all tickmarks from the layout.
   */
  public void removeAllTickMarks() {
    // Empties the registry list; the next statement removes the child views.
    mTickMarks.removeAll(mTickMarks);
    tickRelativeLayout.removeAllViews();
  }

  /**
   * Removes the last tick mark added.
   */
  public void removeLastTick() {
    // Guards the size minus one index when no ticks are registered.
    if (!mTickMarks.isEmpty()) {
      tickRelativeLayout.removeView(mTickMarks.get(mTickMarks.size() - 1));
    }
  }

  public double getProgressPercent() {
    return mLastProgressPercent;
  }

  /**
   * Forcefully updates the progress of the progress bar
   *
   * @param progress
   */
  public void setProgress(final double progress) {
    // The fraction is stored at once so readers see it immediately, while the width change waits
    // for the next pre-draw pass.
    mLastProgressPercent = progress;
    this.foregroundView.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @Override
          public boolean onPreDraw() {
            foregroundView.getViewTreeObserver().removeOnPreDrawListener(this);
            RelativeLayout.LayoutParams foregroundViewLayoutParams =
                (RelativeLayout.LayoutParams) foregroundView.getLayoutParams();
            // Falls back to zero-width, full-height params when the view has none yet.
            if (foregroundViewLayoutParams == null) {
              foregroundViewLayoutParams = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
            }
            // Example: a width of 600 and progress of 0.25 give a 150 px foreground.
            foregroundViewLayoutParams.width = (int) (mProgressBarWidth * progress);
            foregroundView.setLayoutParams(foregroundViewLayoutParams);
            return true;
          }
        });
  }

  /**
   * Grows the foreground from one fraction to another in 100 steps of about 1 ms on a background
   * thread. Each width goes through publishProgress, so the view is changed only in
   * onProgressUpdate on the UI thread.
   */
  private class AnimateForegroundProgressAsync extends AsyncTask<Void, Integer, Void> {
    private static final int DURATION_MILLIS = 100;

    private double mStartPercent;
    private double mEndPercent;
    private RelativeLayout.LayoutParams mForegroundParams;

    public AnimateForegroundProgressAsync(double startPercent, double endPercent) {
      this.mStartPercent = startPercent;
      this.mEndPercent = endPercent;
      // The same params object is reused for every step and reapplied through setLayoutParams,
      // which requests a new layout.
      mForegroundParams = (RelativeLayout.LayoutParams) foregroundView.getLayoutParams();
      if (mForegroundParams == null) {
        mForegroundParams = new RelativeLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
      }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
      mForegroundParams.width = values[0];
      foregroundView.setLayoutParams(mForegroundParams);
    }

    @Override
    protected Void doInBackground(Void... params) {
      // Pixel endpoints are truncated to int. Example: width 600 going from 0.25 to 0.5 gives
      // startX 150 and endX 300, so each step adds 1.5 px.
      int startX = (int) (mProgressBarWidth * mStartPercent);
      int endX = (int) (mProgressBarWidth * mEndPercent);
      int totalDiff = endX - startX;
      double avgIncPerMilli = (double) totalDiff / DURATION_MILLIS;
      int incementor;
      for (incementor = 0; incementor < DURATION_MILLIS; incementor++) {
        // In that example step i publishes 150 + i × 1.5, reaching 298 at i = 99; the final
        // publish then lands exactly on endX.
        publishProgress((int) (startX + (incementor * avgIncPerMilli)));
        try {
          // The pause spreads the steps over roughly DURATION_MILLIS; an interrupt only shortens
          // one pause.
          Thread.sleep(1);
        } catch (InterruptedException e) {
          //  Do nothing
        }
      }
      publishProgress(endX);
      return null;
    }
  }
}
