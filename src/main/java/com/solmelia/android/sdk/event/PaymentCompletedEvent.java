/*
 * Carries a payment result flag and its response body as public mutable fields.
 */
package com.solmelia.android.sdk.event;

public class PaymentCompletedEvent {

	public boolean success;
	public String body;
	
	public PaymentCompletedEvent(boolean success, String body) {
		this.success = success;
		this.body = body;
	}
}
