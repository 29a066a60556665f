package com.solmelia.android.sdk.service.responseobject;

/**
 * One metric of WorkoutStatsResponse; no values of it are read.
 */
public class StatisticParamsResponse {
}
