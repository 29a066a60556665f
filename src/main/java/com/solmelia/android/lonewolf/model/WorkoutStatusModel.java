/*
 * Holds the running status of one workout (times, distance, target, location bounds, speed,
 * elevation, grade, heart rate, calories, laps and pace text) as plain fields with get/set pairs.
 * Most setters only store the value they are given. Two setters also derive a second field.
 * setmElevationGain counts updates and writes the elevation average. setmCaloriesBurned computes
 * calories per hour from the change against the stored total before replacing that total.
 */
package com.solmelia.android.lonewolf.model;

/**
 * A class to contain the status of the workout
 */
public class WorkoutStatusModel {
    private long mStartTime = 0;
    private long mStopTime = 0;
    private double mTargetValue = 0F;
    private double mTotalMeters = 0F;
    private long mTotalTime = 0;
    private double mMovingTime = 0F;
    
    /**
     * The bounding-box fields start at 0 rather than at a first sample. Their setters store the
     * given value without comparing it to the current one, so any min/max tracking has to be done
     * by the caller before calling them.
     */
    private double mMinimumLatitude = 0F;
    private double mMaximumLatitude = 0F;
    private double mMinimumLongitude = 0F;
    private double mMaximumLongitude = 0F;
    
    private double mSpeed = 0;
    private double mAverageSpeed = 0F;
    private double mAverageMovingSpeed = 0F;
    private double mMaximumSpeed = 0F;
    
    private double mMinimumElevation = 0F;
    private double mMaximumElevation = 0F;
    private double mElevationGain = 0F;
    
    private double mElevationLoss = 0F;
    
    private double mMinimumGrade = 0F;
    private double mMaximumGrade = 0F;
    
    /**
     * The current heart rate is a double while the minimum and maximum are ints, so a reading
     * stored as a bound must be converted by the caller.
     */
    private double mCurrentHeartRate = 0F;
    private int mMinimumHeartRate = 0;
    private int mMaximumHeartRate = 0;
    
    private double mCaloriesBurned = 0F;
    private double mCaloriesPerHour = 0F;
    
    private int lapsCompleted = 0;

    /**
     * Pace values are kept as ready-made strings and stay null until their setters are called.
     */
    private String mLapPace;
    private String mPace;

    /**
     * Raised by one on each setmElevationGain call; nothing else in this class changes it.
     */
    private int elevationCount;
    private double mElevationAverage = 0F;
    
    public long getmStartTime() {
        return mStartTime;
    }
    public void setmStartTime(long getStartTime) {
        this.mStartTime = getStartTime;
    }
    public long getmStopTime() {
        return mStopTime;
    }
    public void setmStopTime(long getStopTime) {
        this.mStopTime = getStopTime;
    }
    public double getTotalMeters() {
        return mTotalMeters;
    }
    public void setTotalMeters(double mTotalDistance) {
        this.mTotalMeters = mTotalDistance;
    }
    public long getmTotalTime() {
        return mTotalTime;
    }
    public void setmTotalTime(long mTotalTime) {
        this.mTotalTime = mTotalTime;
    }
    public double getmMovingTime() {
        return mMovingTime;
    }
    public void setmMovingTime(double mMovingTime) {
        this.mMovingTime = mMovingTime;
    }

    public double getmMinimumLatitude() {
        return mMinimumLatitude;
    }
    public void setmMinimumLatitude(double mMinimumLatitude) {
        this.mMinimumLatitude = mMinimumLatitude;
    }
    public double getmMaximumLatitude() {
        return mMaximumLatitude;
    }
    public void setmMaximumLatitude(double mMaximumLatitude) {
        this.mMaximumLatitude = mMaximumLatitude;
    }
    public double getmMinimumLongitude() {
        return mMinimumLongitude;
    }
    public void setmMinimumLongitude(double mMinimumLongitude) {
        this.mMinimumLongitude = mMinimumLongitude;
    }
    public double getmMaximumLongitude() {
        return mMaximumLongitude;
    }
    public void setmMaximumLongitude(double mMaximumLongitude) {
        this.mMaximumLongitude = mMaximumLongitude;
    }

    public double getmAverageSpeed() {
        return mAverageSpeed;
    }
    public void setmAverageSpeed(double mAverageSpeed) {
        this.mAverageSpeed = mAverageSpeed;
    }
    public double getmAverageMovingSpeed() {
        return mAverageMovingSpeed;
    }
    public void setmAverageMovingSpeed(double mAverageMovingSpeed) {
        this.mAverageMovingSpeed = mAverageMovingSpeed;
    }
    public double getmMaximumSpeed() {
        return mMaximumSpeed;
    }
    public void setmMaximumSpeed(double mMaximumSpeed) {
        this.mMaximumSpeed = mMaximumSpeed;
    }    
    public double getmMinimumElevation() {
        return mMinimumElevation;
    }
    public void setmMinimumElevation(double mMinimumSpeed) {
        this.mMinimumElevation = mMinimumSpeed;
    }
    public double getmMaximumElevation() {
        return mMaximumElevation;
    }
    public void setmMaximumElevation(double mMaximumElevation) {
        this.mMaximumElevation = mMaximumElevation;
    }
    public double getmElevationGain() {
        return mElevationGain;
    }
    public void setmElevationGain(double mElevationGain) {
        // Each call counts one gain update and then overwrites the average with the same gain
        // value passed in. For example, calls with 5 then 12 leave the count at 2 and the average
        // at 12, unless setElevationAverage is called afterwards.
        elevationCount++;
        setElevationAverage(mElevationGain);
        
        this.mElevationGain = mElevationGain;
    }
    
    /**
     * Plain setter; the next setmElevationGain call replaces whatever is stored here.
     */
    public void setElevationAverage(double averageElevation) {
        this.mElevationAverage = averageElevation;
    }
    
    public double getElevationAverage() {
        return this.mElevationAverage;
    }
    
    public double getmElevationLoss() {
        return mElevationLoss;
    }
    public void setmElevationLoss(double mElevationLoss) {
        this.mElevationLoss = mElevationLoss;
    }
    public double getmMinimumGrade() {
        return mMinimumGrade;
    }
    public void setmMinimumGrade(double mMinimumGrade) {
        this.mMinimumGrade = mMinimumGrade;
    }
    public double getmMaximumGrade() {
        return mMaximumGrade;
    }
    public void setmMaximumGrade(double mMaximumGrade) {
        this.mMaximumGrade = mMaximumGrade;
    }
    public int getmMinimumHeartRate() {
        return mMinimumHeartRate;
    }
    public void setmMinimumHeartRate(int mMinimumHeartRate) {
        this.mMinimumHeartRate = mMinimumHeartRate;
    }
    public int getmMaximumHeartRate() {
        return mMaximumHeartRate;
    }
    public void setmMaximumHeartRate(int mMaximumHeartRate) {
        this.mMaximumHeartRate = mMaximumHeartRate;
    }
    public double getmSpeed() {
        return mSpeed;
    }
    public void setmSpeed(double mSpeed) {
        this.mSpeed = mSpeed;
    }    
    public double getmCaloriesBurned() {
        return mCaloriesBurned;
    }
    public void setmCaloriesBurned(double mCaloriesBurned) {
        
        // The rate uses the old total, so this line must stay above the assignment below. The
        // change is multiplied by 60 twice, i.e. by 3600. For example, an old total of 10.0 and a
        // new one of 10.5 give 0.5 × 3600 = 1800. The first call compares against 0, so a first
        // value of 2 yields 7200, and a new total lower than the old one yields a negative rate.
        setmCaloriesPerHour( ((mCaloriesBurned - this.mCaloriesBurned)*60)*60 );
        
        this.mCaloriesBurned = mCaloriesBurned;
    }
    public double getmCaloriesPerHour() {
        return mCaloriesPerHour;
    }
    /**
     * A value set directly here is replaced on the next setmCaloriesBurned call.
     */
    public void setmCaloriesPerHour(double mCaloriesPerHour) {
        this.mCaloriesPerHour = mCaloriesPerHour;
    }
    
    public int getLapsCompleted() {
        return lapsCompleted;
    }
    
    public void setLapsCompleted(int laps) {
        this.lapsCompleted = laps;
    }

    public double getmCurrentHeartRate() {
        return mCurrentHeartRate;
    }

    public void setmCurrentHeartRate(double mCurrentHeartRate) {
        this.mCurrentHeartRate = mCurrentHeartRate;
    }

    public double getTargetValue() {
        return mTargetValue;
    }

    /**
     * Stored as given; nothing in this class compares it with the total meters or time.
     */
    public void setTargetValue(double targetValue) {
        this.mTargetValue = targetValue;
    }
		
		public void setmLapPace(String pace){
			this.mLapPace = pace;
		}
		
		public String getmLapPace() {
			return mLapPace;
		}
		
		public void setmPace(String pace){
			this.mPace = pace;
		}
		
		public String getmPace() {
			return mPace;
		}
}
