/*
 * Supplies the target-value tick helper with the R.string.cal unit label and the bar's own target,
 * and shows intermediate tick values as whole numbers, so 149.9 prints as 149.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import com.solmelia.android.lonewolf.R;

public class CalorieProgressBarHelper extends TargetValueProgressBarHelper {

  public CalorieProgressBarHelper(IfitProgressBar progressBar) {
    super(progressBar);
  }

  @Override
  protected String getUnitsLabel() {
    return mProgressBar.getContext().getString(R.string.cal);
  }

  @Override
  protected double getTargetValue() {
    return mProgressBar.getTargetValue();
  }

  @Override
  protected String formatIntermediateValue(double intermediateValue) {
    return String.valueOf((int) intermediateValue);
  }
}
