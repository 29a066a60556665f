/*
 * Reports a weight-range outcome: the no-argument constructor means success, and the string
 * constructor means failure and keeps its error message.
 */
package com.solmelia.android.sdk.event;

public class WeightRangeEvent {

	private boolean mSuccess = false;
	private String mErrorMessage;

	public WeightRangeEvent() {
		mSuccess = true;
	}

	public WeightRangeEvent(String errorMessage) {
		mErrorMessage = errorMessage;
		mSuccess = false;
	}

	public boolean succeeded() {
		return mSuccess;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}
}
