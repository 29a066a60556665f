/*
 * Checked exception that carries only a detail message for authentication failures.
 */
package com.solmelia.android.sdk.exception;

public class AuthenticationException extends Exception {

	private static final long serialVersionUID = 7106819834885284013L;

	public AuthenticationException(String detailMessage) {
		super(detailMessage);
	}

	
}
