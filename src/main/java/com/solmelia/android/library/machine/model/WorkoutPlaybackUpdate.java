/*
 * Holds one speed and incline pair as a mutable value; the constructor sets both, and each setter
 * replaces one value without touching the other.
 */
package com.solmelia.android.library.machine.model;

public class WorkoutPlaybackUpdate {
    private double mCurrentSpeed;
    private double mCurrentIncline;

    public WorkoutPlaybackUpdate(double updateSpeed, double updateIncline) {
        this.mCurrentSpeed = updateSpeed;
        this.mCurrentIncline = updateIncline;
    }

    public double getCurrentSpeed() {
        return mCurrentSpeed;
    }
    public void setCurrentSpeed(double speed) {
        this.mCurrentSpeed = speed;
    }
    public double getCurrentIncline() {
        return mCurrentIncline;
    }
    public void setCurrentIncline(double incline) {
        this.mCurrentIncline = incline;
    }
}
