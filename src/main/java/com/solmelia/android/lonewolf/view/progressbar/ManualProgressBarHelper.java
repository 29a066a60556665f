/*
 * Drives the bar for a workout with no target. Progress in meters is split into 400 m laps, the
 * bar shows how far into the current lap the user is, and one tick at the right end shows the lap
 * count with a singular or plural word. initTicks creates that tick, sets lap 1, sizes the
 * foreground and adds the tick to the tick layout. Each later update recomputes the lap and passes
 * the fraction within the lap to the bar, either animated or applied on the next draw.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.solmelia.android.lonewolf.R;

/**
 * This class is responsible for updating the progress bar display in a manual workout.
 */
public class ManualProgressBarHelper implements IfitProgressBarUpdater {
  /**
   * The official distance of 1 lap in a manual workout in meters.
   */
  private static final int LAP_METERS = 400;
  private IfitProgressBar mProgressBar;
  private Context mContext;
  private Resources mResources;
  private IfitTickMark mIfitTickMark;
  /**
   * The singular or plural lap word, refreshed by updateTickUi whenever the lap count changes.
   */
  private String mLapLabel;
  /**
   * The current number of laps that the user has run or walked in a manual workout.
   * 1 lap is 400.0 meters worth. The minimum value of this metric is 1.
   */
  private int mCurrentLap;

  public ManualProgressBarHelper(IfitProgressBar progressBar) {
    this.mProgressBar = progressBar;
    mContext = mProgressBar.getContext();
    mResources = mProgressBar.getResources();
  }

  private void setupLayoutParams() {
    // The lap and label are not set yet at this point, so initTicks replaces this first text
    // through updateLap(1) straight afterwards.
    mIfitTickMark = new IfitTickMark(mContext, mCurrentLap + " " + mLapLabel);

    mIfitTickMark.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @SuppressWarnings("deprecation")
          @Override
          public boolean onPreDraw() {
            mIfitTickMark.getViewTreeObserver().removeOnPreDrawListener(this);
            RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) mIfitTickMark.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Right-aligns the tick by giving it a left margin of the bar width minus its own
            // measured width, for example 600 − 80 = 520.
            layoutParams.setMargins(
                (int) (mProgressBar.getProgressBarWidth()
                    - mIfitTickMark.getMeasuredWidth()), layoutParams.topMargin,
                layoutParams.rightMargin, layoutParams.bottomMargin);
            mIfitTickMark.setLayoutParams(layoutParams);
            mIfitTickMark.setGravity((Gravity.CENTER_VERTICAL));
            return true;
          }
        }
    );
  }

  @Override
  public void updateTickUi() {
    // A count of 1 picks the singular string; any other count, including 0, picks the plural.
    int lapPluralResource = mCurrentLap == 1 ? R.string.label_lap : R.string.label_lap_plural;
    mLapLabel = mContext.getString(lapPluralResource);
    // The label word is updated even before the tick exists, so it is ready when the tick's text
    // is first built.
    if (mIfitTickMark == null) return;
    mIfitTickMark.setText(mCurrentLap + " " + mLapLabel);
  }

  @Override
  public void initTicks() {
    setupLayoutParams();
    updateLap(1);
    updateTickUi();
    // The foreground starts at the full measured width, which is 0 if the bar has not been
    // measured yet.
    RelativeLayout.LayoutParams foregroundViewLayoutParams =
        (RelativeLayout.LayoutParams) mProgressBar.getForegroundView().getLayoutParams();
    if (foregroundViewLayoutParams == null) {
      foregroundViewLayoutParams = new RelativeLayout.LayoutParams(
          (int) mProgressBar.getProgressBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
    } else {
      foregroundViewLayoutParams.width = (int) mProgressBar.getProgressBarWidth();
    }
    mProgressBar.getForegroundView().setLayoutParams(foregroundViewLayoutParams);
    mProgressBar.getTickRelativeLayout().addView(mIfitTickMark);
  }

  @Override
  public void updateProgress(double progress) {
    // Example: 950 m gives 950 / 400 = 2 after truncation, plus 1, so lap 3.
    int lap = (int) (progress / LAP_METERS) + 1;
    updateLap(lap);
    // For the same 950 m, 950 % 400 = 150, so the bar fills 150 / 400 = 0.375. At exactly 800 m
    // the fraction drops back to 0 and the lap becomes 3.
    double progressPercent = (progress % LAP_METERS) / LAP_METERS;
    mProgressBar.updateProgressBar(progressPercent);
  }

  @Override
  public void forceUpdateProgress(double progress) {
    // Uses the same arithmetic as updateProgress, but setProgress applies the width on the next
    // draw without animation, even when the fraction is lower than before.
    int lap = (int) (progress / LAP_METERS) + 1;
    updateLap(lap);
    double progressPercent = (progress % LAP_METERS) / LAP_METERS;
    mProgressBar.setProgress(progressPercent);
  }

  private void updateLap(int lap) {
    // Returning early on an unchanged lap avoids fetching the label string again on every update.
    if (lap == mCurrentLap) return;
    mCurrentLap = lap;
    updateTickUi();

  }
}
