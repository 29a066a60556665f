/*
 * Model of a user's aggregate workout stats: a success flag and one Stats object with snake_case
 * field names.
 */
package com.solmelia.android.sdk.service.responseobject;

@SuppressWarnings("unused")
public class UserStatsResponse
{
    public class Stats
    {
        /**
         * duration is a long and workout_count an int; the other figures are doubles, with _id as
         * a string.
         */
        public long     duration;
        public double   map_based;
        public double   max_incline;
        public double   distance;
        public double   avg_hr;
        public double   elevation_gain;
        public double   avg_incline;
        public String   _id;
        public int      workout_count;
        public double   avg_distance;
        public double   avg_duration;
        public double   elevation_loss;
        public double   calories;
        public double   avg_mps;
    }

    public boolean  success;
    public Stats    stats;
}
