package com.solmelia.android.library.machine.model;

import com.solmelia.android.sdk.util.MeasurementUtil;

/**
 *
 * MachineSpeedKeyLookup.java
 * This is a static lookup table for the speed key associated
 * with fixed speed increments that are returned from the
 * machine keys event.
 *
 * Some machines have hardcoded buttons associated with certain
 * speeds. We'd like to expose the human readable list of that
 * data when it comes in.
 */
public class MachineSpeedKeyLookup {

    /**
     * Quick function to indicate whether or not the provided key
     * code is a member of the hardcoded speed keys map.
     *
     * @param keycode The keycode to check.
     * @return        A boolean value for whether or not this is a member.
     */
    public static boolean contains(int keycode) {
        // Three ranges: 1000–1014 (15 codes), 1025–1039 (15 codes) and 1100–1123 (24 codes). They
        // must stay in step with both switch tables below, so that this returns true exactly for
        // the codes that have a case in each.
        return ( (keycode >= 1000 && keycode <= 1014) ||
                 (keycode >= 1025 && keycode <= 1039) ||
                 (keycode >= 1100 && keycode <= 1123) );
    }

    /**
     * Gets the speed units for this hardcoded key, which is unintuitively
     * based on the ranges of the keycodes.
     *
     * @param keycode The keycode to check.
     * @return        A MeasurementUnit value for the units of the speed.
     */
    public static MeasurementUtil.MeasurementUnit getSpeedUnitForKeyCode(int keycode) {
        // Codes outside every range also come back as Standard. Call contains() first to tell a
        // real Standard key from an unknown code.
        MeasurementUtil.MeasurementUnit keyUnit = MeasurementUtil.MeasurementUnit.Standard;
        switch (keycode) {
            case 1000:
            case 1001:
            case 1002:
            case 1003:
            case 1004:
            case 1005:
            case 1006:
            case 1007:
            case 1008:
            case 1009:
            case 1010:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
                // 1000–1014 are the whole-number speeds 1 to 15 in Standard units.
                keyUnit = MeasurementUtil.MeasurementUnit.Standard;
                break;
            case 1100:
            case 1101:
            case 1102:
            case 1103:
            case 1104:
            case 1105:
            case 1106:
            case 1107:
            case 1108:
            case 1109:
            case 1110:
            case 1111:
            case 1112:
            case 1113:
            case 1114:
            case 1115:
            case 1116:
            case 1117:
            case 1118:
            case 1119:
            case 1120:
            case 1121:
            case 1122:
            case 1123:
                // 1100–1123 are the whole-number speeds 1 to 24 in Metric units, the only Metric
                // range.
                keyUnit = MeasurementUtil.MeasurementUnit.Metric;
                break;
            case 1025:
            case 1026:
            case 1027:
            case 1028:
            case 1029:
            case 1030:
            case 1031:
            case 1032:
            case 1033:
            case 1034:
            case 1035:
            case 1036:
            case 1037:
            case 1038:
            case 1039:
                // 1025–1039 are the half-step speeds 0.5 to 14.5, also Standard. Being the last
                // group, it needs no break.
                keyUnit = MeasurementUtil.MeasurementUnit.Standard;
        }
        return keyUnit;
    }

    /**
     * Gets the speed value for this hardcoded key from the table
     * below. Key codes that are not in the table yield 0.
     *
     * @param keycode The keycode to check.
     * @return        A double numeric result.
     */
    public static double getSpeedValueForKeyCode(int keycode) {
        // Unknown codes keep 0. No table entry maps to 0 (the lowest is 0.5), so 0 reliably means
        // "not a speed key".
        double value = 0;
        switch (keycode) {
            // For 1000–1014 the value is code − 999. For example, 1004 gives 5.0 and 1014 gives
            // 15.0.
            case 1000:
                value = 1.0;
                break;
            case 1001:
                value = 2.0;
                break;
            case 1002:
                value = 3.0;
                break;
            case 1003:
                value = 4.0;
                break;
            case 1004:
                value = 5.0;
                break;
            case 1005:
                value = 6.0;
                break;
            case 1006:
                value = 7.0;
                break;
            case 1007:
                value = 8.0;
                break;
            case 1008:
                value = 9.0;
                break;
            case 1009:
                value = 10.0;
                break;
            case 1010:
                value = 11.0;
                break;
            case 1011:
                value = 12.0;
                break;
            case 1012:
                value = 13.0;
                break;
            case 1013:
                value = 14.0;
                break;
            case 1014:
                value = 15.0;
                break;
            // For 1100–1123 the value is code − 1099. For example, 1117 gives 18.0 and 1123 gives
            // 24.0.
            case 1100:
                value = 1.0;
                break;
            case 1101:
                value = 2.0;
                break;
            case 1102:
                value = 3.0;
                break;
            case 1103:
                value = 4.0;
                break;
            case 1104:
                value = 5.0;
                break;
            case 1105:
                value = 6.0;
                break;
            case 1106:
                value = 7.0;
                break;
            case 1107:
                value = 8.0;
                break;
            case 1108:
                value = 9.0;
                break;
            case 1109:
                value = 10.0;
                break;
            case 1110:
                value = 11.0;
                break;
            case 1111:
                value = 12.0;
                break;
            case 1112:
                value = 13.0;
                break;
            case 1113:
                value = 14.0;
                break;
            case 1114:
                value = 15.0;
                break;
            case 1115:
                value = 16.0;
                break;
            case 1116:
                value = 17.0;
                break;
            case 1117:
                value = 18.0;
                break;
            case 1118:
                value = 19.0;
                break;
            case 1119:
                value = 20.0;
                break;
            case 1120:
                value = 21.0;
                break;
            case 1121:
                value = 22.0;
                break;
            case 1122:
                value = 23.0;
                break;
            case 1123:
                value = 24.0;
                break;
            // For 1025–1039 the value is (code − 1025) + 0.5. For example, 1030 gives 5.5 and 1039
            // gives 14.5.
            case 1025:
                value = 0.5;
                break;
            case 1026:
                value = 1.5;
                break;
            case 1027:
                value = 2.5;
                break;
            case 1028:
                value = 3.5;
                break;
            case 1029:
                value = 4.5;
                break;
            case 1030:
                value = 5.5;
                break;
            case 1031:
                value = 6.5;
                break;
            case 1032:
                value = 7.5;
                break;
            case 1033:
                value = 8.5;
                break;
            case 1034:
                value = 9.5;
                break;
            case 1035:
                value = 10.5;
                break;
            case 1036:
                value = 11.5;
                break;
            case 1037:
                value = 12.5;
                break;
            case 1038:
                value = 13.5;
                break;
            case 1039:
                value = 14.5;
                break;
        }

        return value;
    }
}
