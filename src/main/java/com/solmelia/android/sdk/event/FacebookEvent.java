/*
 * Reports the result of a Facebook connect or disconnect, tagged with a type string such as the
 * two constants. The one-argument constructor means success, and the two-argument one means
 * failure with a message.
 */
package com.solmelia.android.sdk.event;

public class FacebookEvent {
	public final static String FACEBOOK_CONNECT = "FACEBOOK_CONNECT";
	public final static String FACEBOOK_DISCONNECT = "FACEBOOK_DISCONNECT";

	private String mType;

	private boolean mSuccess = false;
	private String mErrorMessage;

	public FacebookEvent(String type) {
		mType = type;
		mSuccess = true;
	}

	public FacebookEvent(String type, String errorMessage) {
		mErrorMessage = errorMessage;
		mSuccess = false;
		mType = type;
	}

	public boolean succeeded() {
		return mSuccess;
	}

	public String getErrorMessage() {
		return mErrorMessage;
	}

	public String getType() {
		return mType;
	}

	public void setType(String type) {
		this.mType = type;
	}
}
