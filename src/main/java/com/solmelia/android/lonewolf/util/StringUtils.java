/*
 * Formats workout numbers for display: elapsed seconds as clock strings, distances and speeds in
 * metric or imperial units, speed as pace per kilometer or mile with split times, and milliseconds
 * as hour or time components. Unit factors come from UnitConversions, and non-finite distance or
 * speed inputs give the text unknown instead of a number. Formats without an explicit Locale
 * follow the device locale, so decimal separators can differ. The class has only static methods
 * and a private constructor.
 */
package com.solmelia.android.lonewolf.util;

import android.content.Context;
import android.text.TextUtils;

import java.util.Locale;

public class StringUtils
{
    private StringUtils()
    {
    }

    /**
     * Takes whole seconds. With at least one hour the result is hours:minutes and seconds are left
     * out, e.g. 3725 gives 1:02; below an hour it is minutes:seconds, e.g. 125 gives 2:05 and 725
     * gives 12:05.
     */
    public static String formatElapsedTime( long time )
    {
        long elapsedSeconds = time;
        long hours = 0;
        long minutes = 0;
        long seconds;
        if( elapsedSeconds >= 3600 )
        {
            hours = elapsedSeconds / 3600;
            elapsedSeconds -= hours * 3600;
        }
        if( elapsedSeconds >= 60 )
        {
            minutes = elapsedSeconds / 60;
            elapsedSeconds -= minutes * 60;
        }
        seconds = elapsedSeconds;

        String elapsedTimeString;
        if( hours > 0 )
        {
            elapsedTimeString = String.format( Locale.US, "%d:%02d", hours, minutes );
        }
        else
        {
            if( minutes < 10 )
            {
                elapsedTimeString = String.format( Locale.US, "%01d:%02d", minutes, seconds );
            }
            else
            {
                elapsedTimeString = String.format( Locale.US, "%02d:%02d", minutes, seconds );
            }
        }

        return elapsedTimeString;
    }

    public static String formatElapsedTimeMinutes( double minutes ) {
        // Fractional seconds are truncated: 1.5 minutes gives 90 seconds and 1:30, while 1.999
        // gives 119 seconds.
        long seconds = (long) (minutes * 60);
        return formatElapsedTime(seconds);
    }

    public static String formatMillisecondsToHours( long milliseconds )
    {
        // Rounds half up to whole hours: 5,400,000 ms is 1.5 h and gives 2, while 5,000,000 ms is
        // about 1.39 h and gives 1.
        double hours = milliseconds / (1000.0 * 60 * 60);
        if( (hours % 1) >= 0.50 )
        {
            return String.valueOf( (int)hours + 1);
        }
        else
        {
            return String.valueOf((int)hours);
        }
    }

    public static String formatElapsedTimeWithHour( long time )
    {
        String ret = formatElapsedTime( time );
        // Any result with exactly one colon gets 0: prepended, e.g. 2:05 becomes 0:2:05.
        if( TextUtils.split( ret, ":" ).length == 2 )
        {
            ret = "0:" + ret;
        }

        return ret;
    }

    public static String[] getDistanceParts( Context applicationContext, double distance, boolean metricUnits,
                    boolean abbreviate, boolean largeUnits )
    {
        String[] distanceParts = new String[3];
        // Returns value, unit and lap count; non-finite input gives unknown for value and laps,
        // with a meters or feet unit.
        if( Double.isNaN( distance ) || Double.isInfinite( distance ) )
        {
            distanceParts[0] = "unknown";
            distanceParts[1] = metricUnits ? abbreviate ? "m" : "meters" : abbreviate ? "ft" : "feet";
            distanceParts[2] = "unknown";
        }
        else
        {
            // distance is in kilometers; laps are 400 m each
            String lapText = "" + (int) ( ( distance * 1000 ) / 400.0 );
            String distanceText;
            String unitText;
            // Example: 1.0 km gives laps 2, since 1000 / 400 = 2.5 is truncated, and in imperial
            // the value 0.62 with mi or miles; metric always uses km, whatever abbreviate says.
            if( !metricUnits )
            {
                distanceText = String.format( "%.2f",
                                distance * UnitConversions.KM_TO_MI );
                if( abbreviate )
                {
                    unitText = "mi";
                }
                else
                {
                    unitText = "miles";
                }
            }
            else
            {
                distanceText = String.format( "%.2f", distance );
                unitText = "km";
            }
            distanceParts[0] = distanceText;
            distanceParts[1] = unitText;
            distanceParts[2] = lapText;
        }

        return distanceParts;
    }

    public static String formatSpeed( Context applicationContext, double metersPerSecond, boolean metricUnits,
                    boolean showSpeed )
    {
        String ret;
        if( Double.isNaN( metersPerSecond ) || Double.isInfinite( metersPerSecond ) )
        {
            ret = "unknown";
        }
        else
        {
            // Converts m/s to kph, e.g. 2.5 m/s is 9 kph.
            double kph = metersPerSecond * UnitConversions.MS_TO_KMH;
            if( metricUnits )
            {
                if( showSpeed )
                {
                    ret = String.format( "%.2f kph", kph );
                }
                else
                {
                    int min;
                    final int sec;
                    final double pace;
                    // Pace is minutes per kilometer: 9 kph gives 6.667, which splits into 6 min
                    // and 40 s and prints 06:40/k. Zero speed yields pace 0 and 00:00/k rather
                    // than dividing by zero.
                    if( kph == 0 )
                        pace = 0;
                    else
                        pace = 60 / kph;
                    int hour = -1;
                    min = (int) Math.floor( pace );
                    sec = (int) ( ( pace - min ) * 60 );
                    // Hours appear only above 60 minutes; a pace of exactly 60 minutes prints as
                    // 60:ss.
                    if( min > 60 )
                    {
                        hour = min / 60;
                        min %= 60;
                    }
                    if( hour > -1 )
                    {
                        ret = String.format( "%d:%02d:%02d/k", hour, min, sec );
                    }
                    else
                    {
                        ret = String.format( "%02d:%02d/k", min, sec );
                    }
                }
            }
            else
            {
                // Same pace logic as the metric branch, in minutes per mile.
                double mph = kph * UnitConversions.KM_TO_MI;
                if( showSpeed )
                {
                    ret = String.format( "%.2f mph", mph );
                }
                else
                {
                    int min;
                    final int sec;
                    final double pace;
                    if( mph == 0 )
                        pace = 0;
                    else
                        pace = 60 / mph;
                    int hour = -1;
                    min = (int) Math.floor( pace );
                    sec = (int) ( ( pace - min ) * 60 );
                    if( min > 60 )
                    {
                        hour = min / 60;
                        min %= 60;
                    }
                    if( hour > -1 )
                    {
                        ret = String.format( "%d:%02d:%02d/mi", hour, min, sec );
                    }
                    else
                    {
                        ret = String.format( "%02d:%02d/mi", min, sec );
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Fills in value, unit, the raw pace or speed as text and, only in pace mode, a split time;
     * unset slots stay null, and the unit is set even for non-finite input. speed is used as
     * given, with no unit conversion.
     */
    public static String[] getSpeedParts( double speed, boolean metricUnits, boolean showSpeed )
    {
        String[] speedParts = new String[4];

        if( metricUnits )
        {
            speedParts[1] = showSpeed ? "kph" : "/km";
        }
        else
        {
            speedParts[1] = showSpeed ? "mph" : "/mi";
        }

        if( Double.isNaN( speed ) || Double.isInfinite( speed ) )
        {
            speedParts[0] = "unknown";
        }
        else
        {
            final double pace;
            if( !showSpeed )
            {
                // Pace is 60 divided by speed, e.g. 10 gives 6.0 and 06:00; speed 0 gives 0
                // instead of dividing by zero.
                if( speed == 0 )
                    pace = 0;
                else
                    pace = 60 / speed;
            }
            else
            {
                pace = speed;
            }

            if( showSpeed )
            {
                speedParts[0] = String.format( "%.1f", pace );
            }
            else
            {
                int hour = -1;
                int minute = (int) Math.floor( pace );
                int sec = (int) ( ( pace - minute ) * 60 );

                if( minute > 60 )
                {
                    hour = (int) Math.floor( (double) minute / 60.0 );
                    minute %= 60;
                }
                if( hour > -1 )
                {
                    speedParts[0] = String.format( "%d:%02d:%02d", hour, minute, sec );
                }
                else
                {
                    speedParts[0] = String.format( "%02d:%02d", minute, sec );
                }

                int lapMin;
                int lapSec;
                int lapHour = -1;
                // The split divides the pace in seconds by 2.5 for metric or 4 for imperial: a
                // 6:00 pace is 360 s, giving 144 s or 02:24 for metric and 90 s or 01:30 for
                // imperial.
                double lapTotal = metricUnits ? 2.5 : 4;

                if( hour > -1 )
                {
                    int total = (int) Math.floor( ( hour * 60 * 60 + minute * 60 + sec ) / lapTotal );
                    lapSec = total % 60;
                    lapMin = (int) Math.floor( total / 60 );
                    if( lapMin > 60 )
                    {
                        lapHour = (int) Math.floor( lapMin / 60 );
                        lapMin %= 60;
                    }
                }
                else
                {
                    int total = (int) ( ( minute * 60 + sec ) / lapTotal );
                    lapSec = total % 60;
                    lapMin = (int) Math.floor( total / 60 );
                }

                if( lapHour > -1 )
                {
                    speedParts[3] = String.format( "%d:%02d:%02d", lapHour, lapMin, lapSec );
                }
                else
                {
                    speedParts[3] = String.format( "%02d:%02d", lapMin, lapSec );
                }
            }

            // Holds the unformatted double, e.g. 6.0 for a pace, or the speed itself.
            speedParts[2] = String.valueOf( pace );
        }

        return speedParts;
    }

    /**
     * Returns seconds, minutes and hours in that order: 3,725,000 ms gives [5, 2, 1]. Negative
     * input is split by its magnitude and each part negated, so -3,725,000 gives [-5, -2, -1];
     * leftover milliseconds are dropped.
     */
    public static int[] getTimeParts( long milliSeconds )
    {
        int[] ret;
        if( milliSeconds < 0 )
        {
            ret = getTimeParts( -1 * milliSeconds );
            ret[0] *= -1;
            ret[1] *= -1;
            ret[2] *= -1;
        }
        else
        {
            ret = new int[3];
            long seconds = milliSeconds / 1000;
            ret[0] = (int) ( seconds % 60 );
            int minutes = (int) ( seconds / 60 );
            ret[1] = (int) ( minutes % 60 );
            ret[2] = (int) ( minutes / 60 );
        }
        return ret;
    }

    public static String addCommas( String metric )
    {
        // Inserts a comma after each digit that is followed by a multiple of three digits up to
        // the end, e.g. 1234567 becomes 1,234,567.
        return metric.replaceAll( "(\\d)(?=(\\d{3})+$)", "$1," );
    }

    public static boolean tokenExists( String token )
    {
        // Whitespace-only tokens count as present; only null and empty strings do not.
        return token != null && token.length() != 0;
    }
}
