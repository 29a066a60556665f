/*
 * Supplies the target-value tick helper with a distance unit abbreviation and a target value, both
 * taken from IfitPrefHelper. Intermediate tick values are printed with at most two decimals.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;

import java.text.DecimalFormat;

public class DistanceProgressBarHelper extends TargetValueProgressBarHelper {
  /**
   * The pattern 0.## drops trailing zeros: 2.50 prints as 2.5, 3.0 prints as 3, and 1.234 prints
   * as 1.23.
   */
  final DecimalFormat DF = new DecimalFormat("0.##");

  public DistanceProgressBarHelper(IfitProgressBar progressBar) {
    super(progressBar);
  }

  @Override
  protected String getUnitsLabel() {
    return IfitPrefHelper.getAbbreviatedDistanceUnit();
  }

  @Override
  protected double getTargetValue() {
    return IfitPrefHelper.getDistanceValue(mProgressBar.getTargetValue());
  }

  @Override
  protected String formatIntermediateValue(double intermediateValue) {
    return DF.format(intermediateValue);
  }

}
