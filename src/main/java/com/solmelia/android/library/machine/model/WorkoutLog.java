package com.solmelia.android.library.machine.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.solmelia.android.sdk.util.MeasurementUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Model for a log taken of a workout in progress.
 */
public class WorkoutLog implements Parcelable{

    public static final String WORKOUT_LOG_EXTRA = "Workout_log_extra";
    /**
     * -1 marks progress as not yet set. getProgress returns it unchanged, so callers must test for
     * -1 rather than 0.
     */
    private double progress = -1;
    private boolean isHistory = false;
    private double averageIncline;
    private double historyAverageHeartRate;

    /**
     * Starts with seven empty stat lists so the add methods and writeToParcel can run on a new
     * log. The Parcel constructor builds its lists from the parcel instead.
     */
    public WorkoutLog() {
        initArrays();
    }

    public WorkoutLog(Parcel in) {
        readFromParcel(in);
    }

    private void initArrays() {
        meterStats = new ArrayList<Stat>();
        bpmStats = new ArrayList<Stat>();
        incStats = new ArrayList<Stat>();
        calorieStats = new ArrayList<Stat>();
        cadenceStats = new ArrayList<Stat>();
        wattStats = new ArrayList<Stat>();
        spdStats = new ArrayList<Stat>();
    }

    /**
     * Adds the {@link Stat} to the speed array.
     * @param stats containing the {@link Stat} to add.
     */
    public void addSpeedStats(Stat ... stats) {
        addStats(spdStats, stats);
    }


    /**
     * Adds meter stats.
     * @param stats {@link Stat}'s containing meters
     */
    public void addMeterStats(Stat ... stats) {
        addStats(meterStats, stats);
    }

    /**
     * Adds BPM stats.
     * @param stats {@link Stat}'s containing BPM's.
     */
    public void addBpmStats(Stat ... stats) {
        addStats(bpmStats, stats);
    }

    /**
     * Adds incline stats.
     * @param stats {@link Stat}'s containing inclines.
     */
    public void addIncStats(Stat ... stats) {
        addStats(incStats, stats);
    }

    /**
     * Adds calorie stats.
     * @param stats {@link Stat}'s containing calories.
     */
    public void addCalorieStats(Stat ... stats) {
        addStats(calorieStats, stats);
    }

    /**
     * Adds cadence stats.
     * @param cadenceStats {@link Stat}'s containing cadences.
     */
    public void addCadenceStats(Stat ... cadenceStats) {
        addStats(this.cadenceStats, cadenceStats);
    }

    /**
     * Adds watt stats.
     * @param wattStats {@link Stat}'s containing watts.
     */
    public void addWattStats(Stat ... wattStats) {
        addStats(this.wattStats, wattStats);
    }


    /**
     * Appends in argument order, so each list keeps arrival order. The running average relies on
     * timestamps rising along the list. A call with no stats adds nothing. Holds the log's lock,
     * which the temp log's writer takes too.
     */
    private synchronized void addStats(List<Stat> statList, Stat... stats) {
        for (Stat stat : stats) {
            statList.add(stat);
        }
    }

    /**
     * Gives each sample equal weight, whatever the time between samples. With ignoreZeros,
     * readings of exactly 0.0 are skipped. Returns 0 when nothing is counted, including for an
     * empty list. stats must not be null. Example: values 0, 120 and 140 give 130 with ignoreZeros
     * and about 86.67 without.
     */
    public double calculateSimpleAverageFromStats(List<Stat> stats, boolean ignoreZeros) {
        double avg = 0., total = 0.;
        int count = 0;
        for (Stat stat : stats) {
            double value = stat.getValue();

            if (ignoreZeros && value == 0.) {
                continue;
            }
            total += value;
            ++count;
        }
        if (count != 0) {
            avg = total/(double)count;
        }
        return avg;
    }

    /**
     * Time-weighted average: each value counts for the time until the next sample, and the last
     * value counts for the rest of the workout. Returns -1 for a null or empty list and 0 when the
     * net duration is 0. Example: value 2 at 0 ms, value 4 at 1000 ms and a net duration of 3000
     * ms give (1000×2 + 2000×4) / 3000 ≈ 3.33.
     */
    public double calculateRunningAverageFromStats(List<Stat> stats) {
        double avg;
        if (stats != null && !stats.isEmpty()) {
            double totals = 0;
            //Calculate running totals
            for (int j = 0; j < stats.size() -1; j++) {
                Stat currentStat = stats.get(j);
                Stat nextStat = stats.get(j + 1);
                // A later sample with an earlier timestamp gives a negative weight here, so
                // samples must be in time order.
                long timeDiff = nextStat.getTimestampMillis() - currentStat.getTimestampMillis();
                double currentValue = currentStat.getValue();
                totals += (timeDiff * currentValue);
            }
            //Add the last value
            Stat lastStat = stats.get(stats.size() - 1);
            // Net duration: playback stores an end time that already leaves the pauses out, and
            // disconnectedTime stays in.
            long duration = endTime - startTime;
            Log.d("Totals", String.format("total duration: %d", duration));
            // The last value's weight is the net duration minus its timestamp. This equals the
            // remaining time only when timestamps count from the start of the workout.
            long timeDiff = duration - lastStat.getTimestampMillis();
            totals += (timeDiff * lastStat.getValue());
            avg = duration == 0 ? 0 : totals / duration;
        }
        else {
            // -1 tells "no samples" apart from a genuine zero average.
            avg = -1;
        }
        return avg;
    }

    /**
     * Get progress as a percent.
     * @return progress as a percent. -1 if the progress is not set.
     */
    public double getProgress() {
        return progress;
    }

    public boolean getIsHistory() {
        return isHistory;
    }

    /**
     * Gets the title.
     * @return title.
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the routeID.
     * @return routeID.
     */
    public String getRouteID() {
        return routeID;
    }

    /**
     * Gets the workout ID.
     * @return the workout id.
     */
    public String getWorkoutId() {
        return workoutId;
    }

    public String getWorkoutType() {
        return workoutType;
    }

    /**
     * Gets the workout notes.
     * @return the workout notes.
     */
    public String getWorkoutNotes() {
        return workoutNotes;
    }

    /**
     * Gets the weather.
     * @return the weather.
     */
    public String getWeather() {
        return weather;
    }

    /**
     * Gets the surface.
     * @return the surface
     */
    public String getSurface() {
        return surface;
    }

    /**
     * Gets the location name.
     * @return the location name.
     */
    public String getLocationName() {
        return locationName;
    }

    /**
     * Gets the finished state.
     * @return the finished state.
     */
    public boolean isFinished() {
        return finished;
    }

    /**
     * Gets the start time.
     * @return the start time.
     */
    public long getStartTime() {
        return startTime;
    }

    /**
     * Gets the end time.
     * @return the end time.
     */
    public long getEndTime() {
        return endTime;
    }

    public long getPauseTime() {
        return pauseTime;
    }

    public long getDisconnectedTime() {
        return disconnectedTime;
    }

    /**
     * Gets the timestamp.
     * @return the timestamp.
     */
    public double getTimestamp() {
        return timestamp;
    }

    /**
     * Gets the kilometers moved.
     * @return the kilometers moved.
     */
    public double getWorkoutKilometers() {
        return workoutKilometers;
    }

    /**
     * Gets moved in miles.
     * @return distance moved in miles.
     */
    public double getWorkoutMiles() {
        // There is no miles field; miles are always derived from kilometers.
        return MeasurementUtil.KMToMi(getWorkoutKilometers());
    }

    /**
     * Gets the elevation gain.
     * @return the elevation gain.
     */
    public double getWorkoutElevationGain() {
        return workoutElevationGain;
    }

    /**
     * Gets the elevation loss.
     * @return the elevation loss.
     */
    public double getWorkoutElevationLoss() {
        return workoutElevationLoss;
    }

    /**
     * Gets the max HR.
     * @return the max HR.
     */
    public double getMaxHeartRate() {
        return maxHeartRate;
    }

    /**
     * Gets the min HR.
     * @return the min HR.
     */
    public double getMinHeartRate() {
        return minHeartRate;
    }



    /**
     * Gets the calories.
     * @return the calories.
     */
    public double getCalories() {
        return calories;
    }

    /**
     * Get the average pace.
     * @param isMetric boolean to determine units.
     * @return the average pace.
     */
    public double getWorkoutAveragePace(boolean isMetric) {
        // A stored pace of 0 means not set. Pace is then derived from start-to-end time as whole
        // seconds (ms / 1000, truncated) per km or per mile. Example: 1,800,000 ms over 5 km gives
        // 1800 / 5 = 360 s per km. Zero distance gives Infinity, or NaN if the time is also under
        // one second.
        return workoutAveragePace == 0 ? (getEndTime() - getStartTime()) / 1000 / (isMetric ? getWorkoutKilometers() : getWorkoutMiles()) : workoutAveragePace;
    }

    /**
     * Get the howFelt.
     * @return how the workout felt.
     */
    public int getHowFelt() {
        return howFelt;
    }
    /**
     * Get the difficulty.
     * @return how hard the workout was.
     */
    public int getDifficulty() {
        return difficulty;
    }

    /**
     * Get meter stats
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getMeterStats() {
        // Returns the live list, as do the other stat getters. Changes made by the caller show up
        // in this log and in what is parcelled.
        return meterStats;
    }

    /**
     * Get BPM stats
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getBpmStats() {
        return bpmStats;
    }

    /**
     * Get speed stats.
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getSpeedStats() {
        return spdStats;
    }

    /**
     * Get the incline stats
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getIncStats() {
        return incStats;
    }

    /**
     * Get the calorie stats
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getCalorieStats() {
        return calorieStats;
    }

    /**
     * Get the cadence stats
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getCadenceStats() {
        return  cadenceStats;
    }

    /**
     * Get the watt stats
     * @return {@link ArrayList} of {@link Stat}'s
     */
    public List<Stat> getWattStats() {
        return this.wattStats;
    }

    /**
     * determine and return the average incline for this workout.
     * @return the average incline.
     */
    public double getAverageIncline() {
        // Recomputed from incStats on every call. The value stored by setAverageIncline is not
        // read here; it only travels through the parcel.
        return calculateRunningAverageFromStats(incStats);
    }

    /**
     * Get the average heart rate for the workout.
     * @return the average BPM
     */
    public double getAverageHeartRate() {
        double avg;
        // Zero heart-rate readings are skipped. Returns 0 when there are no nonzero readings.
        avg = calculateSimpleAverageFromStats(bpmStats, true);

        return avg;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setIsHistory(boolean isHistory) {
        this.isHistory = isHistory;
    }

    public void setAverageIncline(double average) {
        this.averageIncline = average;
    }

    /**
     * Sets the title.
     * @param title the title.
     */
    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Set the routeID.
     * @param routeID the routeID.
     */
    public void setRouteID(String routeID) {
        this.routeID = routeID;
    }

    /**
     * Set the workout ID.
     * @param workoutId the workout ID.
     */
    public void setWorkoutId(String workoutId) {
        this.workoutId = workoutId;
    }

    public void setWorkoutType(String workoutType) {
        this.workoutType = workoutType;
    }

    /**
     * Sets the workout notes.
     * @param workoutNotes the workout notes.
     */
    public void setWorkoutNotes(String workoutNotes) {
        this.workoutNotes = workoutNotes;
    }

    /**
     * Set the weather.
     * @param weather the weather.
     */
    public void setWeather(String weather) {
        this.weather = weather;
    }

    /**
     * Set the surface.
     * @param surface the surface.
     */
    public void setSurface(String surface) {
        this.surface = surface;
    }

    /**
     * Set the location name.
     * @param locationName the name of the location.
     */
    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    /**
     * Set the finished state.
     * @param finished the finished state.
     */
    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    /**
     * Set the start time.
     * @param startTime the start time.
     */
    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    /**
     * Set the end time
     * @param endTime the end time.
     */
    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Set the pause time
     * @param pauseTime the length of time paused.
     */
    public void setPauseTime(long pauseTime) {
        this.pauseTime = pauseTime;
    }

    /**
     * Set the time spent disconnected from the machine
     * @param disconnectedTime the time spent disconnected.
     */
    public void setDisconnectedTime(long disconnectedTime) {
        this.disconnectedTime = disconnectedTime;
    }

    /**
     * Sets the timestamp.
     * @param timestamp the timestamp.
     */
    public void setTimestamp(double timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * Sets kilometers moved.
     * @param distance kilometers moved.
     */
    public void setWorkoutKilometers(double distance) {
        this.workoutKilometers = distance;
    }

    /**
     * Set elevation gain.
     * @param workoutElevationGain the elevation gain.
     */
    public void setWorkoutElevationGain(double workoutElevationGain) {
        this.workoutElevationGain = workoutElevationGain;
    }

    /**
     * Set the elevation loss.
     * @param workoutElevationLoss the elevation loss.
     */
    public void setWorkoutElevationLoss(double workoutElevationLoss) {
        this.workoutElevationLoss = workoutElevationLoss;
    }

    /**
     * Set the max HR.
     * @param maxHeartRate the max HR.
     */
    public void setMaxHeartRate(double maxHeartRate) {
        this.maxHeartRate = maxHeartRate;
    }

    /**
     * Set the min HR.
     * @param minHeartRate the min HR.
     */
    public void setMinHeartRate(double minHeartRate) {
        this.minHeartRate = minHeartRate;
    }

    /**
     * Set the calories.
     * @param calories the calories.
     */
    public void setCalories(double calories) {
        this.calories = calories;
    }

    /**
     * Set the average pace.
     * @param workoutAveragePace the average pace.
     */
    public void setWorkoutAveragePace(double workoutAveragePace) {
        this.workoutAveragePace = workoutAveragePace;
    }

    /**
     * Set how the workout felt.
     * @param howFelt how the workout felt.
     */
    public void setHowFelt(int howFelt) {
        this.howFelt = howFelt;
    }

    /**
     * Set how hard the workout was.
     * @param difficulty how hard the workout was.
     */
    public void setDifficulty(int difficulty) {
        this.difficulty = difficulty;
    }

    /**
     * Set the meter stats.
     * @param meterStats the meter stats.
     */
    public void setMeterStats(ArrayList<Stat> meterStats) {
        // Keeps the caller's list rather than a copy, as do the other list setters, so later adds
        // change that list. A null list makes writeToParcel throw.
        this.meterStats = meterStats;
    }

    /**
     * Set the BPM stats
     * @param bpmStats the BPM stats.
     */
    public void setBpmStats(ArrayList<Stat> bpmStats) {
        this.bpmStats = bpmStats;
    }

    /**
     * Set the calorie stats.
     * @param calorieStats calorie stats
     */
    public void setCalorieStats(ArrayList<Stat> calorieStats) {
        this.calorieStats = calorieStats;
    }

    /**
     * Set the cadence stats.
     * @param cadenceStats cadence stats
     */
    public void setCadenceStats(ArrayList<Stat> cadenceStats) {
        this.cadenceStats = cadenceStats;
    }

    /**
     * Set the watt stats.
     * @param wattStats watt stats
     */
    public void setWattStats(ArrayList<Stat> wattStats) {
        this.wattStats = wattStats;
    }


    /**
     * No file descriptors are written, so no content flags are set.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the wire format and must match readFromParcel exactly. The order is
     * seven strings, the boolean pair, four longs, ten doubles, two ints, seven stat arrays, then
     * workoutId and progress.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(routeID);
        out.writeString(workoutType);
        out.writeString(workoutNotes);
        out.writeString(weather);
        out.writeString(surface);
        out.writeString(locationName);
        // Both flags go in one array. The reader expects exactly two, with finished first.
        out.writeBooleanArray(new boolean[]{finished, isHistory});
        out.writeLong(startTime);
        out.writeLong(endTime);
        out.writeLong(pauseTime);
        out.writeLong(disconnectedTime);
        out.writeDouble(timestamp);
        out.writeDouble(workoutKilometers);
        out.writeDouble(workoutElevationGain);
        out.writeDouble(workoutElevationLoss);
        out.writeDouble(maxHeartRate);
        out.writeDouble(minHeartRate);
        out.writeDouble(calories);
        out.writeDouble(workoutAveragePace);
        out.writeDouble(averageIncline);
        out.writeDouble(historyAverageHeartRate);
        out.writeInt(howFelt);

        out.writeInt(difficulty);
        // Each list is copied into an array because writeParcelableArray takes an array, so every
        // list must be non-null. The order meters, bpm, incline, calories, cadence, watts, speed
        // must match the reader.
        Stat[] meters = new Stat[meterStats.size()];
        for (int x = 0; x < meterStats.size(); x++) {
            meters[x] = meterStats.get(x);
        }
        out.writeParcelableArray(meters, flags);
        Stat[] bpms = new Stat[bpmStats.size()];
        for (int x = 0; x < bpmStats.size(); x++) {
            bpms[x] = bpmStats.get(x);
        }
        out.writeParcelableArray(bpms, flags);
        Stat[] incs = new Stat[incStats.size()];
        for (int x = 0; x < incStats.size(); x++) {
            incs[x] = incStats.get(x);
        }
        out.writeParcelableArray(incs, flags);
        Stat[] calories = new Stat[calorieStats.size()];
        for(int x = 0; x < calorieStats.size(); x++) {
            calories[x] = calorieStats.get(x);
        }
        out.writeParcelableArray(calories, flags);
        Stat[] cadences = new Stat[cadenceStats.size()];
        for(int x = 0; x < cadenceStats.size(); x++) {
            cadences[x] = cadenceStats.get(x);
        }
        out.writeParcelableArray(cadences, flags);

        Stat[] watts = new Stat[wattStats.size()];
        for(int x = 0; x < wattStats.size(); x++) {
            watts[x] = wattStats.get(x);
        }
        out.writeParcelableArray(watts, flags);
        Stat[] speeds = new Stat[spdStats.size()];
        for(int x = 0; x < spdStats.size(); x++) {
            speeds[x] = spdStats.get(x);
        }
        out.writeParcelableArray(speeds, flags);
        // workoutId and progress come after the stat arrays rather than with the other strings and
        // doubles. The reader also reads them last.
        out.writeString(workoutId);
        out.writeDouble(progress);
    }

    private void readFromParcel(Parcel in) {
        title = in.readString();
        routeID = in.readString();
        workoutType = in.readString();
        workoutNotes = in.readString();
        weather = in.readString();
        surface = in.readString();
        locationName = in.readString();
        // The length must equal that of the written array, or readBooleanArray fails.
        boolean[] booleans = new boolean[2];
        in.readBooleanArray(booleans);
        finished = booleans[0];
        isHistory = booleans[1];
        startTime = in.readLong();
        endTime = in.readLong();

        pauseTime = in.readLong();
        disconnectedTime = in.readLong();
        timestamp = in.readDouble();
        workoutKilometers = in.readDouble();
        workoutElevationGain = in.readDouble();
        workoutElevationLoss = in.readDouble();
        maxHeartRate = in.readDouble();
        minHeartRate = in.readDouble();
        calories = in.readDouble();
        workoutAveragePace = in.readDouble();
        averageIncline = in.readDouble();
        historyAverageHeartRate = in.readDouble();
        howFelt = in.readInt();
        difficulty = in.readInt();
        // Stat's class loader is needed to recreate the Stat elements. Each array is read back in
        // the order it was written.
        Parcelable[] parcelableMeters = in.readParcelableArray(Stat.class.getClassLoader());
        meterStats = new ArrayList<Stat>();
        for (int x = 0; x < parcelableMeters.length; x++) {
            meterStats.add((Stat) parcelableMeters[x]);
        }

        Parcelable[] parcelableBpmStats = in.readParcelableArray(Stat.class.getClassLoader());
        bpmStats = new ArrayList<Stat>();
        for (int x = 0; x < parcelableBpmStats.length; x++) {
            bpmStats.add((Stat) parcelableBpmStats[x]);
        }

        Parcelable[] parcelableIncStats = in.readParcelableArray(Stat.class.getClassLoader());
        incStats = new ArrayList<Stat>();
        for (int x = 0; x < parcelableIncStats.length; x++) {
            incStats.add((Stat) parcelableIncStats[x]);
        }

        Parcelable[] parcelableCalorieStats = in.readParcelableArray(Stat.class.getClassLoader());
        calorieStats = new ArrayList<Stat>();
        for (int x = 0; x < parcelableCalorieStats.length; x++) {
            calorieStats.add((Stat) parcelableCalorieStats[x]);
        }

        Parcelable[] parcelableCadenceStats = in.readParcelableArray(Stat.class.getClassLoader());
        cadenceStats = new ArrayList<Stat>();
        for(int x = 0; x < parcelableCadenceStats.length; x++) {
            cadenceStats.add((Stat) parcelableCadenceStats[x]);
        }

        Parcelable[] parcelableWattStats = in.readParcelableArray(Stat.class.getClassLoader());
        wattStats = new ArrayList<Stat>();
        for(int x = 0; x < parcelableWattStats.length; x++) {
            wattStats.add((Stat) parcelableWattStats[x]);
        }

        Parcelable[] parcelableSpeed = in.readParcelableArray(Stat.class.getClassLoader());
        spdStats = new ArrayList<Stat>();
        for(int x = 0; x < parcelableSpeed.length; x++) {
            spdStats.add((Stat) parcelableSpeed[x]);
        }

        workoutId = in.readString();
        progress = in.readDouble();
    }



    /**
     * Parcelable requires this to rebuild a WorkoutLog from a parcel.
     */
    public static final Parcelable.Creator<WorkoutLog> CREATOR
            = new Parcelable.Creator<WorkoutLog>() {
        public WorkoutLog createFromParcel(Parcel in) {
            return new WorkoutLog(in);
        }
        public WorkoutLog[] newArray(int size) {
            return new WorkoutLog[size];
        }
    };

    /**
     * Unset strings stay null and unset numbers stay 0. writeString accepts null, so an unset
     * string comes back from a parcel as null.
     */
    private String title, routeID, workoutId, weather, surface, locationName, workoutType;
    private String workoutNotes;
    private boolean finished;
    private long startTime, endTime, pauseTime, disconnectedTime;
    private double timestamp, workoutAveragePace, workoutKilometers, calories,
            workoutElevationGain, workoutElevationLoss, maxHeartRate,
            minHeartRate;
    private int howFelt, difficulty;
    private ArrayList<Stat> spdStats, meterStats, bpmStats, incStats, calorieStats, cadenceStats, wattStats;
}
