/*
 * Declares the client registration calls and shared message codes and extra names for controller
 * services.
 */
package com.solmelia.android.library.machine.service;

import android.os.Messenger;

/**
 * Interface for a service controller.
 * 
 */
public interface BaseControllerService {

    /**
     * Message codes for registering and unregistering a client; both are negative.
     */
    public static final int MSG_REGISTER_CLIENT = -2;
    public static final int MSG_UNREGISTER_CLIENT = -1;

    public static final String EXTRA_BOOL_VALUE = "DefaultMachineController:MachineUpdate:UserInputBool";
    public static final String EXTRA_DATA_VALUE = "DefaultMachineController:MachineUpdate:UserInputData";
    public static final String EXTRA_DATA_VALUE_2 = "DefaultMachineController:MachineUpdate:UserInputData2";

    public void registerClient(Messenger messenger);

    public void unregisterClient(Messenger messenger);
}
