/*
 * Groups eight StatisticParamsResponse values for a workout, namely incline, rpm, mps, time,
 * resistance, distance, calories and elevation, each behind a getter and setter over a private
 * field; WorkoutDetailsResponse holds an array of these.
 */
package com.solmelia.android.sdk.service.responseobject;

@SuppressWarnings("unused")
public class WorkoutStatsResponse {

	/**
	 * Each field is null until its setter runs, so a reader gets null for any statistic that was
	 * not supplied.
	 */
	private StatisticParamsResponse incline;
	private StatisticParamsResponse rpm;
	private StatisticParamsResponse mps;
	private StatisticParamsResponse time;
	private StatisticParamsResponse resistance;
	private StatisticParamsResponse distance;
	private StatisticParamsResponse calories;
    private StatisticParamsResponse elevation;

    public StatisticParamsResponse getIncline() { return incline; }
	public void setIncline(StatisticParamsResponse incline) { this.incline = incline; }
	public StatisticParamsResponse getRpm() { return rpm; }
	public void setRpm(StatisticParamsResponse rpm) { this.rpm = rpm; }
	public StatisticParamsResponse getMps() { return mps; }
	public void setMps(StatisticParamsResponse mps) { this.mps = mps; }
	public StatisticParamsResponse getResistance() { return resistance; }
	public void setResistance(StatisticParamsResponse resistance) { this.resistance = resistance; }
	public StatisticParamsResponse getTime() { return time; }
	public void setTime(StatisticParamsResponse time) { this.time = time; }
	public StatisticParamsResponse getDistance() { return distance; }
	public void setDistance(StatisticParamsResponse distance) { this.distance = distance; }
	public StatisticParamsResponse getCalories() { return calories; }
	public void setCalories(StatisticParamsResponse calories) { this.calories = calories; }
    public StatisticParamsResponse getElevation() { return elevation; }
    /**
     * Stores the argument as given; passing null clears the elevation statistic.
     */
    public void setElevation(StatisticParamsResponse e) { elevation = e; }

}
