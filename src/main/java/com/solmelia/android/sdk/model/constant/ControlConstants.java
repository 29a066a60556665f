/*
 * Four string constants naming controls, matched only by exact string comparison.
 */
package com.solmelia.android.sdk.model.constant;

public interface ControlConstants {
	public static final String CONTROL_MPS = "mps";
	public static final String CONTROL_METERS = "meters";
	public static final String CONTROL_SECONDS = "seconds";
	public static final String CONTROL_INCLINE = "incline";
}
