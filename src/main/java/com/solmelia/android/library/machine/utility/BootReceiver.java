/*
 * Starts DefaultMachineController as a service whenever this receiver gets a broadcast, whatever
 * the intent's action is.
 */
package com.solmelia.android.library.machine.utility;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.solmelia.android.library.machine.service.DefaultMachineController;

public class BootReceiver extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		Intent machineController = new Intent(context, DefaultMachineController.class);
		context.startService(machineController);
	}
}
