/*
 * Base Handler on the service side that decodes client messages. It registers or unregisters each
 * client's replyTo Messenger with the owning service. Subclasses call this handleMessage first and
 * then add their own commands. The getData helpers read the single input value that clients store
 * under a fixed bundle key, and each returns a default when no bundle is attached.
 */
package com.solmelia.android.library.machine.handler;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.util.Log;

import com.solmelia.android.library.machine.service.BaseControllerService;

/**
 * A handler for client input messages..
 *
 */
public abstract class BaseServiceControllerClientInputHandler<T extends BaseControllerService> extends Handler {

	/**
	 * Service that receives the register and unregister calls; subclasses also send their commands
	 * to it.
	 */
	protected T mService;

	public BaseServiceControllerClientInputHandler(T service) {
		mService = service;
	}
	
	@Override
	public void handleMessage(Message msg){
		
		if(msg != null) {
			switch(msg.what) {
	            case BaseControllerService.MSG_REGISTER_CLIENT: // register client
	            	Log.d("BaseServiceControllerClientInputHandler", "register client");
	                // The client's reply Messenger is what the service later uses to push updates
	                // back to that client.
	                mService.registerClient(msg.replyTo);
	                break;
	            case BaseControllerService.MSG_UNREGISTER_CLIENT: // unregister client
	            	Log.d("BaseServiceControllerClientInputHandler", "unregister client");
	                mService.unregisterClient(msg.replyTo);
	                break;
	        }
	        
		}			
	}
	
	/**
	 * Returns 0 for a null bundle; Bundle.getDouble also returns 0.0 when the key is absent.
	 */
	protected double getDataDouble(Bundle data) {
		double value = 0;
		
		if(data != null) {
			value = data.getDouble("DefaultMachineController:MachineUpdate:UserInputData");
		}
		
		return value;
	}
	
	protected int getDataInt(Bundle data) {
		int value = 0;
		
		if(data != null) {
			value = data.getInt("DefaultMachineController:MachineUpdate:UserInputData");
		}
		
		return value;
	}

	/**
	 * Unlike the other helpers, the caller supplies the key. A missing bundle or key yields false.
	 */
	protected boolean getDataBoolean(Bundle data, String key) {
		boolean value = false;

		if(data != null) {
			value = data.getBoolean(key);
		}

		return value;
	}


	/**
	 * A null bundle gives an empty string, but a bundle without the key gives null from getString.
	 */
	protected String getDoubleString(Bundle data) {
		String value = "";
		
		if(data != null) {
			value = data.getString("DefaultMachineController:MachineUpdate:UserInputData");
		}
		
		return value;
	}
	
	protected Parcelable getDataParcelable(Bundle data) {
		Parcelable value = null;
		
		if(data != null) {
			value = data.getParcelable("DefaultMachineController:MachineUpdate:UserInputData");
		}
		
		return value;
	}
}
