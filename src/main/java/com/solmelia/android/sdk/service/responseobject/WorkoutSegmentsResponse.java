/*
 * Model of one workout segment: nine int target and current values, each in a private field behind
 * a getter and setter.
 */
package com.solmelia.android.sdk.service.responseobject;

@SuppressWarnings("unused")
public class WorkoutSegmentsResponse {

	/**
	 * Fields keep their capitalized spelling while accessors use the usual get/set form; setters
	 * store the argument unchecked, so any int, negative included, is kept.
	 */
	private int Elevation;
	private int TargetMPH;
	private int TargetRPM;
	private int CurrentTime;
	private int CurrentMiles;
	private int TargetIncline;
	private int TargetResistance;
	/**
	 * CurrentMiles and CurrentKilometers, like TargetMPH and TargetKPH, are stored separately; no
	 * accessor derives one from the other.
	 */
	private int CurrentKilometers;
	private int TargetKPH;

	public int getElevation() { return Elevation; }
	public void setElevation(int elevation) { this.Elevation = elevation; }
	public int getTargetMPH() { return TargetMPH; }
	public void setTargetMPH(int targetMPH) { TargetMPH = targetMPH; }
	public int getTargetRPM() { return TargetRPM; }
	public void setTargetRPM(int targetRPM) { TargetRPM = targetRPM; }
	public int getCurrentTime() { return CurrentTime; }
	public void setCurrentTime(int currentTime) { CurrentTime = currentTime; }
	public int getCurrentMiles() { return CurrentMiles; }
	public void setCurrentMiles(int currentMiles) { CurrentMiles = currentMiles; }
	public int getTargetIncline() { return TargetIncline; }
	public void setTargetIncline(int targetIncline) { TargetIncline = targetIncline; }
	public int getTargetResistance() { return TargetResistance; }
	public void setTargetResistance(int targetResistance) { TargetResistance = targetResistance; }
	public int getCurrentKilometers() { return CurrentKilometers; }
	public void setCurrentKilometers(int currentKilometers) { CurrentKilometers = currentKilometers; }
	public int getTargetKPH() { return TargetKPH; }
	public void setTargetKPH(int targetKPH) { TargetKPH = targetKPH; }

}
