package com.solmelia.android.lonewolf.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.solmelia.android.library.machine.prefs.IfitMachinePrefHelper;
import com.solmelia.android.lonewolf.R;

/**
 * Displays machines connection state, based on the ip string stored in
 * preferences. If a user taps on the button before it is registered to the
 * <code>MachineInfoPlugin</code>, it throws an error saying that the button
 * must be registered.
 */
public class IfitConnectionButton extends IfitButton {
	private String ipAddress;
	private boolean isRegisteredToPlugin = false;
	/**
	 * Tapping before setIsRegisteredToPlugin(true) throws an Error. After that, the tap does
	 * nothing here.
	 */
	private OnClickListener throwErrorOnUnregisteredClickListener = new OnClickListener() {

		@Override
		public void onClick(View v) {

			if (!isRegisteredToPlugin) {
				throw new Error("The IFitConnectionButton has not been registered to the MachineInfoPlugin. Make sure your activity"
						+ " extends the MachineInfoPlugin and that the plugin calls setMachineInfoConnectionButton.");
			}

		}
	};

	/**
	 * Every constructor routes to the three-argument one, so IfitButton reads styling attributes
	 * even when attrs is null.
	 */
	public IfitConnectionButton(Context context) {
		this(context, null);
	}

	public IfitConnectionButton(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public IfitConnectionButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// A later setOnClickListener replaces this guard.
		setOnClickListener(throwErrorOnUnregisteredClickListener);
		setButtonUi();
	}

	private void setButtonUi() {
		// A null value, the literal text "null" and an empty string all count as having no
		// address.
		if (IfitMachinePrefHelper.getIpString() != null 
				&& !IfitMachinePrefHelper.getIpString().equals("null") 
				&& !IfitMachinePrefHelper.getIpString().isEmpty()) {
			updateButtonToRegistered(IfitMachinePrefHelper.getIpString());
		} else {
			updateButtonToUnregistered();
		}
	}

	/**
	 * Call this so the IfitConnectionButton can pull the ip string from
	 * preferences and update its display.
	 */
	public void refreshButtonState() {
		setButtonUi();
	}

	/**
	 * Display the ipAddress on the connection button.
	 * 
	 * @param ipAddress
	 */
	public void updateButtonToRegistered(String ipAddress) {
		this.ipAddress = ipAddress;
		// Shows the connected string, a space, then the address.
		text.setText(getResources().getString(R.string.machine_connected) + " " + this.ipAddress);
	}

	/**
	 * Displays disconnected on the connection button.
	 */
	public void updateButtonToUnregistered() {
		// getIpAddress returns null while disconnected.
		this.ipAddress = null;
		text.setText(getResources().getString(R.string.machine_disconnected));
	}

	public String getIpAddress() {
		return this.ipAddress;
	}

	public void setIsRegisteredToPlugin(boolean isRegisteredToPlugin) {
		this.isRegisteredToPlugin = isRegisteredToPlugin;
	}

}
