/*
 * Holds a workout plan made of a target type and value plus a flat list of speed and incline
 * control points, and derives runners, progress figures and distance, time, speed and incline
 * estimates from it. Each WorkoutValue point has a value and a target value marking where, in the
 * target's units, it takes effect. getValueRunners splits the points by type, sorts each list by
 * that position, and gives it to a runner subclass chosen from the target type. The estimate
 * methods instead walk the segment list in stored order. writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.solmelia.android.library.machine.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.solmelia.android.sdk.util.MeasurementUtil;
import com.wagnerandade.coollection.Coollection;
import com.wagnerandade.coollection.query.order.Order;

import java.util.ArrayList;
import java.util.List;

public class WPL implements Parcelable {

    public static final String WORKOUT_VALUE_TYPE_SPEED = "mps";
    public static final String WORKOUT_VALUE_TYPE_INCLINE = "incline";
    public static final int WORKOUT_TYPE_MANUAL = 0;
    public static final int WORKOUT_TYPE_MAP = 1;
    public static final int WORKOUT_TYPE_GOAL = 2;
    public static final int WORKOUT_TYPE_GOAL_CALORIE = 3;
    public static final String WORKOUT_EXTRA = "WORKOUT_EXTRA";
    public static final String WORKOUT_TARGET_TYPE_CALORIE = "calorie";
    public static final String WORKOUT_TARGET_TYPE_DISTANCE = "meters";
    public static final String WORKOUT_TARGET_TYPE_TIME = "seconds";
    private int mWorkoutType;
    private String mRouteId;
    private String mWorkoutId;
    /**
     * Set to -1 to mean "no distance supplied". It is not written to the parcel, so a copy rebuilt
     * from a Parcel starts at -1 again.
     */
    private double mWebDistanceMeters = -1;

    /**
     * Holds the fields that Gson maps, so it can be loaded on its own; the m-prefixed fields
     * beside it are kept only on WPL.
     */
    public Workout workout = new Workout();

    public WPL() {

    }

    public WPL(String targetType, double targetValue, List<WorkoutValue> segments, String name) {
        workout.targetType = targetType;
        workout.segments = segments;
        workout.targetValue = targetValue;
        workout.workoutName = name;
    }

    /**
     * Both runners are the same subclass and get the same target value; they differ only in name
     * and point list. targetType must be one of the three target constants, because getNewRunner
     * yields null for any other string.
     */
    public List<WorkoutValueRunner> getValueRunners(WorkoutValueRunnerDelegate workoutRunnerDelegate) {
        WorkoutValueRunner mpsRunner = getNewRunner(workoutRunnerDelegate);
        mpsRunner.setRunnerName(WorkoutValueRunner.RUNNER_TYPE_MPS_VALUE_RUNNER);
        mpsRunner.init(getSortedAndFilteredValuesByType(WPL.WORKOUT_VALUE_TYPE_SPEED), workout.targetValue);

        WorkoutValueRunner inclineRunner = getNewRunner(workoutRunnerDelegate);
        inclineRunner.setRunnerName(WorkoutValueRunner.RUNNER_TYPE_INCLINE_VALUE_RUNNER);
        inclineRunner.init(getSortedAndFilteredValuesByType(WPL.WORKOUT_VALUE_TYPE_INCLINE), workout.targetValue);
        List<WorkoutValueRunner> runners = new ArrayList<>();
        runners.add(mpsRunner);
        runners.add(inclineRunner);

        return runners;
    }

    /**
     * Coollection looks up the getters by the names "getType" and "getTargetValue", so renaming
     * those methods in WorkoutValue is not caught at compile time. The match is exact string
     * equality, and the original list is left as it is.
     */
    public List<WorkoutValue> getSortedAndFilteredValuesByType(String type) {
        List<WorkoutValue> values = Coollection.from(workout.segments)
                .where("getType", Coollection.eq(type))
                .orderBy("getTargetValue", Order.ASC)
                .all();
        return values;
    }

    public String getTargetType() {
        return workout.targetType;
    }

    public String getWorkoutName() {
        return workout.workoutName;
    }

    public void setWorkoutName(String workoutName) {
        workout.workoutName = workoutName;
    }

    public List<WorkoutValue> getSegments() {
        return workout.segments;
    }

    public Workout getWorkout() {
        return workout;
    }

    /**
     * A null targetType throws a NullPointerException here, because equals is called on the field.
     */
    private WorkoutValueRunner getNewRunner(WorkoutValueRunnerDelegate workoutRunnerDelegate) {
        WorkoutValueRunner runner;
        if (workout.targetType.equals(WORKOUT_TARGET_TYPE_TIME)) {
            runner = new TimeWorkoutValueRunner(workoutRunnerDelegate);
        } else if (workout.targetType.equals(WORKOUT_TARGET_TYPE_DISTANCE)) {
            runner = new DistanceWorkoutValueRunner(workoutRunnerDelegate);
        } else if (workout.targetType.equals(WORKOUT_TARGET_TYPE_CALORIE)) {
            runner = new CalorieWorkoutValueRunner(workoutRunnerDelegate);
        } else {
            runner = null;
        }

        return runner;
    }

    /**
     * The result is clamped to the range 0 to targetValue. For example, with targetValue 1800, a
     * percent of 25 gives 1800 * 0.25 = 450.
     */
    public double getProgressValueForProgressPercent(int percent) {
        if (percent >= 100) {
            return workout.targetValue;
        } else if (percent <= 0) {
            return 0;
        } else {
            return workout.targetValue * ((double) percent / 100);
        }
    }

    /**
     * A target of 0 reports 100 percent. A nonzero target with an unknown type reports 0. The
     * result is not capped, so progress past the target gives more than 100. For example, 900
     * seconds of 1800 gives 50.
     */
    public double getCurrentProgressPercent(WorkoutStatus status) {
        double percent = 100;
        if (workout.targetValue != 0) {
            if (workout.targetType.equals(WORKOUT_TARGET_TYPE_TIME)) {
                percent = (100 * status.getTimeProgress() / workout.targetValue);
            } else if (workout.targetType.equals(WORKOUT_TARGET_TYPE_DISTANCE)) {
                percent = (100 * status.getDistanceProgress() / workout.targetValue);
            } else if (workout.targetType.equals(WORKOUT_TARGET_TYPE_CALORIE)) {
                percent = (100 * status.getCalorieProgress() / workout.targetValue);
            } else {
                percent = 0;
            }
        }
        return percent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(workout.targetType);
        parcel.writeString(workout.workoutName);
        parcel.writeList(workout.segments);
        parcel.writeDouble(workout.targetValue);
        parcel.writeDouble(workout.displayTarget);
        parcel.writeInt(mWorkoutType);
        parcel.writeInt((workout.userDidDefineSpeed) ? 1 : 0);
        parcel.writeString(mRouteId);
        parcel.writeString(mWorkoutId);
    }

    public WPL(Parcel parcel) {
        workout.targetType = parcel.readString();
        workout.workoutName = parcel.readString();
        // WorkoutValue's class loader is passed so the list elements can be recreated as
        // WorkoutValue instances.
        workout.segments = parcel.readArrayList(WorkoutValue.class.getClassLoader());
        workout.targetValue = parcel.readDouble();
        workout.displayTarget = parcel.readDouble();
        mWorkoutType = parcel.readInt();
        workout.userDidDefineSpeed = (parcel.readInt() == 1) ? true : false;
        mRouteId = parcel.readString();
        mWorkoutId = parcel.readString();
    }

    public static final Parcelable.Creator<WPL> CREATOR = new Parcelable.Creator<WPL>() {

        @Override
        public WPL createFromParcel(Parcel parcel) {
            return new WPL(parcel);
        }

        @Override
        public WPL[] newArray(int i) {
            return new WPL[i];
        }
    };

    /**
     * The time target is 14400 seconds. Speed starts at 1 km/h or 1 mph converted to metres per
     * second, with the mph figure rounded to two decimals. Incline starts at 0, and both speed and
     * incline fall to 0 at the end point.
     */
    public static WPL createManualWpl(String workoutName, MeasurementUtil.MeasurementUnit measurementUnit) {
        int workoutValue = 14400;

        List<WorkoutValue> values = new ArrayList<>();
        WorkoutValue firstSpeed = new WorkoutValue((measurementUnit == MeasurementUtil.MeasurementUnit.Metric) ? MeasurementUtil.KPHToMPS(1) : MeasurementUtil.roundDoubleToDecimalPlaces(MeasurementUtil.MPHToMPS(1), 2), 0, WPL.WORKOUT_VALUE_TYPE_SPEED);
        values.add(firstSpeed);
        WorkoutValue firstIncline = new WorkoutValue(0, 0, WPL.WORKOUT_VALUE_TYPE_INCLINE);
        values.add(firstIncline);
        WorkoutValue endSpeed = new WorkoutValue(0, workoutValue, WPL.WORKOUT_VALUE_TYPE_SPEED);
        values.add(endSpeed);
        WorkoutValue endIncline = new WorkoutValue(0, workoutValue, WPL.WORKOUT_VALUE_TYPE_INCLINE);
        values.add(endIncline);

        return new WPL(WPL.WORKOUT_TARGET_TYPE_TIME, workoutValue, values, workoutName);
    }

    /**
     * A distance target, or a web distance that has been set, is returned directly. Otherwise each
     * speed holds from its point until the next speed point, so the first gap is skipped. For
     * example, speed points of 2 at 0, 3 at 60 and 0 at 120 give gaps of 0, 60 and 60, and a
     * distance of 60 * 2 + 60 * 3 = 300. The segments must already be ascending by target value
     * for this to hold.
     */
    public double getTotalDistanceMeters() {
        double distance = 0;
        if (workout.targetType.equals(WORKOUT_TARGET_TYPE_DISTANCE)) {
            distance = workout.targetValue;
        } else if (mWebDistanceMeters != -1) {
            distance = mWebDistanceMeters;
        } else {
            double totalTime = 0;

            List<Double> times = new ArrayList<>();
            List<Double> speeds = new ArrayList<>();
            for (int i = 0; i < workout.segments.size(); i++) {
                if (workout.segments.get(i).getType().equals(WORKOUT_VALUE_TYPE_SPEED)) {
                    times.add(workout.segments.get(i).getTargetValue() - totalTime);
                    speeds.add(workout.segments.get(i).getValue());
                    totalTime = workout.segments.get(i).getTargetValue();
                }
            }
            for (int i = 1; i < times.size(); i++) {
                distance += times.get(i) * speeds.get(i - 1);
            }
        }
        return distance;
    }

    public void setWebDistanceMeters(double mWebDistanceMeters) {
        this.mWebDistanceMeters = mWebDistanceMeters;
    }

    /**
     * The cast truncates toward zero. For non-time targets the result depends on both
     * getTotalDistanceMeters and getAverageSpeedMps.
     */
    public long getTimeSeconds() {
        long time = 0;
        if (workout.targetType.equals(WORKOUT_TARGET_TYPE_TIME)) {
            time = (long) workout.targetValue;
        } else {
            time = (long) (getTotalDistanceMeters() / getAverageSpeedMps());
        }
        return time;
    }

    /**
     * The gaps sum to the last speed point's target value, so the result is the covered distance
     * divided by that span. With the points in the getTotalDistanceMeters example, it is 300 / 120
     * = 2.5. With no speed points, it is 0 / 0, which is NaN.
     */
    public double getAverageSpeedMps() {
        List<Double> speeds = new ArrayList<>();
        List<Double> times = new ArrayList<>();
        double totalTime = 0;
        double distance = 0;
        double previouslyAddedSegment = 0;
        for (int i = 0; i < workout.segments.size(); i++) {
            if (workout.segments.get(i).getType().equals(WORKOUT_VALUE_TYPE_SPEED)) {
                speeds.add(workout.segments.get(i).getValue());
                times.add(workout.segments.get(i).getTargetValue() - previouslyAddedSegment);
                previouslyAddedSegment = workout.segments.get(i).getTargetValue();
            }
        }
        for (int i = 0; i < times.size(); i++) {
            totalTime += times.get(i);
        }
        for (int i = 1; i < times.size(); i++) {
            distance += times.get(i) * speeds.get(i - 1);
        }
        return distance / totalTime;
    }

    /**
     * Works like getAverageSpeedMps but weights each incline by the span it holds. For example,
     * inclines of 2 at 0, 4 at 100 and 0 at 300 give (100 * 2 + 200 * 4) / 300 ≈ 3.33.
     */
    public double getAverageIncline() {
        List<Double> inclines = new ArrayList<>();
        List<Double> distances = new ArrayList<>();
        double totalInclineValue = 0;
        double totalDistance = 0;
        double previouslyAddedSegment = 0;
        // Each incline holds from its own point up to the next one; the last one is never counted.
        for (int i = 0; i < workout.segments.size(); i++) {
            if (workout.segments.get(i).getType().equals(WORKOUT_VALUE_TYPE_INCLINE)) {
                inclines.add(workout.segments.get(i).getValue());
                distances.add(workout.segments.get(i).getTargetValue() - previouslyAddedSegment);
                previouslyAddedSegment = workout.segments.get(i).getTargetValue();
            }
        }
        for (int i = 0; i < distances.size(); i++) {
            totalDistance += distances.get(i);
        }
        for (int i = 1; i < inclines.size(); i++) {
            totalInclineValue += distances.get(i) * inclines.get(i - 1);
        }
        return totalInclineValue / totalDistance;
    }

    public void setWorkoutType(int workoutType) {
        mWorkoutType = workoutType;
    }

    public int getWorkoutType() {
        return mWorkoutType;
    }

    public void setRouteId(String routeId) {
        mRouteId = routeId;
    }

    public String getRouteId() {
        return mRouteId;
    }

    public void setWorkoutId(String id) {
        mWorkoutId = id;
    }

    public String getWorkoutId() {
        return mWorkoutId;
    }

    /**
     * JSON keys baseFilename, controls and userDefined map onto the renamed fields, and the other
     * fields use their own names. segments starts as an empty list, so the loops above also run on
     * a fresh instance.
     */
    public static class Workout {
        public String targetType;
        @SerializedName("baseFilename")
        public String workoutName;
        @SerializedName("controls")
        public List<WorkoutValue> segments = new ArrayList<WorkoutValue>();
        public double targetValue;
        public double displayTarget;
        @SerializedName("userDefined")
        public boolean userDidDefineSpeed;
    }
}
