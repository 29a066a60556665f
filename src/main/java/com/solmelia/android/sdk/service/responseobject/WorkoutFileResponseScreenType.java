package com.solmelia.android.sdk.service.responseobject;

/**
 * One screen variant of WorkoutFileResponseDirectory; no values of it are read.
 */
public class WorkoutFileResponseScreenType {
}
