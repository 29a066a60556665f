/*
 * Carries the outcome of a tax calculation: the boolean-only constructor records a result with no
 * data, while the three-string constructor always marks success.
 */
package com.solmelia.android.sdk.event;

public class CalculateTaxEvent {

	public boolean success = false;
	public String taxAmount;
	public String productNumber;
	public String productPrice;
	
	public CalculateTaxEvent(boolean success) {
		this.success = success;
	}
	
	public CalculateTaxEvent(String taxAmount, String productNumber, String productPrice) {
		this.success = true;
		this.taxAmount = taxAmount;
		this.productNumber = productNumber;
		this.productPrice = productPrice;
	}
}
