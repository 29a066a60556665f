package com.solmelia.android.lonewolf.view.progressbar;

/**
 * This interface specifies the contract for creating an implementation of how a specific type of workout should update its progress bar.
 */
public interface IfitProgressBarUpdater {

  /**
   * Adds tickmarks to the {@link IfitProgressBar} to indicate progress points within the workout.
   */
  void initTicks();

  /**
   * Updates the progress.
   *
   * @param progress the amount of progress made by the user in the workout.
   */
  void updateProgress(double progress);

  /**
   * Force updates the progress to the argument given.
   *
   * @param progress
   */
  void forceUpdateProgress(double progress);

  /**
   * Refreshes the tick marks shown on the {@link IfitProgressBar}, such as the number of laps in a manual workout,
   * or the time, distance or calorie labels in a target-based workout.
   */
  void updateTickUi();
}
