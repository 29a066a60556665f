/*
 * Holds fixed strings, most named as JSON keys and some as the values stored under them, plus four
 * integer proximity ranges. No code runs here: every field in an interface is implicitly public,
 * static and final, so each string is a compile-time constant. Callers can reference these
 * constants, use them as map keys or as case labels in a string switch. Most keys are title case
 * with spaces. A few, such as "key" and "name", are lowercase. Later groups hold values for safety
 * key state, units, machine type, iPod state, audio source and TV remote buttons.
 */
package com.solmelia.android.library.machine.interpreter.constants;

/**
 * Declared as an interface only to share constants, so a class that implements it can use the
 * names without qualification.
 */
public interface MachineJSONKeys {
    //status message keys

    int PROXIMITY_RANGE_ONE = 1;
    /**
     * With PROXIMITY_RANGE_ONE these are the only int constants here and run consecutively from 1
     * to 4, so they sort in range order.
     */
    int PROXIMITY_RANGE_TWO = 2;
    int PROXIMITY_RANGE_THREE = 3;
    int PROXIMITY_RANGE_FOUR = 4;

    /**
     * Lookups by these strings are exact: Java String equality and HashMap keys are case- and
     * space-sensitive, so "current watts" would not match "Current Watts".
     */
    String JSON_RESISTANCE_KEY               = "Resistance";
    String JSON_WATTS_KEY                = "Current Watts";
    String JSON_INCLINE_KEY              = "Incline";
    /**
     * Unlike most keys this one is a single lowercase word, so it must be matched as "key"
     * exactly.
     */
    String JSON_KEY_CODE_KEY             = "key";
    String JSON_RPM_KEY                  = "RPM";
    String JSON_TORQUE_KEY               = "Current Torque";
    String JSON_VOLUME_KEY               = "Volume";
    String JSON_FAN_SPEED_KEY            = "Fan Speed";
    /**
     * The three Broadcast Vision keys share one prefix but are separate, distinct strings.
     */
    String JSON_BROADCAST_VISION_FREQUENCY  = "Broadcast Vision Frequency";
    String JSON_BROADCAST_VISION_CHANNEL    = "Broadcast Vision Channel";
    String JSON_BROADCAST_VISION_VOLUME     = "Broadcast Vision Volume";
    String JSON_EQUIPMENT_KEY_KEY        = "Equipment Key";
    String JSON_AUDIO_SOURCE             = "Audio Source";
    String JSON_VERSION_KEY              = "Version";
    String JSON_BRAINBOARD_VERSION_KEY   = "Brainboard Version";
    String JSON_MODEL_KEY                = "Model";
    String JSON_PART_NUMBER_KEY          = "Part Number";
    String JSON_TOTAL_TIME_KEY           = "Total Time";
    String JSON_TOTAL_MILES_KEY          = "Total Miles";
    /**
     * Speed maximums come as a pair, one for MPH and one for KPH; the same split repeats for
     * Miles/Kilometers, KPH/MPH, the quick values and the current speeds.
     */
    String JSON_MAX_MPH_KEY      = "Maximum MPH";
    String JSON_MAX_KPH_KEY      = "Maximum KPH";
    String JSON_MILES_KEY                = "Miles";
    String JSON_KILOMETERS_KEY           = "Kilometers";
    String JSON_TV_KEY                   = "TV Key";
    String JSON_HAND_DETECT_KEY          = "Hands Present";
    String JSON_CHEST_PULSE_KEY          = "Chest Pulse";
    String JSON_HAND_PLUSE_KEY           = "Hand Pulse";
    String JSON_MACHINE_TYPE_KEY             = "Machine Type";
    String JSON_SAFETY_FENCE_ZONE        = "Safety Fence Zone";
    String JSON_SAFETY_FENCE_RANGE       = "Safety Fence Range";
    String JSON_SAFETY_KEY_DISABLED      = "Safety Key Disabled";
    String JSON_SAFETY_ZONE_DISABLED     = "Safety Zone Disabled";
    String JSON_BLUETOOTH_STATUS         = "BLE Status";
    String JSON_CALORIES_PER_HOUR_KEY    =  "Calories Per Hour";
    String JSON_CALORIES_BURNED_KEY      =  "Calories Burned";
    String JSON_USER_WEIGHT              =  "User Weight";
    String JSON_TARGET_WATTS             =  "Target Watts";
    String JSON_CALIBRATE_INCLINE_KEY   =  "Calibrate Incline";
    String JSON_CALIBRATE_WATTS          =  "Calibrate Watts";
    String JSON_DEFAULT_UNITS            =  "Default Units";
    String JSON_IPOD                     =  "iPod";
    String JSON_RIGHT_EXTERNAL_GEAR     =  "Right External Gear";
    String JSON_LEFT_EXTERNAL_GEAR      =  "Left External Gear";
    String JSON_FRONT_GEARING           =  "Front Gearing";
    String JSON_REAR_GEARING            =  "Rear Gearing";
    String JSON_REAR_GEAR                =  "Rear Gear";
    String JSON_FRONT_GEAR               =  "Front Gear";
    String JSON_MIN_INLINE_KEY          = "Minimum Incline";
    String JSON_MAX_INLINE_KEY          = "Maximum Incline";
    String JSON_TORQUE_OFFSET           = "Torque Offset";
    String JSON_KPH_KEY                 = "KPH";
    String JSON_MPH_KEY                 = "MPH";
    String JSON_QUICK_INCLINE_KEY       = "INCLINE_KEY_PREFIX";
    String JSON_QUICK_KPH_KEY           = "QUICK KPH";
    String JSON_QUICK_MPH_KEY           = "QUICK MPH";
    /**
     * Lowercase like "key", so it differs from the title-case keys around it.
     */
    String JSON_QUICK_VALUE_NAME_KEY    = "name";
    String JSON_HEADPHONE_PRESENT       = "Headphones Present";
    String JSON_SAFETY_KEY              = "Safety Key";
    String JSON_STEP_LO_TIME            = "Step Lo time";
    String JSON_STEP_LO_MILLIAMPS       = "Step Lo mA";
    String JSON_STEP_HI_TIME            = "Step Hi time";
    String JSON_STEP_HI_MILLIAMPS       = "Step Hi mA";
    String JSON_MAX_STRIDE_LENGTH_KEY       = "Maximum Stride Length";
    String JSON_MAX_VOLUME_KEY          = "Maximum Volume";
    String JSON_IS_COMMERCIAL           = "Commercial";
    String JSON_CAL_WATTS_RPM           = "Cal Watts RPM";
    String JSON_MAX_RESISTANCE_KEY      = "Maximum Resistance";
    String JSON_CURRENT_MPH_KEY         = "Current MPH";
    String JSON_CURRENT_KPH_KEY         = "Current KPH";
    String JSON_CONSOLE_LIFT            = "Console Lift";
    String JSON_CONSOLE_TILT            = "Console Tilt";
    /**
     * These constants carry no JSON_ prefix; SAFETY_KEY_IN and SAFETY_KEY_OUT form a two-value
     * pair.
     */
    String SAFETY_KEY_IN                = "In";
    String SAFETY_KEY_OUT               = "Out";
    /**
     * ENGLISH and METRIC are a two-value pair of unit names.
     */
    String ENGLISH                      = "English";
    String METRIC                       = "Metric";
    String MACHINE_TYPE_ELLIPTICAL      = "Elliptical";
    String MACHINE_TYPE_TREADMILL       = "Treadmill";
    String MACHINE_TYPE_STRIDER         = "Strider";
    String MACHINE_TYPE_BIKE            = "Bike";
    /**
     * IPOD_NOT_PRESENT and AUDIO_SOURCE_NONE both hold "None", and AUDIO_SOURCE_IPOD and JSON_IPOD
     * both hold "iPod". Identical string constants cannot both be case labels in one switch,
     * because Java rejects duplicate labels.
     */
    String IPOD_NOT_PRESENT             = "None";
    String IPOD_PRESENT                 = "Present";
    String JSON_FEATURES                = "Features";
    String JSON_WORKOUT_TYPE            = "Workout Type";

    /**
     * The six audio source names are all distinct, so any one of them can be a case label
     * alongside the others.
     */
    String AUDIO_SOURCE_NONE = "None";
    String AUDIO_SOURCE_IPOD = "iPod";
    String AUDIO_SOURCE_RADIO = "Radio";
    String AUDIO_SOURCE_WALL_TV = "Wall TV";
    String AUDIO_SOURCE_LOCAL_TV = "Personal TV";
    String AUDIO_SOURCE_LINE = "Line";

    /**
     * The digit keys are the characters "0" to "9", so digit 7 corresponds to String.valueOf(7),
     * which equals TV_KEY_7.
     */
    String TV_KEY_0                      = "0";
    String TV_KEY_1                      = "1";
    String TV_KEY_2                      = "2";
    String TV_KEY_3                      = "3";
    String TV_KEY_4                      = "4";
    String TV_KEY_5                      = "5";
    String TV_KEY_6                      = "6";
    String TV_KEY_7                      = "7";
    String TV_KEY_8                      = "8";
    String TV_KEY_9                      = "9";
    String TV_KEY_PERIOD                 = "";
    String TV_KEY_VOLUME_UP              = "Volume Up";
    String TV_KEY_VOLUME_DOWN            = "Volume Down";
    String TV_KEY_CHANNEL_UP             = "Channel Up";
    String TV_KEY_CHANNEL_DOWN           = "Channel Down";
    String TV_KEY_LEFT                   = "Left";
    String TV_KEY_RIGHT                  = "Right";
    /**
     * TV_KEY_UP and TV_KEY_DOWN hold the same strings as TV_KEY_CHANNEL_UP and
     * TV_KEY_CHANNEL_DOWN. They therefore compare equal and cannot share one string switch as
     * separate labels.
     */
    String TV_KEY_UP                     = "Channel Up";
    String TV_KEY_DOWN                   = "Channel Down";
    String TV_KEY_MUTE                   = "Mute";
    String TV_KEY_POWER                  = "Power";
    String TV_KEY_MENU                   = "Menu";
    String TV_KEY_ENTER                  = "Enter";
    String TV_KEY_EXIT                   = "Exit";
    String TV_KEY_INPUT                  = "Input";
    String TV_KEY_RECAL                  = "Recall";
    String TV_KEY_CC                     = "CC";
    /**
     * The last remote key; as with the others, its value is the exact string to compare against.
     */
    String TV_KEY_EQ                     = "EQ";
}
