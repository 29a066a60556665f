package com.solmelia.android.library.machine.utility;

import com.solmelia.android.library.machine.model.Stat;

import java.util.List;

public class ConvertValues {
    /**
     * Formats as m:ss, minutes counting on past the hour: 3725 seconds gives "62:05".
     */
    public static String getMinutesFromSeconds(int timeSeconds){
        int seconds = timeSeconds % 60;
        int minutes = timeSeconds / 60;


        return String.format("%d:%02d",minutes,seconds);
    }


    /**
     * Uses only the last entry. An empty list throws IndexOutOfBoundsException, and a zero value
     * makes the division infinite.
     */
    public static String getPaceFromDistance(List<Stat> list){
        double val = list.get(list.size() - 1).getValue();
        double time = list.get(list.size() - 1).getTimestampMillis() / 1000.0;
        // time per unit of distance
        double timeStride = time/val;
        return ConvertValues.getMinutesFromSeconds((int)timeStride);
    }

    public static double getElevationGainInOneSecond(double inclinePercentage, double kphSpeed) {
        // v is our velocity in m/s
        double v = kphSpeed * 1000f / 3600;
        // Incline as a rise-over-run ratio, so 5% gives 0.05. atan turns that into an angle: at 10
        // kph (2.778 m/s), sin(atan(0.05)) * v is about 0.139 m/s.
        double theta = inclinePercentage / 100f;
        // m/s rate of altitude gain or loss
        double adjustedTheta = Math.atan(theta);
        double altitudeRate = Math.sin(adjustedTheta) * v;
        // positive value indicates climbing
        // negative value indicates descending; over one second the rate is the change in meters
        return altitudeRate;
    }

}
