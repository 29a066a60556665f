package com.solmelia.android.library.machine.interpreter.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Integer key codes exchanged with the machine, grouped by function, plus the list and helpers for
 * the quick-speed keys. The numbered groups follow fixed offsets from a base value, and those
 * offsets must be kept when adding entries.
 */
public class MachineKeyCodes {
    /**
     * The television control codes run consecutively from 120 to 127. They stay clear of the
     * quick-key ranges checked by isQuickspeedKey.
     */
    public static final int TV_POWER_ON = 120;
    public static final int TV_CHANNEL_UP = 121;
    public static final int TV_CHANNEL_DOWN = 122;
    public static final int TV_PREVIOUS = 123;
    public static final int TV_MENU = 124;
    public static final int TV_SOURCE = 125;
    public static final int TV_SEEK = 126;
    public static final int TV_CLOSED_CAPTIONS = 127;

    /**
     * No constant in this class may take a value in 1000–1014 or 1100–1123. Any such value would
     * also be reported as a quick key.
     */
    public static final int STOP_KEY = 1;
    public static final int START = 2;
    public static final int SPEED_UP = 3;
    public static final int SPEED_DOWN = 4;
    /**
     * SOURCE_SELECT is declared before the volume keys but holds the higher value. Grouping here
     * is by purpose, not by numeric order.
     */
    public static final int SOURCE_SELECT = 204;
    public static final int VOLUME_UP = 200;
    public static final int VOLUME_DOWN = 201;
    /**
     * The numbered speed keys are this category value plus n, for n from 1 to 20. For example,
     * SPEED_7 is 5300 + 7 = 5307.
     */
    public static final int SPEED_CATEGORY = 5300;
    public static final int SPEED_1 = 5301;
    public static final int SPEED_2 = 5302;
    public static final int SPEED_3 = 5303;
    public static final int SPEED_4 = 5304;
    public static final int SPEED_5 = 5305;
    public static final int SPEED_6 = 5306;
    public static final int SPEED_7 = 5307;
    public static final int SPEED_8 = 5308;
    public static final int SPEED_9 = 5309;
    public static final int SPEED_10 = 5310;
    public static final int SPEED_11 = 5311;
    public static final int SPEED_12 = 5312;
    public static final int SPEED_13 = 5313;
    public static final int SPEED_14 = 5314;
    public static final int SPEED_15 = 5315;
    public static final int SPEED_16 = 5316;
    public static final int SPEED_17 = 5317;
    public static final int SPEED_18 = 5318;
    public static final int SPEED_19 = 5319;
    public static final int SPEED_20 = 5320;
    /**
     * Slider speeds in miles per hour. The code is 2000 plus the speed in tenths minus 4, so 3.7
     * mph is 2000 + 37 - 4 = 2033 and 20.0 mph is 2196. The exception is 0.0, which takes 2000.
     * Speeds 0.1 to 0.4 have no code, so 0.5 follows 0.0 at 2001.
     */
    public static final int SLIDER_MPH_0_0 = 2000;
    public static final int SLIDER_MPH_0_5 = 2001;
    public static final int SLIDER_MPH_0_6 = 2002;
    public static final int SLIDER_MPH_0_7 = 2003;
    public static final int SLIDER_MPH_0_8 = 2004;
    public static final int SLIDER_MPH_0_9 = 2005;
    public static final int SLIDER_MPH_1_0 = 2006;
    public static final int SLIDER_MPH_1_1 = 2007;
    public static final int SLIDER_MPH_1_2 = 2008;
    public static final int SLIDER_MPH_1_3 = 2009;
    public static final int SLIDER_MPH_1_4 = 2010;
    public static final int SLIDER_MPH_1_5 = 2011;
    public static final int SLIDER_MPH_1_6 = 2012;
    public static final int SLIDER_MPH_1_7 = 2013;
    public static final int SLIDER_MPH_1_8 = 2014;
    public static final int SLIDER_MPH_1_9 = 2015;
    public static final int SLIDER_MPH_2_0 = 2016;
    public static final int SLIDER_MPH_2_1 = 2017;
    public static final int SLIDER_MPH_2_2 = 2018;
    public static final int SLIDER_MPH_2_3 = 2019;
    public static final int SLIDER_MPH_2_4 = 2020;
    public static final int SLIDER_MPH_2_5 = 2021;
    public static final int SLIDER_MPH_2_6 = 2022;
    public static final int SLIDER_MPH_2_7 = 2023;
    public static final int SLIDER_MPH_2_8 = 2024;
    public static final int SLIDER_MPH_2_9 = 2025;
    public static final int SLIDER_MPH_3_0 = 2026;
    public static final int SLIDER_MPH_3_1 = 2027;
    public static final int SLIDER_MPH_3_2 = 2028;
    public static final int SLIDER_MPH_3_3 = 2029;
    public static final int SLIDER_MPH_3_4 = 2030;
    public static final int SLIDER_MPH_3_5 = 2031;
    public static final int SLIDER_MPH_3_6 = 2032;
    public static final int SLIDER_MPH_3_7 = 2033;
    public static final int SLIDER_MPH_3_8 = 2034;
    public static final int SLIDER_MPH_3_9 = 2035;
    public static final int SLIDER_MPH_4_0 = 2036;
    public static final int SLIDER_MPH_4_1 = 2037;
    public static final int SLIDER_MPH_4_2 = 2038;
    public static final int SLIDER_MPH_4_3 = 2039;
    public static final int SLIDER_MPH_4_4 = 2040;
    public static final int SLIDER_MPH_4_5 = 2041;
    public static final int SLIDER_MPH_4_6 = 2042;
    public static final int SLIDER_MPH_4_7 = 2043;
    public static final int SLIDER_MPH_4_8 = 2044;
    public static final int SLIDER_MPH_4_9 = 2045;
    public static final int SLIDER_MPH_5_0 = 2046;
    public static final int SLIDER_MPH_5_1 = 2047;
    public static final int SLIDER_MPH_5_2 = 2048;
    public static final int SLIDER_MPH_5_3 = 2049;
    public static final int SLIDER_MPH_5_4 = 2050;
    public static final int SLIDER_MPH_5_5 = 2051;
    public static final int SLIDER_MPH_5_6 = 2052;
    public static final int SLIDER_MPH_5_7 = 2053;
    public static final int SLIDER_MPH_5_8 = 2054;
    public static final int SLIDER_MPH_5_9 = 2055;
    public static final int SLIDER_MPH_6_0 = 2056;
    public static final int SLIDER_MPH_6_1 = 2057;
    public static final int SLIDER_MPH_6_2 = 2058;
    public static final int SLIDER_MPH_6_3 = 2059;
    public static final int SLIDER_MPH_6_4 = 2060;
    public static final int SLIDER_MPH_6_5 = 2061;
    public static final int SLIDER_MPH_6_6 = 2062;
    public static final int SLIDER_MPH_6_7 = 2063;
    public static final int SLIDER_MPH_6_8 = 2064;
    public static final int SLIDER_MPH_6_9 = 2065;
    public static final int SLIDER_MPH_7_0 = 2066;
    public static final int SLIDER_MPH_7_1 = 2067;
    public static final int SLIDER_MPH_7_2 = 2068;
    public static final int SLIDER_MPH_7_3 = 2069;
    public static final int SLIDER_MPH_7_4 = 2070;
    public static final int SLIDER_MPH_7_5 = 2071;
    public static final int SLIDER_MPH_7_6 = 2072;
    public static final int SLIDER_MPH_7_7 = 2073;
    public static final int SLIDER_MPH_7_8 = 2074;
    public static final int SLIDER_MPH_7_9 = 2075;
    public static final int SLIDER_MPH_8_0 = 2076;
    public static final int SLIDER_MPH_8_1 = 2077;
    public static final int SLIDER_MPH_8_2 = 2078;
    public static final int SLIDER_MPH_8_3 = 2079;
    public static final int SLIDER_MPH_8_4 = 2080;
    public static final int SLIDER_MPH_8_5 = 2081;
    public static final int SLIDER_MPH_8_6 = 2082;
    public static final int SLIDER_MPH_8_7 = 2083;
    public static final int SLIDER_MPH_8_8 = 2084;
    public static final int SLIDER_MPH_8_9 = 2085;
    public static final int SLIDER_MPH_9_0 = 2086;
    public static final int SLIDER_MPH_9_1 = 2087;
    public static final int SLIDER_MPH_9_2 = 2088;
    public static final int SLIDER_MPH_9_3 = 2089;
    public static final int SLIDER_MPH_9_4 = 2090;
    public static final int SLIDER_MPH_9_5 = 2091;
    public static final int SLIDER_MPH_9_6 = 2092;
    public static final int SLIDER_MPH_9_7 = 2093;
    public static final int SLIDER_MPH_9_8 = 2094;
    public static final int SLIDER_MPH_9_9 = 2095;
    public static final int SLIDER_MPH_10_0 = 2096;
    public static final int SLIDER_MPH_10_1 = 2097;
    public static final int SLIDER_MPH_10_2 = 2098;
    public static final int SLIDER_MPH_10_3 = 2099;
    public static final int SLIDER_MPH_10_4 = 2100;
    public static final int SLIDER_MPH_10_5 = 2101;
    public static final int SLIDER_MPH_10_6 = 2102;
    public static final int SLIDER_MPH_10_7 = 2103;
    public static final int SLIDER_MPH_10_8 = 2104;
    public static final int SLIDER_MPH_10_9 = 2105;
    public static final int SLIDER_MPH_11_0 = 2106;
    public static final int SLIDER_MPH_11_1 = 2107;
    public static final int SLIDER_MPH_11_2 = 2108;
    public static final int SLIDER_MPH_11_3 = 2109;
    public static final int SLIDER_MPH_11_4 = 2110;
    public static final int SLIDER_MPH_11_5 = 2111;
    public static final int SLIDER_MPH_11_6 = 2112;
    public static final int SLIDER_MPH_11_7 = 2113;
    public static final int SLIDER_MPH_11_8 = 2114;
    public static final int SLIDER_MPH_11_9 = 2115;
    public static final int SLIDER_MPH_12_0 = 2116;
    public static final int SLIDER_MPH_12_1 = 2117;
    public static final int SLIDER_MPH_12_2 = 2118;
    public static final int SLIDER_MPH_12_3 = 2119;
    public static final int SLIDER_MPH_12_4 = 2120;
    public static final int SLIDER_MPH_12_5 = 2121;
    public static final int SLIDER_MPH_12_6 = 2122;
    public static final int SLIDER_MPH_12_7 = 2123;
    public static final int SLIDER_MPH_12_8 = 2124;
    public static final int SLIDER_MPH_12_9 = 2125;
    public static final int SLIDER_MPH_13_0 = 2126;
    public static final int SLIDER_MPH_13_1 = 2127;
    public static final int SLIDER_MPH_13_2 = 2128;
    public static final int SLIDER_MPH_13_3 = 2129;
    public static final int SLIDER_MPH_13_4 = 2130;
    public static final int SLIDER_MPH_13_5 = 2131;
    public static final int SLIDER_MPH_13_6 = 2132;
    public static final int SLIDER_MPH_13_7 = 2133;
    public static final int SLIDER_MPH_13_8 = 2134;
    public static final int SLIDER_MPH_13_9 = 2135;
    public static final int SLIDER_MPH_14_0 = 2136;
    public static final int SLIDER_MPH_14_1 = 2137;
    public static final int SLIDER_MPH_14_2 = 2138;
    public static final int SLIDER_MPH_14_3 = 2139;
    public static final int SLIDER_MPH_14_4 = 2140;
    public static final int SLIDER_MPH_14_5 = 2141;
    public static final int SLIDER_MPH_14_6 = 2142;
    public static final int SLIDER_MPH_14_7 = 2143;
    public static final int SLIDER_MPH_14_8 = 2144;
    public static final int SLIDER_MPH_14_9 = 2145;
    public static final int SLIDER_MPH_15_0 = 2146;
    public static final int SLIDER_MPH_15_1 = 2147;
    public static final int SLIDER_MPH_15_2 = 2148;
    public static final int SLIDER_MPH_15_3 = 2149;
    public static final int SLIDER_MPH_15_4 = 2150;
    public static final int SLIDER_MPH_15_5 = 2151;
    public static final int SLIDER_MPH_15_6 = 2152;
    public static final int SLIDER_MPH_15_7 = 2153;
    public static final int SLIDER_MPH_15_8 = 2154;
    public static final int SLIDER_MPH_15_9 = 2155;
    public static final int SLIDER_MPH_16_0 = 2156;
    public static final int SLIDER_MPH_16_1 = 2157;
    public static final int SLIDER_MPH_16_2 = 2158;
    public static final int SLIDER_MPH_16_3 = 2159;
    public static final int SLIDER_MPH_16_4 = 2160;
    public static final int SLIDER_MPH_16_5 = 2161;
    public static final int SLIDER_MPH_16_6 = 2162;
    public static final int SLIDER_MPH_16_7 = 2163;
    public static final int SLIDER_MPH_16_8 = 2164;
    public static final int SLIDER_MPH_16_9 = 2165;
    public static final int SLIDER_MPH_17_0 = 2166;
    public static final int SLIDER_MPH_17_1 = 2167;
    public static final int SLIDER_MPH_17_2 = 2168;
    public static final int SLIDER_MPH_17_3 = 2169;
    public static final int SLIDER_MPH_17_4 = 2170;
    public static final int SLIDER_MPH_17_5 = 2171;
    public static final int SLIDER_MPH_17_6 = 2172;
    public static final int SLIDER_MPH_17_7 = 2173;
    public static final int SLIDER_MPH_17_8 = 2174;
    public static final int SLIDER_MPH_17_9 = 2175;
    public static final int SLIDER_MPH_18_0 = 2176;
    public static final int SLIDER_MPH_18_1 = 2177;
    public static final int SLIDER_MPH_18_2 = 2178;
    public static final int SLIDER_MPH_18_3 = 2179;
    public static final int SLIDER_MPH_18_4 = 2180;
    public static final int SLIDER_MPH_18_5 = 2181;
    public static final int SLIDER_MPH_18_6 = 2182;
    public static final int SLIDER_MPH_18_7 = 2183;
    public static final int SLIDER_MPH_18_8 = 2184;
    public static final int SLIDER_MPH_18_9 = 2185;
    public static final int SLIDER_MPH_19_0 = 2186;
    public static final int SLIDER_MPH_19_1 = 2187;
    public static final int SLIDER_MPH_19_2 = 2188;
    public static final int SLIDER_MPH_19_3 = 2189;
    public static final int SLIDER_MPH_19_4 = 2190;
    public static final int SLIDER_MPH_19_5 = 2191;
    public static final int SLIDER_MPH_19_6 = 2192;
    public static final int SLIDER_MPH_19_7 = 2193;
    public static final int SLIDER_MPH_19_8 = 2194;
    public static final int SLIDER_MPH_19_9 = 2195;
    public static final int SLIDER_MPH_20_0 = 2196;
    /**
     * Slider speeds in kilometres per hour. Only 7.7 to 9.9 are defined here. The code is 2491
     * plus the speed in tenths, so 7.7 gives 2568 and 9.9 gives 2590. This range does not overlap
     * the mile-per-hour block, which ends at 2196.
     */
    public static final int SLIDER_KPH_7_7 = 2568;
    public static final int SLIDER_KPH_7_8 = 2569;
    public static final int SLIDER_KPH_7_9 = 2570;
    public static final int SLIDER_KPH_8_0 = 2571;
    public static final int SLIDER_KPH_8_1 = 2572;
    public static final int SLIDER_KPH_8_2 = 2573;
    public static final int SLIDER_KPH_8_3 = 2574;
    public static final int SLIDER_KPH_8_4 = 2575;
    public static final int SLIDER_KPH_8_5 = 2576;
    public static final int SLIDER_KPH_8_6 = 2577;
    public static final int SLIDER_KPH_8_7 = 2578;
    public static final int SLIDER_KPH_8_8 = 2579;
    public static final int SLIDER_KPH_8_9 = 2580;
    public static final int SLIDER_KPH_9_0 = 2581;
    public static final int SLIDER_KPH_9_1 = 2582;
    public static final int SLIDER_KPH_9_2 = 2583;
    public static final int SLIDER_KPH_9_3 = 2584;
    public static final int SLIDER_KPH_9_4 = 2585;
    public static final int SLIDER_KPH_9_5 = 2586;
    public static final int SLIDER_KPH_9_6 = 2587;
    public static final int SLIDER_KPH_9_7 = 2588;
    public static final int SLIDER_KPH_9_8 = 2589;
    public static final int SLIDER_KPH_9_9 = 2590;

    /**
     * The numbered workout keys are this base value plus the workout number, from 1 to 20. For
     * example, workout 12 is 6012.
     */
    public static final int USER_DEFINED_WORKOUT_KEYCODE     = 6000;
    public static final int USER_DEFINED_WORKOUT_1_KEYCODE   = 6001;
    public static final int USER_DEFINED_WORKOUT_2_KEYCODE   = 6002;
    public static final int USER_DEFINED_WORKOUT_3_KEYCODE   = 6003;
    public static final int USER_DEFINED_WORKOUT_4_KEYCODE   = 6004;
    public static final int USER_DEFINED_WORKOUT_5_KEYCODE   = 6005;
    public static final int USER_DEFINED_WORKOUT_6_KEYCODE   = 6006;
    public static final int USER_DEFINED_WORKOUT_7_KEYCODE   = 6007;
    public static final int USER_DEFINED_WORKOUT_8_KEYCODE   = 6008;
    public static final int USER_DEFINED_WORKOUT_9_KEYCODE   = 6009;
    public static final int USER_DEFINED_WORKOUT_10_KEYCODE  = 6010;
    public static final int USER_DEFINED_WORKOUT_11_KEYCODE  = 6011;
    public static final int USER_DEFINED_WORKOUT_12_KEYCODE  = 6012;
    public static final int USER_DEFINED_WORKOUT_13_KEYCODE  = 6013;
    public static final int USER_DEFINED_WORKOUT_14_KEYCODE  = 6014;
    public static final int USER_DEFINED_WORKOUT_15_KEYCODE  = 6015;
    public static final int USER_DEFINED_WORKOUT_16_KEYCODE  = 6016;
    public static final int USER_DEFINED_WORKOUT_17_KEYCODE  = 6017;
    public static final int USER_DEFINED_WORKOUT_18_KEYCODE  = 6018;
    public static final int USER_DEFINED_WORKOUT_19_KEYCODE  = 6019;
    public static final int USER_DEFINED_WORKOUT_20_KEYCODE  = 6020;

    /**
     * Filled once by the static initializer with 39 codes: 1100 to 1123, then 1000 to 1014.
     * isQuickspeedKey reads this list directly, so anything added or removed at runtime changes
     * which keys count as quick keys.
     */
    public static List<Integer> quickspeedKeys = new ArrayList<>();
    static {
        // Save-state keys (1100-1123) followed by the plain quick keys (1000-1014)
        int[] keys = {
            1100,
            1101,
            1102,
            1103,
            1104,
            1105,
            1106,
            1107,
            1108,
            1109,
            1110,
            1111,
            1112,
            1113,
            1114,
            1115,
            1116,
            1117,
            1118,
            1119,
            1120,
            1121,
            1122,
            1123,
            1000,
            1001,
            1002,
            1003,
            1004,
            1005,
            1006,
            1007,
            1008,
            1009,
            1010,
            1011,
            1012,
            1013,
            1014
        };
        // The int array is copied into the list one entry at a time so each value is boxed to an
        // Integer. Arrays.asList on an int[] would yield a single-element List<int[]>, and
        // contains(int) would never match.
        for (int i = 0; i < keys.length; i++) {
            quickspeedKeys.add(keys[i]);
        }
    }

    /**
     * This is a linear contains over the boxed list. Integer.equals compares by value, so any int
     * in 1000–1014 or 1100–1123 matches.
     */
    public static boolean isQuickspeedKey(int key) {
        return quickspeedKeys.contains(key);
    }
    /**
     * Turns a quick key into its 1-based slot within its own range, for example 1100 gives 1, 1123
     * gives 24, 1000 gives 1 and 1014 gives 15. It does not check membership, so call it only with
     * keys for which isQuickspeedKey is true.
     */
    public static int getQuickspeedValue(int key) {
        // The save-state range is tested first because it sits above the plain range. Taking 1100
        // modulo 1000 would give 101 instead of 1.
        if (key >= 1100) {
            return (key % 1100) + 1;
        } else {
            return (key % 1000) + 1;
        }
    }
}
