package com.solmelia.android.sdk.util;

import com.solmelia.android.sdk.util.MeasurementUtil.MeasurementUnit;

/**
 * the CalorieUtil class computes estimated calories burned on a treadmill
 *
 */
public class CalorieUtil {

	// measurement conversion factors
	private static final double METERS_PER_MILE = 1609.344;
	private static final double SECONDS_PER_MINUTE = 60.0;
	private static final double KG_TO_LBS_CONVERSION_FACTOR= 2.20462;
	private static final double MILE_TO_METERS = 1609.34;
	
	// calorie formula constants
	private static final double LEGACY_CALORIE_LOW_SPEED_THRESHOLD_MPH = 4;
	private static final double CALORIE_LOW_SPEED_THRESHOLD = 40;
	private static final double MYSTERY_CALORIE_GRADE_AUGMENTATION_FACTOR_1 = 2.0;
	private static final double MYSTERY_CALORIE_MPS_AUGMENTATION_FACTOR_1 = 3.6;
	private static final double MYSTERY_CALORIE_MPS_AUGMENTATION_FACTOR_2 = 10.0;
	private static final double MAX_SPEED_MPS = 11.0;

	/**
	 * Converts a distance at a steady speed into whole seconds and reuses the seconds-based
	 * formula. For example, 1 mile at 4 mph gives 900 seconds.
	 */
	public static double caloriesBurnedTreadmillOld(MeasurementUnit units, double largeUnitsPerHour, double grade /* % */, double distanceLargeUnitsAtSpeedAndIncline, double userWeight) {
		// The int cast drops any fractional second, so short distances lose up to one second of
		// calories.
		double secondsAtSpeedAndIncline = distanceLargeUnitsAtSpeedAndIncline / largeUnitsPerHour * 3600;
		return CalorieUtil.caloriesBurnedTreadmillOld(units, largeUnitsPerHour, grade, (int)secondsAtSpeedAndIncline, userWeight);
	}

	/**
	 * caloriesBurnedTreadmillOld computes treadmill calories burned with the legacy formula.
	 * @param units unit system
	 * @param largeUnitsPerHour km/h for metric and mph for standard
	 * @param grade incline in percent
	 * @param secondsAtSpeedAndIncline duration of parameters
	 * @param userWeight user weight in kg for metric and lbs for standard
	 */
	public static double caloriesBurnedTreadmillOld(MeasurementUnit units, double largeUnitsPerHour, double grade /* % */, int secondsAtSpeedAndIncline, double userWeight) {		
		// Standard speeds are already mph. Metric speeds are converted from km/h so the formula
		// always works in mph.
		double mph = (units==MeasurementUnit.Standard) ? largeUnitsPerHour : MeasurementUtil.KPHToMPH(largeUnitsPerHour);
		double userWeightLBS = ensureUserWeightLbs(units, userWeight);
		
		//magic numbers for fudging the calories based on speed
		double grade_multiplier = grade;
		int magic_number_a;
		int magic_number_b;
		// Below 4 mph the base speed term counts once and grade counts at 18. From 4 mph up, speed
		// counts twice and grade counts at 9.
		if ( mph < LEGACY_CALORIE_LOW_SPEED_THRESHOLD_MPH ) {
			magic_number_a = 1;
			magic_number_b = 18;
		}
		else {
			magic_number_a = 2;
			magic_number_b = 9;
		}
		// Calories per second. For example, at 3 mph, 0% grade and 150 lbs: (3*270 + 350) * 150 /
		// 2640000 = 0.0659.
		double cps = ( magic_number_a * mph * 270 + 350 + grade_multiplier/100 * mph * 270 * magic_number_b ) * userWeightLBS/ 2640000;
		return secondsAtSpeedAndIncline * cps;
	}

	public static double distanceLargeUnitsRequiredToBurnCalories(MeasurementUnit units, double largeUnitsPerHour, double grade, double calories, double userWeight) {
		// Passing one second makes the result a per-second burn rate.
		double cpsAtSpeedAndIncline = caloriesBurnedTreadmillOld(units, largeUnitsPerHour, grade, 1, userWeight);
		// Truncates to whole seconds, so the returned distance can fall slightly short of the
		// requested calories.
		int seconds = (int)(calories / cpsAtSpeedAndIncline);
		return largeUnitsPerHour / 3600.0 * seconds;
	}
	
	//
	// helpers
	//
		
	/**
	 * converts a speed in mph (standard) or km/h (metric) to meters per second
	 */
	private static double convertLargeUnitSpeedToMPS(MeasurementUnit units, double largeUnitsPerHour) {
		// Both branches give m/s. For example, 10 km/h gives 2.78 m/s.
		return (units==MeasurementUnit.Standard) ? (MeasurementUtil.MIToKM(largeUnitsPerHour) * 1000.0) / 3600.0 : (largeUnitsPerHour * 1000.0) / 3600.0;
	}		
	
	/**
	 * converts the user weight to lbs when the unit system is metric
	 */
	private static double ensureUserWeightLbs(MeasurementUnit units, double userWeight) {
		// Standard weights are passed through unchanged as lbs.
		return (units==MeasurementUnit.Metric) ? MeasurementUtil.KGToLBs(userWeight): userWeight;
	}
}
