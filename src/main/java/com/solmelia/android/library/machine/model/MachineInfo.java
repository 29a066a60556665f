package com.solmelia.android.library.machine.model;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.google.gson.annotations.SerializedName;
import com.solmelia.android.library.machine.utility.CustomizedTypeAdapterFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 *
 * MachineInfo.java
 * This model represents the information returned in a machine-info response.
 * It's pretty simple, exposing a getter for each one of the fields that might
 * be returned.
 */
public class MachineInfo {

    /**
     * The values section of the response.
     */
    @SerializedName("values")
    private Values mValues = new Values();

    /**
     * The websocket version field.
     */
    public String getWebsocketVersion() {
        // mValues starts as an empty Values, so when the response has no "values" object the
        // String getters return null instead of throwing.
        return mValues.mWebsocketVersion;
    }

    /**
     * Standard getter for the 'Model' field.
     */
    public String getModel() {
        return mValues.mModel;
    }

    /**
     * Standard getter for the 'Machine Type' field.
     */
    public String getMachineType() {
        return mValues.mMachineType;
    }

    /**
     * Standard getter for the 'Equipment Key' field.
     */
    public String getEquipmentKey() {
        return mValues.mEquipmentKey;
    }

    /**
     * Standard getter for the 'Part Number' field.
     */
    public String getPartNumber() {
        return mValues.mPartNumber;
    }

    /**
     * Standard getter for the 'Version' field.
     */
    public String getVersion() {
        return mValues.mVersion;
    }

    /**
     * Standard getter for the 'Machine UUID' field.
     */
    public String getMachineUUID() {
        return mValues.mMachineUUID;
    }

    /**
     * Standard getter for the 'Features' field.
     */
    public String getFeatures() {
        return mValues.mFeatures;
    }

    /**
     * A list representation of the features list for easier use.
     */
    public List<String> getFeatureList() {
        // Filled only by MachineInfoDeserializerFactory.afterRead from the "Features" string.
        // Without that factory this list is null even when getFeatures() has a value.
        return mValues.mFeatureList;
    }

    /**
     * Standard getter for the 'Minimum Incline' field.
     */
    public double getMinimumIncline() {
        // Every double getter parses the stored string on each call. An absent field throws
        // NullPointerException, and non-numeric text throws NumberFormatException, so only call a
        // getter for a field the response carried.
        return Double.parseDouble(mValues.mMinimumIncline);
    }

    /**
     * Standard getter for the 'Maximum Incline' field.
     */
    public double getMaximumIncline() {
        return Double.parseDouble(mValues.mMaximumIncline);
    }

    /**
     * Standard getter for the 'Minimum MPH' field.
     */
    public double getMinimumMPH() {
        return Double.parseDouble(mValues.mMinimumMPH);
    }

    /**
     * Standard getter for the 'Maximum MPH' field.
     */
    public double getMaximumMPH() {
        return Double.parseDouble(mValues.mMaximumMPH);
    }

    /**
     * Standard getter for the 'Start MPH' field.
     */
    public double getStartMPH() {
        return Double.parseDouble(mValues.mStartMPH);
    }

    /**
     * Standard getter for the 'Minimum KPH' field.
     */
    public double getMinimumKPH() {
        return Double.parseDouble(mValues.mMinimumKPH);
    }

    /**
     * Standard getter for the 'Maximum KPH' field.
     */
    public double getMaximumKPH() {
        return Double.parseDouble(mValues.mMaximumKPH);
    }

    /**
     * Standard getter for the 'Start KPH' field.
     */
    public double getStartKPH() {
        return Double.parseDouble(mValues.mStartKPH);
    }

    /**
     * Standard getter for the 'Commercial' field.
     */
    public boolean isCommercial() {
        // A boolean field missing from the response stays false, so false here cannot be told
        // apart from an absent field. The same holds for the other boolean getters.
        return mValues.mCommercial;
    }

    /**
     * Standard getter for the 'Maximum Volume' field.
     */
    public double getMaximumVolume() {
        return Double.parseDouble(mValues.mMaximumVolume);
    }

    /**
     * Standard getter for the 'Default Units' field.
     */
    public String getDefaultUnits() {
        return mValues.mDefaultUnits;
    }

    /**
     * Standard getter for the 'Brainboard Version' field.
     */
    public double getBrainboardVersion() {
        return Double.parseDouble(mValues.mBrainboardVersion);
    }

    /**
     * Standard getter for the safety key field. Defaults
     * to "Out" when the field is absent.
     */
    public String getSafetyKey() {
        // Only a missing or null value falls back to "Out". An empty string is returned as is.
        if (mValues.mSafetyKey == null) {
            return "Out";
        }
        return mValues.mSafetyKey;
    }

    /**
     * Standard getter for the safety key disabled field.
     */
    public boolean isSafetyKeyDisabled() {
        return mValues.mSafetyKeyDisabled;
    }

    /**
     * Standard getter for the safety zone disabled field.
     */
    public boolean isSafetyZoneDisabled() {
        return mValues.mSafetyZoneDisabled;
    }

    /**
     * Standard getter for the MPH field. This is a field
     * that might come in the machine-info response.
     */
    public double getMPH() {
        // These live-status fields might come in the response or might not. When one is absent,
        // the parse below throws rather than returning 0.
        return Double.parseDouble(mValues.mMPH);
    }

    /**
     * Standard getter for the KPH field. This is a field
     * that might come in the machine-info response.
     */
    public double getKPH() {
        return Double.parseDouble(mValues.mKPH);
    }

    /**
     * Standard getter for the current MPH field. This is a
     * field that might come in the machine-info response.
     */
    public double getCurrentMPH() {
        return Double.parseDouble(mValues.mCurrentMPH);
    }

    /**
     * Standard getter for the current KPH field. This is a
     * field that might come in the machine-info response.
     */
    public double getCurrentKPH() {
        return Double.parseDouble(mValues.mCurrentKPH);
    }

    /**
     * Standard getter for the miles field. This is a field
     * that might come in the machine-info response.
     */
    public double getMiles() {
        return Double.parseDouble(mValues.mMiles);
    }

    /**
     * Standard getter for the kilometers field. This is a
     * field that might come in the machine-info response.
     */
    public double getKilometers() {
        return Double.parseDouble(mValues.mKilometers);
    }

    /**
     * Standard getter for the incline field. This is a field
     * that might come in the machine-info response.
     */
    public double getIncline() {
        return Double.parseDouble(mValues.mIncline);
    }

    /**
     * Standard getter for the safety fence field. This is a
     * field that might come in the machine-info response.
     */
    public double getSafetyFenceZone() {
        return Double.parseDouble(mValues.mSafetyFenceZone);
    }

    /**
     * Standard getter for the console lift field. The string
     * value is parsed as a double.
     */
    public double getConsoleLift() {
        return Double.parseDouble(mValues.mConsoleLift);
    }

    /**
     * Standard getter for the console tilt field. The string
     * value is parsed as a double.
     */
    public double getConsoleTilt() {
        return Double.parseDouble(mValues.mConsoleTilt);
    }

    /**
     * Standard getter for the current torque field. The string
     * value is parsed as a double.
     */
    public double getCurrentTorque() {
        return Double.parseDouble(mValues.mCurrentTorque);
    }

    /**
     * Standard getter for the current watts field. The string
     * value is parsed as a double.
     */
    public double getCurrentWatts() {
        return Double.parseDouble(mValues.mCurrentWatts);
    }

    /**
     * Standard getter for the step low mA field. The string
     * value is parsed as a double.
     */
    public double getStepLo_mA() {
        return Double.parseDouble(mValues.mStepLo_mA);
    }

    /**
     * Standard getter for the step high mA field. The string
     * value is parsed as a double.
     */
    public double getStepHi_mA() {
        return Double.parseDouble(mValues.mStepHi_mA);
    }

    /**
     * Standard getter for the step low time field. The string
     * value is parsed as a double.
     */
    public double getStepLo_time() {
        return Double.parseDouble(mValues.mStepLo_time);
    }

    /**
     * Standard getter for the step high time field. The string
     * value is parsed as a double.
     */
    public double getStepHi_time() {
        return Double.parseDouble(mValues.mStepHi_time);
    }

    /**
     * Standard getter for the BLE status field. The string
     * value is parsed as a double.
     */
    public double getBLEStatus() {
        return Double.parseDouble(mValues.mBLEStatus);
    }

    /**
     * Standard getter for the hands present field. It is a
     * reasonable field and has a nice native boolean type.
     */
    public boolean isHandsPresent() {
        return mValues.mHandsPresent;
    }

    /**
     * Standard getter for the hand pulse field. The string
     * value is parsed as a double.
     */
    public double getHandPulse() {
        return Double.parseDouble(mValues.mHandPulse);
    }

    /**
     * Standard getter for the chest pulse field. The string
     * value is parsed as a double.
     */
    public double getChestPulse() {
        return Double.parseDouble(mValues.mChestPulse);
    }

    /**
     * Standard getter for the headphones present. It is a
     * reasonable field and has a nice native boolean type.
     */
    public boolean isHeadphonesPresent() {
        return mValues.mHeadphonesPresent;
    }

    /**
     * Standard getter for the fan speed field. The string
     * value is parsed as a double.
     */
    public double getFanSpeed() {
        return Double.parseDouble(mValues.mFanSpeed);
    }

    /**
     * Standard getter for the volume field. The string
     * value is parsed as a double.
     */
    public double getVolume() {
        return Double.parseDouble(mValues.mVolume);
    }

    /**
     * Standard getter for the audio source field.
     */
    public String getAudioSource() {
        return mValues.mAudioSource;
    }

    /**
     * Standard getter for the calibrate incline field. The string
     * value is parsed as a double.
     */
    public double getCalibrateIncline() {
        return Double.parseDouble(mValues.mCalibrateIncline);
    }

    /**
     * Standard getter for the total time field.
     */
    public String getTotalTime() {
        // Unlike the other numeric-looking fields, total time is handed back as the raw string,
        // with no parsing.
        return mValues.mTotalTime;
    }

    /**
     * Standard getter for the total miles field. The string
     * value is parsed as a double.
     */
    public double getTotalMiles() {
        return Double.parseDouble(mValues.mTotalMiles);
    }

    /**
     * Standard getter for the target PWM field. The string
     * value is parsed as a double.
     */
    public double getTargetPWM() {
        return Double.parseDouble(mValues.mTargetPWM);
    }

    /**
     * Standard getter for the bv volume field. The string
     * value is parsed as a double.
     */
    public double getBroadcastVisionVolume() {
        return Double.parseDouble(mValues.mBroadcastVisionVolume);
    }

    /**
     * Standard getter for the bv channel field. The string
     * value is parsed as a double.
     */
    public double getBroadcastVisionChannel() {
        return Double.parseDouble(mValues.mBroadcastVisionChannel);
    }

    /**
     * A simple factory that runs the standard deserializer
     * that will convert the values entry into the Values
     * model object in this library.
     */
    public static class MachineInfoDeserializerFactory extends CustomizedTypeAdapterFactory<Values> {

        /**
         * Constructor. Runs the super implementation with the
         * purpose of deserializing Values.
         */
        public MachineInfoDeserializerFactory() {
            // Binding the factory to Values means afterRead sees the inner "values" object, not
            // the outer response.
            super(Values.class);
        }

        /**
         * This runs after the field in the values is mapped to our model
         * object. This is our opportunity to manipulate the object in
         * whatever ways might be necessary.
         *
         * In this case, we're adding a list version of the features list. The
         * reason for this is that the value returns as a comma-separated list,
         * and its best users don't have to know that.
         *
         * @param deserialized    The deserialized JSON.
         */
        @Override
        protected void afterRead(JsonElement deserialized) {
            // Throws IllegalStateException when "values" is not a JSON object.
            JsonObject machineInfoObject = deserialized.getAsJsonObject();
            // JsonObject.get returns null for a missing key, so a response without "Features"
            // makes this throw. Every response read through this factory must carry a Features
            // string.
            String featuresString = machineInfoObject.get("Features").getAsString();
            // The separator is exactly comma plus space. "A, B, C" gives [A, B, C], while "A,B"
            // stays one entry. An empty string gives one empty entry, and trailing empty entries
            // such as "A, B, " are dropped by split.
            List<String> features = new ArrayList<>(Arrays.asList(featuresString.split(", ")));
            JsonArray featureArray = new JsonArray();
            for (String feature : features) {
                featureArray.add(new JsonPrimitive(feature));
            }
            // The key must match the Java field name. mFeatureList has no @SerializedName, so
            // under Gson's default naming it is filled from a JSON key spelled exactly like the
            // field.
            machineInfoObject.add("mFeatureList", featureArray);
        }
    }

    /**
     * The values returned in a machine-info response.
     */
    private static class Values {

        /**
         * The websocket version field.
         */
        @SerializedName("Websocket Version")
        private String mWebsocketVersion;

        /**
         * The Model field.
         */
        @SerializedName("Model")
        private String mModel;

        /**
         * The Machine Type field.
         */
        @SerializedName("Machine Type")
        private String mMachineType;

        /**
         * The Equipment Key field.
         */
        @SerializedName("Equipment Key")
        private String mEquipmentKey;

        /**
         * The Part Number field.
         */
        @SerializedName("Part Number")
        private String mPartNumber;

        /**
         * The Version field.
         */
        @SerializedName("Version")
        private String mVersion;

        /**
         * The Machine UUID field.
         */
        @SerializedName("Machine UUID")
        private String mMachineUUID;

        /**
         * The Features field.
         */
        @SerializedName("Features")
        private String mFeatures;

        /**
         * A list of features that is constructed for ease of
         * use. This isn't returned directly in the response.
         */
        private List<String> mFeatureList;

        /**
         * The Minimum Incline field.
         */
        @SerializedName("Minimum Incline")
        private String mMinimumIncline;

        /**
         * The Maximum Incline field.
         */
        @SerializedName("Maximum Incline")
        private String mMaximumIncline;

        /**
         * The Minimum MPH field.
         */
        @SerializedName("Minimum MPH")
        private String mMinimumMPH;

        /**
         * The Maximum MPH field.
         */
        @SerializedName("Maximum MPH")
        private String mMaximumMPH;

        /**
         * The Start MPH field.
         */
        @SerializedName("Start MPH")
        private String mStartMPH;

        /**
         * The Minimum KPH field.
         */
        @SerializedName("Minimum KPH")
        private String mMinimumKPH;

        /**
         * The Maximum KPH field.
         */
        @SerializedName("Maximum KPH")
        private String mMaximumKPH;

        /**
         * The Start KPH field.
         */
        @SerializedName("Start KPH")
        private String mStartKPH;

        /**
         * The Commercial field.
         */
        @SerializedName("Commercial")
        private boolean mCommercial;

        /**
         * The Maximum Volume field.
         */
        @SerializedName("Maximum Volume")
        private String mMaximumVolume;

        /**
         * The Default Units field.
         */
        @SerializedName("Default Units")
        private String mDefaultUnits;

        /**
         * The Brainboard Version field.
         */
        @SerializedName("Brainboard Version")
        private String mBrainboardVersion;

        /**
         * The Safety Key field.
         */
        @SerializedName("Safety Key")
        private String mSafetyKey;

        /**
         * The Safety Key Disabled field.
         */
        @SerializedName("Safety Key Disabled")
        private boolean mSafetyKeyDisabled;

        /**
         * The Safety Zone Disabled field.
         */
        @SerializedName("Safety Zone Disabled")
        private boolean mSafetyZoneDisabled;

        /**
         * The MPH field.
         */
        @SerializedName("MPH")
        private String mMPH;

        /**
         * The KPH field.
         */
        @SerializedName("KPH")
        private String mKPH;

        /**
         * The Current MPH field.
         */
        @SerializedName("Current MPH")
        private String mCurrentMPH;

        /**
         * The Current KPH field.
         */
        @SerializedName("Current KPH")
        private String mCurrentKPH;

        /**
         * The Miles field.
         */
        @SerializedName("Miles")
        private String mMiles;

        /**
         * The Kilometers field.
         */
        @SerializedName("Kilometers")
        private String mKilometers;

        /**
         * The Incline field.
         */
        @SerializedName("Incline")
        private String mIncline;

        /**
         * The Safety Fence Zone field.
         */
        @SerializedName("Safety Fence Zone")
        private String mSafetyFenceZone;

        /**
         * The Console Lift field.
         */
        @SerializedName("Console Lift")
        private String mConsoleLift;

        /**
         * The Console Tilt field.
         */
        @SerializedName("Console Tilt")
        private String mConsoleTilt;

        /**
         * The Current Torque field.
         */
        @SerializedName("Current Torque")
        private String mCurrentTorque;

        /**
         * The Current Watts field.
         */
        @SerializedName("Current Watts")
        private String mCurrentWatts;

        /**
         * The Step Lo mA field.
         */
        @SerializedName("Step Lo mA")
        private String mStepLo_mA;

        /**
         * The Step Hi mA field.
         */
        @SerializedName("Step Hi mA")
        private String mStepHi_mA;

        /**
         * The Step Lo time field.
         */
        @SerializedName("Step Lo time")
        private String mStepLo_time;

        /**
         * The Step Hi time field.
         */
        @SerializedName("Step Hi time")
        private String mStepHi_time;

        /**
         * The BLE Status field.
         */
        @SerializedName("BLE Status")
        private String mBLEStatus;

        /**
         * The Hands Present field.
         */
        @SerializedName("Hands Present")
        private boolean mHandsPresent;

        /**
         * The Hand Pulse field.
         */
        @SerializedName("Hand Pulse")
        private String mHandPulse;

        /**
         * The Chest Pulse field.
         */
        @SerializedName("Chest Pulse")
        private String mChestPulse;

        /**
         * The Headphones Present field.
         */
        @SerializedName("Headphones Present")
        private boolean mHeadphonesPresent;

        /**
         * The Fan Speed field.
         */
        @SerializedName("Fan Speed")
        private String mFanSpeed;

        /**
         * The Volume field.
         */
        @SerializedName("Volume")
        private String mVolume;

        /**
         * The Audio Source field.
         */
        @SerializedName("Audio Source")
        private String mAudioSource;

        /**
         * The Calibrate Incline field.
         */
        @SerializedName("Calibrate Incline")
        private String mCalibrateIncline;

        /**
         * The Total Time field.
         */
        @SerializedName("Total Time")
        private String mTotalTime;

        /**
         * The Total Miles field.
         */
        @SerializedName("Total Miles")
        private String mTotalMiles;

        /**
         * The Target PWM field.
         */
        @SerializedName("Target PWM")
        private String mTargetPWM;

        /**
         * The Broadcast Vision Volume field.
         */
        @SerializedName("Broadcast Vision Volume")
        private String mBroadcastVisionVolume;

        /**
         * The Broadcast Vision Channel field.
         */
        @SerializedName("Broadcast Vision Channel")
        private String mBroadcastVisionChannel;
    }
}
