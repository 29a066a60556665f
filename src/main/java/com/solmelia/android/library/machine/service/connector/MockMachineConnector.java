/*
 * Simulates a connected machine without hardware. _connect marks the connector connected, makes
 * sure a live single-thread scheduler exists, reports the connection, then runs a tick every
 * mTickFrequency ms that adds distance from mCurrentSpeed and sends a "Kilometers" update to
 * mInterpreter as JSON. sendCommand passes KPH or Incline commands straight back through the
 * interpreter as if the machine echoed them, and stores the speed that later ticks use.
 * _disconnect reports the disconnect and shuts the scheduler down.
 */
package com.solmelia.android.library.machine.service.connector;

import com.google.gson.Gson;
import com.solmelia.android.library.machine.model.MachineCommand;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class MockMachineConnector extends MachineConnector {
	private double mCurrentSpeed, mCurrentDistanceMeters;
	private String mCurrentIncline;
	private long mTickFrequency = 1000;
	private ScheduledExecutorService mExecutor = Executors.newScheduledThreadPool(1);
	private DistanceCalculator mRunnable = new DistanceCalculator(this);
	private Gson mGson = new Gson();


	public MockMachineConnector() {

	}

	@Override
	public void _connect() {
		isConnected = true;
		// _disconnect shuts the executor down, and a shut-down executor rejects new tasks, so a
		// reconnect needs a fresh one.
		if (mExecutor.isShutdown()) {
			mExecutor = Executors.newScheduledThreadPool(1);
		}

		onMachineConnected();
		mExecutor.scheduleAtFixedRate(new Runnable() {
			@Override
			public void run() {
				// A task passed to scheduleAtFixedRate that throws is never run again, so catching
				// here keeps the ticks going.
				try {
					// The speed is in KPH: meters covered in one tick period.
					double distanceTraveledMeters = mCurrentSpeed / 3.6 * mTickFrequency / 1000;
					// At 10 KPH with a 1000 ms tick, each tick adds 10 / 3.6 ≈ 2.78 m, so 360
					// ticks report 1.0 km.
					mCurrentDistanceMeters += distanceTraveledMeters;
					onDistanceUpdate(mCurrentDistanceMeters / 1000.0);
				} catch (Exception e) {}
			}
		}, mTickFrequency, mTickFrequency, TimeUnit.MILLISECONDS);
	}

	private void onDistanceUpdate(double kilometers) {
		// Each tick counts as a machine message, as received messages do, so the connection check finds it fresh.
		mLastUpdateTime = System.currentTimeMillis();
		MachineCommand message = new MachineCommand("Kilometers", String.valueOf(kilometers));
		mInterpreter.interpretMachineUpdate(mGson.toJson(message));
	}

	private void onCalorieUpdate(double calorie) {
		MachineCommand message = new MachineCommand("Calories Burned", String.valueOf(calorie));
		mInterpreter.interpretMachineUpdate(mGson.toJson(message));
	}

	@Override
	public void onMachineConnectionDestroy() {

	}

	@Override
	public void _disconnect() {
		// The flag is cleared before listeners are told and before the scheduler stops.
		isConnected = false;
		onMachineDisconnected("");
		mExecutor.shutdown();
	}

	private static class DistanceCalculator implements Runnable {
		private MockMachineConnector mMachineConnector;

		public DistanceCalculator(MockMachineConnector connector) {
			mMachineConnector = connector;
		}

		@Override
		public void run() {
			if(mMachineConnector == null) return;
			double deltaDistMeters = mMachineConnector.mCurrentSpeed * mMachineConnector.mTickFrequency;

		}
	}

	@Override
	public boolean sendCommand(MachineCommand command) {
		boolean handled = false;
		// KPH is checked first, so a command holding both keys only changes speed; with neither
		// key nothing is sent and false is returned.
		if(command.values.containsKey("KPH")) {
			String KPH = String.valueOf(command.values.get("KPH"));
			MachineCommand message = new MachineCommand("KPH", KPH);
			mInterpreter.interpretMachineUpdate(mGson.toJson(message));

			// The echo is sent before parsing, so a non-numeric value still reaches the
			// interpreter and then throws NumberFormatException out of sendCommand.
			mCurrentSpeed = Double.parseDouble(KPH);
			handled = true;
		} else if (command.values.containsKey("Incline")) {
			mCurrentIncline = String.valueOf(command.values.get("Incline"));
			MachineCommand message = new MachineCommand("Incline", mCurrentIncline);
			mInterpreter.interpretMachineUpdate(mGson.toJson(message));
			handled = true;
		}
		return handled;
	}

	@Override
	public boolean isConnected() {
		return true;
	}
}
