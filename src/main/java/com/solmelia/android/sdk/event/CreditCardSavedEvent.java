/*
 * Holds only whether saving a credit card succeeded, as a public mutable flag.
 */
package com.solmelia.android.sdk.event;

public class CreditCardSavedEvent {

	public boolean success;
	
	public CreditCardSavedEvent(boolean success) {
		this.success = success;
	}
}
