package com.solmelia.android.lonewolf.activity.console;

import com.solmelia.android.lonewolf.prefs.IfitPrefHelper;
import com.solmelia.android.lonewolf.util.StringUtils;
import com.solmelia.android.sdk.goodies.ScopedBus;
import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 * Simple manager that allows for registering for single broadcasted values.
 */
public class ConsoleValueManager {

    /**
     * Index into the array from StringUtils.getSpeedParts, which must hold at least four entries
     * or calculatePaceChange throws.
     */
    private final int CURRENT_PACE = 0;
    private final int LAP_PACE = 3;

    private double mCurrentSpeed;
    private double mCurrentTime;
    private double mCurrentIncline;
    /**
     * Stays 0 when no goal time is given, so time-left events then carry minus the elapsed
     * seconds.
     */
    private double mTimeLeft = 0;
    private double mCurrentCalories = 0;
    private double mAverageIncline = 0;
    private double mAverageHeartRate = 0;
    private int mAverageInclineCount = 0;
    private int mAverageHeartRateCount = 0;

    private ScopedBus mBus;

    /**
     * Constructor for ConsoleValueManager
     *
     * @param bus      Bus to broadcast on
     * @param goalTime the total goal time to set time left
     */
    public ConsoleValueManager(ScopedBus bus, double goalTime) {
        mBus = bus;
        // -1 means no goal time; the one-argument constructor passes it.
        if (goalTime != -1) {
            mTimeLeft = goalTime;
        }
    }

    /**
     * Constructor for ConsoleValueManager
     *
     * @param bus Bus to broadcast on
     */
    public ConsoleValueManager(ScopedBus bus) {
        this(bus, -1);
    }

    /**
     * Calculates the new average given a current average, total count number and new value.
     *
     * @param currentAverage Current total average
     * @param count          The count of how many values the average is currently viewing
     * @param newValue       The new value to add to the mix
     * @return the updated average
     */
    private double calculateAverage(double currentAverage, int count, double newValue) {
        // Running mean where count already includes newValue: average 10 over 2 values, count 3,
        // new value 16 gives (20 + 16) / 3 = 12. With count 1 the old average is dropped.
        double total = currentAverage * (count - 1);
        total += newValue;
        return (total / count);
    }

    /**
     * Takes stored values and broadcasts change changes to the bus.
     */
    private void calculatePaceChange() {
        // Every speed update reposts both the current pace and the lap pace, in that order.
        String[] paceStrings = StringUtils.getSpeedParts(mCurrentSpeed, IfitPrefHelper.isMetric(), false);
        PaceValueUpdateEvent paceEvent = new PaceValueUpdateEvent(paceStrings[CURRENT_PACE]);
        mBus.post(paceEvent);

        LapPaceValueUpdateEvent lapPaceEvent = new LapPaceValueUpdateEvent(paceStrings[LAP_PACE]);
        mBus.post(lapPaceEvent);
    }


    /**
     * Takes changed distance value and broadcasts.
     *
     * @param kilometers the total kilometers of the machine
     */
    public void onDistanceUpdate(double kilometers) {
        double meters = MeasurementUtil.KMToM(kilometers);
        DistanceValueUpdateEvent event = new DistanceValueUpdateEvent(meters);
        mBus.post(event);

        // The cast applies to meters before the integer division, with a fixed 400 m lap: 1250.7 m
        // gives 1250 / 400 = 3 laps.
        int lapsCompleted = (int) meters / 400;  // TODO Add to preference file?
        LapsValueUpdateEvent lapsEvent = new LapsValueUpdateEvent(lapsCompleted);
        mBus.post(lapsEvent);
    }

    /**
     * Takes changed time value and broadcasts.
     *
     * @param time total seconds
     */
    public void onTimeSecondsUpdate(double time) {
        mCurrentTime = time;
        TimeElapsedValueUpdateEvent eventTime = new TimeElapsedValueUpdateEvent(mCurrentTime);
        // Not clamped at zero, so it goes negative once elapsed time passes the goal.
        TimeLeftValueUpdateEvent eventTimeLeft = new TimeLeftValueUpdateEvent(mTimeLeft - time);

        mBus.post(eventTime);
        mBus.post(eventTimeLeft);

        // Calculate Average Incline
        mAverageInclineCount += 1;
        // The incline is sampled once per time update, so the average is weighted by time updates,
        // not incline updates. Before any incline arrives, 0 is counted.
        mAverageIncline = calculateAverage(mAverageIncline, mAverageInclineCount, mCurrentIncline);
        AverageInclineValueUpdateEvent eventIncline = new AverageInclineValueUpdateEvent(mAverageIncline);
        mBus.post(eventIncline);
    }

    /**
     * Takes changed calories value and broadcasts.
     *
     * @param cals calories
     */
    public void onCaloriesUpdate(double cals) {
        // Must run before mCurrentCalories is overwritten, since the rate is the difference from
        // the previous total.
        onCaloriesPerHourUpdate(cals);
        mCurrentCalories = cals;
        CaloriesBurnedValueUpdateEvent eventCalories = new CaloriesBurnedValueUpdateEvent(mCurrentCalories);
        mBus.post(eventCalories);
    }

    /**
     * Takes changed calories value and broadcasts the calories per hour.
     *
     * @param cals calories
     */
    public void onCaloriesPerHourUpdate(double cals) {
        // Scales the change since the last stored total as one second's burn: 0.05 cal more gives
        // 180 cal/h. Called directly, it leaves mCurrentCalories unchanged.
        double caloriesPerHour = (cals - mCurrentCalories) * 60 * 60;
        CaloriesPerHourValueUpdateEvent eventCalories = new CaloriesPerHourValueUpdateEvent(caloriesPerHour);
        mBus.post(eventCalories);
    }

    /**
     * Store incline.
     *
     * @param incline new incline
     */
    public void onInclineUpdate(double incline) {
        // Only stored here; it reaches the average on the next time update.
        mCurrentIncline = incline;
    }

    /**
     * Stores speed and call change calculations.
     *
     * @param speed new Speed in KM/H
     */
    public void onSpeedUpdate(double speed) {
        mCurrentSpeed = speed;
        mBus.post(new SpeedValueUpdateEvent(speed));
        calculatePaceChange();
    }

    /**
     * Takes changed heart rate value and broadcasts.
     *
     * @param rate current heart rate
     */
    public void onHeartRateUpdate(double rate) {
        //Only take heart rate into the average if it's not 0.
        if (rate != 0) {
            // Zero readings stay out of the average but are still posted as the current rate; the
            // average posts 0 until the first nonzero reading.
            mAverageHeartRateCount += 1;
            mAverageHeartRate = calculateAverage(mAverageHeartRate, mAverageHeartRateCount, rate);
        }

        AverageHeartRateValueUpdateEvent averageHeartRateEvent = new AverageHeartRateValueUpdateEvent(mAverageHeartRate);
        mBus.post(averageHeartRateEvent);

        HeartRateValueUpdateEvent currentHeartRateEvent = new HeartRateValueUpdateEvent(rate);
        mBus.post(currentHeartRateEvent);
    }

    /**
     * Each event carries one value; the constructors are package-private, so only this package
     * creates them.
     */
    public class SpeedValueUpdateEvent {
        private double mSpeed;

        SpeedValueUpdateEvent(double speed) {
            mSpeed = speed;
        }

        public double getSpeed() {
            return mSpeed;
        }
    }

    public class PaceValueUpdateEvent {
        private String mPace;

        PaceValueUpdateEvent(String pace) {
            mPace = pace;
        }

        public String getPace() {
            return mPace;
        }
    }

    public class LapPaceValueUpdateEvent {
        private String mLapPace;

        LapPaceValueUpdateEvent(String lapPace) {
            mLapPace = lapPace;
        }

        public String getLapPace() {
            return mLapPace;
        }
    }

    public class LapsValueUpdateEvent {
        private int mLaps;

        LapsValueUpdateEvent(int laps) {
            mLaps = laps;
        }

        public int getLaps() {
            return mLaps;
        }
    }

    public class DistanceValueUpdateEvent {
        private double mDistance;

        DistanceValueUpdateEvent(double distance) {
            mDistance = distance;
        }

        public double getDistance() {
            return mDistance;
        }
    }

    public class TimeElapsedValueUpdateEvent {
        private double mTimeElapsed;

        TimeElapsedValueUpdateEvent(double timeElapsed) {
            mTimeElapsed = timeElapsed;
        }

        public double getTimeElapsed() {
            return mTimeElapsed;
        }
    }

    public class TimeLeftValueUpdateEvent {
        private double mTimeLeft;

        TimeLeftValueUpdateEvent(double timeLeft) {
            mTimeLeft = timeLeft;
        }

        public double getTimeLeft() {
            return mTimeLeft;
        }

    }

    public class AverageInclineValueUpdateEvent {
        private double mAverageIncline;

        AverageInclineValueUpdateEvent(double averageIncline) {
            mAverageIncline = averageIncline;
        }

        public double getAverageIncline() {
            return mAverageIncline;
        }

    }

    public class CaloriesBurnedValueUpdateEvent {
        private double mCaloriesBurned;

        CaloriesBurnedValueUpdateEvent(double caloriesBurned) {
            mCaloriesBurned = caloriesBurned;
        }

        public double getCaloriesBurned() {
            return mCaloriesBurned;
        }

    }

    public class CaloriesPerHourValueUpdateEvent {
        private double mCaloriesPerHour;

        CaloriesPerHourValueUpdateEvent(double caloriesPerHour) {
            mCaloriesPerHour = caloriesPerHour;
        }

        public double getCaloriesPerHour() {
            return mCaloriesPerHour;
        }
    }

    public class HeartRateValueUpdateEvent {
        private double mHeartRate;

        HeartRateValueUpdateEvent(double heartRate) {
            mHeartRate = heartRate;
        }

        public double getHeartRate() {
            return mHeartRate;
        }
    }

    public class AverageHeartRateValueUpdateEvent {
        private double mAverageHeartRate;

        AverageHeartRateValueUpdateEvent(double averageHeartRate) {
            mAverageHeartRate = averageHeartRate;
        }

        public double getAverageHeartRate() {
            return mAverageHeartRate;
        }
    }
}
