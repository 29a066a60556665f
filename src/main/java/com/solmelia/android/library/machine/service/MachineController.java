package com.solmelia.android.library.machine.service;

import com.solmelia.android.library.machine.model.MachineInfo;
import com.solmelia.android.library.machine.service.connector.MachineConnector;

/**
 * The MachineController class represents a connected IFit machine in our system. It forwards
 * all messages to the MachineConnector and parses messages from the MachineConnector as well.
 * It delivers the parsed data to the MachineControllerClient (presumably the UI)
 */
public interface MachineController {

    /**
     * Sets the speed of the physical machine attached to this MachineController
     * @param speed is the speed in km/h for metric and mi/h for standard
     * @param sendNow -- if true, bypasses sendCommand BATCH
     * @param parentMethod is the method that is calling setSpeedLargeUnit just used for logging
     */
    void setSpeedLargeUnit(double speed, boolean sendNow, String parentMethod);

    /**
     * Sets the incline of the physical machine attached to this MachineController
     * @param incline is the incline of the machine
     */
    void setIncline(double incline, boolean sendNow);

    /**
     * Sets the resistance of the physical machine attached to this MachineController
     * @param resistance is the resistance that should be set on the machine
     */
    void setResistance(double resistance, boolean sendNow);

    /**
     * Sets the distance on the physical machine
     * @param distanceMeters is the distance in meters
     * @param sendNow -- if true, bypasses sendCommand BATCH
     */
    void setDistanceLargeUnit(double distanceMeters, boolean sendNow);
    /**
     * Gets the last known speed communicated by the physical machine
     */
    double getCurrentSpeed();

    /**
     * Gets the last known incline communicated by the physical machine
     */
    double getCurrentIncline();

    /**
     * Gets the last known distance communicated by the physical machine
     */
    double getCurrentDistance();

    /**
     * Gets the machine information for the physical machine hooked to this MachineController
     */
    MachineInfo getMachineInfo();

    /**
     * Connects to the machine
     */
    void connectToMachine();

    /**
     * Disconnects the MachineController from the hardware
     */
    void disconnectFromMachine();

    void setSafetyKeyState(SafetyKeyState state);
    SafetyKeyState getSafetyKeyState();

    /**
     * Lets reset tear down the connector and dispatcher about 300 ms after its zeroing commands.
     */
    void workoutIsDone();

    // sets distance, speed and incline back to 0
    void reset();

    /**
     * After this, reconnect requests are ignored.
     */
    void workoutHasEnded();

    MachineConnector getMachineConnector();

    /**
     * This zeroes the stored speed without sending a command, so a later request for the previous
     * speed is no longer skipped as unchanged.
     */
    void pauseSpeed();

    // properly close and destroy the Machine Controller
    void shutDown();

    void stopMachineCommandPolicyAndReconnectToMachine();

    /**
     * Discards commands awaiting ack so they are not retried.
     */
    void onConnectionHasBeenLost();

    enum SafetyKeyState{
        IN,
        OUT,
        DISABLED
    }

    // Constants
    String MACHINE_CONNECTION_ERROR_UNREACHABLE = "ENETUNREACH";
    /**
     * These strings are matched as substrings of connector error messages, and any match triggers
     * a reconnect.
     */
    String MACHINE_CONNECTION_ERROR_BROKEN_PIPE = "Broken pipe";
    String MACHINE_CONNECTION_ERROR_RESET_BY_PEER = "ECONNRESET";
    String MACHINE_CONNECTION_ERROR_NO_REPLY = "no reply";
    String MACHINE_CONNECTION_ERROR_MALFORMED_JSON = "MalformedJsonException";
    String MACHINE_CONNECTION_ERROR_TIMED_OUT = "ETIMEDOUT";
	String MACHINE_CONNECTION_ERROR_NOT_JSON = "Not a JSON Object";
	
    // Handler message codes for updating the incline, speed, resistance, and connection status
    int MSG_SET_SPEED = 0;
    /**
     * These are fixed codes; senders and handlers must agree on them.
     */
    int MSG_SET_INCLINE = 1;
    int MSG_SET_RESISTANCE = 2;
    int MSG_CONNECT = 3;
    int MSG_DISCONNECT = 4;

    int MSG_MACHINE_CONNECTED = 100;
    int MSG_MACHINE_SPEED_UPDATE = 101;
    int MSG_MACHINE_INCLINE_UPDATE = 102;
    int MSG_MACHINE_RESISTANCE_UPDATE = 103;

    /**
     * Sentinel for an unknown value passed to the failure callbacks; DefaultMachineController
     * stores it as 0.
     */
    double SPEED_UNKNOWN = -1;
    double INCLINE_UNKNOWN = -9999;
}
