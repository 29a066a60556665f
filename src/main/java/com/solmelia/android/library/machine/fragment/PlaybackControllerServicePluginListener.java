/*
 * Defines the callbacks that a playback client receives about a running workout. These include
 * speed and incline changes with a flag for overrides, metric updates such as time, distance,
 * calories and heart rate, playback state transitions, safety-key and stop-key events, and machine
 * connection status. The final stop callback carries a summary of the workout values.
 */
package com.solmelia.android.library.machine.fragment;

import com.solmelia.android.library.machine.model.WorkoutSummaryValues;
import com.solmelia.android.library.machine.service.PlaybackController;

public interface PlaybackControllerServicePluginListener {
	
	void onServiceReady();	
	void onPlaybackReady(final double speed, final double incline);
	void onSpeedChanged(final double speed, final boolean overriden);
	void onInclineChanged(final double incline, final boolean overriden);	
	void onResistanceChanged(final double resistance);	
	void onHeartRateChanged(final double heartRate);		
	void onProgressChanged(final double progress);	
	void onTimeChanged(final long time);		
	void onDistanceChanged(final double distance);
	void onCaloriesBurnedChanged(final double calories);
	void onCaloriesPerHourChanged(final double calories);
	void onSpeedResumed();
	void onInclineResumed();
	void onPlaybackRunning();
	void onPlaybackPaused(int reason);
	void onPlaybackStopped(WorkoutSummaryValues workoutSummaryValues);
	void onPlaybackStatusChanged(PlaybackController.PlaybackStatus status);	
	void onMachineConnectionResumed();	
	void onMachineDisconnected();	
	void onSafetyKeyIn();	
	void onSafetyKeyOut();	
	void onStopKeyPressed();	
	void onLastMessageReceived(final long receivedTime);
	void onSendNeverConnected();	
	
	
}
