/*
 * Turns integer incline key codes into incline values as doubles. contains() accepts any int from
 * 1200 to 1280 inclusive. getInclineValueForKeyCode() switches over the same 81 codes held in the
 * private InclineKeyCode table and returns keyCode minus 1230, so 1200 gives -30.0 and 1280 gives
 * 50.0. Both methods are static and share no state, so no instance or call order is needed.
 * However, an unknown code also returns 0.0, so a caller that must tell an unknown code from a
 * level incline checks contains() first.
 */
package com.solmelia.android.library.machine.model;

/**
 * This stores a machine key look up
 */
public class MachineInclineKeyLookup {


    /**
     * Maps keycode to incline value.  For a list of incline
     * codes that identify a level, reference the levels of
     * incline enumeration.
     *
     * @param keyCode Incline keycode.
     * @return Incline value, 0.0 for an unknown keycode.
     */
    public static double getInclineValueForKeyCode(int keyCode) {

        // Each case is one step of the contiguous 1200–1280 table, so the result always equals
        // keyCode - 1230. For example, 1215 matches Incline_Minus_15 and returns -15.0. Case
        // labels must be constant expressions, so the InclineKeyCode fields must stay static final
        // with constant initializers or this switch will not compile.
        switch (keyCode) {
            // The lowest code, 1200, gives -30.0, and it is also the lower bound checked by
            // contains().
            case InclineKeyCode.Incline_Minus_30:
                return -30.0;
            case InclineKeyCode.Incline_Minus_29:
                return -29.0;
            case InclineKeyCode.Incline_Minus_28:
                return -28.0;
            case InclineKeyCode.Incline_Minus_27:
                return -27.0;
            case InclineKeyCode.Incline_Minus_26:
                return -26.0;
            case InclineKeyCode.Incline_Minus_25:
                return -25.0;
            case InclineKeyCode.Incline_Minus_24:
                return -24.0;
            case InclineKeyCode.Incline_Minus_23:
                return -23.0;
            case InclineKeyCode.Incline_Minus_22:
                return -22.0;
            case InclineKeyCode.Incline_Minus_21:
                return -21.0;
            case InclineKeyCode.Incline_Minus_20:
                return -20.0;
            case InclineKeyCode.Incline_Minus_19:
                return -19.0;
            case InclineKeyCode.Incline_Minus_18:
                return -18.0;
            case InclineKeyCode.Incline_Minus_17:
                return -17.0;
            case InclineKeyCode.Incline_Minus_16:
                return -16.0;
            case InclineKeyCode.Incline_Minus_15:
                return -15.0;
            case InclineKeyCode.Incline_Minus_14:
                return -14.0;
            case InclineKeyCode.Incline_Minus_13:
                return -13.0;
            case InclineKeyCode.Incline_Minus_12:
                return -12.0;
            case InclineKeyCode.Incline_Minus_11:
                return -11.0;
            case InclineKeyCode.Incline_Minus_10:
                return -10.0;
            case InclineKeyCode.Incline_Minus_9:
                return -9.0;
            case InclineKeyCode.Incline_Minus_8:
                return -8.0;
            case InclineKeyCode.Incline_Minus_7:
                return -7.0;
            case InclineKeyCode.Incline_Minus_6:
                return -6.0;
            case InclineKeyCode.Incline_Minus_5:
                return -5.0;
            case InclineKeyCode.Incline_Minus_4:
                return -4.0;
            case InclineKeyCode.Incline_Minus_3:
                return -3.0;
            case InclineKeyCode.Incline_Minus_2:
                return -2.0;
            case InclineKeyCode.Incline_Minus_1:
                return -1.0;
            // Code 1230 is the zero point of the table. It returns 0.0, the same result the
            // default branch gives for unknown codes.
            case InclineKeyCode.Incline_0:
                return 0.0;
            case InclineKeyCode.Incline_1:
                return 1.0;
            case InclineKeyCode.Incline_2:
                return 2.0;
            case InclineKeyCode.Incline_3:
                return 3.0;
            case InclineKeyCode.Incline_4:
                return 4.0;
            case InclineKeyCode.Incline_5:
                return 5.0;
            case InclineKeyCode.Incline_6:
                return 6.0;
            case InclineKeyCode.Incline_7:
                return 7.0;
            case InclineKeyCode.Incline_8:
                return 8.0;
            case InclineKeyCode.Incline_9:
                return 9.0;
            case InclineKeyCode.Incline_10:
                return 10.0;
            case InclineKeyCode.Incline_11:
                return 11.0;
            case InclineKeyCode.Incline_12:
                return 12.0;
            case InclineKeyCode.Incline_13:
                return 13.0;
            case InclineKeyCode.Incline_14:
                return 14.0;
            case InclineKeyCode.Incline_15:
                return 15.0;
            case InclineKeyCode.Incline_16:
                return 16.0;
            case InclineKeyCode.Incline_17:
                return 17.0;
            case InclineKeyCode.Incline_18:
                return 18.0;
            case InclineKeyCode.Incline_19:
                return 19.0;
            case InclineKeyCode.Incline_20:
                return 20.0;
            case InclineKeyCode.Incline_21:
                return 21.0;
            case InclineKeyCode.Incline_22:
                return 22.0;
            case InclineKeyCode.Incline_23:
                return 23.0;
            case InclineKeyCode.Incline_24:
                return 24.0;
            case InclineKeyCode.Incline_25:
                return 25.0;
            case InclineKeyCode.Incline_26:
                return 26.0;
            case InclineKeyCode.Incline_27:
                return 27.0;
            case InclineKeyCode.Incline_28:
                return 28.0;
            case InclineKeyCode.Incline_29:
                return 29.0;
            // Positive levels continue past 30 up to 50, so the range is -30 to 50 and not
            // symmetric about zero.
            case InclineKeyCode.Incline_30:
                return 30.0;
            case InclineKeyCode.Incline_31:
                return 31.0;
            case InclineKeyCode.Incline_32:
                return 32.0;
            case InclineKeyCode.Incline_33:
                return 33.0;
            case InclineKeyCode.Incline_34:
                return 34.0;
            case InclineKeyCode.Incline_35:
                return 35.0;
            case InclineKeyCode.Incline_36:
                return 36.0;
            case InclineKeyCode.Incline_37:
                return 37.0;
            case InclineKeyCode.Incline_38:
                return 38.0;
            case InclineKeyCode.Incline_39:
                return 39.0;
            case InclineKeyCode.Incline_40:
                return 40.0;
            case InclineKeyCode.Incline_41:
                return 41.0;
            case InclineKeyCode.Incline_42:
                return 42.0;
            case InclineKeyCode.Incline_43:
                return 43.0;
            case InclineKeyCode.Incline_44:
                return 44.0;
            case InclineKeyCode.Incline_45:
                return 45.0;
            case InclineKeyCode.Incline_46:
                return 46.0;
            case InclineKeyCode.Incline_47:
                return 47.0;
            case InclineKeyCode.Incline_48:
                return 48.0;
            case InclineKeyCode.Incline_49:
                return 49.0;
            // The highest code, 1280, gives 50.0, matching the upper bound in contains().
            case InclineKeyCode.Incline_50:
                return 50.0;
            // Any code outside 1200–1280, such as 1199, 1281, 0 or a negative int, falls here and
            // yields 0.0 rather than an exception.
            default:
                return 0.0;
        }
    }

    /**
     * Contains boolean.
     *
     * @param keyCode the key code
     * @return true if the key code is an incline key code
     */
    public static boolean contains(int keyCode) {

        // Both ends are inclusive: 1200 and 1280 return true, while 1199 and 1281 return false.
        // Because the codes are contiguous, every input that passes here has a matching case in
        // the switch. Adding a level outside this span needs a new constant, a new case and a
        // wider bound here, or the two methods will disagree.
        return (keyCode >= InclineKeyCode.Incline_Minus_30 && keyCode
                <= InclineKeyCode.Incline_50);
    }

    /**
     * class to define the individual incline level key codes.
     */
    static private class InclineKeyCode {
        /**
         * Only constants live in this private nested class. Codes start at 1200 for -30 and rise
         * by one per level, so a level's code is 1230 plus the level: level 5 is 1235.
         */
        static final int Incline_Minus_30 = 1200;
        static final int Incline_Minus_29 = 1201;
        static final int Incline_Minus_28 = 1202;
        static final int Incline_Minus_27 = 1203;
        static final int Incline_Minus_26 = 1204;
        static final int Incline_Minus_25 = 1205;
        static final int Incline_Minus_24 = 1206;
        static final int Incline_Minus_23 = 1207;
        static final int Incline_Minus_22 = 1208;
        static final int Incline_Minus_21 = 1209;
        static final int Incline_Minus_20 = 1210;
        static final int Incline_Minus_19 = 1211;
        static final int Incline_Minus_18 = 1212;
        static final int Incline_Minus_17 = 1213;
        static final int Incline_Minus_16 = 1214;
        static final int Incline_Minus_15 = 1215;
        static final int Incline_Minus_14 = 1216;
        static final int Incline_Minus_13 = 1217;
        static final int Incline_Minus_12 = 1218;
        static final int Incline_Minus_11 = 1219;
        static final int Incline_Minus_10 = 1220;
        static final int Incline_Minus_9 = 1221;
        static final int Incline_Minus_8 = 1222;
        static final int Incline_Minus_7 = 1223;
        static final int Incline_Minus_6 = 1224;
        static final int Incline_Minus_5 = 1225;
        static final int Incline_Minus_4 = 1226;
        static final int Incline_Minus_3 = 1227;
        static final int Incline_Minus_2 = 1228;
        static final int Incline_Minus_1 = 1229;
        /**
         * 1230 is the offset between code and level used throughout the table, since this code
         * stands for level 0.
         */
        static final int Incline_0 = 1230;
        static final int Incline_1 = 1231;
        static final int Incline_2 = 1232;
        static final int Incline_3 = 1233;
        static final int Incline_4 = 1234;
        static final int Incline_5 = 1235;
        static final int Incline_6 = 1236;
        static final int Incline_7 = 1237;
        static final int Incline_8 = 1238;
        static final int Incline_9 = 1239;
        static final int Incline_10 = 1240;
        static final int Incline_11 = 1241;
        static final int Incline_12 = 1242;
        static final int Incline_13 = 1243;
        static final int Incline_14 = 1244;
        static final int Incline_15 = 1245;
        static final int Incline_16 = 1246;
        static final int Incline_17 = 1247;
        static final int Incline_18 = 1248;
        static final int Incline_19 = 1249;
        static final int Incline_20 = 1250;
        static final int Incline_21 = 1251;
        static final int Incline_22 = 1252;
        static final int Incline_23 = 1253;
        static final int Incline_24 = 1254;
        static final int Incline_25 = 1255;
        static final int Incline_26 = 1256;
        static final int Incline_27 = 1257;
        static final int Incline_28 = 1258;
        static final int Incline_29 = 1259;
        static final int Incline_30 = 1260;
        static final int Incline_31 = 1261;
        static final int Incline_32 = 1262;
        static final int Incline_33 = 1263;
        static final int Incline_34 = 1264;
        static final int Incline_35 = 1265;
        static final int Incline_36 = 1266;
        static final int Incline_37 = 1267;
        static final int Incline_38 = 1268;
        static final int Incline_39 = 1269;
        static final int Incline_40 = 1270;
        static final int Incline_41 = 1271;
        static final int Incline_42 = 1272;
        static final int Incline_43 = 1273;
        static final int Incline_44 = 1274;
        static final int Incline_45 = 1275;
        static final int Incline_46 = 1276;
        static final int Incline_47 = 1277;
        static final int Incline_48 = 1278;
        static final int Incline_49 = 1279;
        /**
         * The top code of the table and the upper bound used by contains(). Raising it alone
         * widens contains() without adding a matching switch case, so those new codes would fall
         * to the default branch and return 0.0.
         */
        static final int Incline_50 = 1280;
    }
}
