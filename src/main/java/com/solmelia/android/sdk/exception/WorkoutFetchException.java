/*
 * Checked exception for failed workout fetches, offering four constructor forms: no arguments, a
 * message, a cause, and a message with a cause.
 */
package com.solmelia.android.sdk.exception;

public class WorkoutFetchException extends Exception {

	private static final long serialVersionUID = 7867293558943767277L;

	public WorkoutFetchException() {}

	public WorkoutFetchException(String detailMessage) {
		super(detailMessage);
	}

	public WorkoutFetchException(Throwable throwable) {
		super(throwable);
	}

	public WorkoutFetchException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

}
