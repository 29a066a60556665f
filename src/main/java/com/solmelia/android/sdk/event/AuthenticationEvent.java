package com.solmelia.android.sdk.event;

/**
 * Outcome of a sign-in, sign-out or cancelled sign-in. The two strings are always given as user id,
 * then access token.
 */
public class AuthenticationEvent {
	public enum AuthEventType {
		LOGIN_SUCCESS, LOGIN_FAILURE, LOGOUT, CANCEL
	}

	private AuthEventType mEventType;
	private String mUserId;
	private String mAuthToken;
	private String mErrorMessage;

	public AuthenticationEvent(AuthEventType eventType) {
		mEventType = eventType;
	}

	public AuthenticationEvent(AuthEventType eventType, String userId, String authToken) {
		mEventType = eventType;
		mUserId = userId;
		mAuthToken = authToken;
	}

	public AuthenticationEvent(AuthEventType eventType, String userId, String authToken, String errorMessage) {
		this(eventType, userId, authToken);
		mErrorMessage = errorMessage;
	}

	public AuthEventType getEventType() {
		return mEventType;
	}

	public String getAuthToken() {
		return mAuthToken;
	}
}
