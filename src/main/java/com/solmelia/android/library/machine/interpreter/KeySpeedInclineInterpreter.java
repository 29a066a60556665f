/*
 * Turns console key events into speed and incline changes for a playback callback. Limits come
 * from MachineInfo in the caller's unit system. Key events are stateful. A negative held time
 * marks a release and resets tracking. On first touch, a preset key sends its fixed value,
 * converted between units. While an arrow key is held, a step is applied once per 500 ms window,
 * and the step grows once the key has been held for 2000 ms. The return value tells the caller
 * whether the key was consumed here.
 */
package com.solmelia.android.library.machine.interpreter;

import com.solmelia.android.library.machine.interpreter.constants.MachineKeyCodes;
import com.solmelia.android.library.machine.model.MachineInclineKeyLookup;
import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.library.machine.model.MachineSpeedKeyLookup;
import com.solmelia.android.sdk.util.MeasurementUtil;

public class KeySpeedInclineInterpreter {

	/**
	 * Speed steps are 0.1 normally and 0.4 after long holds. Incline steps are 0.5 and 1.5. The
	 * switch happens at 2000 ms held, and repeats happen every 500 ms.
	 */
	private final double SPEED_INCREMENT = 0.1;
	private final double SPEED_INCREMENT_FAST = 0.4;
	private final double INCLINE_INCREMENT = 0.5;
	private final double INCLINE_INCREMENT_FAST = 1.5;
	private final int NORMAL_INCREMENT_THRESHOLD = 2000;//ms
	private final int TIME_INCREMENT = 500;

	private double mMaxSpeed;
	private double mMinSpeed;
	private double mMaxIncline;
	private double mMinIncline;	
	
	/**
	 * Remainder of held time modulo 500 from the last event; -1 after a release means no window
	 * has been tracked yet.
	 */
	private int lastHeldValue = -1;
	
	MeasurementUtil.MeasurementUnit mUnitSystem;
	
	/**
	 * True until the first event after a release, so only that event counts as an initial touch.
	 */
	private boolean mInitialTouch = true;
	

	public interface KeyInterpreterCallback{		
		void speedPressed(double speedChange);
		void inclinePressed(double inclineChange);
		double getCurrentSpeed();
		double getCurrentIncline();

	}
	
	public KeySpeedInclineInterpreter(KeyInterpreterCallback callback, MachineInfo info, MeasurementUtil.MeasurementUnit units){
		mPlaybackCallback = callback;
		mUnitSystem = units;
		
		// With null info all limits stay 0, so speed up is capped at 0.
		if(info != null){
			if(mUnitSystem == MeasurementUtil.MeasurementUnit.Metric){
				mMaxSpeed = info.getMaximumKPH();
				mMinSpeed = info.getMinimumKPH();
			} else {
				mMaxSpeed = info.getMaximumMPH();
				mMinSpeed = info.getMinimumMPH();
			}
			
			mMaxIncline = info.getMaximumIncline();
			mMinIncline = info.getMinimumIncline();						
			
			
		}

	}

	KeyInterpreterCallback mPlaybackCallback;

	
	/**
	 * This method needs a MachineKey from the machine and 
	 * it interprets it for the speed and incline controls.
	 * @param machineKey
	 * @return true if the machine key was dealt with in here, else false
	 */
	public boolean interpretCode(MachineKey machineKey){

		boolean success = false;

		// A negative held value signals key release, which rearms initial-touch detection.
		if(machineKey.getHeld() < 0){
			// key released
			mInitialTouch = true;
			lastHeldValue = -1;
		} else {

			machineKey.setIsInitialTouch(mInitialTouch);
			mInitialTouch = false;

			int code = machineKey.getCode();
			int duration = machineKey.getHeld();

			// Preset speed values are converted when the key's unit differs from the user's and
			// rounded to one decimal, so a converted 6.21 is sent as 6.2.
			if(machineKey.isIsInitialTouch() && MachineSpeedKeyLookup.contains(machineKey.getCode())){

				MeasurementUtil.MeasurementUnit units = MachineSpeedKeyLookup.getSpeedUnitForKeyCode(code);			

				double speed = MachineSpeedKeyLookup.getSpeedValueForKeyCode(code);

				if(units == MeasurementUtil.MeasurementUnit.Metric && mUnitSystem == MeasurementUtil.MeasurementUnit.Standard){
					speed = MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.KPHToMPH(speed), 1);
				} else if (units == MeasurementUtil.MeasurementUnit.Standard && mUnitSystem == MeasurementUtil.MeasurementUnit.Metric){
					speed = MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.MPHToKPH(speed), 1);
				}				

				mPlaybackCallback.speedPressed(speed);	

				success = true;

			} else if(machineKey.isIsInitialTouch() && MachineInclineKeyLookup.contains(machineKey.getCode())){

				double incline = MachineInclineKeyLookup.getInclineValueForKeyCode(code);

				mPlaybackCallback.inclinePressed(incline);	

				success = true;

			}  else if(!machineKey.isIsInitialTouch() && machineKey.getHeld() % TIME_INCREMENT > lastHeldValue){

				// still inside the current time increment: only track the held position
				lastHeldValue = machineKey.getHeld() % TIME_INCREMENT;
			} else {

				// speed up
				if(machineKey.getCode() == MachineKeyCodes.SPEED_UP){

					double firstCorrection = mPlaybackCallback.getCurrentSpeed();
					firstCorrection += getSpeedIncrement(duration);

					// Adds 0.1, or 0.4 when held for 2000 ms or more, to the current speed, capped
					// at the machine maximum.
					mPlaybackCallback.speedPressed(firstCorrection <= mMaxSpeed? firstCorrection : mMaxSpeed);

				}

				// speed down
				if(machineKey.getCode() == MachineKeyCodes.SPEED_DOWN){					

					double firstCorrection = mPlaybackCallback.getCurrentSpeed();
					firstCorrection -= getSpeedIncrement(duration);

					// Speed down is floored at 0.
					mPlaybackCallback.speedPressed(firstCorrection >= 0 ? firstCorrection : 0);
				}

				// incline up
				if(machineKey.getCode() == MachineKeyCodes.INCLINE_UP){

					double firstCorrection = mPlaybackCallback.getCurrentIncline();
					firstCorrection += getInclineIncrement(duration);

					mPlaybackCallback.inclinePressed(firstCorrection <= mMaxIncline ? firstCorrection : mMaxIncline);
				}

				// incline down
				if(machineKey.getCode() == MachineKeyCodes.INCLINE_DOWN){

					double firstCorrection = mPlaybackCallback.getCurrentIncline();
					firstCorrection -= getInclineIncrement(duration);

					// Incline down is floored at the machine's minimum incline.
					mPlaybackCallback.inclinePressed(firstCorrection >= mMinIncline ? firstCorrection : mMinIncline);
				}

				// The stop key returns false so the caller handles it, and it leaves lastHeldValue
				// unchanged. All other codes return true.
				if(machineKey.getCode() == MachineKeyCodes.STOP_KEY){
					// not handled here
				} else{
					// Storing the new remainder starts the next 500 ms window, so the next step
					// waits until the remainder wraps again.
					lastHeldValue = machineKey.getHeld() % TIME_INCREMENT;
					success = true;
				}
			}


		}

		return success;
	}



	
	private double getInclineIncrement(int duration){
		mButtonIsHeld = true;
		
		if(duration < NORMAL_INCREMENT_THRESHOLD){
			return INCLINE_INCREMENT;
		} else {
			return INCLINE_INCREMENT_FAST;
		}
	}
	
	boolean mButtonIsHeld;
	
	/**
	 * Held time at or above 2000 ms selects the fast step; for example, 2500 ms returns 0.4.
	 */
	public double getSpeedIncrement(int duration){
		mButtonIsHeld = true;
		
		if(duration < NORMAL_INCREMENT_THRESHOLD){
			return SPEED_INCREMENT;
		} else {
			return SPEED_INCREMENT_FAST;
		}
	}		
}
