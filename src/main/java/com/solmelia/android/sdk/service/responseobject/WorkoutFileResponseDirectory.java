/*
 * Holds one WorkoutFileResponseScreenType under androidHigh, which stays null until set.
 */
package com.solmelia.android.sdk.service.responseobject;

public class WorkoutFileResponseDirectory {

	private WorkoutFileResponseScreenType androidHigh;

    public WorkoutFileResponseScreenType getAndroidHigh()
    {
        return androidHigh;
    }

    public void setAndroidHigh(WorkoutFileResponseScreenType androidHigh)
    {
        this.androidHigh = androidHigh;
    }


}
