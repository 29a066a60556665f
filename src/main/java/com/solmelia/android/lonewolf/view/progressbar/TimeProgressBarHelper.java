/*
 * Labels ticks for time targets, using the label_seconds string as the unit and showing
 * intermediate values, counted in seconds, as h:mm:ss or mm:ss.
 */
package com.solmelia.android.lonewolf.view.progressbar;

import com.solmelia.android.lonewolf.R;

import java.text.DecimalFormat;

public class TimeProgressBarHelper extends TargetValueProgressBarHelper {
  public TimeProgressBarHelper(IfitProgressBar progressBar) {
    super(progressBar);
  }

  @Override
  protected String getUnitsLabel() {
    return mProgressBar.getContext().getString(R.string.label_seconds);
  }

  @Override
  protected double getTargetValue() {
    return mProgressBar.getTargetValue();
  }

  @Override
  protected String formatIntermediateValue(double intermediateValue) {
    return getTimeFromNumber((int) intermediateValue);
  }

  private String getTimeFromNumber(int timeValue) {
    final DecimalFormat df = new DecimalFormat("00");
    final StringBuilder newTime = new StringBuilder();
    // Example: 3725 appends "1:" and leaves 125, then "02:" and leaves 5, then "05", giving
    // 1:02:05. An input of 45 gives 00:45. Hours are not zero-padded.
    if (timeValue / 3600 > 0) {
      newTime.append(timeValue / 3600).append(':');
      timeValue = timeValue - ((timeValue / 3600) * 3600);
    }

    if (timeValue / 60 > 0) {
      newTime.append(df.format(timeValue / 60)).append(':');
      timeValue = timeValue - ((timeValue / 60) * 60);
    } else {
      newTime.append(df.format(0)).append(':');
    }

    newTime.append(df.format(timeValue));

    return newTime.toString();
  }
}
