/*
 * Holds fixed factors between imperial and metric units of mass, speed and length. Multiplying a
 * value in the first named unit by a factor gives the second unit, e.g. 10 mph times MPH_TO_MS is
 * 4.4704 m/s. The private constructor keeps the class from being instantiated.
 */
package com.solmelia.android.lonewolf.util;

public class UnitConversions
{
    public static final double POUNDS_TO_KG = 0.453592;

    public static final double MPH_TO_MS = 0.44704;

    public static final double KPH_TO_MS = 0.277778;

    public static final double ONE_MILE = 1609.34;

    public static final double MS_TO_KMH = 3.6;

    public static final double FEET_TO_METERS = 0.3048;

    public static final double INCHES_TO_METERS = 0.0254;

    public static final double M_TO_KM = 0.001;

    public static final double KM_TO_M = 1000;

    public static final double ONE_KILOMETER = 1000;

    public static final double M_TO_MI = 0.000621371192;

    public static final double M_TO_FT = 3.28083989376;

    public static final double KM_TO_MI = 0.621371192;

    public static final double MI_TO_KM = 1.6093440006146922;

    public static final double MI_TO_FT = 5280;

    private UnitConversions()
    {
    }
}
