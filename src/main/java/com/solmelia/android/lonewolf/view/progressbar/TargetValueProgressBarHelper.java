/*
 * Base for workouts with a target. Subclasses supply the target, the unit label and the label
 * format, and this class spaces labelled ticks evenly across the measured bar width, finishing
 * with a tick at the target itself. Ticks are built in initTicks and rebuilt whenever the bar
 * calls updateTickUi after measuring itself. Progress arrives as a percentage; it is divided by
 * 100 for the animated bar, and then the tick label colours are refreshed.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

import com.solmelia.android.sdk.util.ImageUtils;

public abstract class TargetValueProgressBarHelper implements IfitProgressBarUpdater {
  protected IfitProgressBar mProgressBar;
  protected Context mContext;
  protected Resources mResources;
  /**
   * Set after the first build, so later rebuilds clear the old tick views and the list first.
   */
  private boolean isInitialized;

  public TargetValueProgressBarHelper(IfitProgressBar progressBar) {
    this.mProgressBar = progressBar;
    mContext = mProgressBar.getContext();
    mResources = mProgressBar.getResources();
  }

  @Override
  public void updateTickUi() {
    if (isInitialized) {
      mProgressBar.getTickRelativeLayout().removeAllViews();
      mProgressBar.removeAllTickMarks();
    }
    final double maxLabelValue = getTargetValue();
    final String unitLabel = getUnitsLabel();
    // A sample label, "WW.WW" plus the unit, sizes every slot, so the spacing does not depend on
    // the actual numbers.
    IfitTickMark baseTickMark = new IfitTickMark(mContext, "WW.WW " + unitLabel);
    // Slot width is the measured sample text plus ImageUtils.pxFromDp for 30.
    final double tickWidth = baseTickMark.getLabelTextView().getPaint().measureText(
        baseTickMark.getLabelTextView().getText().toString())
        + ImageUtils.pxFromDp(mProgressBar.getContext(), 30);
    // determine how many tick labels will fit
    final int labelCount = (int) Math.floor(mProgressBar.getProgressBarWidth() / tickWidth);
    // Example: a 600 px bar with 120 px slots gives 5 labels; a target of 1000 then gives an
    // increment of ceil(1000 / 5) = 200. The incrementValue != 0 test in the loop stops it from
    // running forever when the increment is 0, for example with a target of 0.
    final int incrementValue = (int) Math.ceil(maxLabelValue / labelCount);
    int spaceLeft = 0;
    for (int tickValue = incrementValue;
         tickValue <= maxLabelValue && incrementValue != 0; tickValue += incrementValue) {
      // Skips intermediate ticks within a third of an increment of the target so they do not crowd
      // the final tick. With increment 200 and target 1000, the value 1000 is above 933.3, so it
      // is skipped here and added by the final addTick instead.
      if (tickValue <= getTargetValue() - (double) incrementValue / 3) {
        spaceLeft = addTick(tickValue, maxLabelValue, unitLabel);
      }
    }
    // spaceLeft is the gap to the right of the last intermediate tick. If that gap is narrower
    // than one slot plus pxFromDp for 10, that tick's view is removed to make room for the target
    // tick.
    if (spaceLeft < tickWidth + ImageUtils.pxFromDp(mProgressBar.getContext(), 10)) {
      mProgressBar.removeLastTick();
    }
    // The target tick is added last, with its right edge at the end of the bar.
    addTick(maxLabelValue, maxLabelValue, unitLabel);
    isInitialized = true;
  }

  private int addTick(final double tickValue, final double maxLabelValue, final String unitLabel) {
    // The label is the subclass-formatted value, a space, and the unit label.
    String labelText = formatIntermediateValue(tickValue) + " " + unitLabel;

    final IfitTickMark tickMark = new IfitTickMark(mContext, labelText);
    final int width =
        (int) (tickMark.getLabelTextView().getPaint().measureText(labelText)
            + ImageUtils.pxFromDp(mProgressBar.getContext(), 10));
    // Puts the tick's right edge at its share of the bar: value 400 of 1000 on a 600 px bar ends
    // at 240 px, so a 60 px label gets a leftMargin of 180.
    final int leftMargin =
        (int) ((tickValue / maxLabelValue * mProgressBar.getProgressBarWidth()) - width);
    tickMark.getViewTreeObserver().addOnPreDrawListener(
        new ViewTreeObserver.OnPreDrawListener() {
          @SuppressWarnings("deprecation")
          @Override
          public boolean onPreDraw() {
            tickMark.getViewTreeObserver().removeOnPreDrawListener(this);
            final RelativeLayout.LayoutParams layoutParams =
                (RelativeLayout.LayoutParams) tickMark.getLayoutParams();
            layoutParams.width = width;
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            // Adds to any margin the inflated layout already has instead of replacing it.
            layoutParams.setMargins(layoutParams.leftMargin + leftMargin,
                layoutParams.topMargin, layoutParams.rightMargin,
                layoutParams.bottomMargin);
            // This right edge is used for the covered-colour test, which matches
            // IfitProgressBar.updateTickMarkTextColors except that the small offset is not
            // subtracted here.
            int tickDistanceFromStart = width + layoutParams.leftMargin;
            tickMark.setLayoutParams(layoutParams);
            tickMark.setGravity((Gravity.CENTER_VERTICAL));
            int textColor = (tickDistanceFromStart < (mProgressBar.getProgressBarWidth() *
                mProgressBar.getProgressPercent()) || mProgressBar.getProgressPercent() >= 1)
                ? IfitTickMark.TICK_TEXT_COLOR_COVERED
                : IfitTickMark.TICK_TEXT_COLOR;
            tickMark.setTextColor(textColor);
            // The tick is registered for recolouring only once it is laid out, so getTickMark and
            // updateTickMarkTextColors see it only after its first draw.
            mProgressBar.addTickMarkToList(tickMark);
            return true;
          }
        }
    );
    mProgressBar.addTickMark(tickMark);
    // Returns the pixels between the tick's right edge and the end of the bar; in the example
    // above that is 600 − 240 = 360.
    return (int) (mProgressBar.getProgressBarWidth() - (leftMargin + width));
  }

  @Override
  public void initTicks() {
    updateTickUi();
  }

  @Override
  public void updateProgress(double progress) {
    // Progress here is a percentage: 45 becomes 0.45 of the bar.
    mProgressBar.updateProgressBar(progress / 100);
    mProgressBar.updateTickMarkTextColors();
  }

  @Override
  public void forceUpdateProgress(double progress) {
    // Unlike updateProgress, the value goes to setProgress unchanged, so it is taken as a fraction
    // of the bar.
    mProgressBar.setProgress(progress);
  }

  protected abstract String getUnitsLabel();

  protected abstract double getTargetValue();

  protected abstract String formatIntermediateValue(double intermediateValue);
}
