package com.solmelia.android.library.machine.interpreter.constants;

/**
 * Key codes for machine buttons and menu entries, kept as plain int constants. Every value in this
 * class is distinct, and only INVALID is negative, so a code names exactly one key. Keep new
 * values unique, because one code shared by two keys could not be told apart. The blocks use
 * separate numeric ranges: 5 to 6 for incline steps, 50 to 59 for fans, 100 to 203 for navigation,
 * gear and portable keys, 300 to 314 for the number pad, 400 to 408 for MyFit, 1100 to 1280 for
 * quick speed and exact incline, 5000 to 6320 for workout menus, and 9000 to 9026 for iFit hot
 * keys.
 */
public class MachineKeyCodes {
    /**
     *  default key code for unassigned keys
     */
    public static final int INVALID = -1;

    //----------------------------  NAV Keys -----------------------------------------//
    /**
     *  This is the back button
     */
    public static final int NAV_BACK = 100;
    /**
     *  This is the menu key
     */
    public static final int NAV_MENU = 101;
    /**
     *  This is the home key
     */
    public static final int NAV_HOME = 102;
    /**
     *  This is the keypad key
     */
    public static final int NAV_KEYPAD = 103;

    // External gear keys
    public static final int LEFT_EXTERNAL_GEAR_UP = 152;
    /**
     * One more than LEFT_EXTERNAL_GEAR_UP, so the up and down gear keys form the pair 152 and 153.
     */
    public static final int LEFT_EXTERNAL_GEAR_DOWN = 153;

    //-----------------------------------  Portable Device Keys -----------------------------------------//
    /**
     * Mute key
     */
    public static final int MUTE = 202;

    /**
     * EQ key
     */
    public static final int EQ = 203;

    //----------------------------- Manual Category -------------------------------//
    /**
     * Cooldown key
     */
    public static final int COOLDOWN = 5001;
    /**
     * This is the Manual mode key
     */
    public static final int MANUAL_MODE = 5000;

    // ----------------- Misc -----------------------------------------------//
    // Fan buttons
    public static final int FAN_UP = 50; // Fan Up button
    /**
     * The fan codes run unbroken from 50 to 59, with FAN_UP at 50 and each later key one higher.
     * They sit below the navigation keys, which start at 100.
     */
    public static final int FAN_DOWN = 51; // Fan Down button
    public static final int FAN_OFF = 52; // Fan Off
    public static final int FAN_MANUAL = 53; // Fan Manual (User Settable)
    public static final int FAN_AUTO = 54; // Fan Auto (System Automatic)
    /**
     * The numbered fan settings begin at 55, so FAN_n is 54 plus n. For example, FAN_1 is 55 and
     * FAN_5 is 59.
     */
    public static final int FAN_1 = 55; // Fan Setting 1
    public static final int FAN_2 = 56; // Fan Setting 2
    public static final int FAN_3 = 57; // Fan Setting 3
    public static final int FAN_4 = 58; // Fan Setting 4
    /**
     * Highest fan code. The number 60 would be the next free value in this run.
     */
    public static final int FAN_5 = 59; // Fan Setting 5

//----------------------------- Incline Category -------------------------------//
    /**
     * Parent Incline category in the Incline Workout menu
     */
    public static final int INCLINE_CATEGORY = 5400;
    /**
     * First incline setting in the Incline Workout menu
     */
    public static final int INCLINE_CAT_1 = 5401;
    /**
     * The menu settings are numbered from the parent category: INCLINE_CAT_n is 5400 plus n, so
     * setting 20 is 5420. Only settings 1 to 20 have names, within a block of 100 for each
     * category. These codes are apart from INCLINE_UP and INCLINE_DOWN, which have the small
     * values 5 and 6.
     */
    public static final int INCLINE_CAT_2 = 5402;
    public static final int INCLINE_CAT_3 = 5403;
    public static final int INCLINE_CAT_4 = 5404;
    public static final int INCLINE_CAT_5 = 5405;
    public static final int INCLINE_CAT_6 = 5406;
    public static final int INCLINE_CAT_7 = 5407;
    public static final int INCLINE_CAT_8 = 5408;
    public static final int INCLINE_CAT_9 = 5409;
    public static final int INCLINE_CAT_10 = 5410;
    public static final int INCLINE_CAT_11 = 5411;
    public static final int INCLINE_CAT_12 = 5412;
    public static final int INCLINE_CAT_13 = 5413;
    public static final int INCLINE_CAT_14 = 5414;
    public static final int INCLINE_CAT_15 = 5415;
    public static final int INCLINE_CAT_16 = 5416;
    public static final int INCLINE_CAT_17 = 5417;
    public static final int INCLINE_CAT_18 = 5418;
    /**
     * 5400 plus 19. The setting after it is the last one with a name, at 5420.
     */
    public static final int INCLINE_CAT_19 = 5419;
    /**
     * This is the last incline setting in the workout menu (NOT the max setting)
     */
    public static final int INCLINE_CAT_20 = 5420;
    /**
     *   Key to increment incline by one step
     */
    public static final int INCLINE_UP = 5;
    /**
     *   Key to decrement incline by one step
     */
    public static final int INCLINE_DOWN = 6;

    // Accurate inclines

    public static final int INCLINE_NEG_30 = 1200; // When an incline of -30 degrees is selected
    /**
     * Negative inclines count up from 1200 as the grade rises toward zero. Each step of one degree
     * adds one to the code, so -29 is 1200 plus 1.
     */
    public static final int INCLINE_NEG_29 = 1201; // When an incline of -29 degrees is selected
    public static final int INCLINE_NEG_28 = 1202; // When an incline of -28 degrees is selected
    public static final int INCLINE_NEG_27 = 1203; // When an incline of -27 degrees is selected
    public static final int INCLINE_NEG_26 = 1204; // When an incline of -26 degrees is selected
    public static final int INCLINE_NEG_25 = 1205; // When an incline of -25 degrees is selected
    public static final int INCLINE_NEG_24 = 1206; // When an incline of -24 degrees is selected
    public static final int INCLINE_NEG_23 = 1207; // When an incline of -23 degrees is selected
    public static final int INCLINE_NEG_22 = 1208; // When an incline of -22 degrees is selected
    public static final int INCLINE_NEG_21 = 1209; // When an incline of -21 degrees is selected
    public static final int INCLINE_NEG_20 = 1210; // When an incline of -20 degrees is selected
    public static final int INCLINE_NEG_19 = 1211; // When an incline of -19 degrees is selected
    public static final int INCLINE_NEG_18 = 1212; // When an incline of -18 degrees is selected
    public static final int INCLINE_NEG_17 = 1213; // When an incline of -17 degrees is selected
    public static final int INCLINE_NEG_16 = 1214; // When an incline of -16 degrees is selected
    public static final int INCLINE_NEG_15 = 1215; // When an incline of -15 degrees is selected
    public static final int INCLINE_NEG_14 = 1216; // When an incline of -14 degrees is selected
    public static final int INCLINE_NEG_13 = 1217; // When an incline of -13 degrees is selected
    public static final int INCLINE_NEG_12 = 1218; // When an incline of -12 degrees is selected
    public static final int INCLINE_NEG_11 = 1219; // When an incline of -11 degrees is selected
    public static final int INCLINE_NEG_10 = 1220; // When an incline of -10 degrees is selected
    public static final int INCLINE_NEG_9  = 1221; // When an incline of  -9 degrees is selected
    public static final int INCLINE_NEG_8  = 1222; // When an incline of  -8 degrees is selected
    public static final int INCLINE_NEG_7  = 1223; // When an incline of  -7 degrees is selected
    public static final int INCLINE_NEG_6  = 1224; // When an incline of  -6 degrees is selected
    public static final int INCLINE_NEG_5  = 1225; // When an incline of  -5 degrees is selected
    public static final int INCLINE_NEG_4  = 1226; // When an incline of  -4 degrees is selected
    public static final int INCLINE_NEG_3  = 1227; // When an incline of  -3 degrees is selected
    public static final int INCLINE_NEG_2  = 1228; // When an incline of  -2 degrees is selected
    /**
     * Last negative step, one below INCLINE_0 at 1230.
     */
    public static final int INCLINE_NEG_1  = 1229; // When an incline of  -1 degrees is selected

    /**
     * Zero degrees sits at 1230, so an exact incline code is 1230 plus the signed degree value.
     * For example, -30 gives 1200, -1 gives 1229, 12 gives 1242 and 50 gives 1280. The run is
     * unbroken from 1200 to 1280, so any code in that span maps back to degrees as code minus
     * 1230. Adding a value outside -30 to 50 must extend the run at either end. It must not reuse
     * a number between 1200 and 1280.
     */
    public static final int INCLINE_0  = 1230; // When an incline of   0 degrees is selected
    public static final int INCLINE_1  = 1231; // When an incline of   1 degrees is selected
    public static final int INCLINE_2  = 1232; // When an incline of   2 degrees is selected
    public static final int INCLINE_3  = 1233; // When an incline of   3 degrees is selected
    public static final int INCLINE_4  = 1234; // When an incline of   4 degrees is selected
    public static final int INCLINE_5  = 1235; // When an incline of   5 degrees is selected
    public static final int INCLINE_6  = 1236; // When an incline of   6 degrees is selected
    public static final int INCLINE_7  = 1237; // When an incline of   7 degrees is selected
    public static final int INCLINE_8  = 1238; // When an incline of   8 degrees is selected
    public static final int INCLINE_9  = 1239; // When an incline of   9 degrees is selected

    /**
     * Each group of ten degrees starts a new decade of codes: 10 degrees is 1240, 20 is 1250, and
     * so on.
     */
    public static final int INCLINE_10 = 1240; // When an incline of  10 degrees is selected
    public static final int INCLINE_11 = 1241; // When an incline of  11 degrees is selected
    public static final int INCLINE_12 = 1242; // When an incline of  12 degrees is selected
    public static final int INCLINE_13 = 1243; // When an incline of  13 degrees is selected
    public static final int INCLINE_14 = 1244; // When an incline of  14 degrees is selected
    public static final int INCLINE_15 = 1245; // When an incline of  15 degrees is selected
    public static final int INCLINE_16 = 1246; // When an incline of  16 degrees is selected
    public static final int INCLINE_17 = 1247; // When an incline of  17 degrees is selected
    public static final int INCLINE_18 = 1248; // When an incline of  18 degrees is selected
    public static final int INCLINE_19 = 1249; // When an incline of  19 degrees is selected

    public static final int INCLINE_20 = 1250; // When an incline of  20 degrees is selected
    public static final int INCLINE_21 = 1251; // When an incline of  21 degrees is selected
    public static final int INCLINE_22 = 1252; // When an incline of  22 degrees is selected
    public static final int INCLINE_23 = 1253; // When an incline of  23 degrees is selected
    public static final int INCLINE_24 = 1254; // When an incline of  24 degrees is selected
    public static final int INCLINE_25 = 1255; // When an incline of  25 degrees is selected
    public static final int INCLINE_26 = 1256; // When an incline of  26 degrees is selected
    public static final int INCLINE_27 = 1257; // When an incline of  27 degrees is selected
    public static final int INCLINE_28 = 1258; // When an incline of  28 degrees is selected
    public static final int INCLINE_29 = 1259; // When an incline of  29 degrees is selected

    public static final int INCLINE_30 = 1260; // When an incline of  30 degrees is selected
    public static final int INCLINE_31 = 1261; // When an incline of  31 degrees is selected
    public static final int INCLINE_32 = 1262; // When an incline of  32 degrees is selected
    public static final int INCLINE_33 = 1263; // When an incline of  33 degrees is selected
    public static final int INCLINE_34 = 1264; // When an incline of  34 degrees is selected
    public static final int INCLINE_35 = 1265; // When an incline of  35 degrees is selected
    public static final int INCLINE_36 = 1266; // When an incline of  36 degrees is selected
    public static final int INCLINE_37 = 1267; // When an incline of  37 degrees is selected
    public static final int INCLINE_38 = 1268; // When an incline of  38 degrees is selected
    public static final int INCLINE_39 = 1269; // When an incline of  39 degrees is selected

    public static final int INCLINE_40 = 1270; // When an incline of  40 degrees is selected
    public static final int INCLINE_41 = 1271; // When an incline of  41 degrees is selected
    public static final int INCLINE_42 = 1272; // When an incline of  42 degrees is selected
    public static final int INCLINE_43 = 1273; // When an incline of  43 degrees is selected
    public static final int INCLINE_44 = 1274; // When an incline of  44 degrees is selected
    public static final int INCLINE_45 = 1275; // When an incline of  45 degrees is selected
    public static final int INCLINE_46 = 1276; // When an incline of  46 degrees is selected
    public static final int INCLINE_47 = 1277; // When an incline of  47 degrees is selected
    public static final int INCLINE_48 = 1278; // When an incline of  48 degrees is selected
    public static final int INCLINE_49 = 1279; // When an incline of  49 degrees is selected

    /**
     * Highest exact incline, 1230 plus 50. It is the last code before the jump to the menu
     * categories, which start at 5000.
     */
    public static final int INCLINE_50 = 1280; // When an incline of  50 degrees is selected

//----------------------------- Quickspeed Category -------------------------------//
    /**
     * Quick speed keys in kph
     */
    public static final int QUICKSPEED_KPH_1 = 1100;
    /**
     * Quick speed codes begin at 1100 for 1 kph, so 10 kph is 1100 plus 9, which is 1109. This
     * range ends below 1200, where the exact incline codes start, so the two blocks do not
     * overlap.
     */
    public static final int QUICKSPEED_KPH_10 = 1109;

//----------------------------- Pulse Category -------------------------------//
    /**
     * Parent category in the Target Workout HR menu
     */
    public static final int PULSE_CATEGORY = 5600;
    /**
     * First workout HR setting in the Target Workout HR menu
     */
    public static final int PULSE_1 = 5601;
    /**
     * PULSE_n is 5600 plus n, so PULSE_2 is 5602 and PULSE_20 is 5620.
     */
    public static final int PULSE_2 = 5602;
    public static final int PULSE_3 = 5603;
    public static final int PULSE_4 = 5604;
    public static final int PULSE_5 = 5605;
    public static final int PULSE_6 = 5606;
    public static final int PULSE_7 = 5607;
    public static final int PULSE_8 = 5608;
    public static final int PULSE_9 = 5609;
    public static final int PULSE_10 = 5610;
    public static final int PULSE_11 = 5611;
    public static final int PULSE_12 = 5612;
    public static final int PULSE_13 = 5613;
    public static final int PULSE_14 = 5614;
    public static final int PULSE_15 = 5615;
    public static final int PULSE_16 = 5616;
    public static final int PULSE_17 = 5617;
    public static final int PULSE_18 = 5618;
    /**
     * Last of the 19 pulse settings without their own comment. PULSE_20 follows at 5620.
     */
    public static final int PULSE_19 = 5619;
    /**
     * Last HR setting in the Target Workout HR menu (NOT maximum number)
     */
    public static final int PULSE_20 = 5620;

//----------------------------- Distance Category -------------------------------//
    /**
     * Parent category in the Distance Workout menu
     */
    public static final int DISTANCE_CATEGORY = 5500;
    /**
     * First distance setting in the Distance workout menu
     */
    public static final int DISTANCE_CAT_1 = 5501;
    /**
     * DISTANCE_CAT_n is 5500 plus n, so the first setting is 5501 and the twentieth is 5520.
     */
    public static final int DISTANCE_CAT_2 = 5502;
    public static final int DISTANCE_CAT_3 = 5503;
    public static final int DISTANCE_CAT_4 = 5504;
    public static final int DISTANCE_CAT_5 = 5505;
    public static final int DISTANCE_CAT_6 = 5506;
    public static final int DISTANCE_CAT_7 = 5507;
    public static final int DISTANCE_CAT_8 = 5508;
    public static final int DISTANCE_CAT_9 = 5509;
    public static final int DISTANCE_CAT_10 = 5510;
    public static final int DISTANCE_CAT_11 = 5511;
    public static final int DISTANCE_CAT_12 = 5512;
    public static final int DISTANCE_CAT_13 = 5513;
    public static final int DISTANCE_CAT_14 = 5514;
    public static final int DISTANCE_CAT_15 = 5515;
    public static final int DISTANCE_CAT_16 = 5516;
    public static final int DISTANCE_CAT_17 = 5517;
    public static final int DISTANCE_CAT_18 = 5518;
    /**
     * 5500 plus 19. The named range ends at DISTANCE_CAT_20 (5520).
     */
    public static final int DISTANCE_CAT_19 = 5519;
    /**
     * Last distance setting in the Distance workout menu (NOT max distance)
     */
    public static final int DISTANCE_CAT_20 = 5520;

//----------------------------- Calories Category -------------------------------//
    /**
     * Parent category in the Calorie Workout menu
     */
    public static final int CALORIE_CATEGORY = 5100;
    /**
     * This is the first calorie setting in the Calorie workout menu
     */
    public static final int CALORIE_1 = 5101;
    /**
     * CALORIE_n is 5100 plus n, so CALORIE_2 is 5102 and CALORIE_20 is 5120. The block sits just
     * above COOLDOWN (5001), in its own hundred.
     */
    public static final int CALORIE_2 = 5102;
    public static final int CALORIE_3 = 5103;
    public static final int CALORIE_4 = 5104;
    public static final int CALORIE_5 = 5105;
    public static final int CALORIE_6 = 5106;
    public static final int CALORIE_7 = 5107;
    public static final int CALORIE_8 = 5108;
    public static final int CALORIE_9 = 5109;
    public static final int CALORIE_10 = 5110;
    public static final int CALORIE_11 = 5111;
    public static final int CALORIE_12 = 5112;
    public static final int CALORIE_13 = 5113;
    public static final int CALORIE_14 = 5114;
    public static final int CALORIE_15 = 5115;
    public static final int CALORIE_16 = 5116;
    public static final int CALORIE_17 = 5117;
    public static final int CALORIE_18 = 5118;
    /**
     * 5100 plus 19. CALORIE_20 follows at 5120.
     */
    public static final int CALORIE_19 = 5119;
    /**
     * this is the last calorie setting in the Calorie workout menu (Not necessarily max calories)
     */
    public static final int CALORIE_20 = 5120;

//----------------------------- All Terrain Category -------------------------------//
    /**
     * Parent category in the All Terrain Workout menu
     */
    public static final int ALL_TERRAIN_CATEGORY = 5900;
    /**
     * First All Terrain setting in the All Terrain Workout menu
     */
    public static final int ALL_TERRAIN_1 = 5901;
    /**
     * ALL_TERRAIN_n is 5900 plus n, so setting 20 is 5920.
     */
    public static final int ALL_TERRAIN_2 = 5902;
    public static final int ALL_TERRAIN_3 = 5903;
    public static final int ALL_TERRAIN_4 = 5904;
    public static final int ALL_TERRAIN_5 = 5905;
    public static final int ALL_TERRAIN_6 = 5906;
    public static final int ALL_TERRAIN_7 = 5907;
    public static final int ALL_TERRAIN_8 = 5908;
    public static final int ALL_TERRAIN_9 = 5909;
    public static final int ALL_TERRAIN_10 = 5910;
    public static final int ALL_TERRAIN_11 = 5911;
    public static final int ALL_TERRAIN_12 = 5912;
    public static final int ALL_TERRAIN_13 = 5913;
    public static final int ALL_TERRAIN_14 = 5914;
    public static final int ALL_TERRAIN_15 = 5915;
    public static final int ALL_TERRAIN_16 = 5916;
    public static final int ALL_TERRAIN_17 = 5917;
    public static final int ALL_TERRAIN_18 = 5918;
    /**
     * 5900 plus 19. ALL_TERRAIN_20 follows at 5920.
     */
    public static final int ALL_TERRAIN_19 = 5919;
    /**
     * Last All Terrain setting in the All Terrain Workout menu (Not necessarily max allowed)
     */
    public static final int ALL_TERRAIN_20 = 5920;


//----------------------------- Intensity Category -------------------------------//
    /**
     * Parent category in the Target Workout Intensity menu
     */
    public static final int INTENSITY_CATEGORY = 5200;
    /**
     * First intensity setting in the Target Workout Intensity menu
     */
    public static final int INTENSITY_1 = 5201;
    /**
     * INTENSITY_n is 5200 plus n, so INTENSITY_2 is 5202 and INTENSITY_20 is 5220.
     */
    public static final int INTENSITY_2 = 5202;
    public static final int INTENSITY_3 = 5203;
    public static final int INTENSITY_4 = 5204;
    public static final int INTENSITY_5 = 5205;
    public static final int INTENSITY_6 = 5206;
    public static final int INTENSITY_7 = 5207;
    public static final int INTENSITY_8 = 5208;
    public static final int INTENSITY_9 = 5209;
    public static final int INTENSITY_10 = 5210;
    public static final int INTENSITY_11 = 5211;
    public static final int INTENSITY_12 = 5212;
    public static final int INTENSITY_13 = 5213;
    public static final int INTENSITY_14 = 5214;
    public static final int INTENSITY_15 = 5215;
    public static final int INTENSITY_16 = 5216;
    public static final int INTENSITY_17 = 5217;
    public static final int INTENSITY_18 = 5218;
    /**
     * 5200 plus 19. INTENSITY_20 follows at 5220.
     */
    public static final int INTENSITY_19 = 5219;
    /**
     * Last Intensity setting in the Target Workout Intensity Menu (Not necessarily max allowed)
     */
    public static final int INTENSITY_20 = 5220;

//----------------------------- Interval Category -------------------------------//
    /**
     * Parent category in the Intervals Workout menu
     */
    public static final int INTERVAL_WORKOUT_KEYCODE = 6100;
    /**
     * First interval setting in the Interval Workout menu
     */
    public static final int INTERVAL_1 = 6101;
    /**
     * INTERVAL_n is 6100 plus n, counted from INTERVAL_WORKOUT_KEYCODE. Setting 20 is 6120.
     */
    public static final int INTERVAL_2 = 6102;
    public static final int INTERVAL_3 = 6103;
    public static final int INTERVAL_4 = 6104;
    public static final int INTERVAL_5 = 6105;
    public static final int INTERVAL_6 = 6106;
    public static final int INTERVAL_7 = 6107;
    public static final int INTERVAL_8 = 6108;
    public static final int INTERVAL_9 = 6109;
    public static final int INTERVAL_10 = 6110;
    public static final int INTERVAL_11 = 6111;
    public static final int INTERVAL_12 = 6112;
    public static final int INTERVAL_13 = 6113;
    public static final int INTERVAL_14 = 6114;
    public static final int INTERVAL_15 = 6115;
    public static final int INTERVAL_16 = 6116;
    public static final int INTERVAL_17 = 6117;
    public static final int INTERVAL_18 = 6118;
    /**
     * 6100 plus 19. INTERVAL_20 follows at 6120.
     */
    public static final int INTERVAL_19 = 6119;
    /**
     * Last interval setting in the Interval workout menu (NOT the max allowed)
     */
    public static final int INTERVAL_20 = 6120;

//----------------------------- Endurance Category -------------------------------//
    /**
     * Parent category in the Endurance Workout menu
     */
    public static final int ENDURANCE_WORKOUT_KEYCODE = 6200;
    /**
     * First endurance setting in the Endurance Workout menu
     */
    public static final int ENDURANCE_CAT_1 = 6201;
    /**
     * ENDURANCE_CAT_n is 6200 plus n, counted from ENDURANCE_WORKOUT_KEYCODE. Setting 20 is 6220.
     */
    public static final int ENDURANCE_CAT_2 = 6202;
    public static final int ENDURANCE_CAT_3 = 6203;
    public static final int ENDURANCE_CAT_4 = 6204;
    public static final int ENDURANCE_CAT_5 = 6205;
    public static final int ENDURANCE_CAT_6 = 6206;
    public static final int ENDURANCE_CAT_7 = 6207;
    public static final int ENDURANCE_CAT_8 = 6208;
    public static final int ENDURANCE_CAT_9 = 6209;
    public static final int ENDURANCE_CAT_10 = 6210;
    public static final int ENDURANCE_CAT_11 = 6211;
    public static final int ENDURANCE_CAT_12 = 6212;
    public static final int ENDURANCE_CAT_13 = 6213;
    public static final int ENDURANCE_CAT_14 = 6214;
    public static final int ENDURANCE_CAT_15 = 6215;
    public static final int ENDURANCE_CAT_16 = 6216;
    public static final int ENDURANCE_CAT_17 = 6217;
    public static final int ENDURANCE_CAT_18 = 6218;
    /**
     * 6200 plus 19. ENDURANCE_CAT_20 follows at 6220.
     */
    public static final int ENDURANCE_CAT_19 = 6219;
    /**
     * Last endurance setting in the Endurance workout menu (NOT the max allowed)
     */
    public static final int ENDURANCE_CAT_20 = 6220;

//----------------------------- Performance Category -------------------------------//
    /**
     * Parent category for the Performance Category
     */
    public static final int PERFORMANCE_CATEGORY = 6300;
    /**
     * First performance setting in the Performance Workout menu
     */
    public static final int PERFORMANCE_CAT_1 = 6301;
    /**
     * PERFORMANCE_CAT_n is 6300 plus n, so setting 20 is 6320, the highest menu code in this
     * class.
     */
    public static final int PERFORMANCE_CAT_2 = 6302;
    public static final int PERFORMANCE_CAT_3 = 6303;
    public static final int PERFORMANCE_CAT_4 = 6304;
    public static final int PERFORMANCE_CAT_5 = 6305;
    public static final int PERFORMANCE_CAT_6 = 6306;
    public static final int PERFORMANCE_CAT_7 = 6307;
    public static final int PERFORMANCE_CAT_8 = 6308;
    public static final int PERFORMANCE_CAT_9 = 6309;
    public static final int PERFORMANCE_CAT_10 = 6310;
    public static final int PERFORMANCE_CAT_11 = 6311;
    public static final int PERFORMANCE_CAT_12 = 6312;
    public static final int PERFORMANCE_CAT_13 = 6313;
    public static final int PERFORMANCE_CAT_14 = 6314;
    public static final int PERFORMANCE_CAT_15 = 6315;
    public static final int PERFORMANCE_CAT_16 = 6316;
    public static final int PERFORMANCE_CAT_17 = 6317;
    public static final int PERFORMANCE_CAT_18 = 6318;
    /**
     * 6300 plus 19. PERFORMANCE_CAT_20 follows at 6320.
     */
    public static final int PERFORMANCE_CAT_19 = 6319;
    /**
     * Last performance setting in the Performance workout menu (NOT the max allowed)
     */
    public static final int PERFORMANCE_CAT_20 = 6320;

//-----------------------------------  NumPad Keys -----------------------------------------//
    /**
     * This is the keyboard equivalent of the 0 key
     */
    public static final int NUMBER_PAD_0 = 300;
    /**
     * This is the keyboard equivalent of the 1 key
     */
    public static final int NUMBER_PAD_1 = 301;
    /**
     * This is the keyboard equivalent of the 2 key
     */
    public static final int NUMBER_PAD_2 = 302;
    /**
     * This is the keyboard equivalent of the 3 key
     */
    public static final int NUMBER_PAD_3 = 303;
    /**
     * This is the keyboard equivalent of the 4 key
     */
    public static final int NUMBER_PAD_4 = 304;
    /**
     * This is the keyboard equivalent of the 5 key
     */
    public static final int NUMBER_PAD_5 = 305;
    /**
     * This is the keyboard equivalent of the 6 key
     */
    public static final int NUMBER_PAD_6 = 306;
    /**
     * This is the keyboard equivalent of the 7 key
     */
    public static final int NUMBER_PAD_7 = 307;
    /**
     * This is the keyboard equivalent of the 8 key
     */
    public static final int NUMBER_PAD_8 = 308;
    /**
     * This is the keyboard equivalent of the 9 key
     */
    public static final int NUMBER_PAD_9 = 309;
    /**
     * This is the keyboard equivalent of the * key
     */
    public static final int NUMBER_PAD_STAR = 310;
    /**
     * This is the keyboard equivalent of the . key
     */
    public static final int NUMBER_PAD_PERIOD = 311;
    /**
     * This is the keyboard equivalent of the # key
     */
    public static final int NUMBER_PAD_POUND = 312;
    /**
     * This is the OK key on the number pad
     */
    public static final int NUMBER_PAD_OK = 313;
    /**
     * This is the enter key on the number pad
     */
    public static final int NUMBER_PAD_ENTER = 314;
    /**
     * MyFit
     */
    public static final int MYFIT_TILT_FORWARD_KEYCODE = 400;
    /**
     * The MyFit keys run unbroken from 400. The four user slots follow the memory key, so
     * MYFIT_USER_n is 404 plus n. For example, user 1 is 405 and user 4 is 408.
     */
    public static final int MYFIT_TILT_BACK_KEYCODE = 401;
    public static final int MYFIT_UPRIGHTS_UP_KEYCODE = 402;
    public static final int MYFIT_UPRIGHTS_DOWN_KEYCODE = 403;
    public static final int MYFIT_MEMORY_KEYCODE = 404;
    /**
     * First user slot, at 405. Slots 2 to 4 follow one apart.
     */
    public static final int MYFIT_USER_1_KEYCODE = 405;
    public static final int MYFIT_USER_2_KEYCODE = 406;
    public static final int MYFIT_USER_3_KEYCODE = 407;
    public static final int MYFIT_USER_4_KEYCODE = 408;
//----------------------------- iFit Hot Keys ------------------------------------------//
    public static final int IFIT_CATEGORY = 9000;
    /**
     * iFit hot keys use the 9000 block under IFIT_CATEGORY. There are two runs: 9001 to 9007, then
     * 9020 to 9026. The constants below are not listed in numeric order.
     */
    public static final int IFIT_MY_TRAINER = 9001;
    public static final int IFIT_MY_MAPS = 9002;
    public static final int IFIT_WORLD_TOUR = 9003;
    public static final int IFIT_EVENT_TRAINING = 9004;
    public static final int IFIT_COMPETE = 9005;
    public static final int IFIT_SET_GOAL = 9006;
    public static final int IFIT_LOSE_WEIGHT = 9007;
    /**
     * Declared before IFIT_MAP, but its value 9022 falls between IFIT_TRAIN (9021) and IFIT_TRACK
     * (9023). Check the number itself, not the order in the source, when adding to this run.
     */
    public static final int IFIT_COMPETE_NEW = 9022;
    public static final int IFIT_MAP = 9020;
    public static final int IFIT_TRAIN = 9021;
    public static final int IFIT_TRACK = 9023;
    public static final int IFIT_GOAL = 9024;
    public static final int IFIT_VIDEO = 9025;
    /**
     * Last code in the second iFit run. The next free value after this run is 9027.
     */
    public static final int IFIT_WEIGHT_LOSS = 9026;
}
