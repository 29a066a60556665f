package com.solmelia.android.library.machine.interpreter.constants;

/**
 * This class maps a numeric machine key code to the name string used for that key. It has no
 * fields, and getKeyValue reads nothing but its argument, so repeated calls with the same code
 * return equal strings. Codes are grouped in ranges by kind of key, with unmapped gaps between the
 * ranges.
 */
public class MachineKeyCodes {

    /**
     * Returns the key value of the specified key code or empty string if it is not found.
     */
    public static String getKeyValue(int keyCode) {
        // The switch has no default branch, so this empty string is what comes back for any code
        // without a case. That covers zero, negative codes, codes above 9026 and every gap between
        // ranges, such as 9 to 49 or 2197 to 2499. The method never returns null. Callers can tell
        // an unknown code from a known one only by checking for this empty result.
        String returnVal = "";

        // Case labels must be distinct constants, so adding a code that already appears here stops
        // compilation. Accidental reuse of a number is caught that way. A name string can repeat
        // under two codes without any error, so a clash between names has to be checked by hand;
        // the _CAT_ names below exist for that reason.
        switch (keyCode) {
            // Codes 1 through 8 are single keys for stop, start and stepping speed, incline and
            // resistance up or down. Codes 9 through 49 return the empty string.
            case 1: {
                returnVal = "STOP_KEY";
                // Every case ends in break. Without it, control falls into the next case and
                // returnVal is overwritten with that case's name. Code 1 would then return START
                // instead of STOP_KEY. The braces around each case body only limit scope; they do
                // not stop the fall-through.
                break;
            }
            case 2: {
                returnVal = "START";
                break;
            }
            case 3: {
                returnVal = "SPEED_UP";
                break;
            }
            case 4: {
                returnVal = "SPEED_DOWN";
                break;
            }
            case 5: {
                returnVal = "INCLINE_UP";
                break;
            }
            case 6: {
                returnVal = "INCLINE_DOWN";
                break;
            }
            case 7: {
                returnVal = "RESISTANCE_UP";
                break;
            }
            case 8: {
                returnVal = "RESISTANCE_DOWN";
                break;
            }
            // Codes 50 through 54 are fan controls. Codes 55 through 59 select a fan level,
            // numbered separately below.
            case 50: {
                returnVal = "FAN_UP";
                break;
            }
            case 51: {
                returnVal = "FAN_DOWN";
                break;
            }
            case 52: {
                returnVal = "FAN_OFF";
                break;
            }
            case 53: {
                returnVal = "FAN_MANUAL";
                break;
            }
            case 54: {
                returnVal = "FAN_AUTO";
                break;
            }
            // The fan level is the code minus 54, giving levels 1 through 5. Example: 57 minus 54
            // is 3, which returns FAN_3. Codes 60 to 99 return the empty string.
            case 55: {
                returnVal = "FAN_1";
                break;
            }
            case 56: {
                returnVal = "FAN_2";
                break;
            }
            case 57: {
                returnVal = "FAN_3";
                break;
            }
            case 58: {
                returnVal = "FAN_4";
                break;
            }
            case 59: {
                returnVal = "FAN_5";
                break;
            }
            // Codes 100 through 103 are navigation keys. Codes 104 to 119 return the empty string.
            case 100: {
                returnVal = "NAV_BACK";
                break;
            }
            case 101: {
                returnVal = "NAV_MENU";
                break;
            }
            case 102: {
                returnVal = "NAV_HOME";
                break;
            }
            case 103: {
                returnVal = "NAV_KEYPAD";
                break;
            }
            // Codes 120 through 127 are television keys. Codes 128 to 149 return the empty string.
            case 120: {
                returnVal = "TV_POWER_ON";
                break;
            }
            case 121: {
                returnVal = "TV_CHANNEL_UP";
                break;
            }
            case 122: {
                returnVal = "TV_CHANNEL_DOWN";
                break;
            }
            case 123: {
                returnVal = "TV_PREVIOUS";
                break;
            }
            case 124: {
                returnVal = "TV_MENU";
                break;
            }
            case 125: {
                returnVal = "TV_SOURCE";
                break;
            }
            case 126: {
                returnVal = "TV_SEEK";
                break;
            }
            case 127: {
                returnVal = "TV_CLOSED_CAPTIONS";
                break;
            }
            // Codes 150 through 153 are external gear keys: right up, right down, left up, left
            // down. Each side's up code is even and its down code is the next odd number.
            case 150: {
                returnVal = "RIGHT_EXTERNAL_GEAR_UP";
                break;
            }
            case 151: {
                returnVal = "RIGHT_EXTERNAL_GEAR_DOWN";
                break;
            }
            case 152: {
                returnVal = "LEFT_EXTERNAL_GEAR_UP";
                break;
            }
            case 153: {
                returnVal = "LEFT_EXTERNAL_GEAR_DOWN";
                break;
            }
            // Codes 200 through 204 are audio keys. Codes 205 to 299 return the empty string.
            case 200: {
                returnVal = "VOLUME_UP";
                break;
            }
            case 201: {
                returnVal = "VOLUME_DOWN";
                break;
            }
            case 202: {
                returnVal = "MUTE";
                break;
            }
            case 203: {
                returnVal = "EQ";
                break;
            }
            case 204: {
                returnVal = "SOURCE_SELECT";
                break;
            }
            // For number pad digits, the digit is the code minus 300. Example: 307 returns
            // NUMBER_PAD_7. Codes 310 through 314 are the non-digit pad keys, and 315 to 399
            // return the empty string.
            case 300: {
                returnVal = "NUMBER_PAD_0";
                break;
            }
            case 301: {
                returnVal = "NUMBER_PAD_1";
                break;
            }
            case 302: {
                returnVal = "NUMBER_PAD_2";
                break;
            }
            case 303: {
                returnVal = "NUMBER_PAD_3";
                break;
            }
            case 304: {
                returnVal = "NUMBER_PAD_4";
                break;
            }
            case 305: {
                returnVal = "NUMBER_PAD_5";
                break;
            }
            case 306: {
                returnVal = "NUMBER_PAD_6";
                break;
            }
            case 307: {
                returnVal = "NUMBER_PAD_7";
                break;
            }
            case 308: {
                returnVal = "NUMBER_PAD_8";
                break;
            }
            case 309: {
                returnVal = "NUMBER_PAD_9";
                break;
            }
            case 310: {
                returnVal = "NUMBER_PAD_STAR";
                break;
            }
            case 311: {
                returnVal = "NUMBER_PAD_PERIOD";
                break;
            }
            case 312: {
                returnVal = "NUMBER_PAD_POUND";
                break;
            }
            case 313: {
                returnVal = "NUMBER_PAD_OK";
                break;
            }
            case 314: {
                returnVal = "NUMBER_PAD_ENTER";
                break;
            }
            // Codes 400 through 408 return names ending in _KEYCODE, which other ranges here do
            // not use except the 6000 block. The user slots 405 through 408 are numbered by the
            // code minus 404, so 405 is user 1 and 408 is user 4.
            case 400: {
                returnVal = "MYFIT_TILT_FORWARD_KEYCODE";
                break;
            }
            case 401: {
                returnVal = "MYFIT_TILT_BACK_KEYCODE";
                break;
            }
            case 402: {
                returnVal = "MYFIT_UPRIGHTS_UP_KEYCODE";
                break;
            }
            case 403: {
                returnVal = "MYFIT_UPRIGHTS_DOWN_KEYCODE";
                break;
            }
            case 404: {
                returnVal = "MYFIT_MEMORY_KEYCODE";
                break;
            }
            case 405: {
                returnVal = "MYFIT_USER_1_KEYCODE";
                break;
            }
            case 406: {
                returnVal = "MYFIT_USER_2_KEYCODE";
                break;
            }
            case 407: {
                returnVal = "MYFIT_USER_3_KEYCODE";
                break;
            }
            case 408: {
                returnVal = "MYFIT_USER_4_KEYCODE";
                break;
            }
            // Quick speed keys in miles per hour come in two blocks. Whole values 1 through 15 use
            // codes 1000 to 1014, and the value is the code minus 999. So 1000 is 1, not 0, and
            // there is no quick speed code for zero. Example: 1009 minus 999 is 10, which returns
            // QUICKSPEED_MPH_10.
            case 1000: {
                returnVal = "QUICKSPEED_MPH_1";
                break;
            }
            case 1001: {
                returnVal = "QUICKSPEED_MPH_2";
                break;
            }
            case 1002: {
                returnVal = "QUICKSPEED_MPH_3";
                break;
            }
            case 1003: {
                returnVal = "QUICKSPEED_MPH_4";
                break;
            }
            case 1004: {
                returnVal = "QUICKSPEED_MPH_5";
                break;
            }
            case 1005: {
                returnVal = "QUICKSPEED_MPH_6";
                break;
            }
            case 1006: {
                returnVal = "QUICKSPEED_MPH_7";
                break;
            }
            case 1007: {
                returnVal = "QUICKSPEED_MPH_8";
                break;
            }
            case 1008: {
                returnVal = "QUICKSPEED_MPH_9";
                break;
            }
            case 1009: {
                returnVal = "QUICKSPEED_MPH_10";
                break;
            }
            case 1010: {
                returnVal = "QUICKSPEED_MPH_11";
                break;
            }
            case 1011: {
                returnVal = "QUICKSPEED_MPH_12";
                break;
            }
            case 1012: {
                returnVal = "QUICKSPEED_MPH_13";
                break;
            }
            case 1013: {
                returnVal = "QUICKSPEED_MPH_14";
                break;
            }
            case 1014: {
                returnVal = "QUICKSPEED_MPH_15";
                break;
            }
            // Half values 0.5 through 14.5 use codes 1025 to 1039. The value is the code minus
            // 1025, plus one half. Example: 1030 minus 1025 is 5, and 5 plus 0.5 is 5.5, which
            // returns QUICKSPEED_MPH_5_5. The trailing _5 marks the half; names in the whole-value
            // block have no trailing part. Codes 1015 to 1024 fall between the two blocks and
            // return the empty string. There is no 15.5, so the half block stops one step below
            // the whole block's top value.
            case 1025: {
                returnVal = "QUICKSPEED_MPH_0_5";
                break;
            }
            case 1026: {
                returnVal = "QUICKSPEED_MPH_1_5";
                break;
            }
            case 1027: {
                returnVal = "QUICKSPEED_MPH_2_5";
                break;
            }
            case 1028: {
                returnVal = "QUICKSPEED_MPH_3_5";
                break;
            }
            case 1029: {
                returnVal = "QUICKSPEED_MPH_4_5";
                break;
            }
            case 1030: {
                returnVal = "QUICKSPEED_MPH_5_5";
                break;
            }
            case 1031: {
                returnVal = "QUICKSPEED_MPH_6_5";
                break;
            }
            case 1032: {
                returnVal = "QUICKSPEED_MPH_7_5";
                break;
            }
            case 1033: {
                returnVal = "QUICKSPEED_MPH_8_5";
                break;
            }
            case 1034: {
                returnVal = "QUICKSPEED_MPH_9_5";
                break;
            }
            case 1035: {
                returnVal = "QUICKSPEED_MPH_10_5";
                break;
            }
            case 1036: {
                returnVal = "QUICKSPEED_MPH_11_5";
                break;
            }
            case 1037: {
                returnVal = "QUICKSPEED_MPH_12_5";
                break;
            }
            case 1038: {
                returnVal = "QUICKSPEED_MPH_13_5";
                break;
            }
            case 1039: {
                returnVal = "QUICKSPEED_MPH_14_5";
                break;
            }
            // Quick speed keys in kilometres per hour cover whole values 1 through 24 on codes
            // 1100 to 1123. The value is the code minus 1099: 1100 is 1 and 1123 is 24. Unlike
            // miles per hour, there is no half-value block for kilometres, and codes 1124 to 1199
            // return the empty string.
            case 1100: {
                returnVal = "QUICKSPEED_KPH_1";
                break;
            }
            case 1101: {
                returnVal = "QUICKSPEED_KPH_2";
                break;
            }
            case 1102: {
                returnVal = "QUICKSPEED_KPH_3";
                break;
            }
            case 1103: {
                returnVal = "QUICKSPEED_KPH_4";
                break;
            }
            case 1104: {
                returnVal = "QUICKSPEED_KPH_5";
                break;
            }
            case 1105: {
                returnVal = "QUICKSPEED_KPH_6";
                break;
            }
            case 1106: {
                returnVal = "QUICKSPEED_KPH_7";
                break;
            }
            case 1107: {
                returnVal = "QUICKSPEED_KPH_8";
                break;
            }
            case 1108: {
                returnVal = "QUICKSPEED_KPH_9";
                break;
            }
            case 1109: {
                returnVal = "QUICKSPEED_KPH_10";
                break;
            }
            case 1110: {
                returnVal = "QUICKSPEED_KPH_11";
                break;
            }
            case 1111: {
                returnVal = "QUICKSPEED_KPH_12";
                break;
            }
            case 1112: {
                returnVal = "QUICKSPEED_KPH_13";
                break;
            }
            case 1113: {
                returnVal = "QUICKSPEED_KPH_14";
                break;
            }
            case 1114: {
                returnVal = "QUICKSPEED_KPH_15";
                break;
            }
            case 1115: {
                returnVal = "QUICKSPEED_KPH_16";
                break;
            }
            case 1116: {
                returnVal = "QUICKSPEED_KPH_17";
                break;
            }
            case 1117: {
                returnVal = "QUICKSPEED_KPH_18";
                break;
            }
            case 1118: {
                returnVal = "QUICKSPEED_KPH_19";
                break;
            }
            case 1119: {
                returnVal = "QUICKSPEED_KPH_20";
                break;
            }
            case 1120: {
                returnVal = "QUICKSPEED_KPH_21";
                break;
            }
            case 1121: {
                returnVal = "QUICKSPEED_KPH_22";
                break;
            }
            case 1122: {
                returnVal = "QUICKSPEED_KPH_23";
                break;
            }
            case 1123: {
                returnVal = "QUICKSPEED_KPH_24";
                break;
            }
            // Whole-number incline keys run from 1200 to 1280, centred on 1230. The value is the
            // code minus 1230: 1200 is -30, 1229 is -1, 1230 is 0 and 1280 is 50. This block
            // covers the same range, -30 to 50, as the incline slider at 3000 to 3160, but in
            // whole steps, and its names use INCLINE_ rather than SLIDER_INC_.
            case 1200: {
                returnVal = "INCLINE_NEG_30";
                break;
            }
            case 1201: {
                returnVal = "INCLINE_NEG_29";
                break;
            }
            case 1202: {
                returnVal = "INCLINE_NEG_28";
                break;
            }
            case 1203: {
                returnVal = "INCLINE_NEG_27";
                break;
            }
            case 1204: {
                returnVal = "INCLINE_NEG_26";
                break;
            }
            case 1205: {
                returnVal = "INCLINE_NEG_25";
                break;
            }
            case 1206: {
                returnVal = "INCLINE_NEG_24";
                break;
            }
            case 1207: {
                returnVal = "INCLINE_NEG_23";
                break;
            }
            case 1208: {
                returnVal = "INCLINE_NEG_22";
                break;
            }
            case 1209: {
                returnVal = "INCLINE_NEG_21";
                break;
            }
            case 1210: {
                returnVal = "INCLINE_NEG_20";
                break;
            }
            case 1211: {
                returnVal = "INCLINE_NEG_19";
                break;
            }
            case 1212: {
                returnVal = "INCLINE_NEG_18";
                break;
            }
            case 1213: {
                returnVal = "INCLINE_NEG_17";
                break;
            }
            case 1214: {
                returnVal = "INCLINE_NEG_16";
                break;
            }
            case 1215: {
                returnVal = "INCLINE_NEG_15";
                break;
            }
            case 1216: {
                returnVal = "INCLINE_NEG_14";
                break;
            }
            case 1217: {
                returnVal = "INCLINE_NEG_13";
                break;
            }
            case 1218: {
                returnVal = "INCLINE_NEG_12";
                break;
            }
            case 1219: {
                returnVal = "INCLINE_NEG_11";
                break;
            }
            case 1220: {
                returnVal = "INCLINE_NEG_10";
                break;
            }
            case 1221: {
                returnVal = "INCLINE_NEG_9";
                break;
            }
            case 1222: {
                returnVal = "INCLINE_NEG_8";
                break;
            }
            case 1223: {
                returnVal = "INCLINE_NEG_7";
                break;
            }
            case 1224: {
                returnVal = "INCLINE_NEG_6";
                break;
            }
            case 1225: {
                returnVal = "INCLINE_NEG_5";
                break;
            }
            case 1226: {
                returnVal = "INCLINE_NEG_4";
                break;
            }
            case 1227: {
                returnVal = "INCLINE_NEG_3";
                break;
            }
            case 1228: {
                returnVal = "INCLINE_NEG_2";
                break;
            }
            case 1229: {
                returnVal = "INCLINE_NEG_1";
                break;
            }
            // This is the zero point of the whole-number incline keys. Names switch from
            // INCLINE_NEG_n below it to INCLINE_n above it. The string returned here, INCLINE_0,
            // has no NEG_ form, so nothing here returns a name for negative zero.
            case 1230: {
                returnVal = "INCLINE_0";
                break;
            }
            case 1231: {
                returnVal = "INCLINE_1";
                break;
            }
            case 1232: {
                returnVal = "INCLINE_2";
                break;
            }
            case 1233: {
                returnVal = "INCLINE_3";
                break;
            }
            case 1234: {
                returnVal = "INCLINE_4";
                break;
            }
            case 1235: {
                returnVal = "INCLINE_5";
                break;
            }
            case 1236: {
                returnVal = "INCLINE_6";
                break;
            }
            case 1237: {
                returnVal = "INCLINE_7";
                break;
            }
            case 1238: {
                returnVal = "INCLINE_8";
                break;
            }
            case 1239: {
                returnVal = "INCLINE_9";
                break;
            }
            case 1240: {
                returnVal = "INCLINE_10";
                break;
            }
            case 1241: {
                returnVal = "INCLINE_11";
                break;
            }
            case 1242: {
                returnVal = "INCLINE_12";
                break;
            }
            case 1243: {
                returnVal = "INCLINE_13";
                break;
            }
            case 1244: {
                returnVal = "INCLINE_14";
                break;
            }
            case 1245: {
                returnVal = "INCLINE_15";
                break;
            }
            case 1246: {
                returnVal = "INCLINE_16";
                break;
            }
            case 1247: {
                returnVal = "INCLINE_17";
                break;
            }
            case 1248: {
                returnVal = "INCLINE_18";
                break;
            }
            case 1249: {
                returnVal = "INCLINE_19";
                break;
            }
            case 1250: {
                returnVal = "INCLINE_20";
                break;
            }
            case 1251: {
                returnVal = "INCLINE_21";
                break;
            }
            case 1252: {
                returnVal = "INCLINE_22";
                break;
            }
            case 1253: {
                returnVal = "INCLINE_23";
                break;
            }
            case 1254: {
                returnVal = "INCLINE_24";
                break;
            }
            case 1255: {
                returnVal = "INCLINE_25";
                break;
            }
            case 1256: {
                returnVal = "INCLINE_26";
                break;
            }
            case 1257: {
                returnVal = "INCLINE_27";
                break;
            }
            case 1258: {
                returnVal = "INCLINE_28";
                break;
            }
            case 1259: {
                returnVal = "INCLINE_29";
                break;
            }
            case 1260: {
                returnVal = "INCLINE_30";
                break;
            }
            case 1261: {
                returnVal = "INCLINE_31";
                break;
            }
            case 1262: {
                returnVal = "INCLINE_32";
                break;
            }
            case 1263: {
                returnVal = "INCLINE_33";
                break;
            }
            case 1264: {
                returnVal = "INCLINE_34";
                break;
            }
            case 1265: {
                returnVal = "INCLINE_35";
                break;
            }
            case 1266: {
                returnVal = "INCLINE_36";
                break;
            }
            case 1267: {
                returnVal = "INCLINE_37";
                break;
            }
            case 1268: {
                returnVal = "INCLINE_38";
                break;
            }
            case 1269: {
                returnVal = "INCLINE_39";
                break;
            }
            case 1270: {
                returnVal = "INCLINE_40";
                break;
            }
            case 1271: {
                returnVal = "INCLINE_41";
                break;
            }
            case 1272: {
                returnVal = "INCLINE_42";
                break;
            }
            case 1273: {
                returnVal = "INCLINE_43";
                break;
            }
            case 1274: {
                returnVal = "INCLINE_44";
                break;
            }
            case 1275: {
                returnVal = "INCLINE_45";
                break;
            }
            case 1276: {
                returnVal = "INCLINE_46";
                break;
            }
            case 1277: {
                returnVal = "INCLINE_47";
                break;
            }
            case 1278: {
                returnVal = "INCLINE_48";
                break;
            }
            case 1279: {
                returnVal = "INCLINE_49";
                break;
            }
            // This is the top of the whole-number incline keys. 1280 minus 1230 is 50, the same
            // maximum as the incline slider. Codes 1281 to 1299 return the empty string.
            case 1280: {
                returnVal = "INCLINE_50";
                break;
            }
            // Resistance keys run from 1300 to 1340, and the level is the code minus 1300, giving
            // 0 through 40. This block starts at level 0, unlike the quick speed blocks, which
            // start at 1. Codes 1341 to 1999 return the empty string.
            case 1300: {
                returnVal = "RESISTANCE_0";
                break;
            }
            case 1301: {
                returnVal = "RESISTANCE_1";
                break;
            }
            case 1302: {
                returnVal = "RESISTANCE_2";
                break;
            }
            case 1303: {
                returnVal = "RESISTANCE_3";
                break;
            }
            case 1304: {
                returnVal = "RESISTANCE_4";
                break;
            }
            case 1305: {
                returnVal = "RESISTANCE_5";
                break;
            }
            case 1306: {
                returnVal = "RESISTANCE_6";
                break;
            }
            case 1307: {
                returnVal = "RESISTANCE_7";
                break;
            }
            case 1308: {
                returnVal = "RESISTANCE_8";
                break;
            }
            case 1309: {
                returnVal = "RESISTANCE_9";
                break;
            }
            case 1310: {
                returnVal = "RESISTANCE_10";
                break;
            }
            case 1311: {
                returnVal = "RESISTANCE_11";
                break;
            }
            case 1312: {
                returnVal = "RESISTANCE_12";
                break;
            }
            case 1313: {
                returnVal = "RESISTANCE_13";
                break;
            }
            case 1314: {
                returnVal = "RESISTANCE_14";
                break;
            }
            case 1315: {
                returnVal = "RESISTANCE_15";
                break;
            }
            case 1316: {
                returnVal = "RESISTANCE_16";
                break;
            }
            case 1317: {
                returnVal = "RESISTANCE_17";
                break;
            }
            case 1318: {
                returnVal = "RESISTANCE_18";
                break;
            }
            case 1319: {
                returnVal = "RESISTANCE_19";
                break;
            }
            case 1320: {
                returnVal = "RESISTANCE_20";
                break;
            }
            case 1321: {
                returnVal = "RESISTANCE_21";
                break;
            }
            case 1322: {
                returnVal = "RESISTANCE_22";
                break;
            }
            case 1323: {
                returnVal = "RESISTANCE_23";
                break;
            }
            case 1324: {
                returnVal = "RESISTANCE_24";
                break;
            }
            case 1325: {
                returnVal = "RESISTANCE_25";
                break;
            }
            case 1326: {
                returnVal = "RESISTANCE_26";
                break;
            }
            case 1327: {
                returnVal = "RESISTANCE_27";
                break;
            }
            case 1328: {
                returnVal = "RESISTANCE_28";
                break;
            }
            case 1329: {
                returnVal = "RESISTANCE_29";
                break;
            }
            case 1330: {
                returnVal = "RESISTANCE_30";
                break;
            }
            case 1331: {
                returnVal = "RESISTANCE_31";
                break;
            }
            case 1332: {
                returnVal = "RESISTANCE_32";
                break;
            }
            case 1333: {
                returnVal = "RESISTANCE_33";
                break;
            }
            case 1334: {
                returnVal = "RESISTANCE_34";
                break;
            }
            case 1335: {
                returnVal = "RESISTANCE_35";
                break;
            }
            case 1336: {
                returnVal = "RESISTANCE_36";
                break;
            }
            case 1337: {
                returnVal = "RESISTANCE_37";
                break;
            }
            case 1338: {
                returnVal = "RESISTANCE_38";
                break;
            }
            case 1339: {
                returnVal = "RESISTANCE_39";
                break;
            }
            case 1340: {
                returnVal = "RESISTANCE_40";
                break;
            }
            // Speed slider codes in miles per hour run from 2000 to 2196. Code 2000 alone stands
            // for 0.0. From 2001 on, each code adds one tenth, and the value in tenths is the code
            // minus 1996. Example: 2046 minus 1996 is 50 tenths, 5.0, which returns
            // SLIDER_MPH_5_0. In these names the number before the last underscore is the whole
            // part and the single digit after it is the tenth.
            case 2000: {
                returnVal = "SLIDER_MPH_0_0";
                break;
            }
            // This entry breaks the pattern that holds for everything after it. 2001 is 0.5, not
            // 0.1, and 2002 is 0.6. Codes 2002 through 2196 are all taken, so a slow speed between
            // 0.1 and 0.4 cannot be added without renumbering every later miles-per-hour slider
            // code. An offset converter must also treat 2000 on its own: by the rule below it
            // would read 2000 as 0.4, but it names 0.0.
            case 2001: {
                returnVal = "SLIDER_MPH_0_5";
                break;
            }
            case 2002: {
                returnVal = "SLIDER_MPH_0_6";
                break;
            }
            case 2003: {
                returnVal = "SLIDER_MPH_0_7";
                break;
            }
            case 2004: {
                returnVal = "SLIDER_MPH_0_8";
                break;
            }
            case 2005: {
                returnVal = "SLIDER_MPH_0_9";
                break;
            }
            case 2006: {
                returnVal = "SLIDER_MPH_1_0";
                break;
            }
            case 2007: {
                returnVal = "SLIDER_MPH_1_1";
                break;
            }
            case 2008: {
                returnVal = "SLIDER_MPH_1_2";
                break;
            }
            case 2009: {
                returnVal = "SLIDER_MPH_1_3";
                break;
            }
            case 2010: {
                returnVal = "SLIDER_MPH_1_4";
                break;
            }
            case 2011: {
                returnVal = "SLIDER_MPH_1_5";
                break;
            }
            case 2012: {
                returnVal = "SLIDER_MPH_1_6";
                break;
            }
            case 2013: {
                returnVal = "SLIDER_MPH_1_7";
                break;
            }
            case 2014: {
                returnVal = "SLIDER_MPH_1_8";
                break;
            }
            case 2015: {
                returnVal = "SLIDER_MPH_1_9";
                break;
            }
            case 2016: {
                returnVal = "SLIDER_MPH_2_0";
                break;
            }
            case 2017: {
                returnVal = "SLIDER_MPH_2_1";
                break;
            }
            case 2018: {
                returnVal = "SLIDER_MPH_2_2";
                break;
            }
            case 2019: {
                returnVal = "SLIDER_MPH_2_3";
                break;
            }
            case 2020: {
                returnVal = "SLIDER_MPH_2_4";
                break;
            }
            case 2021: {
                returnVal = "SLIDER_MPH_2_5";
                break;
            }
            case 2022: {
                returnVal = "SLIDER_MPH_2_6";
                break;
            }
            case 2023: {
                returnVal = "SLIDER_MPH_2_7";
                break;
            }
            case 2024: {
                returnVal = "SLIDER_MPH_2_8";
                break;
            }
            case 2025: {
                returnVal = "SLIDER_MPH_2_9";
                break;
            }
            case 2026: {
                returnVal = "SLIDER_MPH_3_0";
                break;
            }
            case 2027: {
                returnVal = "SLIDER_MPH_3_1";
                break;
            }
            case 2028: {
                returnVal = "SLIDER_MPH_3_2";
                break;
            }
            case 2029: {
                returnVal = "SLIDER_MPH_3_3";
                break;
            }
            case 2030: {
                returnVal = "SLIDER_MPH_3_4";
                break;
            }
            case 2031: {
                returnVal = "SLIDER_MPH_3_5";
                break;
            }
            case 2032: {
                returnVal = "SLIDER_MPH_3_6";
                break;
            }
            case 2033: {
                returnVal = "SLIDER_MPH_3_7";
                break;
            }
            case 2034: {
                returnVal = "SLIDER_MPH_3_8";
                break;
            }
            case 2035: {
                returnVal = "SLIDER_MPH_3_9";
                break;
            }
            case 2036: {
                returnVal = "SLIDER_MPH_4_0";
                break;
            }
            case 2037: {
                returnVal = "SLIDER_MPH_4_1";
                break;
            }
            case 2038: {
                returnVal = "SLIDER_MPH_4_2";
                break;
            }
            case 2039: {
                returnVal = "SLIDER_MPH_4_3";
                break;
            }
            case 2040: {
                returnVal = "SLIDER_MPH_4_4";
                break;
            }
            case 2041: {
                returnVal = "SLIDER_MPH_4_5";
                break;
            }
            case 2042: {
                returnVal = "SLIDER_MPH_4_6";
                break;
            }
            case 2043: {
                returnVal = "SLIDER_MPH_4_7";
                break;
            }
            case 2044: {
                returnVal = "SLIDER_MPH_4_8";
                break;
            }
            case 2045: {
                returnVal = "SLIDER_MPH_4_9";
                break;
            }
            case 2046: {
                returnVal = "SLIDER_MPH_5_0";
                break;
            }
            case 2047: {
                returnVal = "SLIDER_MPH_5_1";
                break;
            }
            case 2048: {
                returnVal = "SLIDER_MPH_5_2";
                break;
            }
            case 2049: {
                returnVal = "SLIDER_MPH_5_3";
                break;
            }
            case 2050: {
                returnVal = "SLIDER_MPH_5_4";
                break;
            }
            case 2051: {
                returnVal = "SLIDER_MPH_5_5";
                break;
            }
            case 2052: {
                returnVal = "SLIDER_MPH_5_6";
                break;
            }
            case 2053: {
                returnVal = "SLIDER_MPH_5_7";
                break;
            }
            case 2054: {
                returnVal = "SLIDER_MPH_5_8";
                break;
            }
            case 2055: {
                returnVal = "SLIDER_MPH_5_9";
                break;
            }
            case 2056: {
                returnVal = "SLIDER_MPH_6_0";
                break;
            }
            case 2057: {
                returnVal = "SLIDER_MPH_6_1";
                break;
            }
            case 2058: {
                returnVal = "SLIDER_MPH_6_2";
                break;
            }
            case 2059: {
                returnVal = "SLIDER_MPH_6_3";
                break;
            }
            case 2060: {
                returnVal = "SLIDER_MPH_6_4";
                break;
            }
            case 2061: {
                returnVal = "SLIDER_MPH_6_5";
                break;
            }
            case 2062: {
                returnVal = "SLIDER_MPH_6_6";
                break;
            }
            case 2063: {
                returnVal = "SLIDER_MPH_6_7";
                break;
            }
            case 2064: {
                returnVal = "SLIDER_MPH_6_8";
                break;
            }
            case 2065: {
                returnVal = "SLIDER_MPH_6_9";
                break;
            }
            case 2066: {
                returnVal = "SLIDER_MPH_7_0";
                break;
            }
            case 2067: {
                returnVal = "SLIDER_MPH_7_1";
                break;
            }
            case 2068: {
                returnVal = "SLIDER_MPH_7_2";
                break;
            }
            case 2069: {
                returnVal = "SLIDER_MPH_7_3";
                break;
            }
            case 2070: {
                returnVal = "SLIDER_MPH_7_4";
                break;
            }
            case 2071: {
                returnVal = "SLIDER_MPH_7_5";
                break;
            }
            case 2072: {
                returnVal = "SLIDER_MPH_7_6";
                break;
            }
            case 2073: {
                returnVal = "SLIDER_MPH_7_7";
                break;
            }
            case 2074: {
                returnVal = "SLIDER_MPH_7_8";
                break;
            }
            case 2075: {
                returnVal = "SLIDER_MPH_7_9";
                break;
            }
            case 2076: {
                returnVal = "SLIDER_MPH_8_0";
                break;
            }
            case 2077: {
                returnVal = "SLIDER_MPH_8_1";
                break;
            }
            case 2078: {
                returnVal = "SLIDER_MPH_8_2";
                break;
            }
            case 2079: {
                returnVal = "SLIDER_MPH_8_3";
                break;
            }
            case 2080: {
                returnVal = "SLIDER_MPH_8_4";
                break;
            }
            case 2081: {
                returnVal = "SLIDER_MPH_8_5";
                break;
            }
            case 2082: {
                returnVal = "SLIDER_MPH_8_6";
                break;
            }
            case 2083: {
                returnVal = "SLIDER_MPH_8_7";
                break;
            }
            case 2084: {
                returnVal = "SLIDER_MPH_8_8";
                break;
            }
            case 2085: {
                returnVal = "SLIDER_MPH_8_9";
                break;
            }
            case 2086: {
                returnVal = "SLIDER_MPH_9_0";
                break;
            }
            case 2087: {
                returnVal = "SLIDER_MPH_9_1";
                break;
            }
            case 2088: {
                returnVal = "SLIDER_MPH_9_2";
                break;
            }
            case 2089: {
                returnVal = "SLIDER_MPH_9_3";
                break;
            }
            case 2090: {
                returnVal = "SLIDER_MPH_9_4";
                break;
            }
            case 2091: {
                returnVal = "SLIDER_MPH_9_5";
                break;
            }
            case 2092: {
                returnVal = "SLIDER_MPH_9_6";
                break;
            }
            case 2093: {
                returnVal = "SLIDER_MPH_9_7";
                break;
            }
            case 2094: {
                returnVal = "SLIDER_MPH_9_8";
                break;
            }
            case 2095: {
                returnVal = "SLIDER_MPH_9_9";
                break;
            }
            // This entry checks the offset where the whole part gains a digit: 2096 minus 1996 is
            // 100 tenths, 10.0.
            case 2096: {
                returnVal = "SLIDER_MPH_10_0";
                break;
            }
            case 2097: {
                returnVal = "SLIDER_MPH_10_1";
                break;
            }
            case 2098: {
                returnVal = "SLIDER_MPH_10_2";
                break;
            }
            case 2099: {
                returnVal = "SLIDER_MPH_10_3";
                break;
            }
            case 2100: {
                returnVal = "SLIDER_MPH_10_4";
                break;
            }
            case 2101: {
                returnVal = "SLIDER_MPH_10_5";
                break;
            }
            case 2102: {
                returnVal = "SLIDER_MPH_10_6";
                break;
            }
            case 2103: {
                returnVal = "SLIDER_MPH_10_7";
                break;
            }
            case 2104: {
                returnVal = "SLIDER_MPH_10_8";
                break;
            }
            case 2105: {
                returnVal = "SLIDER_MPH_10_9";
                break;
            }
            case 2106: {
                returnVal = "SLIDER_MPH_11_0";
                break;
            }
            case 2107: {
                returnVal = "SLIDER_MPH_11_1";
                break;
            }
            case 2108: {
                returnVal = "SLIDER_MPH_11_2";
                break;
            }
            case 2109: {
                returnVal = "SLIDER_MPH_11_3";
                break;
            }
            case 2110: {
                returnVal = "SLIDER_MPH_11_4";
                break;
            }
            case 2111: {
                returnVal = "SLIDER_MPH_11_5";
                break;
            }
            case 2112: {
                returnVal = "SLIDER_MPH_11_6";
                break;
            }
            case 2113: {
                returnVal = "SLIDER_MPH_11_7";
                break;
            }
            case 2114: {
                returnVal = "SLIDER_MPH_11_8";
                break;
            }
            case 2115: {
                returnVal = "SLIDER_MPH_11_9";
                break;
            }
            case 2116: {
                returnVal = "SLIDER_MPH_12_0";
                break;
            }
            case 2117: {
                returnVal = "SLIDER_MPH_12_1";
                break;
            }
            case 2118: {
                returnVal = "SLIDER_MPH_12_2";
                break;
            }
            case 2119: {
                returnVal = "SLIDER_MPH_12_3";
                break;
            }
            case 2120: {
                returnVal = "SLIDER_MPH_12_4";
                break;
            }
            case 2121: {
                returnVal = "SLIDER_MPH_12_5";
                break;
            }
            case 2122: {
                returnVal = "SLIDER_MPH_12_6";
                break;
            }
            case 2123: {
                returnVal = "SLIDER_MPH_12_7";
                break;
            }
            case 2124: {
                returnVal = "SLIDER_MPH_12_8";
                break;
            }
            case 2125: {
                returnVal = "SLIDER_MPH_12_9";
                break;
            }
            case 2126: {
                returnVal = "SLIDER_MPH_13_0";
                break;
            }
            case 2127: {
                returnVal = "SLIDER_MPH_13_1";
                break;
            }
            case 2128: {
                returnVal = "SLIDER_MPH_13_2";
                break;
            }
            case 2129: {
                returnVal = "SLIDER_MPH_13_3";
                break;
            }
            case 2130: {
                returnVal = "SLIDER_MPH_13_4";
                break;
            }
            case 2131: {
                returnVal = "SLIDER_MPH_13_5";
                break;
            }
            case 2132: {
                returnVal = "SLIDER_MPH_13_6";
                break;
            }
            case 2133: {
                returnVal = "SLIDER_MPH_13_7";
                break;
            }
            case 2134: {
                returnVal = "SLIDER_MPH_13_8";
                break;
            }
            case 2135: {
                returnVal = "SLIDER_MPH_13_9";
                break;
            }
            case 2136: {
                returnVal = "SLIDER_MPH_14_0";
                break;
            }
            case 2137: {
                returnVal = "SLIDER_MPH_14_1";
                break;
            }
            case 2138: {
                returnVal = "SLIDER_MPH_14_2";
                break;
            }
            case 2139: {
                returnVal = "SLIDER_MPH_14_3";
                break;
            }
            case 2140: {
                returnVal = "SLIDER_MPH_14_4";
                break;
            }
            case 2141: {
                returnVal = "SLIDER_MPH_14_5";
                break;
            }
            case 2142: {
                returnVal = "SLIDER_MPH_14_6";
                break;
            }
            case 2143: {
                returnVal = "SLIDER_MPH_14_7";
                break;
            }
            case 2144: {
                returnVal = "SLIDER_MPH_14_8";
                break;
            }
            case 2145: {
                returnVal = "SLIDER_MPH_14_9";
                break;
            }
            case 2146: {
                returnVal = "SLIDER_MPH_15_0";
                break;
            }
            case 2147: {
                returnVal = "SLIDER_MPH_15_1";
                break;
            }
            case 2148: {
                returnVal = "SLIDER_MPH_15_2";
                break;
            }
            case 2149: {
                returnVal = "SLIDER_MPH_15_3";
                break;
            }
            case 2150: {
                returnVal = "SLIDER_MPH_15_4";
                break;
            }
            case 2151: {
                returnVal = "SLIDER_MPH_15_5";
                break;
            }
            case 2152: {
                returnVal = "SLIDER_MPH_15_6";
                break;
            }
            case 2153: {
                returnVal = "SLIDER_MPH_15_7";
                break;
            }
            case 2154: {
                returnVal = "SLIDER_MPH_15_8";
                break;
            }
            case 2155: {
                returnVal = "SLIDER_MPH_15_9";
                break;
            }
            case 2156: {
                returnVal = "SLIDER_MPH_16_0";
                break;
            }
            case 2157: {
                returnVal = "SLIDER_MPH_16_1";
                break;
            }
            case 2158: {
                returnVal = "SLIDER_MPH_16_2";
                break;
            }
            case 2159: {
                returnVal = "SLIDER_MPH_16_3";
                break;
            }
            case 2160: {
                returnVal = "SLIDER_MPH_16_4";
                break;
            }
            case 2161: {
                returnVal = "SLIDER_MPH_16_5";
                break;
            }
            case 2162: {
                returnVal = "SLIDER_MPH_16_6";
                break;
            }
            case 2163: {
                returnVal = "SLIDER_MPH_16_7";
                break;
            }
            case 2164: {
                returnVal = "SLIDER_MPH_16_8";
                break;
            }
            case 2165: {
                returnVal = "SLIDER_MPH_16_9";
                break;
            }
            case 2166: {
                returnVal = "SLIDER_MPH_17_0";
                break;
            }
            case 2167: {
                returnVal = "SLIDER_MPH_17_1";
                break;
            }
            case 2168: {
                returnVal = "SLIDER_MPH_17_2";
                break;
            }
            case 2169: {
                returnVal = "SLIDER_MPH_17_3";
                break;
            }
            case 2170: {
                returnVal = "SLIDER_MPH_17_4";
                break;
            }
            case 2171: {
                returnVal = "SLIDER_MPH_17_5";
                break;
            }
            case 2172: {
                returnVal = "SLIDER_MPH_17_6";
                break;
            }
            case 2173: {
                returnVal = "SLIDER_MPH_17_7";
                break;
            }
            case 2174: {
                returnVal = "SLIDER_MPH_17_8";
                break;
            }
            case 2175: {
                returnVal = "SLIDER_MPH_17_9";
                break;
            }
            case 2176: {
                returnVal = "SLIDER_MPH_18_0";
                break;
            }
            case 2177: {
                returnVal = "SLIDER_MPH_18_1";
                break;
            }
            case 2178: {
                returnVal = "SLIDER_MPH_18_2";
                break;
            }
            case 2179: {
                returnVal = "SLIDER_MPH_18_3";
                break;
            }
            case 2180: {
                returnVal = "SLIDER_MPH_18_4";
                break;
            }
            case 2181: {
                returnVal = "SLIDER_MPH_18_5";
                break;
            }
            case 2182: {
                returnVal = "SLIDER_MPH_18_6";
                break;
            }
            case 2183: {
                returnVal = "SLIDER_MPH_18_7";
                break;
            }
            case 2184: {
                returnVal = "SLIDER_MPH_18_8";
                break;
            }
            case 2185: {
                returnVal = "SLIDER_MPH_18_9";
                break;
            }
            case 2186: {
                returnVal = "SLIDER_MPH_19_0";
                break;
            }
            case 2187: {
                returnVal = "SLIDER_MPH_19_1";
                break;
            }
            case 2188: {
                returnVal = "SLIDER_MPH_19_2";
                break;
            }
            case 2189: {
                returnVal = "SLIDER_MPH_19_3";
                break;
            }
            case 2190: {
                returnVal = "SLIDER_MPH_19_4";
                break;
            }
            case 2191: {
                returnVal = "SLIDER_MPH_19_5";
                break;
            }
            case 2192: {
                returnVal = "SLIDER_MPH_19_6";
                break;
            }
            case 2193: {
                returnVal = "SLIDER_MPH_19_7";
                break;
            }
            case 2194: {
                returnVal = "SLIDER_MPH_19_8";
                break;
            }
            case 2195: {
                returnVal = "SLIDER_MPH_19_9";
                break;
            }
            // This is the top of the miles-per-hour slider. 2196 minus 1996 is 200 tenths, 20.0. A
            // slider value above 20.0, turned into a code with the same offset, would land in the
            // gap from 2197 to 2499 and return the empty string.
            case 2196: {
                returnVal = "SLIDER_MPH_20_0";
                break;
            }
            // Kilometre-per-hour slider codes run from 2500 to 2811. From 2501 on, the value in
            // tenths is the code minus 2491. Example: 2600 minus 2491 is 109 tenths, 10.9, which
            // returns SLIDER_KPH_10_9. The kilometre and mile blocks use different offsets, 2491
            // and 1996, so a code from one block cannot be turned into a value with the other
            // block's rule.
            case 2500: {
                returnVal = "SLIDER_KPH_0_0";
                break;
            }
            // The step between 2500 and 2501 is ten tenths, not one. 2500 is 0.0 but 2501 is
            // already 1.0, so 0.1 through 0.9 have no code. By the offset rule below, 2500 would
            // read as 0.9, so a converter must treat it on its own, as with 2000 in the
            // miles-per-hour block.
            case 2501: {
                returnVal = "SLIDER_KPH_1_0";
                break;
            }
            case 2502: {
                returnVal = "SLIDER_KPH_1_1";
                break;
            }
            case 2503: {
                returnVal = "SLIDER_KPH_1_2";
                break;
            }
            case 2504: {
                returnVal = "SLIDER_KPH_1_3";
                break;
            }
            case 2505: {
                returnVal = "SLIDER_KPH_1_4";
                break;
            }
            case 2506: {
                returnVal = "SLIDER_KPH_1_5";
                break;
            }
            case 2507: {
                returnVal = "SLIDER_KPH_1_6";
                break;
            }
            case 2508: {
                returnVal = "SLIDER_KPH_1_7";
                break;
            }
            case 2509: {
                returnVal = "SLIDER_KPH_1_8";
                break;
            }
            case 2510: {
                returnVal = "SLIDER_KPH_1_9";
                break;
            }
            case 2511: {
                returnVal = "SLIDER_KPH_2_0";
                break;
            }
            case 2512: {
                returnVal = "SLIDER_KPH_2_1";
                break;
            }
            case 2513: {
                returnVal = "SLIDER_KPH_2_2";
                break;
            }
            case 2514: {
                returnVal = "SLIDER_KPH_2_3";
                break;
            }
            case 2515: {
                returnVal = "SLIDER_KPH_2_4";
                break;
            }
            case 2516: {
                returnVal = "SLIDER_KPH_2_5";
                break;
            }
            case 2517: {
                returnVal = "SLIDER_KPH_2_6";
                break;
            }
            case 2518: {
                returnVal = "SLIDER_KPH_2_7";
                break;
            }
            case 2519: {
                returnVal = "SLIDER_KPH_2_8";
                break;
            }
            case 2520: {
                returnVal = "SLIDER_KPH_2_9";
                break;
            }
            case 2521: {
                returnVal = "SLIDER_KPH_3_0";
                break;
            }
            case 2522: {
                returnVal = "SLIDER_KPH_3_1";
                break;
            }
            case 2523: {
                returnVal = "SLIDER_KPH_3_2";
                break;
            }
            case 2524: {
                returnVal = "SLIDER_KPH_3_3";
                break;
            }
            case 2525: {
                returnVal = "SLIDER_KPH_3_4";
                break;
            }
            case 2526: {
                returnVal = "SLIDER_KPH_3_5";
                break;
            }
            case 2527: {
                returnVal = "SLIDER_KPH_3_6";
                break;
            }
            case 2528: {
                returnVal = "SLIDER_KPH_3_7";
                break;
            }
            case 2529: {
                returnVal = "SLIDER_KPH_3_8";
                break;
            }
            case 2530: {
                returnVal = "SLIDER_KPH_3_9";
                break;
            }
            case 2531: {
                returnVal = "SLIDER_KPH_4_0";
                break;
            }
            case 2532: {
                returnVal = "SLIDER_KPH_4_1";
                break;
            }
            case 2533: {
                returnVal = "SLIDER_KPH_4_2";
                break;
            }
            case 2534: {
                returnVal = "SLIDER_KPH_4_3";
                break;
            }
            case 2535: {
                returnVal = "SLIDER_KPH_4_4";
                break;
            }
            case 2536: {
                returnVal = "SLIDER_KPH_4_5";
                break;
            }
            case 2537: {
                returnVal = "SLIDER_KPH_4_6";
                break;
            }
            case 2538: {
                returnVal = "SLIDER_KPH_4_7";
                break;
            }
            case 2539: {
                returnVal = "SLIDER_KPH_4_8";
                break;
            }
            case 2540: {
                returnVal = "SLIDER_KPH_4_9";
                break;
            }
            case 2541: {
                returnVal = "SLIDER_KPH_5_0";
                break;
            }
            case 2542: {
                returnVal = "SLIDER_KPH_5_1";
                break;
            }
            case 2543: {
                returnVal = "SLIDER_KPH_5_2";
                break;
            }
            case 2544: {
                returnVal = "SLIDER_KPH_5_3";
                break;
            }
            case 2545: {
                returnVal = "SLIDER_KPH_5_4";
                break;
            }
            case 2546: {
                returnVal = "SLIDER_KPH_5_5";
                break;
            }
            case 2547: {
                returnVal = "SLIDER_KPH_5_6";
                break;
            }
            case 2548: {
                returnVal = "SLIDER_KPH_5_7";
                break;
            }
            case 2549: {
                returnVal = "SLIDER_KPH_5_8";
                break;
            }
            case 2550: {
                returnVal = "SLIDER_KPH_5_9";
                break;
            }
            case 2551: {
                returnVal = "SLIDER_KPH_6_0";
                break;
            }
            case 2552: {
                returnVal = "SLIDER_KPH_6_1";
                break;
            }
            case 2553: {
                returnVal = "SLIDER_KPH_6_2";
                break;
            }
            case 2554: {
                returnVal = "SLIDER_KPH_6_3";
                break;
            }
            case 2555: {
                returnVal = "SLIDER_KPH_6_4";
                break;
            }
            case 2556: {
                returnVal = "SLIDER_KPH_6_5";
                break;
            }
            case 2557: {
                returnVal = "SLIDER_KPH_6_6";
                break;
            }
            case 2558: {
                returnVal = "SLIDER_KPH_6_7";
                break;
            }
            case 2559: {
                returnVal = "SLIDER_KPH_6_8";
                break;
            }
            case 2560: {
                returnVal = "SLIDER_KPH_6_9";
                break;
            }
            case 2561: {
                returnVal = "SLIDER_KPH_7_0";
                break;
            }
            case 2562: {
                returnVal = "SLIDER_KPH_7_1";
                break;
            }
            case 2563: {
                returnVal = "SLIDER_KPH_7_2";
                break;
            }
            case 2564: {
                returnVal = "SLIDER_KPH_7_3";
                break;
            }
            case 2565: {
                returnVal = "SLIDER_KPH_7_4";
                break;
            }
            case 2566: {
                returnVal = "SLIDER_KPH_7_5";
                break;
            }
            case 2567: {
                returnVal = "SLIDER_KPH_7_6";
                break;
            }
            case 2568: {
                returnVal = "SLIDER_KPH_7_7";
                break;
            }
            case 2569: {
                returnVal = "SLIDER_KPH_7_8";
                break;
            }
            case 2570: {
                returnVal = "SLIDER_KPH_7_9";
                break;
            }
            case 2571: {
                returnVal = "SLIDER_KPH_8_0";
                break;
            }
            case 2572: {
                returnVal = "SLIDER_KPH_8_1";
                break;
            }
            case 2573: {
                returnVal = "SLIDER_KPH_8_2";
                break;
            }
            case 2574: {
                returnVal = "SLIDER_KPH_8_3";
                break;
            }
            case 2575: {
                returnVal = "SLIDER_KPH_8_4";
                break;
            }
            case 2576: {
                returnVal = "SLIDER_KPH_8_5";
                break;
            }
            case 2577: {
                returnVal = "SLIDER_KPH_8_6";
                break;
            }
            case 2578: {
                returnVal = "SLIDER_KPH_8_7";
                break;
            }
            case 2579: {
                returnVal = "SLIDER_KPH_8_8";
                break;
            }
            case 2580: {
                returnVal = "SLIDER_KPH_8_9";
                break;
            }
            case 2581: {
                returnVal = "SLIDER_KPH_9_0";
                break;
            }
            case 2582: {
                returnVal = "SLIDER_KPH_9_1";
                break;
            }
            case 2583: {
                returnVal = "SLIDER_KPH_9_2";
                break;
            }
            case 2584: {
                returnVal = "SLIDER_KPH_9_3";
                break;
            }
            case 2585: {
                returnVal = "SLIDER_KPH_9_4";
                break;
            }
            case 2586: {
                returnVal = "SLIDER_KPH_9_5";
                break;
            }
            case 2587: {
                returnVal = "SLIDER_KPH_9_6";
                break;
            }
            case 2588: {
                returnVal = "SLIDER_KPH_9_7";
                break;
            }
            case 2589: {
                returnVal = "SLIDER_KPH_9_8";
                break;
            }
            case 2590: {
                returnVal = "SLIDER_KPH_9_9";
                break;
            }
            // This entry checks the kilometre offset at the same point: 2591 minus 2491 is 100
            // tenths, 10.0.
            case 2591: {
                returnVal = "SLIDER_KPH_10_0";
                break;
            }
            case 2592: {
                returnVal = "SLIDER_KPH_10_1";
                break;
            }
            case 2593: {
                returnVal = "SLIDER_KPH_10_2";
                break;
            }
            case 2594: {
                returnVal = "SLIDER_KPH_10_3";
                break;
            }
            case 2595: {
                returnVal = "SLIDER_KPH_10_4";
                break;
            }
            case 2596: {
                returnVal = "SLIDER_KPH_10_5";
                break;
            }
            case 2597: {
                returnVal = "SLIDER_KPH_10_6";
                break;
            }
            case 2598: {
                returnVal = "SLIDER_KPH_10_7";
                break;
            }
            case 2599: {
                returnVal = "SLIDER_KPH_10_8";
                break;
            }
            case 2600: {
                returnVal = "SLIDER_KPH_10_9";
                break;
            }
            case 2601: {
                returnVal = "SLIDER_KPH_11_0";
                break;
            }
            case 2602: {
                returnVal = "SLIDER_KPH_11_1";
                break;
            }
            case 2603: {
                returnVal = "SLIDER_KPH_11_2";
                break;
            }
            case 2604: {
                returnVal = "SLIDER_KPH_11_3";
                break;
            }
            case 2605: {
                returnVal = "SLIDER_KPH_11_4";
                break;
            }
            case 2606: {
                returnVal = "SLIDER_KPH_11_5";
                break;
            }
            case 2607: {
                returnVal = "SLIDER_KPH_11_6";
                break;
            }
            case 2608: {
                returnVal = "SLIDER_KPH_11_7";
                break;
            }
            case 2609: {
                returnVal = "SLIDER_KPH_11_8";
                break;
            }
            case 2610: {
                returnVal = "SLIDER_KPH_11_9";
                break;
            }
            case 2611: {
                returnVal = "SLIDER_KPH_12_0";
                break;
            }
            case 2612: {
                returnVal = "SLIDER_KPH_12_1";
                break;
            }
            case 2613: {
                returnVal = "SLIDER_KPH_12_2";
                break;
            }
            case 2614: {
                returnVal = "SLIDER_KPH_12_3";
                break;
            }
            case 2615: {
                returnVal = "SLIDER_KPH_12_4";
                break;
            }
            case 2616: {
                returnVal = "SLIDER_KPH_12_5";
                break;
            }
            case 2617: {
                returnVal = "SLIDER_KPH_12_6";
                break;
            }
            case 2618: {
                returnVal = "SLIDER_KPH_12_7";
                break;
            }
            case 2619: {
                returnVal = "SLIDER_KPH_12_8";
                break;
            }
            case 2620: {
                returnVal = "SLIDER_KPH_12_9";
                break;
            }
            case 2621: {
                returnVal = "SLIDER_KPH_13_0";
                break;
            }
            case 2622: {
                returnVal = "SLIDER_KPH_13_1";
                break;
            }
            case 2623: {
                returnVal = "SLIDER_KPH_13_2";
                break;
            }
            case 2624: {
                returnVal = "SLIDER_KPH_13_3";
                break;
            }
            case 2625: {
                returnVal = "SLIDER_KPH_13_4";
                break;
            }
            case 2626: {
                returnVal = "SLIDER_KPH_13_5";
                break;
            }
            case 2627: {
                returnVal = "SLIDER_KPH_13_6";
                break;
            }
            case 2628: {
                returnVal = "SLIDER_KPH_13_7";
                break;
            }
            case 2629: {
                returnVal = "SLIDER_KPH_13_8";
                break;
            }
            case 2630: {
                returnVal = "SLIDER_KPH_13_9";
                break;
            }
            case 2631: {
                returnVal = "SLIDER_KPH_14_0";
                break;
            }
            case 2632: {
                returnVal = "SLIDER_KPH_14_1";
                break;
            }
            case 2633: {
                returnVal = "SLIDER_KPH_14_2";
                break;
            }
            case 2634: {
                returnVal = "SLIDER_KPH_14_3";
                break;
            }
            case 2635: {
                returnVal = "SLIDER_KPH_14_4";
                break;
            }
            case 2636: {
                returnVal = "SLIDER_KPH_14_5";
                break;
            }
            case 2637: {
                returnVal = "SLIDER_KPH_14_6";
                break;
            }
            case 2638: {
                returnVal = "SLIDER_KPH_14_7";
                break;
            }
            case 2639: {
                returnVal = "SLIDER_KPH_14_8";
                break;
            }
            case 2640: {
                returnVal = "SLIDER_KPH_14_9";
                break;
            }
            case 2641: {
                returnVal = "SLIDER_KPH_15_0";
                break;
            }
            case 2642: {
                returnVal = "SLIDER_KPH_15_1";
                break;
            }
            case 2643: {
                returnVal = "SLIDER_KPH_15_2";
                break;
            }
            case 2644: {
                returnVal = "SLIDER_KPH_15_3";
                break;
            }
            case 2645: {
                returnVal = "SLIDER_KPH_15_4";
                break;
            }
            case 2646: {
                returnVal = "SLIDER_KPH_15_5";
                break;
            }
            case 2647: {
                returnVal = "SLIDER_KPH_15_6";
                break;
            }
            case 2648: {
                returnVal = "SLIDER_KPH_15_7";
                break;
            }
            case 2649: {
                returnVal = "SLIDER_KPH_15_8";
                break;
            }
            case 2650: {
                returnVal = "SLIDER_KPH_15_9";
                break;
            }
            case 2651: {
                returnVal = "SLIDER_KPH_16_0";
                break;
            }
            case 2652: {
                returnVal = "SLIDER_KPH_16_1";
                break;
            }
            case 2653: {
                returnVal = "SLIDER_KPH_16_2";
                break;
            }
            case 2654: {
                returnVal = "SLIDER_KPH_16_3";
                break;
            }
            case 2655: {
                returnVal = "SLIDER_KPH_16_4";
                break;
            }
            case 2656: {
                returnVal = "SLIDER_KPH_16_5";
                break;
            }
            case 2657: {
                returnVal = "SLIDER_KPH_16_6";
                break;
            }
            case 2658: {
                returnVal = "SLIDER_KPH_16_7";
                break;
            }
            case 2659: {
                returnVal = "SLIDER_KPH_16_8";
                break;
            }
            case 2660: {
                returnVal = "SLIDER_KPH_16_9";
                break;
            }
            case 2661: {
                returnVal = "SLIDER_KPH_17_0";
                break;
            }
            case 2662: {
                returnVal = "SLIDER_KPH_17_1";
                break;
            }
            case 2663: {
                returnVal = "SLIDER_KPH_17_2";
                break;
            }
            case 2664: {
                returnVal = "SLIDER_KPH_17_3";
                break;
            }
            case 2665: {
                returnVal = "SLIDER_KPH_17_4";
                break;
            }
            case 2666: {
                returnVal = "SLIDER_KPH_17_5";
                break;
            }
            case 2667: {
                returnVal = "SLIDER_KPH_17_6";
                break;
            }
            case 2668: {
                returnVal = "SLIDER_KPH_17_7";
                break;
            }
            case 2669: {
                returnVal = "SLIDER_KPH_17_8";
                break;
            }
            case 2670: {
                returnVal = "SLIDER_KPH_17_9";
                break;
            }
            case 2671: {
                returnVal = "SLIDER_KPH_18_0";
                break;
            }
            case 2672: {
                returnVal = "SLIDER_KPH_18_1";
                break;
            }
            case 2673: {
                returnVal = "SLIDER_KPH_18_2";
                break;
            }
            case 2674: {
                returnVal = "SLIDER_KPH_18_3";
                break;
            }
            case 2675: {
                returnVal = "SLIDER_KPH_18_4";
                break;
            }
            case 2676: {
                returnVal = "SLIDER_KPH_18_5";
                break;
            }
            case 2677: {
                returnVal = "SLIDER_KPH_18_6";
                break;
            }
            case 2678: {
                returnVal = "SLIDER_KPH_18_7";
                break;
            }
            case 2679: {
                returnVal = "SLIDER_KPH_18_8";
                break;
            }
            case 2680: {
                returnVal = "SLIDER_KPH_18_9";
                break;
            }
            case 2681: {
                returnVal = "SLIDER_KPH_19_0";
                break;
            }
            case 2682: {
                returnVal = "SLIDER_KPH_19_1";
                break;
            }
            case 2683: {
                returnVal = "SLIDER_KPH_19_2";
                break;
            }
            case 2684: {
                returnVal = "SLIDER_KPH_19_3";
                break;
            }
            case 2685: {
                returnVal = "SLIDER_KPH_19_4";
                break;
            }
            case 2686: {
                returnVal = "SLIDER_KPH_19_5";
                break;
            }
            case 2687: {
                returnVal = "SLIDER_KPH_19_6";
                break;
            }
            case 2688: {
                returnVal = "SLIDER_KPH_19_7";
                break;
            }
            case 2689: {
                returnVal = "SLIDER_KPH_19_8";
                break;
            }
            case 2690: {
                returnVal = "SLIDER_KPH_19_9";
                break;
            }
            case 2691: {
                returnVal = "SLIDER_KPH_20_0";
                break;
            }
            case 2692: {
                returnVal = "SLIDER_KPH_20_1";
                break;
            }
            case 2693: {
                returnVal = "SLIDER_KPH_20_2";
                break;
            }
            case 2694: {
                returnVal = "SLIDER_KPH_20_3";
                break;
            }
            case 2695: {
                returnVal = "SLIDER_KPH_20_4";
                break;
            }
            case 2696: {
                returnVal = "SLIDER_KPH_20_5";
                break;
            }
            case 2697: {
                returnVal = "SLIDER_KPH_20_6";
                break;
            }
            case 2698: {
                returnVal = "SLIDER_KPH_20_7";
                break;
            }
            case 2699: {
                returnVal = "SLIDER_KPH_20_8";
                break;
            }
            case 2700: {
                returnVal = "SLIDER_KPH_20_9";
                break;
            }
            case 2701: {
                returnVal = "SLIDER_KPH_21_0";
                break;
            }
            case 2702: {
                returnVal = "SLIDER_KPH_21_1";
                break;
            }
            case 2703: {
                returnVal = "SLIDER_KPH_21_2";
                break;
            }
            case 2704: {
                returnVal = "SLIDER_KPH_21_3";
                break;
            }
            case 2705: {
                returnVal = "SLIDER_KPH_21_4";
                break;
            }
            case 2706: {
                returnVal = "SLIDER_KPH_21_5";
                break;
            }
            case 2707: {
                returnVal = "SLIDER_KPH_21_6";
                break;
            }
            case 2708: {
                returnVal = "SLIDER_KPH_21_7";
                break;
            }
            case 2709: {
                returnVal = "SLIDER_KPH_21_8";
                break;
            }
            case 2710: {
                returnVal = "SLIDER_KPH_21_9";
                break;
            }
            case 2711: {
                returnVal = "SLIDER_KPH_22_0";
                break;
            }
            case 2712: {
                returnVal = "SLIDER_KPH_22_1";
                break;
            }
            case 2713: {
                returnVal = "SLIDER_KPH_22_2";
                break;
            }
            case 2714: {
                returnVal = "SLIDER_KPH_22_3";
                break;
            }
            case 2715: {
                returnVal = "SLIDER_KPH_22_4";
                break;
            }
            case 2716: {
                returnVal = "SLIDER_KPH_22_5";
                break;
            }
            case 2717: {
                returnVal = "SLIDER_KPH_22_6";
                break;
            }
            case 2718: {
                returnVal = "SLIDER_KPH_22_7";
                break;
            }
            case 2719: {
                returnVal = "SLIDER_KPH_22_8";
                break;
            }
            case 2720: {
                returnVal = "SLIDER_KPH_22_9";
                break;
            }
            case 2721: {
                returnVal = "SLIDER_KPH_23_0";
                break;
            }
            case 2722: {
                returnVal = "SLIDER_KPH_23_1";
                break;
            }
            case 2723: {
                returnVal = "SLIDER_KPH_23_2";
                break;
            }
            case 2724: {
                returnVal = "SLIDER_KPH_23_3";
                break;
            }
            case 2725: {
                returnVal = "SLIDER_KPH_23_4";
                break;
            }
            case 2726: {
                returnVal = "SLIDER_KPH_23_5";
                break;
            }
            case 2727: {
                returnVal = "SLIDER_KPH_23_6";
                break;
            }
            case 2728: {
                returnVal = "SLIDER_KPH_23_7";
                break;
            }
            case 2729: {
                returnVal = "SLIDER_KPH_23_8";
                break;
            }
            case 2730: {
                returnVal = "SLIDER_KPH_23_9";
                break;
            }
            case 2731: {
                returnVal = "SLIDER_KPH_24_0";
                break;
            }
            case 2732: {
                returnVal = "SLIDER_KPH_24_1";
                break;
            }
            case 2733: {
                returnVal = "SLIDER_KPH_24_2";
                break;
            }
            case 2734: {
                returnVal = "SLIDER_KPH_24_3";
                break;
            }
            case 2735: {
                returnVal = "SLIDER_KPH_24_4";
                break;
            }
            case 2736: {
                returnVal = "SLIDER_KPH_24_5";
                break;
            }
            case 2737: {
                returnVal = "SLIDER_KPH_24_6";
                break;
            }
            case 2738: {
                returnVal = "SLIDER_KPH_24_7";
                break;
            }
            case 2739: {
                returnVal = "SLIDER_KPH_24_8";
                break;
            }
            case 2740: {
                returnVal = "SLIDER_KPH_24_9";
                break;
            }
            case 2741: {
                returnVal = "SLIDER_KPH_25_0";
                break;
            }
            case 2742: {
                returnVal = "SLIDER_KPH_25_1";
                break;
            }
            case 2743: {
                returnVal = "SLIDER_KPH_25_2";
                break;
            }
            case 2744: {
                returnVal = "SLIDER_KPH_25_3";
                break;
            }
            case 2745: {
                returnVal = "SLIDER_KPH_25_4";
                break;
            }
            case 2746: {
                returnVal = "SLIDER_KPH_25_5";
                break;
            }
            case 2747: {
                returnVal = "SLIDER_KPH_25_6";
                break;
            }
            case 2748: {
                returnVal = "SLIDER_KPH_25_7";
                break;
            }
            case 2749: {
                returnVal = "SLIDER_KPH_25_8";
                break;
            }
            case 2750: {
                returnVal = "SLIDER_KPH_25_9";
                break;
            }
            case 2751: {
                returnVal = "SLIDER_KPH_26_0";
                break;
            }
            case 2752: {
                returnVal = "SLIDER_KPH_26_1";
                break;
            }
            case 2753: {
                returnVal = "SLIDER_KPH_26_2";
                break;
            }
            case 2754: {
                returnVal = "SLIDER_KPH_26_3";
                break;
            }
            case 2755: {
                returnVal = "SLIDER_KPH_26_4";
                break;
            }
            case 2756: {
                returnVal = "SLIDER_KPH_26_5";
                break;
            }
            case 2757: {
                returnVal = "SLIDER_KPH_26_6";
                break;
            }
            case 2758: {
                returnVal = "SLIDER_KPH_26_7";
                break;
            }
            case 2759: {
                returnVal = "SLIDER_KPH_26_8";
                break;
            }
            case 2760: {
                returnVal = "SLIDER_KPH_26_9";
                break;
            }
            case 2761: {
                returnVal = "SLIDER_KPH_27_0";
                break;
            }
            case 2762: {
                returnVal = "SLIDER_KPH_27_1";
                break;
            }
            case 2763: {
                returnVal = "SLIDER_KPH_27_2";
                break;
            }
            case 2764: {
                returnVal = "SLIDER_KPH_27_3";
                break;
            }
            case 2765: {
                returnVal = "SLIDER_KPH_27_4";
                break;
            }
            case 2766: {
                returnVal = "SLIDER_KPH_27_5";
                break;
            }
            case 2767: {
                returnVal = "SLIDER_KPH_27_6";
                break;
            }
            case 2768: {
                returnVal = "SLIDER_KPH_27_7";
                break;
            }
            case 2769: {
                returnVal = "SLIDER_KPH_27_8";
                break;
            }
            case 2770: {
                returnVal = "SLIDER_KPH_27_9";
                break;
            }
            case 2771: {
                returnVal = "SLIDER_KPH_28_0";
                break;
            }
            case 2772: {
                returnVal = "SLIDER_KPH_28_1";
                break;
            }
            case 2773: {
                returnVal = "SLIDER_KPH_28_2";
                break;
            }
            case 2774: {
                returnVal = "SLIDER_KPH_28_3";
                break;
            }
            case 2775: {
                returnVal = "SLIDER_KPH_28_4";
                break;
            }
            case 2776: {
                returnVal = "SLIDER_KPH_28_5";
                break;
            }
            case 2777: {
                returnVal = "SLIDER_KPH_28_6";
                break;
            }
            case 2778: {
                returnVal = "SLIDER_KPH_28_7";
                break;
            }
            case 2779: {
                returnVal = "SLIDER_KPH_28_8";
                break;
            }
            case 2780: {
                returnVal = "SLIDER_KPH_28_9";
                break;
            }
            case 2781: {
                returnVal = "SLIDER_KPH_29_0";
                break;
            }
            case 2782: {
                returnVal = "SLIDER_KPH_29_1";
                break;
            }
            case 2783: {
                returnVal = "SLIDER_KPH_29_2";
                break;
            }
            case 2784: {
                returnVal = "SLIDER_KPH_29_3";
                break;
            }
            case 2785: {
                returnVal = "SLIDER_KPH_29_4";
                break;
            }
            case 2786: {
                returnVal = "SLIDER_KPH_29_5";
                break;
            }
            case 2787: {
                returnVal = "SLIDER_KPH_29_6";
                break;
            }
            case 2788: {
                returnVal = "SLIDER_KPH_29_7";
                break;
            }
            case 2789: {
                returnVal = "SLIDER_KPH_29_8";
                break;
            }
            case 2790: {
                returnVal = "SLIDER_KPH_29_9";
                break;
            }
            case 2791: {
                returnVal = "SLIDER_KPH_30_0";
                break;
            }
            case 2792: {
                returnVal = "SLIDER_KPH_30_1";
                break;
            }
            case 2793: {
                returnVal = "SLIDER_KPH_30_2";
                break;
            }
            case 2794: {
                returnVal = "SLIDER_KPH_30_3";
                break;
            }
            case 2795: {
                returnVal = "SLIDER_KPH_30_4";
                break;
            }
            case 2796: {
                returnVal = "SLIDER_KPH_30_5";
                break;
            }
            case 2797: {
                returnVal = "SLIDER_KPH_30_6";
                break;
            }
            case 2798: {
                returnVal = "SLIDER_KPH_30_7";
                break;
            }
            case 2799: {
                returnVal = "SLIDER_KPH_30_8";
                break;
            }
            case 2800: {
                returnVal = "SLIDER_KPH_30_9";
                break;
            }
            case 2801: {
                returnVal = "SLIDER_KPH_31_0";
                break;
            }
            case 2802: {
                returnVal = "SLIDER_KPH_31_1";
                break;
            }
            case 2803: {
                returnVal = "SLIDER_KPH_31_2";
                break;
            }
            case 2804: {
                returnVal = "SLIDER_KPH_31_3";
                break;
            }
            case 2805: {
                returnVal = "SLIDER_KPH_31_4";
                break;
            }
            case 2806: {
                returnVal = "SLIDER_KPH_31_5";
                break;
            }
            case 2807: {
                returnVal = "SLIDER_KPH_31_6";
                break;
            }
            case 2808: {
                returnVal = "SLIDER_KPH_31_7";
                break;
            }
            case 2809: {
                returnVal = "SLIDER_KPH_31_8";
                break;
            }
            case 2810: {
                returnVal = "SLIDER_KPH_31_9";
                break;
            }
            // This is the top of the kilometre slider. 2811 minus 2491 is 320 tenths, 32.0. Codes
            // 2812 through 2999 return the empty string.
            case 2811: {
                returnVal = "SLIDER_KPH_32_0";
                break;
            }
            // Incline slider codes run from 3000 to 3160 in half-unit steps, centred on 3060. The
            // value is the code minus 3060, halved. Examples: 3000 gives minus 60 halves, -30.0;
            // 3121 gives 61 halves, 30.5; 3160 gives 100 halves, 50.0. Negative values carry NEG_
            // in the name instead of a minus sign. The digit after the last underscore is always 0
            // or 5, because the step is half a unit.
            case 3000: {
                returnVal = "SLIDER_INC_NEG_30_0";
                break;
            }
            case 3001: {
                returnVal = "SLIDER_INC_NEG_29_5";
                break;
            }
            case 3002: {
                returnVal = "SLIDER_INC_NEG_29_0";
                break;
            }
            case 3003: {
                returnVal = "SLIDER_INC_NEG_28_5";
                break;
            }
            case 3004: {
                returnVal = "SLIDER_INC_NEG_28_0";
                break;
            }
            case 3005: {
                returnVal = "SLIDER_INC_NEG_27_5";
                break;
            }
            case 3006: {
                returnVal = "SLIDER_INC_NEG_27_0";
                break;
            }
            case 3007: {
                returnVal = "SLIDER_INC_NEG_26_5";
                break;
            }
            case 3008: {
                returnVal = "SLIDER_INC_NEG_26_0";
                break;
            }
            case 3009: {
                returnVal = "SLIDER_INC_NEG_25_5";
                break;
            }
            case 3010: {
                returnVal = "SLIDER_INC_NEG_25_0";
                break;
            }
            case 3011: {
                returnVal = "SLIDER_INC_NEG_24_5";
                break;
            }
            case 3012: {
                returnVal = "SLIDER_INC_NEG_24_0";
                break;
            }
            case 3013: {
                returnVal = "SLIDER_INC_NEG_23_5";
                break;
            }
            case 3014: {
                returnVal = "SLIDER_INC_NEG_23_0";
                break;
            }
            case 3015: {
                returnVal = "SLIDER_INC_NEG_22_5";
                break;
            }
            case 3016: {
                returnVal = "SLIDER_INC_NEG_22_0";
                break;
            }
            case 3017: {
                returnVal = "SLIDER_INC_NEG_21_5";
                break;
            }
            case 3018: {
                returnVal = "SLIDER_INC_NEG_21_0";
                break;
            }
            case 3019: {
                returnVal = "SLIDER_INC_NEG_20_5";
                break;
            }
            case 3020: {
                returnVal = "SLIDER_INC_NEG_20_0";
                break;
            }
            case 3021: {
                returnVal = "SLIDER_INC_NEG_19_5";
                break;
            }
            case 3022: {
                returnVal = "SLIDER_INC_NEG_19_0";
                break;
            }
            case 3023: {
                returnVal = "SLIDER_INC_NEG_18_5";
                break;
            }
            case 3024: {
                returnVal = "SLIDER_INC_NEG_18_0";
                break;
            }
            case 3025: {
                returnVal = "SLIDER_INC_NEG_17_5";
                break;
            }
            case 3026: {
                returnVal = "SLIDER_INC_NEG_17_0";
                break;
            }
            case 3027: {
                returnVal = "SLIDER_INC_NEG_16_5";
                break;
            }
            case 3028: {
                returnVal = "SLIDER_INC_NEG_16_0";
                break;
            }
            case 3029: {
                returnVal = "SLIDER_INC_NEG_15_5";
                break;
            }
            case 3030: {
                returnVal = "SLIDER_INC_NEG_15_0";
                break;
            }
            case 3031: {
                returnVal = "SLIDER_INC_NEG_14_5";
                break;
            }
            case 3032: {
                returnVal = "SLIDER_INC_NEG_14_0";
                break;
            }
            case 3033: {
                returnVal = "SLIDER_INC_NEG_13_5";
                break;
            }
            case 3034: {
                returnVal = "SLIDER_INC_NEG_13_0";
                break;
            }
            case 3035: {
                returnVal = "SLIDER_INC_NEG_12_5";
                break;
            }
            case 3036: {
                returnVal = "SLIDER_INC_NEG_12_0";
                break;
            }
            case 3037: {
                returnVal = "SLIDER_INC_NEG_11_5";
                break;
            }
            case 3038: {
                returnVal = "SLIDER_INC_NEG_11_0";
                break;
            }
            case 3039: {
                returnVal = "SLIDER_INC_NEG_10_5";
                break;
            }
            case 3040: {
                returnVal = "SLIDER_INC_NEG_10_0";
                break;
            }
            case 3041: {
                returnVal = "SLIDER_INC_NEG_9_5";
                break;
            }
            case 3042: {
                returnVal = "SLIDER_INC_NEG_9_0";
                break;
            }
            case 3043: {
                returnVal = "SLIDER_INC_NEG_8_5";
                break;
            }
            case 3044: {
                returnVal = "SLIDER_INC_NEG_8_0";
                break;
            }
            case 3045: {
                returnVal = "SLIDER_INC_NEG_7_5";
                break;
            }
            case 3046: {
                returnVal = "SLIDER_INC_NEG_7_0";
                break;
            }
            case 3047: {
                returnVal = "SLIDER_INC_NEG_6_5";
                break;
            }
            case 3048: {
                returnVal = "SLIDER_INC_NEG_6_0";
                break;
            }
            case 3049: {
                returnVal = "SLIDER_INC_NEG_5_5";
                break;
            }
            case 3050: {
                returnVal = "SLIDER_INC_NEG_5_0";
                break;
            }
            case 3051: {
                returnVal = "SLIDER_INC_NEG_4_5";
                break;
            }
            case 3052: {
                returnVal = "SLIDER_INC_NEG_4_0";
                break;
            }
            case 3053: {
                returnVal = "SLIDER_INC_NEG_3_5";
                break;
            }
            case 3054: {
                returnVal = "SLIDER_INC_NEG_3_0";
                break;
            }
            case 3055: {
                returnVal = "SLIDER_INC_NEG_2_5";
                break;
            }
            case 3056: {
                returnVal = "SLIDER_INC_NEG_2_0";
                break;
            }
            case 3057: {
                returnVal = "SLIDER_INC_NEG_1_5";
                break;
            }
            case 3058: {
                returnVal = "SLIDER_INC_NEG_1_0";
                break;
            }
            case 3059: {
                returnVal = "SLIDER_INC_NEG_0_5";
                break;
            }
            // This is the zero point of the incline slider. Every code below it returns a name
            // with NEG_ and every code above it returns one without. The codes next to it, 3059
            // and 3061, stand for -0.5 and 0.5. Changing this centre would move every incline
            // slider name by the same number of half steps.
            case 3060: {
                returnVal = "SLIDER_INC_0_0";
                break;
            }
            case 3061: {
                returnVal = "SLIDER_INC_0_5";
                break;
            }
            case 3062: {
                returnVal = "SLIDER_INC_1_0";
                break;
            }
            case 3063: {
                returnVal = "SLIDER_INC_1_5";
                break;
            }
            case 3064: {
                returnVal = "SLIDER_INC_2_0";
                break;
            }
            case 3065: {
                returnVal = "SLIDER_INC_2_5";
                break;
            }
            case 3066: {
                returnVal = "SLIDER_INC_3_0";
                break;
            }
            case 3067: {
                returnVal = "SLIDER_INC_3_5";
                break;
            }
            case 3068: {
                returnVal = "SLIDER_INC_4_0";
                break;
            }
            case 3069: {
                returnVal = "SLIDER_INC_4_5";
                break;
            }
            case 3070: {
                returnVal = "SLIDER_INC_5_0";
                break;
            }
            case 3071: {
                returnVal = "SLIDER_INC_5_5";
                break;
            }
            case 3072: {
                returnVal = "SLIDER_INC_6_0";
                break;
            }
            case 3073: {
                returnVal = "SLIDER_INC_6_5";
                break;
            }
            case 3074: {
                returnVal = "SLIDER_INC_7_0";
                break;
            }
            case 3075: {
                returnVal = "SLIDER_INC_7_5";
                break;
            }
            case 3076: {
                returnVal = "SLIDER_INC_8_0";
                break;
            }
            case 3077: {
                returnVal = "SLIDER_INC_8_5";
                break;
            }
            case 3078: {
                returnVal = "SLIDER_INC_9_0";
                break;
            }
            case 3079: {
                returnVal = "SLIDER_INC_9_5";
                break;
            }
            case 3080: {
                returnVal = "SLIDER_INC_10_0";
                break;
            }
            case 3081: {
                returnVal = "SLIDER_INC_10_5";
                break;
            }
            case 3082: {
                returnVal = "SLIDER_INC_11_0";
                break;
            }
            case 3083: {
                returnVal = "SLIDER_INC_11_5";
                break;
            }
            case 3084: {
                returnVal = "SLIDER_INC_12_0";
                break;
            }
            case 3085: {
                returnVal = "SLIDER_INC_12_5";
                break;
            }
            case 3086: {
                returnVal = "SLIDER_INC_13_0";
                break;
            }
            case 3087: {
                returnVal = "SLIDER_INC_13_5";
                break;
            }
            case 3088: {
                returnVal = "SLIDER_INC_14_0";
                break;
            }
            case 3089: {
                returnVal = "SLIDER_INC_14_5";
                break;
            }
            case 3090: {
                returnVal = "SLIDER_INC_15_0";
                break;
            }
            case 3091: {
                returnVal = "SLIDER_INC_15_5";
                break;
            }
            case 3092: {
                returnVal = "SLIDER_INC_16_0";
                break;
            }
            case 3093: {
                returnVal = "SLIDER_INC_16_5";
                break;
            }
            case 3094: {
                returnVal = "SLIDER_INC_17_0";
                break;
            }
            case 3095: {
                returnVal = "SLIDER_INC_17_5";
                break;
            }
            case 3096: {
                returnVal = "SLIDER_INC_18_0";
                break;
            }
            case 3097: {
                returnVal = "SLIDER_INC_18_5";
                break;
            }
            case 3098: {
                returnVal = "SLIDER_INC_19_0";
                break;
            }
            case 3099: {
                returnVal = "SLIDER_INC_19_5";
                break;
            }
            case 3100: {
                returnVal = "SLIDER_INC_20_0";
                break;
            }
            case 3101: {
                returnVal = "SLIDER_INC_20_5";
                break;
            }
            case 3102: {
                returnVal = "SLIDER_INC_21_0";
                break;
            }
            case 3103: {
                returnVal = "SLIDER_INC_21_5";
                break;
            }
            case 3104: {
                returnVal = "SLIDER_INC_22_0";
                break;
            }
            case 3105: {
                returnVal = "SLIDER_INC_22_5";
                break;
            }
            case 3106: {
                returnVal = "SLIDER_INC_23_0";
                break;
            }
            case 3107: {
                returnVal = "SLIDER_INC_23_5";
                break;
            }
            case 3108: {
                returnVal = "SLIDER_INC_24_0";
                break;
            }
            case 3109: {
                returnVal = "SLIDER_INC_24_5";
                break;
            }
            case 3110: {
                returnVal = "SLIDER_INC_25_0";
                break;
            }
            case 3111: {
                returnVal = "SLIDER_INC_25_5";
                break;
            }
            case 3112: {
                returnVal = "SLIDER_INC_26_0";
                break;
            }
            case 3113: {
                returnVal = "SLIDER_INC_26_5";
                break;
            }
            case 3114: {
                returnVal = "SLIDER_INC_27_0";
                break;
            }
            case 3115: {
                returnVal = "SLIDER_INC_27_5";
                break;
            }
            case 3116: {
                returnVal = "SLIDER_INC_28_0";
                break;
            }
            case 3117: {
                returnVal = "SLIDER_INC_28_5";
                break;
            }
            case 3118: {
                returnVal = "SLIDER_INC_29_0";
                break;
            }
            case 3119: {
                returnVal = "SLIDER_INC_29_5";
                break;
            }
            case 3120: {
                returnVal = "SLIDER_INC_30_0";
                break;
            }
            case 3121: {
                returnVal = "SLIDER_INC_30_5";
                break;
            }
            case 3122: {
                returnVal = "SLIDER_INC_31_0";
                break;
            }
            case 3123: {
                returnVal = "SLIDER_INC_31_5";
                break;
            }
            case 3124: {
                returnVal = "SLIDER_INC_32_0";
                break;
            }
            case 3125: {
                returnVal = "SLIDER_INC_32_5";
                break;
            }
            case 3126: {
                returnVal = "SLIDER_INC_33_0";
                break;
            }
            case 3127: {
                returnVal = "SLIDER_INC_33_5";
                break;
            }
            case 3128: {
                returnVal = "SLIDER_INC_34_0";
                break;
            }
            case 3129: {
                returnVal = "SLIDER_INC_34_5";
                break;
            }
            case 3130: {
                returnVal = "SLIDER_INC_35_0";
                break;
            }
            case 3131: {
                returnVal = "SLIDER_INC_35_5";
                break;
            }
            case 3132: {
                returnVal = "SLIDER_INC_36_0";
                break;
            }
            case 3133: {
                returnVal = "SLIDER_INC_36_5";
                break;
            }
            case 3134: {
                returnVal = "SLIDER_INC_37_0";
                break;
            }
            case 3135: {
                returnVal = "SLIDER_INC_37_5";
                break;
            }
            case 3136: {
                returnVal = "SLIDER_INC_38_0";
                break;
            }
            case 3137: {
                returnVal = "SLIDER_INC_38_5";
                break;
            }
            case 3138: {
                returnVal = "SLIDER_INC_39_0";
                break;
            }
            case 3139: {
                returnVal = "SLIDER_INC_39_5";
                break;
            }
            case 3140: {
                returnVal = "SLIDER_INC_40_0";
                break;
            }
            case 3141: {
                returnVal = "SLIDER_INC_40_5";
                break;
            }
            case 3142: {
                returnVal = "SLIDER_INC_41_0";
                break;
            }
            case 3143: {
                returnVal = "SLIDER_INC_41_5";
                break;
            }
            case 3144: {
                returnVal = "SLIDER_INC_42_0";
                break;
            }
            case 3145: {
                returnVal = "SLIDER_INC_42_5";
                break;
            }
            case 3146: {
                returnVal = "SLIDER_INC_43_0";
                break;
            }
            case 3147: {
                returnVal = "SLIDER_INC_43_5";
                break;
            }
            case 3148: {
                returnVal = "SLIDER_INC_44_0";
                break;
            }
            case 3149: {
                returnVal = "SLIDER_INC_44_5";
                break;
            }
            case 3150: {
                returnVal = "SLIDER_INC_45_0";
                break;
            }
            case 3151: {
                returnVal = "SLIDER_INC_45_5";
                break;
            }
            case 3152: {
                returnVal = "SLIDER_INC_46_0";
                break;
            }
            case 3153: {
                returnVal = "SLIDER_INC_46_5";
                break;
            }
            case 3154: {
                returnVal = "SLIDER_INC_47_0";
                break;
            }
            case 3155: {
                returnVal = "SLIDER_INC_47_5";
                break;
            }
            case 3156: {
                returnVal = "SLIDER_INC_48_0";
                break;
            }
            case 3157: {
                returnVal = "SLIDER_INC_48_5";
                break;
            }
            case 3158: {
                returnVal = "SLIDER_INC_49_0";
                break;
            }
            case 3159: {
                returnVal = "SLIDER_INC_49_5";
                break;
            }
            // This is the top of the incline slider: 3160 minus 3060 is 100 half steps, 50.0.
            // Codes 3161 through 4999 return the empty string.
            case 3160: {
                returnVal = "SLIDER_INC_50_0";
                break;
            }
            // Codes 5000 and 5001 are single entries outside the hundred-wide blocks. Codes 5002
            // to 5099 return the empty string.
            case 5000: {
                returnVal = "MANUAL_MODE";
                break;
            }
            case 5001: {
                returnVal = "COOLDOWN";
                break;
            }
            // From 5100 to 6320 the codes form blocks of one hundred. Each block's base code,
            // ending in 00, returns the block's own name, and the base plus 1 through 20 returns
            // item 1 through 20. Example: 5107 is base 5100 plus 7, which returns CALORIE_7. Codes
            // ending in 21 through 99 inside a block return the empty string, so a block has room
            // for more items without moving any other block.
            case 5100: {
                returnVal = "CALORIE_CATEGORY";
                break;
            }
            case 5101: {
                returnVal = "CALORIE_1";
                break;
            }
            case 5102: {
                returnVal = "CALORIE_2";
                break;
            }
            case 5103: {
                returnVal = "CALORIE_3";
                break;
            }
            case 5104: {
                returnVal = "CALORIE_4";
                break;
            }
            case 5105: {
                returnVal = "CALORIE_5";
                break;
            }
            case 5106: {
                returnVal = "CALORIE_6";
                break;
            }
            case 5107: {
                returnVal = "CALORIE_7";
                break;
            }
            case 5108: {
                returnVal = "CALORIE_8";
                break;
            }
            case 5109: {
                returnVal = "CALORIE_9";
                break;
            }
            case 5110: {
                returnVal = "CALORIE_10";
                break;
            }
            case 5111: {
                returnVal = "CALORIE_11";
                break;
            }
            case 5112: {
                returnVal = "CALORIE_12";
                break;
            }
            case 5113: {
                returnVal = "CALORIE_13";
                break;
            }
            case 5114: {
                returnVal = "CALORIE_14";
                break;
            }
            case 5115: {
                returnVal = "CALORIE_15";
                break;
            }
            case 5116: {
                returnVal = "CALORIE_16";
                break;
            }
            case 5117: {
                returnVal = "CALORIE_17";
                break;
            }
            case 5118: {
                returnVal = "CALORIE_18";
                break;
            }
            case 5119: {
                returnVal = "CALORIE_19";
                break;
            }
            case 5120: {
                returnVal = "CALORIE_20";
                break;
            }
            // Item n in this block is 5200 plus n, so 5220 returns INTENSITY_20.
            case 5200: {
                returnVal = "INTENSITY_CATEGORY";
                break;
            }
            case 5201: {
                returnVal = "INTENSITY_1";
                break;
            }
            case 5202: {
                returnVal = "INTENSITY_2";
                break;
            }
            case 5203: {
                returnVal = "INTENSITY_3";
                break;
            }
            case 5204: {
                returnVal = "INTENSITY_4";
                break;
            }
            case 5205: {
                returnVal = "INTENSITY_5";
                break;
            }
            case 5206: {
                returnVal = "INTENSITY_6";
                break;
            }
            case 5207: {
                returnVal = "INTENSITY_7";
                break;
            }
            case 5208: {
                returnVal = "INTENSITY_8";
                break;
            }
            case 5209: {
                returnVal = "INTENSITY_9";
                break;
            }
            case 5210: {
                returnVal = "INTENSITY_10";
                break;
            }
            case 5211: {
                returnVal = "INTENSITY_11";
                break;
            }
            case 5212: {
                returnVal = "INTENSITY_12";
                break;
            }
            case 5213: {
                returnVal = "INTENSITY_13";
                break;
            }
            case 5214: {
                returnVal = "INTENSITY_14";
                break;
            }
            case 5215: {
                returnVal = "INTENSITY_15";
                break;
            }
            case 5216: {
                returnVal = "INTENSITY_16";
                break;
            }
            case 5217: {
                returnVal = "INTENSITY_17";
                break;
            }
            case 5218: {
                returnVal = "INTENSITY_18";
                break;
            }
            case 5219: {
                returnVal = "INTENSITY_19";
                break;
            }
            case 5220: {
                returnVal = "INTENSITY_20";
                break;
            }
            // Items in this block return SPEED_n. These strings differ from SPEED_UP and
            // SPEED_DOWN at codes 3 and 4, and from the QUICKSPEED_ and SLIDER_ names. So this
            // block's plain form needs no _CAT_ part.
            case 5300: {
                returnVal = "SPEED_CATEGORY";
                break;
            }
            case 5301: {
                returnVal = "SPEED_1";
                break;
            }
            case 5302: {
                returnVal = "SPEED_2";
                break;
            }
            case 5303: {
                returnVal = "SPEED_3";
                break;
            }
            case 5304: {
                returnVal = "SPEED_4";
                break;
            }
            case 5305: {
                returnVal = "SPEED_5";
                break;
            }
            case 5306: {
                returnVal = "SPEED_6";
                break;
            }
            case 5307: {
                returnVal = "SPEED_7";
                break;
            }
            case 5308: {
                returnVal = "SPEED_8";
                break;
            }
            case 5309: {
                returnVal = "SPEED_9";
                break;
            }
            case 5310: {
                returnVal = "SPEED_10";
                break;
            }
            case 5311: {
                returnVal = "SPEED_11";
                break;
            }
            case 5312: {
                returnVal = "SPEED_12";
                break;
            }
            case 5313: {
                returnVal = "SPEED_13";
                break;
            }
            case 5314: {
                returnVal = "SPEED_14";
                break;
            }
            case 5315: {
                returnVal = "SPEED_15";
                break;
            }
            case 5316: {
                returnVal = "SPEED_16";
                break;
            }
            case 5317: {
                returnVal = "SPEED_17";
                break;
            }
            case 5318: {
                returnVal = "SPEED_18";
                break;
            }
            case 5319: {
                returnVal = "SPEED_19";
                break;
            }
            case 5320: {
                returnVal = "SPEED_20";
                break;
            }
            case 5400: {
                returnVal = "INCLINE_CATEGORY";
                break;
            }
            // These items return INCLINE_CAT_n rather than INCLINE_n. Without the _CAT_ part, 5401
            // would return INCLINE_1, the same string as 1231, and the returned string alone could
            // no longer tell the two codes apart. The same holds for every item up to 5420, whose
            // plain form INCLINE_20 is returned by 1250.
            case 5401: {
                returnVal = "INCLINE_CAT_1";
                break;
            }
            case 5402: {
                returnVal = "INCLINE_CAT_2";
                break;
            }
            case 5403: {
                returnVal = "INCLINE_CAT_3";
                break;
            }
            case 5404: {
                returnVal = "INCLINE_CAT_4";
                break;
            }
            case 5405: {
                returnVal = "INCLINE_CAT_5";
                break;
            }
            case 5406: {
                returnVal = "INCLINE_CAT_6";
                break;
            }
            case 5407: {
                returnVal = "INCLINE_CAT_7";
                break;
            }
            case 5408: {
                returnVal = "INCLINE_CAT_8";
                break;
            }
            case 5409: {
                returnVal = "INCLINE_CAT_9";
                break;
            }
            case 5410: {
                returnVal = "INCLINE_CAT_10";
                break;
            }
            case 5411: {
                returnVal = "INCLINE_CAT_11";
                break;
            }
            case 5412: {
                returnVal = "INCLINE_CAT_12";
                break;
            }
            case 5413: {
                returnVal = "INCLINE_CAT_13";
                break;
            }
            case 5414: {
                returnVal = "INCLINE_CAT_14";
                break;
            }
            case 5415: {
                returnVal = "INCLINE_CAT_15";
                break;
            }
            case 5416: {
                returnVal = "INCLINE_CAT_16";
                break;
            }
            case 5417: {
                returnVal = "INCLINE_CAT_17";
                break;
            }
            case 5418: {
                returnVal = "INCLINE_CAT_18";
                break;
            }
            case 5419: {
                returnVal = "INCLINE_CAT_19";
                break;
            }
            case 5420: {
                returnVal = "INCLINE_CAT_20";
                break;
            }
            // These items use the _CAT_ form as well, although no DISTANCE_n string is returned
            // anywhere else in this method. Item n is 5500 plus n, up to DISTANCE_CAT_20 at 5520.
            case 5500: {
                returnVal = "DISTANCE_CATEGORY";
                break;
            }
            case 5501: {
                returnVal = "DISTANCE_CAT_1";
                break;
            }
            case 5502: {
                returnVal = "DISTANCE_CAT_2";
                break;
            }
            case 5503: {
                returnVal = "DISTANCE_CAT_3";
                break;
            }
            case 5504: {
                returnVal = "DISTANCE_CAT_4";
                break;
            }
            case 5505: {
                returnVal = "DISTANCE_CAT_5";
                break;
            }
            case 5506: {
                returnVal = "DISTANCE_CAT_6";
                break;
            }
            case 5507: {
                returnVal = "DISTANCE_CAT_7";
                break;
            }
            case 5508: {
                returnVal = "DISTANCE_CAT_8";
                break;
            }
            case 5509: {
                returnVal = "DISTANCE_CAT_9";
                break;
            }
            case 5510: {
                returnVal = "DISTANCE_CAT_10";
                break;
            }
            case 5511: {
                returnVal = "DISTANCE_CAT_11";
                break;
            }
            case 5512: {
                returnVal = "DISTANCE_CAT_12";
                break;
            }
            case 5513: {
                returnVal = "DISTANCE_CAT_13";
                break;
            }
            case 5514: {
                returnVal = "DISTANCE_CAT_14";
                break;
            }
            case 5515: {
                returnVal = "DISTANCE_CAT_15";
                break;
            }
            case 5516: {
                returnVal = "DISTANCE_CAT_16";
                break;
            }
            case 5517: {
                returnVal = "DISTANCE_CAT_17";
                break;
            }
            case 5518: {
                returnVal = "DISTANCE_CAT_18";
                break;
            }
            case 5519: {
                returnVal = "DISTANCE_CAT_19";
                break;
            }
            case 5520: {
                returnVal = "DISTANCE_CAT_20";
                break;
            }
            // Item n in this block is 5600 plus n. Example: 5613 returns PULSE_13.
            case 5600: {
                returnVal = "PULSE_CATEGORY";
                break;
            }
            case 5601: {
                returnVal = "PULSE_1";
                break;
            }
            case 5602: {
                returnVal = "PULSE_2";
                break;
            }
            case 5603: {
                returnVal = "PULSE_3";
                break;
            }
            case 5604: {
                returnVal = "PULSE_4";
                break;
            }
            case 5605: {
                returnVal = "PULSE_5";
                break;
            }
            case 5606: {
                returnVal = "PULSE_6";
                break;
            }
            case 5607: {
                returnVal = "PULSE_7";
                break;
            }
            case 5608: {
                returnVal = "PULSE_8";
                break;
            }
            case 5609: {
                returnVal = "PULSE_9";
                break;
            }
            case 5610: {
                returnVal = "PULSE_10";
                break;
            }
            case 5611: {
                returnVal = "PULSE_11";
                break;
            }
            case 5612: {
                returnVal = "PULSE_12";
                break;
            }
            case 5613: {
                returnVal = "PULSE_13";
                break;
            }
            case 5614: {
                returnVal = "PULSE_14";
                break;
            }
            case 5615: {
                returnVal = "PULSE_15";
                break;
            }
            case 5616: {
                returnVal = "PULSE_16";
                break;
            }
            case 5617: {
                returnVal = "PULSE_17";
                break;
            }
            case 5618: {
                returnVal = "PULSE_18";
                break;
            }
            case 5619: {
                returnVal = "PULSE_19";
                break;
            }
            case 5620: {
                returnVal = "PULSE_20";
                break;
            }
            // Item n in this block is 5700 plus n. Example: 5705 returns RPM_5.
            case 5700: {
                returnVal = "RPM_CATEGORY";
                break;
            }
            case 5701: {
                returnVal = "RPM_1";
                break;
            }
            case 5702: {
                returnVal = "RPM_2";
                break;
            }
            case 5703: {
                returnVal = "RPM_3";
                break;
            }
            case 5704: {
                returnVal = "RPM_4";
                break;
            }
            case 5705: {
                returnVal = "RPM_5";
                break;
            }
            case 5706: {
                returnVal = "RPM_6";
                break;
            }
            case 5707: {
                returnVal = "RPM_7";
                break;
            }
            case 5708: {
                returnVal = "RPM_8";
                break;
            }
            case 5709: {
                returnVal = "RPM_9";
                break;
            }
            case 5710: {
                returnVal = "RPM_10";
                break;
            }
            case 5711: {
                returnVal = "RPM_11";
                break;
            }
            case 5712: {
                returnVal = "RPM_12";
                break;
            }
            case 5713: {
                returnVal = "RPM_13";
                break;
            }
            case 5714: {
                returnVal = "RPM_14";
                break;
            }
            case 5715: {
                returnVal = "RPM_15";
                break;
            }
            case 5716: {
                returnVal = "RPM_16";
                break;
            }
            case 5717: {
                returnVal = "RPM_17";
                break;
            }
            case 5718: {
                returnVal = "RPM_18";
                break;
            }
            case 5719: {
                returnVal = "RPM_19";
                break;
            }
            case 5720: {
                returnVal = "RPM_20";
                break;
            }
            case 5800: {
                returnVal = "RESISTANCE_CATEGORY";
                break;
            }
            // These items return RESISTANCE_CAT_n rather than RESISTANCE_n. Without the _CAT_
            // part, 5801 would return RESISTANCE_1, the same string as 1301. All twenty items in
            // this block would clash that way, since RESISTANCE_1 through RESISTANCE_20 are
            // returned by 1301 through 1320.
            case 5801: {
                returnVal = "RESISTANCE_CAT_1";
                break;
            }
            case 5802: {
                returnVal = "RESISTANCE_CAT_2";
                break;
            }
            case 5803: {
                returnVal = "RESISTANCE_CAT_3";
                break;
            }
            case 5804: {
                returnVal = "RESISTANCE_CAT_4";
                break;
            }
            case 5805: {
                returnVal = "RESISTANCE_CAT_5";
                break;
            }
            case 5806: {
                returnVal = "RESISTANCE_CAT_6";
                break;
            }
            case 5807: {
                returnVal = "RESISTANCE_CAT_7";
                break;
            }
            case 5808: {
                returnVal = "RESISTANCE_CAT_8";
                break;
            }
            case 5809: {
                returnVal = "RESISTANCE_CAT_9";
                break;
            }
            case 5810: {
                returnVal = "RESISTANCE_CAT_10";
                break;
            }
            case 5811: {
                returnVal = "RESISTANCE_CAT_11";
                break;
            }
            case 5812: {
                returnVal = "RESISTANCE_CAT_12";
                break;
            }
            case 5813: {
                returnVal = "RESISTANCE_CAT_13";
                break;
            }
            case 5814: {
                returnVal = "RESISTANCE_CAT_14";
                break;
            }
            case 5815: {
                returnVal = "RESISTANCE_CAT_15";
                break;
            }
            case 5816: {
                returnVal = "RESISTANCE_CAT_16";
                break;
            }
            case 5817: {
                returnVal = "RESISTANCE_CAT_17";
                break;
            }
            case 5818: {
                returnVal = "RESISTANCE_CAT_18";
                break;
            }
            case 5819: {
                returnVal = "RESISTANCE_CAT_19";
                break;
            }
            case 5820: {
                returnVal = "RESISTANCE_CAT_20";
                break;
            }
            // Items in this block have no _CAT_ part. Item n is 5900 plus n, so 5920 returns
            // ALL_TERRAIN_20.
            case 5900: {
                returnVal = "ALL_TERRAIN_CATEGORY";
                break;
            }
            case 5901: {
                returnVal = "ALL_TERRAIN_1";
                break;
            }
            case 5902: {
                returnVal = "ALL_TERRAIN_2";
                break;
            }
            case 5903: {
                returnVal = "ALL_TERRAIN_3";
                break;
            }
            case 5904: {
                returnVal = "ALL_TERRAIN_4";
                break;
            }
            case 5905: {
                returnVal = "ALL_TERRAIN_5";
                break;
            }
            case 5906: {
                returnVal = "ALL_TERRAIN_6";
                break;
            }
            case 5907: {
                returnVal = "ALL_TERRAIN_7";
                break;
            }
            case 5908: {
                returnVal = "ALL_TERRAIN_8";
                break;
            }
            case 5909: {
                returnVal = "ALL_TERRAIN_9";
                break;
            }
            case 5910: {
                returnVal = "ALL_TERRAIN_10";
                break;
            }
            case 5911: {
                returnVal = "ALL_TERRAIN_11";
                break;
            }
            case 5912: {
                returnVal = "ALL_TERRAIN_12";
                break;
            }
            case 5913: {
                returnVal = "ALL_TERRAIN_13";
                break;
            }
            case 5914: {
                returnVal = "ALL_TERRAIN_14";
                break;
            }
            case 5915: {
                returnVal = "ALL_TERRAIN_15";
                break;
            }
            case 5916: {
                returnVal = "ALL_TERRAIN_16";
                break;
            }
            case 5917: {
                returnVal = "ALL_TERRAIN_17";
                break;
            }
            case 5918: {
                returnVal = "ALL_TERRAIN_18";
                break;
            }
            case 5919: {
                returnVal = "ALL_TERRAIN_19";
                break;
            }
            case 5920: {
                returnVal = "ALL_TERRAIN_20";
                break;
            }
            // This base code does not return a name ending in CATEGORY, and its items carry a
            // trailing _KEYCODE. The offset rule is the same as in the other blocks: item n is
            // 6000 plus n. Example: 6012 returns USER_DEFINED_WORKOUT_12_KEYCODE.
            case 6000: {
                returnVal = "USER_DEFINED_WORKOUT_KEYCODE";
                break;
            }
            case 6001: {
                returnVal = "USER_DEFINED_WORKOUT_1_KEYCODE";
                break;
            }
            case 6002: {
                returnVal = "USER_DEFINED_WORKOUT_2_KEYCODE";
                break;
            }
            case 6003: {
                returnVal = "USER_DEFINED_WORKOUT_3_KEYCODE";
                break;
            }
            case 6004: {
                returnVal = "USER_DEFINED_WORKOUT_4_KEYCODE";
                break;
            }
            case 6005: {
                returnVal = "USER_DEFINED_WORKOUT_5_KEYCODE";
                break;
            }
            case 6006: {
                returnVal = "USER_DEFINED_WORKOUT_6_KEYCODE";
                break;
            }
            case 6007: {
                returnVal = "USER_DEFINED_WORKOUT_7_KEYCODE";
                break;
            }
            case 6008: {
                returnVal = "USER_DEFINED_WORKOUT_8_KEYCODE";
                break;
            }
            case 6009: {
                returnVal = "USER_DEFINED_WORKOUT_9_KEYCODE";
                break;
            }
            case 6010: {
                returnVal = "USER_DEFINED_WORKOUT_10_KEYCODE";
                break;
            }
            case 6011: {
                returnVal = "USER_DEFINED_WORKOUT_11_KEYCODE";
                break;
            }
            case 6012: {
                returnVal = "USER_DEFINED_WORKOUT_12_KEYCODE";
                break;
            }
            case 6013: {
                returnVal = "USER_DEFINED_WORKOUT_13_KEYCODE";
                break;
            }
            case 6014: {
                returnVal = "USER_DEFINED_WORKOUT_14_KEYCODE";
                break;
            }
            case 6015: {
                returnVal = "USER_DEFINED_WORKOUT_15_KEYCODE";
                break;
            }
            case 6016: {
                returnVal = "USER_DEFINED_WORKOUT_16_KEYCODE";
                break;
            }
            case 6017: {
                returnVal = "USER_DEFINED_WORKOUT_17_KEYCODE";
                break;
            }
            case 6018: {
                returnVal = "USER_DEFINED_WORKOUT_18_KEYCODE";
                break;
            }
            case 6019: {
                returnVal = "USER_DEFINED_WORKOUT_19_KEYCODE";
                break;
            }
            case 6020: {
                returnVal = "USER_DEFINED_WORKOUT_20_KEYCODE";
                break;
            }
            // Item n is 6100 plus n. Example: 6108 returns INTERVAL_8.
            case 6100: {
                returnVal = "INTERVAL_CATEGORY";
                break;
            }
            case 6101: {
                returnVal = "INTERVAL_1";
                break;
            }
            case 6102: {
                returnVal = "INTERVAL_2";
                break;
            }
            case 6103: {
                returnVal = "INTERVAL_3";
                break;
            }
            case 6104: {
                returnVal = "INTERVAL_4";
                break;
            }
            case 6105: {
                returnVal = "INTERVAL_5";
                break;
            }
            case 6106: {
                returnVal = "INTERVAL_6";
                break;
            }
            case 6107: {
                returnVal = "INTERVAL_7";
                break;
            }
            case 6108: {
                returnVal = "INTERVAL_8";
                break;
            }
            case 6109: {
                returnVal = "INTERVAL_9";
                break;
            }
            case 6110: {
                returnVal = "INTERVAL_10";
                break;
            }
            case 6111: {
                returnVal = "INTERVAL_11";
                break;
            }
            case 6112: {
                returnVal = "INTERVAL_12";
                break;
            }
            case 6113: {
                returnVal = "INTERVAL_13";
                break;
            }
            case 6114: {
                returnVal = "INTERVAL_14";
                break;
            }
            case 6115: {
                returnVal = "INTERVAL_15";
                break;
            }
            case 6116: {
                returnVal = "INTERVAL_16";
                break;
            }
            case 6117: {
                returnVal = "INTERVAL_17";
                break;
            }
            case 6118: {
                returnVal = "INTERVAL_18";
                break;
            }
            case 6119: {
                returnVal = "INTERVAL_19";
                break;
            }
            case 6120: {
                returnVal = "INTERVAL_20";
                break;
            }
            // Items here follow the _CAT_ form, with item n at 6200 plus n. Example: 6215 returns
            // ENDURANCE_CAT_15.
            case 6200: {
                returnVal = "ENDURANCE_CATEGORY";
                break;
            }
            case 6201: {
                returnVal = "ENDURANCE_CAT_1";
                break;
            }
            case 6202: {
                returnVal = "ENDURANCE_CAT_2";
                break;
            }
            case 6203: {
                returnVal = "ENDURANCE_CAT_3";
                break;
            }
            case 6204: {
                returnVal = "ENDURANCE_CAT_4";
                break;
            }
            case 6205: {
                returnVal = "ENDURANCE_CAT_5";
                break;
            }
            case 6206: {
                returnVal = "ENDURANCE_CAT_6";
                break;
            }
            case 6207: {
                returnVal = "ENDURANCE_CAT_7";
                break;
            }
            case 6208: {
                returnVal = "ENDURANCE_CAT_8";
                break;
            }
            case 6209: {
                returnVal = "ENDURANCE_CAT_9";
                break;
            }
            case 6210: {
                returnVal = "ENDURANCE_CAT_10";
                break;
            }
            case 6211: {
                returnVal = "ENDURANCE_CAT_11";
                break;
            }
            case 6212: {
                returnVal = "ENDURANCE_CAT_12";
                break;
            }
            case 6213: {
                returnVal = "ENDURANCE_CAT_13";
                break;
            }
            case 6214: {
                returnVal = "ENDURANCE_CAT_14";
                break;
            }
            case 6215: {
                returnVal = "ENDURANCE_CAT_15";
                break;
            }
            case 6216: {
                returnVal = "ENDURANCE_CAT_16";
                break;
            }
            case 6217: {
                returnVal = "ENDURANCE_CAT_17";
                break;
            }
            case 6218: {
                returnVal = "ENDURANCE_CAT_18";
                break;
            }
            case 6219: {
                returnVal = "ENDURANCE_CAT_19";
                break;
            }
            case 6220: {
                returnVal = "ENDURANCE_CAT_20";
                break;
            }
            // Items here follow the _CAT_ form, with item n at 6300 plus n. This is the last
            // hundred-wide block; codes 6321 to 8999 return the empty string.
            case 6300: {
                returnVal = "PERFORMANCE_CATEGORY";
                break;
            }
            case 6301: {
                returnVal = "PERFORMANCE_CAT_1";
                break;
            }
            case 6302: {
                returnVal = "PERFORMANCE_CAT_2";
                break;
            }
            case 6303: {
                returnVal = "PERFORMANCE_CAT_3";
                break;
            }
            case 6304: {
                returnVal = "PERFORMANCE_CAT_4";
                break;
            }
            case 6305: {
                returnVal = "PERFORMANCE_CAT_5";
                break;
            }
            case 6306: {
                returnVal = "PERFORMANCE_CAT_6";
                break;
            }
            case 6307: {
                returnVal = "PERFORMANCE_CAT_7";
                break;
            }
            case 6308: {
                returnVal = "PERFORMANCE_CAT_8";
                break;
            }
            case 6309: {
                returnVal = "PERFORMANCE_CAT_9";
                break;
            }
            case 6310: {
                returnVal = "PERFORMANCE_CAT_10";
                break;
            }
            case 6311: {
                returnVal = "PERFORMANCE_CAT_11";
                break;
            }
            case 6312: {
                returnVal = "PERFORMANCE_CAT_12";
                break;
            }
            case 6313: {
                returnVal = "PERFORMANCE_CAT_13";
                break;
            }
            case 6314: {
                returnVal = "PERFORMANCE_CAT_14";
                break;
            }
            case 6315: {
                returnVal = "PERFORMANCE_CAT_15";
                break;
            }
            case 6316: {
                returnVal = "PERFORMANCE_CAT_16";
                break;
            }
            case 6317: {
                returnVal = "PERFORMANCE_CAT_17";
                break;
            }
            case 6318: {
                returnVal = "PERFORMANCE_CAT_18";
                break;
            }
            case 6319: {
                returnVal = "PERFORMANCE_CAT_19";
                break;
            }
            case 6320: {
                returnVal = "PERFORMANCE_CAT_20";
                break;
            }
            // The last range starts with a block name at 9000, followed by items 9001 through 9007
            // and a second run from 9020 through 9026. Codes 9008 to 9019 return the empty string.
            // The items in this block have individual names rather than numbers, so no offset
            // turns a code into its name, and each entry has to be looked up one by one.
            case 9000: {
                returnVal = "IFIT_CATEGORY";
                break;
            }
            case 9001: {
                returnVal = "IFIT_MY_TRAINER";
                break;
            }
            case 9002: {
                returnVal = "IFIT_MY_MAPS";
                break;
            }
            case 9003: {
                returnVal = "IFIT_WORLD_TOUR";
                break;
            }
            case 9004: {
                returnVal = "IFIT_EVENT_TRAINING";
                break;
            }
            case 9005: {
                returnVal = "IFIT_COMPLETE";
                break;
            }
            case 9006: {
                returnVal = "IFIT_SET_GOAL";
                break;
            }
            case 9007: {
                returnVal = "IFIT_LOSE_WEIGHT";
                break;
            }
            case 9020: {
                returnVal = "IFIT_MAP";
                break;
            }
            case 9021: {
                returnVal = "IFIT_TRAIN";
                break;
            }
            case 9022: {
                returnVal = "IFIT_COMPETE_NEW";
                break;
            }
            case 9023: {
                returnVal = "IFIT_TRACK";
                break;
            }
            case 9024: {
                returnVal = "IFIT_GOAL";
                break;
            }
            case 9025: {
                returnVal = "IFIT_VIDEO";
                break;
            }
            case 9026: {
                returnVal = "IFIT_WEIGHT_LOSS";
                break;
            }
        }
        // Exactly one assignment at most takes effect for each call, because each case breaks out
        // of the switch. The result depends only on keyCode.
        return returnVal;
    }
}
