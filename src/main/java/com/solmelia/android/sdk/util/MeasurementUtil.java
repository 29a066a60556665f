package com.solmelia.android.sdk.util;

/**
 * the MeasurementUtils class converts values between standard and metric units
 *
 */

public class MeasurementUtil {

    public static final double F_TO_M_CONVERSION_FACTOR= .3048;
    public static final double M_TO_KM=.001;
    public static final double KG_TO_LB_CONVERSTION_FACTOR= 2.20462;
    public static final double KM_TO_MI_CONVERSION_FACTOR= .621371;
    public static final double MS_TO_KMH = 3.6;
    public static final double KM_TO_M_CONVERSION_FACTOR = 1000;
    public static final double HOUR_IN_SECONDS = 3600;
    public static final double MINUTE_IN_SECONDS = 60;
    public static final double M_TO_MI_CONVERSION_FACTOR = 0.000621371;

    public enum MeasurementUnit { Standard, Metric }

    // mass
    public static double KGToLBs(double KG) { return KG_TO_LB_CONVERSTION_FACTOR*KG; }
    public static double LBToKG(double LB) { return LB/KG_TO_LB_CONVERSTION_FACTOR; }

    // distance
    public static double KMToMi(double KM) { return KM*KM_TO_MI_CONVERSION_FACTOR; }
    public static double KMToM(double KM) { return KM*KM_TO_M_CONVERSION_FACTOR; }
    /**
     * Divides by the km-to-mile factor, so 1 mile gives about 1.609 km.
     */
    public static double MIToKM(double MI) { return MI/KM_TO_MI_CONVERSION_FACTOR; }
    public static double MIToM(double MI) { return MI/M_TO_MI_CONVERSION_FACTOR; }
    public static double MToKM(double M) { return M/KM_TO_M_CONVERSION_FACTOR; }
    public static double MToMi(double M) { return M*M_TO_MI_CONVERSION_FACTOR; }

    // speed
    public static double KPHToMPS(double KPH) { return KMToM(KPH)/HOUR_IN_SECONDS; }
    public static double KPHToMPH(double KPH) { return KPH*KM_TO_MI_CONVERSION_FACTOR; }
    public static double MPHToKPH(double MPH) { return MPH/KM_TO_MI_CONVERSION_FACTOR; }
    /**
     * 1 m/s gives 0.001 km * 3600 = 3.6 km/h.
     */
    public static double MPSToKPH(double mps) { return MToKM(mps) * (HOUR_IN_SECONDS); }
    public static double MPSToMPH(double mps) { return MToMi(mps) * (HOUR_IN_SECONDS); }
    public static double MPHToMPS(double MPH) { return MIToM(MPH)/HOUR_IN_SECONDS; }

    // pace
    public static double MPSToMPM(double mps) { return MPSToMPKM(mps) / KM_TO_MI_CONVERSION_FACTOR; }
    /**
     * Minutes per km. For example, 2.5 m/s gives (1/2.5 * 1000) / 60 = 6.67. A speed of 0.0 gives
     * Infinity through double division.
     */
    public static double MPSToMPKM(double mps) { return ((1.0/mps) * KM_TO_M_CONVERSION_FACTOR) / MINUTE_IN_SECONDS; }
    public static double MPMToMPS(double MPM) { return MPKMToMPS(MPM * KM_TO_MI_CONVERSION_FACTOR); }
    /**
     * Inverse of MPSToMPKM. For example, 6 min/km gives 1 / (360 / 1000) = 2.78 m/s.
     */
    public static double MPKMToMPS(double MPKM) { return 1/ ( (MPKM*MINUTE_IN_SECONDS) / KM_TO_M_CONVERSION_FACTOR ); }

    /**
     * Returns a double rounded to N decimal places
     *
     * @param toBeRounded original double that we want rounded
     * @param decimalPlaces number of decimal places we want to round to
     * @return double our value rounded to decimalPlaces
     * @throws IllegalArgumentException if decimalPlaces is negative
     */
    public static double roundDoubleToDecimalPlaces(double toBeRounded, int decimalPlaces) {
        // Negative places are rejected because the scaling factor must be at least 1.
        if(decimalPlaces < 0) {
            throw new IllegalArgumentException();
        }
        // For example, with 2 places the factor is 100, and 3.14159 becomes round(314.159) = 314,
        // then 3.14. Math.round rounds halves upward.
        long factor = (long) Math.pow(10, decimalPlaces);
        long tmp = Math.round(toBeRounded * factor);
        return (double) tmp / factor;
    }

    /**
     * converts m to feet
     * @param m value in meters
     * @return value in feet
     */
    public static double MToF(double m) { return m/F_TO_M_CONVERSION_FACTOR; }

    /**
     * @param largeUnitSpeed speed in large units per hour
     * @return seconds required to travel one large units at speed
     */
    public static int paceSecondsFromLargeUnitSpeed(double largeUnitSpeed) {
        // Seconds per large unit. For example, 6 units per hour gives 3600 / 6 = 600 seconds.
        return (int)roundDoubleToDecimalPlaces(1.0 / largeUnitSpeed * 3600.0, 0);
    }
}
