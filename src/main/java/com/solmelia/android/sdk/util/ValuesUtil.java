package com.solmelia.android.sdk.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

/**
 * the ValuesUtil class computes estimated calories burned
 *
 */
public class ValuesUtil
{
	//
	//	Public methods
	//
	
	
	//estimates calories burned over a distance at the given incline and speed
	public static double caloriesBurned(double totalWeight, double distance, double incline, double speed) {
		// multiplier applied to the incline
		double significantDouble = 2;
		
		// holds total calories burned
		double calories = 0;
		
		// speed after conversion to miles
		double usedKPH;
		
		// we may have to convert KPH Speed so the value is the same
		usedKPH = ensureMiles(speed);
		
		// Scaling mph by 10 lets the threshold of 40 stand for 4 mph. For example, 10 km/h gives
		// 6.214 mph, which becomes 62.14.
		usedKPH *= 10.0;
    		
		incline *= significantDouble;
    		
		// Doubling happens before clamping, so any decline is burned as flat ground.
		if (incline < 0)
    		incline = 0;
    		
		//
		// calculate the burn rate per second
		//
		calories = (
    		usedKPH< 40 ?
    		(350 + (usedKPH * 27.0)) + (((usedKPH * (double)486)/(double)200) * incline)
    		:
    		(350 + (usedKPH * 54.0)) + (((usedKPH * (double)243)/(double)200) * incline))
     		* totalWeight / 440 / 6000;
		
		// get the duration in seconds
		double duration = calculateDuration(distance, speed);
		
		// now multiply the burn rate by how many seconds we rode for
		calories = calories * duration; 
		
		// round off to three decimal places
		calories = roundToDecimalPlaces(calories, 3);
		
		// The duration uses the unconverted speed, so distance must be in the same unit as the
		// speed per hour.
		return calories;
	}
	
	//calculates burn rate in kilocalories / sec
	public static double caloriesBurnedInOneSecond(double totalWeight, double incline, double speed) {
		// multiplier applied to the incline
		double significantDouble = 2; 
		
		//	holds total calories burned
		double calories = 0;
			
		// speed after conversion to miles
		double usedKPH;

		// we may have to convert KPH Speed so the value is the same
		usedKPH = ensureMiles(speed);
    		
		usedKPH *= 10.0;
    		
		incline *= significantDouble;
		if(incline < 0)
			incline = 0;
    		
		//
		// Calculate...
		//
		calories = (usedKPH < 40 ?
			(350 + (usedKPH * 27.0)) + (((usedKPH * (double)486)/(double)200) * incline):
			(350 + (usedKPH * 54.0)) + (((usedKPH * (double)243)/(double)200) * incline)) * totalWeight/440/6000;
		
		// Weight is used as given. For example, at 3 mph, 0 incline and weight 150: (350 + 30*27)
		// * 150 / 440 / 6000 = 0.0659.
		return calories;
	}
	
	// approx. 1.60934 kilometers in a mile, FYI
    public static double ensureMiles(double speed) {
    	// Zero skips the conversion. Other speeds are rounded to three decimals.
    	return (speed != 0) ? 
    			roundToDecimalPlaces( speed * .621371192, 3 ) : 
    			0;
    }
    
 
    /**
     * Non-positive distance or speed gives 0. For example, 1 unit at 10 units per hour gives 360
     * seconds.
     */
    public static double calculateDuration(double totalDist, double usedKPH)    {

    	// declare a hold value to return
	  	double duration = 0;
		 
	   	// if we have can/will not do the calculation, return 0
	   	if ((totalDist <= 0) || (usedKPH <= 0))
		    ;	// this value was init'd at 0... do nothing
	    else
		    duration = roundToDecimalPlaces( ((totalDist/usedKPH) * 3600.0 ), 3);
	  	 		  
	  	// return the duration so someone can use it, if they want that sort of thing
	  	return duration;
	  	 
    }
    
	//
	//	Rounding helpers
	//
    
 	public static double roundToDecimalPlaces(double num, int n) {
		 return Double.parseDouble(roundToDecimalPlacesString( num, n));
 	}
 	
 	public static String roundToDecimalPlacesString(double num, int n) {
		 // For example, n = 3 gives "#####0.000", and n = 0 gives a whole number.
		 String fmt = "#####0";

		 if (n > 0)
		   fmt += ".";

		 for (int i = 0; i < n; i++)
			 fmt += "0";

		 // Fixing '.' as the separator keeps the output readable by Double.parseDouble whatever
		 // the default locale.
		 decimalFormat.setDecimalFormatSymbols(getStandardSymbols());
		 decimalFormat.applyPattern(fmt);
		 return decimalFormat.format(num);

	}
 	
	private static DecimalFormatSymbols standardSymbols = null;
	private static DecimalFormat decimalFormat = new DecimalFormat();
	private static DecimalFormatSymbols getStandardSymbols() {
		// Created once and reused by every later format call.
		if (standardSymbols == null) {
			standardSymbols = new DecimalFormatSymbols();
			standardSymbols.setDecimalSeparator('.');
			standardSymbols.setGroupingSeparator(',');
		}

		return standardSymbols;
	}
}
