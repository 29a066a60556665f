package com.solmelia.android.library.machine.service;

import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.model.MachineKey;

/**
 * This interface should be implemented by any class that wants to get notifications from a
 * MachineController class.
 */
public interface MachineControllerClient {
    /**
     * Checked after a failed send. False cancels the dispatch loop and calls resetWifi.
     */
    boolean isNetworkAvailable();

    /**
     * Fired when the connection to the machine is established... Really means nothing more than the connection
     * is created to the physical hardware. The hardware may not be ready for workout operations until
     * onMachineConnectionInitialized() has been called
     */
    void onMachineConnected();

    /**
     * Fired when a disconnection from the physical hardware has occurred
     */
    void onMachineDisconnected(boolean okToDisconnect);

    /**
     * Fired when the physical machine relays information about its current incline to the MachineController
     * @param incline is information about the current incline of the machine
     */
    void onInclineUpdate(double incline, boolean fromMachine);

    /**
     * Fired when the physical machine relays information about its current speed setting to the MachineController
     * @param speed is the information from the machine about its current speed setting
     * @param fromMachine whether the message was from the machine or not
     */
    void onSpeedUpdate(double speed, boolean fromMachine);

    /**
     * Fired when the physical machine relays information about its current resistance setting to the MachineController
     */
    void onResistanceUpdate(double resistance);

    /**
     * Fired when the physical machine relays information about its current distance to the MachineController
     */
    void onDistanceUpdate(double kilometers);

    /**
     * Fired when the physical machine relays information about its heart rate
     */
    void onHeartRateUpdate(double heartRate);

    /**
     * Fired when a key is pressed on the physical hardware and send over the network
     */
    void onKeyPressed(MachineKey machineKey);

    /**
     * Fired when the physical machine has communicated information about itself
     */
    void onMachineConnectionInitialized(MachineInfo machineInfo);

    /**
     * Fired when the Safety key changes state, the boolean is true if the safety key is in
     */
    void onSafetyKeyChange(boolean inserted);

    /**
     * Receives the connector's value unchanged.
     */
    void onLastMachineUpdate(long timeSinceLastUpdate);

    /**
     * Passed straight through from the connector.
     */
    void onSendNeverConnected();

    /**
     * Called on connection errors and on unreachable-network messages.
     */
    void onConnectionFailed();

    /**
     * Called only when a send fails and no network is available.
     */
    void resetWifi();
}
