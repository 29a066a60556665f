/*
 * Base class for parsers of raw machine messages. It holds the listener that receives the decoded
 * values and requires subclasses to interpret messages and handle the never-connected case.
 */
package com.solmelia.android.library.machine.interpreter;

public abstract class MachineMessageInterpreter {
	
	//Listener
	protected MachineMessageInterpreterListener mListener;
	
	//Listener methods
	public void setListener(MachineMessageInterpreterListener listener){
		// Subclasses call mListener without null checks, so it must be set before messages arrive.
		mListener = listener;
	}
	
	/**
	 * @return the mListener
	 */
	public MachineMessageInterpreterListener getListener() {
		return mListener;
	}
	
	//Interpret method
	public abstract void interpretMachineUpdate(String message);
	public abstract void onSendNeverConnected();
}
