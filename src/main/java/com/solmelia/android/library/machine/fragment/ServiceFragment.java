/*
 * Base fragment for screens that talk to a bound service through a Messenger. It builds Message
 * objects, optionally carrying one input value under the key that the service-side input handler
 * reads back. It sends them and reports whether delivery succeeded.
 */
package com.solmelia.android.library.machine.fragment;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

public abstract class ServiceFragment extends Fragment {

	/* Fragment lifecycle methods */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		//set retained
		this.setRetainInstance(true);
	}
	
	/* Private and public methods */
	protected Message buildServiceMessage(int action) {		
		// This message has only a command code; arg1 and arg2 are zero and there is no data
		// bundle.
		Message msg = Message.obtain(null, action, 0, 0);				
		
		return msg;
	}
	
	/**
	 * The bundle key must match the key read by the handler's getData helpers, or the receiver
	 * falls back to its default value.
	 */
	private Message buildServiceMessage(int action, String dataValue) {		
		Bundle bundle = new Bundle();
		//set data
		bundle.putString("DefaultMachineController:MachineUpdate:UserInputData", dataValue);
		Message msg = Message.obtain(null, action, 0, 0);		
		if(msg != null) {
			msg.setData(bundle);
		}
		
		return msg;
	}
	
	protected Message buildServiceMessage(int action, double dataValue) {		
		Bundle bundle = new Bundle();
		//set data
		bundle.putDouble("DefaultMachineController:MachineUpdate:UserInputData", dataValue);
		Message msg = Message.obtain(null, action, 0, 0);		
		if(msg != null) {
			msg.setData(bundle);
		}
		
		return msg;
	}
	
	/**
	 * Returns false only when the remote end throws RemoteException. mService must not be null,
	 * because send is called on it directly.
	 */
	protected boolean sendMessage(Messenger mService, Message message) {
		boolean sent = false;

		try {
            mService.send(message);
            sent = true;
		} catch (RemoteException e) {
			// the message could not be delivered; report it as not sent
		}    
        
		return sent;
	}

}
