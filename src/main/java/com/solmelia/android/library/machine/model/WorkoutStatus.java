/*
 * Bundles distance, elapsed time, a progress offset and calories, and reports time or distance
 * progress by adding the same offset to either one, while calories come back unchanged.
 */
package com.solmelia.android.library.machine.model;

public class WorkoutStatus {

	private double meters;
	private double time;
	private double progressOffset;
	private double calories;

    public WorkoutStatus(double meters, double timeElapsed, double totalProgress, double calories) {
		this.meters = meters;
		this.time = timeElapsed;
        this.calories = calories;
        this.progressOffset = totalProgress;
	}

	public double getTimeProgress() {
		return this.time + this.progressOffset;
	}

    public double getDistanceProgress() {
        return this.meters + this.progressOffset;
    }

    public double getCalorieProgress() {
        return this.calories;
    }
}
