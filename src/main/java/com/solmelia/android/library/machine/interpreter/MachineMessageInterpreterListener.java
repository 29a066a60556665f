/*
 * Receives decoded machine data from a message interpreter: speed with its unit, incline percent,
 * heart rate, distance and calories, safety-key state, key presses and machine info. It also
 * receives the time of the last message and notice that the machine never connected.
 */
package com.solmelia.android.library.machine.interpreter;

import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;
import com.solmelia.android.sdk.util.MeasurementUtil;

public interface MachineMessageInterpreterListener {

	void onSpeedMessageReceived(double speed, MeasurementUtil.MeasurementUnit measurementUnit);
	void onInclineMessageReceived(double inclinePercent);
	void onHeartRateMessageReceived(double heartRate);
	void onSafetyKeyChanged(boolean in);
	void onKeyPressReceived(MachineKey key);	
	void onMachineInfoReceived(MachineInfo machineInfo);	
	void onDistanceMessageReceived(double distance);
	void onCaloriesMessageReceived(double calories);
	void onLastMessageReceived(final long receivedTime);
	void onSendNeverConnected();
	
}
