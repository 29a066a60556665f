package com.solmelia.android.library.machine.service.connector;

/**
 * Callbacks a MachineConnector raises as its link to the machine opens, closes, fails or changes
 * state.
 */
public interface MachineConnectorListener {
	/**
	 * Called whenever a connection is opened to the machine.
	 */
	void onConnected();

	/**
	 * Called whenever a connection is closed or lost to the machine.
	 */
	void onDisconnected(boolean expected);

	/**
	 * Couldn't connect to the machine.
	 */
	void onConnectionError();

	void onError(String errorMessage);

	void onConnectionStateChanged(MachineConnector.MachineConnectionState state);

}
