/*
 * Gives a fixed integer code to each machine control: motion and step keys, navigation, media and
 * fan buttons, speed, incline and resistance values, slider positions, number pad, workout menu
 * entries and hot keys. Codes sit in numeric bands, most built as a base value plus an offset, so
 * the range a code falls in tells what kind of key it is. A static list of quickspeed codes backs
 * isQuickspeedKey, and getQuickspeedValue turns such a code into a 1-based step number.
 * getKeyValue maps a code back to a text label through one switch. The only state is the constants
 * and the quickspeed list, which is filled once when the class initializes.
 */
package com.solmelia.android.library.machine.interpreter.constants;

import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, and the codes are plain int constants rather than an enum, so the
 * compiler cannot stop a code from one band being passed where another band is meant. Bands are
 * kept apart only by numeric range: 1–8 for motion and step keys, 50–408 for fixed buttons,
 * 1000–3160 for value keys and sliders, 5000–6320 for workout menus and 9000–9026 for hot keys,
 * with INVALID at -1 below them all.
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
     * The left gear pair 152 and 153 follows the right gear pair 150 and 151, which is declared
     * further down, so the four gear codes form one unbroken band 150–153. On both sides the up
     * key takes the even code and the down key the odd code. getKeyValue uses literal case labels,
     * so a new gear code must not reuse any value from 150 to 153.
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
     * Fan codes fill 50–59 with no gaps: the two step keys first, then the off key, then the two
     * modes, then five fixed levels at 54 + level. Level 3 is 54 + 3 = 57 and level 5 is 54 + 5 =
     * 59, so the fixed levels end exactly at the top of the band.
     */
    public static final int FAN_DOWN = 51; // Fan Down button
    /**
     * FAN_DOWN at 51 follows FAN_UP at 50, the same order as the other up/down pairs in this
     * class: SPEED_UP 3 and SPEED_DOWN 4, INCLINE_UP 5 and INCLINE_DOWN 6, VOLUME_UP 200 and
     * VOLUME_DOWN 201. In each pair the raising key has the lower code.
     */
    public static final int FAN_OFF = 52; // Fan Off
    /**
     * FAN_OFF at 52 is a separate code, not level 0 of the fixed-level rule. The rule 54 + level
     * does not reach it: 54 + 0 lands on FAN_AUTO instead, so level numbering for the fixed keys
     * starts at 1.
     */
    public static final int FAN_MANUAL = 53; // Fan Manual (User Settable)
    /**
     * The two mode codes, 53 and 54, sit between the off key and the fixed levels. No code stands
     * for both a mode and a level, so choosing a mode and choosing a level always arrive as
     * different key codes.
     */
    public static final int FAN_AUTO = 54; // Fan Auto (System Automatic)
    /**
     * FAN_1 at 55 opens the fixed levels. Level n is FAN_1 + (n - 1), so FAN_4 is 55 + 3 = 58.
     */
    public static final int FAN_1 = 55; // Fan Setting 1
    public static final int FAN_2 = 56; // Fan Setting 2
    /**
     * Middle fixed level: 55 + 2 = 57. The level codes are consecutive, so a range test 55 <= code
     * <= 59 matches all five fixed levels and nothing else.
     */
    public static final int FAN_3 = 57; // Fan Setting 3
    public static final int FAN_4 = 58; // Fan Setting 4
    /**
     * FAN_5 at 59 is the last code in the fan band. The next code in use is NAV_BACK at 100, so
     * 60–99 are unassigned.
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
     * Incline menu entries count up by one from the parent 5400, so entry n is 5400 + n:
     * INCLINE_CAT_2 is 5402 and the twentieth entry is 5420. The number n is a menu position.
     * Whole-degree inclines have their own band starting at 1200, and half-degree slider positions
     * start at 3000.
     */
    public static final int INCLINE_CAT_2 = 5402;
    public static final int INCLINE_CAT_3 = 5403;
    public static final int INCLINE_CAT_4 = 5404;
    public static final int INCLINE_CAT_5 = 5405;
    /**
     * Entry 6 is 5400 + 6 = 5406. Subtracting INCLINE_CATEGORY from an entry code gives its menu
     * position back, for example 5406 - 5400 = 6.
     */
    public static final int INCLINE_CAT_6 = 5406;
    public static final int INCLINE_CAT_7 = 5407;
    public static final int INCLINE_CAT_8 = 5408;
    public static final int INCLINE_CAT_9 = 5409;
    /**
     * Each workout category in this class uses the same layout: a parent code at a multiple of 100
     * and entries at parent + 1 through parent + 20. Because of this shared layout, getKeyValue
     * handles each category as an unbroken run of 21 cases.
     */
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
     * INCLINE_CAT_19 is 5419. One more entry closes the block at 5420, and 5421–5499 stay unused
     * until DISTANCE_CATEGORY at 5500.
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
     * Whole-degree codes follow code = 1230 + degrees, so -29 gives 1230 - 29 = 1201, and each
     * degree adds one. Starting the band at 1200 for -30 keeps every code in it positive, well
     * clear of INVALID at -1.
     */
    public static final int INCLINE_NEG_29 = 1201; // When an incline of -29 degrees is selected
    public static final int INCLINE_NEG_28 = 1202; // When an incline of -28 degrees is selected
    public static final int INCLINE_NEG_27 = 1203; // When an incline of -27 degrees is selected
    public static final int INCLINE_NEG_26 = 1204; // When an incline of -26 degrees is selected
    /**
     * -25 degrees: 1230 - 25 = 1205. The whole band is contiguous, so stepping a degree up or down
     * is adding or subtracting 1 from the code, as long as the result stays within 1200–1280.
     */
    public static final int INCLINE_NEG_25 = 1205; // When an incline of -25 degrees is selected
    public static final int INCLINE_NEG_24 = 1206; // When an incline of -24 degrees is selected
    public static final int INCLINE_NEG_23 = 1207; // When an incline of -23 degrees is selected
    public static final int INCLINE_NEG_22 = 1208; // When an incline of -22 degrees is selected
    public static final int INCLINE_NEG_21 = 1209; // When an incline of -21 degrees is selected
    /**
     * Reversing the mapping gives degrees = code - 1230, for example 1210 - 1230 = -20. No such
     * conversion appears in this class; anything that computes it relies on these values staying
     * contiguous around 1230.
     */
    public static final int INCLINE_NEG_20 = 1210; // When an incline of -20 degrees is selected
    public static final int INCLINE_NEG_19 = 1211; // When an incline of -19 degrees is selected
    public static final int INCLINE_NEG_18 = 1212; // When an incline of -18 degrees is selected
    public static final int INCLINE_NEG_17 = 1213; // When an incline of -17 degrees is selected
    public static final int INCLINE_NEG_16 = 1214; // When an incline of -16 degrees is selected
    /**
     * -15 degrees: 1230 - 15 = 1215. The negative codes run from 1200 to 1229, thirty codes for
     * -30 through -1.
     */
    public static final int INCLINE_NEG_15 = 1215; // When an incline of -15 degrees is selected
    public static final int INCLINE_NEG_14 = 1216; // When an incline of -14 degrees is selected
    public static final int INCLINE_NEG_13 = 1217; // When an incline of -13 degrees is selected
    public static final int INCLINE_NEG_12 = 1218; // When an incline of -12 degrees is selected
    public static final int INCLINE_NEG_11 = 1219; // When an incline of -11 degrees is selected
    /**
     * Decline and incline are not split into separate bands. A single range test, 1200 <= code <=
     * 1280, matches every whole-degree incline key, and its sign is the sign of code - 1230.
     */
    public static final int INCLINE_NEG_10 = 1220; // When an incline of -10 degrees is selected
    public static final int INCLINE_NEG_9  = 1221; // When an incline of  -9 degrees is selected
    public static final int INCLINE_NEG_8  = 1222; // When an incline of  -8 degrees is selected
    public static final int INCLINE_NEG_7  = 1223; // When an incline of  -7 degrees is selected
    public static final int INCLINE_NEG_6  = 1224; // When an incline of  -6 degrees is selected
    /**
     * -5 degrees: 1230 - 5 = 1225. This is a different code from INCLINE_CAT_5 (5405) and from
     * SLIDER_INC_NEG_5_0 (3050), even though all three carry the number five.
     */
    public static final int INCLINE_NEG_5  = 1225; // When an incline of  -5 degrees is selected
    public static final int INCLINE_NEG_4  = 1226; // When an incline of  -4 degrees is selected
    public static final int INCLINE_NEG_3  = 1227; // When an incline of  -3 degrees is selected
    public static final int INCLINE_NEG_2  = 1228; // When an incline of  -2 degrees is selected
    /**
     * INCLINE_NEG_1 is 1229, the last negative code. The step from 1229 to 1230 crosses from
     * decline to level ground with no gap.
     */
    public static final int INCLINE_NEG_1  = 1229; // When an incline of  -1 degrees is selected

    /**
     * Zero degrees sits at 1230, the pivot of the mapping. Thirty codes below it and fifty above
     * it give 81 codes in the band 1200–1280.
     */
    public static final int INCLINE_0  = 1230; // When an incline of   0 degrees is selected
    public static final int INCLINE_1  = 1231; // When an incline of   1 degrees is selected
    public static final int INCLINE_2  = 1232; // When an incline of   2 degrees is selected
    public static final int INCLINE_3  = 1233; // When an incline of   3 degrees is selected
    public static final int INCLINE_4  = 1234; // When an incline of   4 degrees is selected
    /**
     * Positive degrees count up from the pivot: INCLINE_5 = 1230 + 5 = 1235.
     */
    public static final int INCLINE_5  = 1235; // When an incline of   5 degrees is selected
    public static final int INCLINE_6  = 1236; // When an incline of   6 degrees is selected
    public static final int INCLINE_7  = 1237; // When an incline of   7 degrees is selected
    public static final int INCLINE_8  = 1238; // When an incline of   8 degrees is selected
    /**
     * INCLINE_9 is 1239. The blank line after it only groups the constants by tens of degrees for
     * reading; the codes themselves continue without a gap at 1240.
     */
    public static final int INCLINE_9  = 1239; // When an incline of   9 degrees is selected

    /**
     * From ten degrees on, the tens digit of code - 1230 is the tens digit of the angle: 1240
     * gives 10 and 1249 gives 19.
     */
    public static final int INCLINE_10 = 1240; // When an incline of  10 degrees is selected
    public static final int INCLINE_11 = 1241; // When an incline of  11 degrees is selected
    public static final int INCLINE_12 = 1242; // When an incline of  12 degrees is selected
    public static final int INCLINE_13 = 1243; // When an incline of  13 degrees is selected
    public static final int INCLINE_14 = 1244; // When an incline of  14 degrees is selected
    /**
     * 15 degrees: 1230 + 15 = 1245. The half-degree slider for the same angle, SLIDER_INC_15_0, is
     * 3090, so each angle has one code per band.
     */
    public static final int INCLINE_15 = 1245; // When an incline of  15 degrees is selected
    public static final int INCLINE_16 = 1246; // When an incline of  16 degrees is selected
    public static final int INCLINE_17 = 1247; // When an incline of  17 degrees is selected
    public static final int INCLINE_18 = 1248; // When an incline of  18 degrees is selected
    public static final int INCLINE_19 = 1249; // When an incline of  19 degrees is selected

    /**
     * Twenty degrees: 1230 + 20 = 1250.
     */
    public static final int INCLINE_20 = 1250; // When an incline of  20 degrees is selected
    public static final int INCLINE_21 = 1251; // When an incline of  21 degrees is selected
    public static final int INCLINE_22 = 1252; // When an incline of  22 degrees is selected
    public static final int INCLINE_23 = 1253; // When an incline of  23 degrees is selected
    public static final int INCLINE_24 = 1254; // When an incline of  24 degrees is selected
    public static final int INCLINE_25 = 1255; // When an incline of  25 degrees is selected
    /**
     * 26 degrees: 1230 + 26 = 1256.
     */
    public static final int INCLINE_26 = 1256; // When an incline of  26 degrees is selected
    public static final int INCLINE_27 = 1257; // When an incline of  27 degrees is selected
    public static final int INCLINE_28 = 1258; // When an incline of  28 degrees is selected
    public static final int INCLINE_29 = 1259; // When an incline of  29 degrees is selected

    /**
     * Thirty degrees is 1260, which mirrors INCLINE_NEG_30 at 1200: both lie thirty codes from the
     * 1230 pivot.
     */
    public static final int INCLINE_30 = 1260; // When an incline of  30 degrees is selected
    public static final int INCLINE_31 = 1261; // When an incline of  31 degrees is selected
    public static final int INCLINE_32 = 1262; // When an incline of  32 degrees is selected
    public static final int INCLINE_33 = 1263; // When an incline of  33 degrees is selected
    public static final int INCLINE_34 = 1264; // When an incline of  34 degrees is selected
    public static final int INCLINE_35 = 1265; // When an incline of  35 degrees is selected
    /**
     * 36 degrees: 1230 + 36 = 1266.
     */
    public static final int INCLINE_36 = 1266; // When an incline of  36 degrees is selected
    public static final int INCLINE_37 = 1267; // When an incline of  37 degrees is selected
    public static final int INCLINE_38 = 1268; // When an incline of  38 degrees is selected
    public static final int INCLINE_39 = 1269; // When an incline of  39 degrees is selected

    /**
     * Forty degrees: 1230 + 40 = 1270.
     */
    public static final int INCLINE_40 = 1270; // When an incline of  40 degrees is selected
    public static final int INCLINE_41 = 1271; // When an incline of  41 degrees is selected
    public static final int INCLINE_42 = 1272; // When an incline of  42 degrees is selected
    public static final int INCLINE_43 = 1273; // When an incline of  43 degrees is selected
    public static final int INCLINE_44 = 1274; // When an incline of  44 degrees is selected
    public static final int INCLINE_45 = 1275; // When an incline of  45 degrees is selected
    /**
     * 46 degrees: 1230 + 46 = 1276.
     */
    public static final int INCLINE_46 = 1276; // When an incline of  46 degrees is selected
    public static final int INCLINE_47 = 1277; // When an incline of  47 degrees is selected
    public static final int INCLINE_48 = 1278; // When an incline of  48 degrees is selected
    public static final int INCLINE_49 = 1279; // When an incline of  49 degrees is selected

    /**
     * INCLINE_50 at 1280 tops the whole-degree band. The resistance band starts at 1300, so
     * 1281–1299 are free.
     */
    public static final int INCLINE_50 = 1280; // When an incline of  50 degrees is selected

//----------------------------- Quickspeed Category -------------------------------//
    /**
     * Quick speed keys in kph
     */
    public static final int QUICKSPEED_KPH_1 = 1100;
    /**
     * The kph quick keys follow code = 1099 + kph, so 10 kph is 1109. The other kph quick keys are
     * declared further down. getQuickspeedValue reverses the mapping: (1109 % 1100) + 1 = 10.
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
     * Target heart rate entries use the category layout: PULSE_n = 5600 + n, so PULSE_2 is 5602.
     * The code holds the menu slot only; no beats-per-minute value is carried in it.
     */
    public static final int PULSE_2 = 5602;
    public static final int PULSE_3 = 5603;
    public static final int PULSE_4 = 5604;
    public static final int PULSE_5 = 5605;
    public static final int PULSE_6 = 5606;
    /**
     * PULSE_7 = 5600 + 7 = 5607. Subtracting PULSE_CATEGORY from any entry gives its slot number.
     */
    public static final int PULSE_7 = 5607;
    public static final int PULSE_8 = 5608;
    public static final int PULSE_9 = 5609;
    public static final int PULSE_10 = 5610;
    /**
     * The heart rate block sits between the distance block at 5500 and the RPM block at 5700.
     */
    public static final int PULSE_11 = 5611;
    public static final int PULSE_12 = 5612;
    public static final int PULSE_13 = 5613;
    public static final int PULSE_14 = 5614;
    /**
     * PULSE_15 = 5615. Entries are consecutive, so a range test 5601 <= code <= 5620 matches
     * exactly the twenty slots and leaves out the parent.
     */
    public static final int PULSE_15 = 5615;
    public static final int PULSE_16 = 5616;
    public static final int PULSE_17 = 5617;
    public static final int PULSE_18 = 5618;
    /**
     * PULSE_19 is 5619. PULSE_20 at 5620 closes the block, and getKeyValue has a case for each of
     * the 21 pulse codes 5600–5620.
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
     * Distance menu entries follow DISTANCE_CAT_n = 5500 + n, so DISTANCE_CAT_2 is 5502 and the
     * block ends at 5520.
     */
    public static final int DISTANCE_CAT_2 = 5502;
    public static final int DISTANCE_CAT_3 = 5503;
    public static final int DISTANCE_CAT_4 = 5504;
    public static final int DISTANCE_CAT_5 = 5505;
    /**
     * DISTANCE_CAT_6 = 5506. The n is a menu slot, so the code carries no distance value or unit.
     */
    public static final int DISTANCE_CAT_6 = 5506;
    public static final int DISTANCE_CAT_7 = 5507;
    public static final int DISTANCE_CAT_8 = 5508;
    public static final int DISTANCE_CAT_9 = 5509;
    /**
     * Subtracting the parent gives the slot: 5510 - DISTANCE_CATEGORY = 10.
     */
    public static final int DISTANCE_CAT_10 = 5510;
    public static final int DISTANCE_CAT_11 = 5511;
    public static final int DISTANCE_CAT_12 = 5512;
    public static final int DISTANCE_CAT_13 = 5513;
    public static final int DISTANCE_CAT_14 = 5514;
    /**
     * DISTANCE_CAT_15 = 5515. This block sits between INCLINE_CATEGORY's run at 5400–5420 and
     * PULSE_CATEGORY's run at 5600–5620.
     */
    public static final int DISTANCE_CAT_15 = 5515;
    public static final int DISTANCE_CAT_16 = 5516;
    public static final int DISTANCE_CAT_17 = 5517;
    public static final int DISTANCE_CAT_18 = 5518;
    /**
     * DISTANCE_CAT_19 is 5519. The block ends with DISTANCE_CAT_20 at 5520, and 5521–5599 are
     * unused.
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
     * Calorie entries use parent 5100 and CALORIE_n = 5100 + n. This is the lowest workout
     * category block; only MANUAL_MODE at 5000 and COOLDOWN at 5001 lie below it in the 5000
     * range, so 5002–5099 are free.
     */
    public static final int CALORIE_2 = 5102;
    public static final int CALORIE_3 = 5103;
    public static final int CALORIE_4 = 5104;
    public static final int CALORIE_5 = 5105;
    /**
     * CALORIE_6 = 5100 + 6 = 5106.
     */
    public static final int CALORIE_6 = 5106;
    public static final int CALORIE_7 = 5107;
    public static final int CALORIE_8 = 5108;
    public static final int CALORIE_9 = 5109;
    /**
     * Subtracting CALORIE_CATEGORY gives the slot: 5110 - 5100 = 10.
     */
    public static final int CALORIE_10 = 5110;
    public static final int CALORIE_11 = 5111;
    public static final int CALORIE_12 = 5112;
    public static final int CALORIE_13 = 5113;
    public static final int CALORIE_14 = 5114;
    /**
     * CALORIE_15 = 5115. A range test 5101 <= code <= 5120 matches the calorie slots without the
     * parent.
     */
    public static final int CALORIE_15 = 5115;
    public static final int CALORIE_16 = 5116;
    public static final int CALORIE_17 = 5117;
    public static final int CALORIE_18 = 5118;
    /**
     * CALORIE_19 is 5119. CALORIE_20 at 5120 ends the block, and 5121–5199 are unused before
     * INTENSITY_CATEGORY at 5200.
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
     * All terrain entries follow ALL_TERRAIN_n = 5900 + n, so ALL_TERRAIN_2 is 5902. This is the
     * last block in the 5000 range of workout menus.
     */
    public static final int ALL_TERRAIN_2 = 5902;
    public static final int ALL_TERRAIN_3 = 5903;
    public static final int ALL_TERRAIN_4 = 5904;
    public static final int ALL_TERRAIN_5 = 5905;
    /**
     * ALL_TERRAIN_6 = 5906.
     */
    public static final int ALL_TERRAIN_6 = 5906;
    public static final int ALL_TERRAIN_7 = 5907;
    public static final int ALL_TERRAIN_8 = 5908;
    public static final int ALL_TERRAIN_9 = 5909;
    /**
     * Slot from code: 5910 - ALL_TERRAIN_CATEGORY = 10.
     */
    public static final int ALL_TERRAIN_10 = 5910;
    public static final int ALL_TERRAIN_11 = 5911;
    public static final int ALL_TERRAIN_12 = 5912;
    public static final int ALL_TERRAIN_13 = 5913;
    public static final int ALL_TERRAIN_14 = 5914;
    /**
     * ALL_TERRAIN_14 = 5914. Entries are consecutive, so ALL_TERRAIN_1 + (n - 1) gives entry n.
     */
    public static final int ALL_TERRAIN_15 = 5915;
    public static final int ALL_TERRAIN_16 = 5916;
    public static final int ALL_TERRAIN_17 = 5917;
    public static final int ALL_TERRAIN_18 = 5918;
    /**
     * ALL_TERRAIN_19 is 5919. ALL_TERRAIN_20 at 5920 ends the block; the next parent,
     * USER_DEFINED_WORKOUT_KEYCODE at 6000, follows after the unused range 5921–5999.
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
     * Intensity entries follow INTENSITY_n = 5200 + n, so INTENSITY_2 is 5202. The block lies
     * between the calorie block at 5100 and the speed block at 5300.
     */
    public static final int INTENSITY_2 = 5202;
    public static final int INTENSITY_3 = 5203;
    public static final int INTENSITY_4 = 5204;
    public static final int INTENSITY_5 = 5205;
    /**
     * INTENSITY_6 = 5206.
     */
    public static final int INTENSITY_6 = 5206;
    public static final int INTENSITY_7 = 5207;
    public static final int INTENSITY_8 = 5208;
    public static final int INTENSITY_9 = 5209;
    /**
     * Slot from code: 5210 - INTENSITY_CATEGORY = 10.
     */
    public static final int INTENSITY_10 = 5210;
    public static final int INTENSITY_11 = 5211;
    public static final int INTENSITY_12 = 5212;
    public static final int INTENSITY_13 = 5213;
    public static final int INTENSITY_14 = 5214;
    /**
     * INTENSITY_15 = 5215. The code names a menu slot and carries no intensity value itself.
     */
    public static final int INTENSITY_15 = 5215;
    public static final int INTENSITY_16 = 5216;
    public static final int INTENSITY_17 = 5217;
    public static final int INTENSITY_18 = 5218;
    /**
     * INTENSITY_19 is 5219. INTENSITY_20 at 5220 ends the block, leaving 5221–5299 free.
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
     * Interval entries follow the same parent + n rule with parent 6100: INTERVAL_2 is 6102 and
     * INTERVAL_20 is 6120.
     */
    public static final int INTERVAL_2 = 6102;
    public static final int INTERVAL_3 = 6103;
    public static final int INTERVAL_4 = 6104;
    public static final int INTERVAL_5 = 6105;
    /**
     * INTERVAL_6 = 6100 + 6 = 6106.
     */
    public static final int INTERVAL_6 = 6106;
    public static final int INTERVAL_7 = 6107;
    public static final int INTERVAL_8 = 6108;
    public static final int INTERVAL_9 = 6109;
    /**
     * Slot from code: 6110 - INTERVAL_WORKOUT_KEYCODE = 10.
     */
    public static final int INTERVAL_10 = 6110;
    public static final int INTERVAL_11 = 6111;
    public static final int INTERVAL_12 = 6112;
    public static final int INTERVAL_13 = 6113;
    public static final int INTERVAL_14 = 6114;
    /**
     * INTERVAL_15 = 6115. Entries are consecutive, so a range test 6101 <= code <= 6120 matches
     * only interval slots.
     */
    public static final int INTERVAL_15 = 6115;
    public static final int INTERVAL_16 = 6116;
    public static final int INTERVAL_17 = 6117;
    public static final int INTERVAL_18 = 6118;
    /**
     * INTERVAL_19 is 6119. INTERVAL_20 at 6120 ends the block, and 6121–6199 are unused before the
     * endurance parent at 6200.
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
     * Endurance entries follow ENDURANCE_CAT_n = 6200 + n, so ENDURANCE_CAT_2 is 6202.
     */
    public static final int ENDURANCE_CAT_2 = 6202;
    public static final int ENDURANCE_CAT_3 = 6203;
    public static final int ENDURANCE_CAT_4 = 6204;
    public static final int ENDURANCE_CAT_5 = 6205;
    /**
     * ENDURANCE_CAT_6 = 6206.
     */
    public static final int ENDURANCE_CAT_6 = 6206;
    public static final int ENDURANCE_CAT_7 = 6207;
    public static final int ENDURANCE_CAT_8 = 6208;
    public static final int ENDURANCE_CAT_9 = 6209;
    /**
     * Slot from code: 6210 - ENDURANCE_WORKOUT_KEYCODE = 10.
     */
    public static final int ENDURANCE_CAT_10 = 6210;
    public static final int ENDURANCE_CAT_11 = 6211;
    public static final int ENDURANCE_CAT_12 = 6212;
    public static final int ENDURANCE_CAT_13 = 6213;
    public static final int ENDURANCE_CAT_14 = 6214;
    /**
     * ENDURANCE_CAT_15 = 6215. The block sits between the interval block at 6100 and the
     * performance block at 6300.
     */
    public static final int ENDURANCE_CAT_15 = 6215;
    public static final int ENDURANCE_CAT_16 = 6216;
    public static final int ENDURANCE_CAT_17 = 6217;
    public static final int ENDURANCE_CAT_18 = 6218;
    /**
     * ENDURANCE_CAT_19 is 6219. ENDURANCE_CAT_20 at 6220 ends the block.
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
     * Performance entries follow PERFORMANCE_CAT_n = 6300 + n, so PERFORMANCE_CAT_2 is 6302. This
     * is the highest workout menu block; above it the next code in use is IFIT_CATEGORY at 9000.
     */
    public static final int PERFORMANCE_CAT_2 = 6302;
    public static final int PERFORMANCE_CAT_3 = 6303;
    public static final int PERFORMANCE_CAT_4 = 6304;
    public static final int PERFORMANCE_CAT_5 = 6305;
    /**
     * PERFORMANCE_CAT_6 = 6306.
     */
    public static final int PERFORMANCE_CAT_6 = 6306;
    public static final int PERFORMANCE_CAT_7 = 6307;
    public static final int PERFORMANCE_CAT_8 = 6308;
    public static final int PERFORMANCE_CAT_9 = 6309;
    /**
     * Slot from code: 6310 - PERFORMANCE_CATEGORY = 10.
     */
    public static final int PERFORMANCE_CAT_10 = 6310;
    public static final int PERFORMANCE_CAT_11 = 6311;
    public static final int PERFORMANCE_CAT_12 = 6312;
    public static final int PERFORMANCE_CAT_13 = 6313;
    public static final int PERFORMANCE_CAT_14 = 6314;
    /**
     * PERFORMANCE_CAT_15 = 6315. As in every category block, the entries are consecutive and
     * PERFORMANCE_CAT_1 + (n - 1) gives entry n.
     */
    public static final int PERFORMANCE_CAT_15 = 6315;
    public static final int PERFORMANCE_CAT_16 = 6316;
    public static final int PERFORMANCE_CAT_17 = 6317;
    public static final int PERFORMANCE_CAT_18 = 6318;
    /**
     * PERFORMANCE_CAT_19 is 6319. PERFORMANCE_CAT_20 at 6320 ends the block, and 6321–8999 are
     * unassigned.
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
     * The 400 band is laid out in pairs and then slots: tilt forward 400 and back 401, uprights up
     * 402 and down 403, memory 404, then four user slots where user n is 404 + n. Following that
     * rule, USER_1 is 405 and USER_4 is 408.
     */
    public static final int MYFIT_TILT_BACK_KEYCODE = 401;
    public static final int MYFIT_UPRIGHTS_UP_KEYCODE = 402;
    /**
     * The uprights pair repeats the up-on-the-lower-code order: up at 402, down at 403.
     */
    public static final int MYFIT_UPRIGHTS_DOWN_KEYCODE = 403;
    public static final int MYFIT_MEMORY_KEYCODE = 404;
    /**
     * User slot 1: 404 + 1 = 405. The memory key at 404 sits directly before the slots.
     */
    public static final int MYFIT_USER_1_KEYCODE = 405;
    public static final int MYFIT_USER_2_KEYCODE = 406;
    public static final int MYFIT_USER_3_KEYCODE = 407;
    /**
     * MYFIT_USER_4_KEYCODE at 408 is the top of the 400 band; 409–999 are unassigned.
     */
    public static final int MYFIT_USER_4_KEYCODE = 408;
//----------------------------- iFit Hot Keys ------------------------------------------//
    public static final int IFIT_CATEGORY = 9000;
    /**
     * The first run counts up from the parent by one: 9001 through 9007, seven hot keys after the
     * parent.
     */
    public static final int IFIT_MY_TRAINER = 9001;
    public static final int IFIT_MY_MAPS = 9002;
    public static final int IFIT_WORLD_TOUR = 9003;
    public static final int IFIT_EVENT_TRAINING = 9004;
    public static final int IFIT_COMPETE = 9005;
    public static final int IFIT_SET_GOAL = 9006;
    /**
     * IFIT_LOSE_WEIGHT at 9007 closes the first run.
     */
    public static final int IFIT_LOSE_WEIGHT = 9007;
    /**
     * IFIT_COMPETE_NEW takes 9022 inside the second run, between IFIT_TRAIN at 9021 and IFIT_TRACK
     * at 9023.
     */
    public static final int IFIT_COMPETE_NEW = 9022;
    /**
     * IFIT_MAP at 9020 is the lowest code of the second run, although it is declared after 9022.
     */
    public static final int IFIT_MAP = 9020;
    public static final int IFIT_TRAIN = 9021;
    public static final int IFIT_TRACK = 9023;
    public static final int IFIT_GOAL = 9024;
    public static final int IFIT_VIDEO = 9025;
    /**
     * IFIT_WEIGHT_LOSS at 9026 is the highest code in this class.
     */
    public static final int IFIT_WEIGHT_LOSS = 9026;


    /**
     * Whole-mile quick keys follow 999 + mph (1 gives 1000, 15 gives 1014), and half-mile keys
     * follow 1025 + (mph - 0.5) (0.5 gives 1025, 14.5 gives 1039). The constants are listed here
     * by speed, but the two kinds live in separate numeric runs.
     */
    public static final int QUICKSPEED_MPH_0_5 = 1025;
    /**
     * Only the whole-mile codes 1000–1014 are in quickspeedKeys. The half-mile codes 1025–1039 are
     * not in that list, so isQuickspeedKey returns false for them.
     */
    public static final int QUICKSPEED_MPH_1 = 1000;
    public static final int QUICKSPEED_MPH_1_5 = 1026;
    /**
     * 2 mph: 999 + 2 = 1001. getQuickspeedValue gives (1001 % 1000) + 1 = 2, matching the speed.
     */
    public static final int QUICKSPEED_MPH_2 = 1001;
    public static final int QUICKSPEED_MPH_2_5 = 1027;
    public static final int QUICKSPEED_MPH_3 = 1002;
    /**
     * 3.5 mph: 1025 + 3 = 1028.
     */
    public static final int QUICKSPEED_MPH_3_5 = 1028;
    public static final int QUICKSPEED_MPH_4 = 1003;
    public static final int QUICKSPEED_MPH_4_5 = 1029;
    /**
     * 5 mph is 1004, and getQuickspeedValue gives (1004 % 1000) + 1 = 5.
     */
    public static final int QUICKSPEED_MPH_5 = 1004;
    /**
     * 5.5 mph: 1025 + 5 = 1030. The half-mile run grows by one per mile just as the whole-mile run
     * does, offset by 25 and shifted by the half.
     */
    public static final int QUICKSPEED_MPH_5_5 = 1030;
    public static final int QUICKSPEED_MPH_6 = 1005;
    public static final int QUICKSPEED_MPH_6_5 = 1031;
    public static final int QUICKSPEED_MPH_7 = 1006;
    public static final int QUICKSPEED_MPH_7_5 = 1032;
    /**
     * 8 mph: 999 + 8 = 1007.
     */
    public static final int QUICKSPEED_MPH_8 = 1007;
    public static final int QUICKSPEED_MPH_8_5 = 1033;
    public static final int QUICKSPEED_MPH_9 = 1008;
    public static final int QUICKSPEED_MPH_9_5 = 1034;
    /**
     * 10 mph: 999 + 10 = 1009, the last single-step code before 1010.
     */
    public static final int QUICKSPEED_MPH_10 = 1009;
    public static final int QUICKSPEED_MPH_10_5 = 1035;
    public static final int QUICKSPEED_MPH_11 = 1010;
    public static final int QUICKSPEED_MPH_11_5 = 1036;
    public static final int QUICKSPEED_MPH_12 = 1011;
    /**
     * 12.5 mph: 1025 + 12 = 1037.
     */
    public static final int QUICKSPEED_MPH_12_5 = 1037;
    public static final int QUICKSPEED_MPH_13 = 1012;
    public static final int QUICKSPEED_MPH_13_5 = 1038;
    public static final int QUICKSPEED_MPH_14 = 1013;
    public static final int QUICKSPEED_MPH_14_5 = 1039;
    /**
     * 15 mph at 1014 tops the whole-mile run; 1015–1024 are unused before the half-mile run starts
     * at 1025.
     */
    public static final int QUICKSPEED_MPH_15 = 1014;

    /**
     * The remaining kph quick keys; 1 kph (1100) and 10 kph (1109) are declared earlier. All 24
     * codes from 1100 to 1123 are in quickspeedKeys.
     */
    public static final int QUICKSPEED_KPH_2 = 1101;
    public static final int QUICKSPEED_KPH_3 = 1102;
    public static final int QUICKSPEED_KPH_4 = 1103;
    /**
     * 5 kph: 1099 + 5 = 1104.
     */
    public static final int QUICKSPEED_KPH_5 = 1104;
    public static final int QUICKSPEED_KPH_6 = 1105;
    public static final int QUICKSPEED_KPH_7 = 1106;
    public static final int QUICKSPEED_KPH_8 = 1107;
    public static final int QUICKSPEED_KPH_9 = 1108;
    /**
     * 11 kph: 1099 + 11 = 1110. QUICKSPEED_KPH_10 at 1109 is declared near the top, so the run has
     * no gap at 1109.
     */
    public static final int QUICKSPEED_KPH_11 = 1110;
    /**
     * 12 kph: 1099 + 12 = 1111, and getQuickspeedValue gives (1111 % 1100) + 1 = 12.
     */
    public static final int QUICKSPEED_KPH_12 = 1111;
    public static final int QUICKSPEED_KPH_13 = 1112;
    public static final int QUICKSPEED_KPH_14 = 1113;
    public static final int QUICKSPEED_KPH_15 = 1114;
    public static final int QUICKSPEED_KPH_16 = 1115;
    /**
     * 17 kph: 1099 + 17 = 1116.
     */
    public static final int QUICKSPEED_KPH_17 = 1116;
    public static final int QUICKSPEED_KPH_18 = 1117;
    public static final int QUICKSPEED_KPH_19 = 1118;
    public static final int QUICKSPEED_KPH_20 = 1119;
    /**
     * 21 kph: 1099 + 21 = 1120.
     */
    public static final int QUICKSPEED_KPH_21 = 1120;
    public static final int QUICKSPEED_KPH_22 = 1121;
    public static final int QUICKSPEED_KPH_23 = 1122;
    /**
     * 24 kph at 1123 is the last kph quick key. The next code in use is INCLINE_NEG_30 at 1200,
     * leaving 1124–1199 free.
     */
    public static final int QUICKSPEED_KPH_24 = 1123;

    /**
     * Resistance levels map as code = 1300 + level for levels 0–40, so the band is 1300–1340.
     * Level 0 gets its own code, unlike the fan levels, which start at 1.
     */
    public static final int RESISTANCE_0 = 1300;
    public static final int RESISTANCE_1 = 1301;
    public static final int RESISTANCE_2 = 1302;
    public static final int RESISTANCE_3 = 1303;
    public static final int RESISTANCE_4 = 1304;
    /**
     * Level 5: 1300 + 5 = 1305. Reversing gives level = code - 1300.
     */
    public static final int RESISTANCE_5 = 1305;
    public static final int RESISTANCE_6 = 1306;
    public static final int RESISTANCE_7 = 1307;
    public static final int RESISTANCE_8 = 1308;
    public static final int RESISTANCE_9 = 1309;
    /**
     * Level 10: 1300 + 10 = 1310.
     */
    public static final int RESISTANCE_10 = 1310;
    public static final int RESISTANCE_11 = 1311;
    public static final int RESISTANCE_12 = 1312;
    public static final int RESISTANCE_13 = 1313;
    public static final int RESISTANCE_14 = 1314;
    /**
     * Level 15: 1315. This is a level value, distinct from RESISTANCE_CAT_15 (5815), which names a
     * menu slot.
     */
    public static final int RESISTANCE_15 = 1315;
    public static final int RESISTANCE_16 = 1316;
    public static final int RESISTANCE_17 = 1317;
    public static final int RESISTANCE_18 = 1318;
    public static final int RESISTANCE_19 = 1319;
    /**
     * Level 20: 1320.
     */
    public static final int RESISTANCE_20 = 1320;
    public static final int RESISTANCE_21 = 1321;
    public static final int RESISTANCE_22 = 1322;
    public static final int RESISTANCE_23 = 1323;
    public static final int RESISTANCE_24 = 1324;
    /**
     * Level 25: 1325.
     */
    public static final int RESISTANCE_25 = 1325;
    public static final int RESISTANCE_26 = 1326;
    public static final int RESISTANCE_27 = 1327;
    public static final int RESISTANCE_28 = 1328;
    public static final int RESISTANCE_29 = 1329;
    /**
     * Level 30: 1330.
     */
    public static final int RESISTANCE_30 = 1330;
    public static final int RESISTANCE_31 = 1331;
    public static final int RESISTANCE_32 = 1332;
    public static final int RESISTANCE_33 = 1333;
    public static final int RESISTANCE_34 = 1334;
    /**
     * Level 35: 1335.
     */
    public static final int RESISTANCE_35 = 1335;
    public static final int RESISTANCE_36 = 1336;
    public static final int RESISTANCE_37 = 1337;
    public static final int RESISTANCE_38 = 1338;
    public static final int RESISTANCE_39 = 1339;
    /**
     * Level 40 at 1340 ends the band. The next code in use is SLIDER_MPH_0_0 at 2000, leaving
     * 1341–1999 unassigned.
     */
    public static final int RESISTANCE_40 = 1340;

    /**
     * Resistance menu parent 5800 with entries 5801–5820, the same layout as the other categories.
     * These are menu slots and are separate from the level values in the 1300 band.
     */
    public static final int RESISTANCE_CATEGORY = 5800;
    public static final int RESISTANCE_CAT_1 = 5801;
    public static final int RESISTANCE_CAT_2 = 5802;
    public static final int RESISTANCE_CAT_3 = 5803;
    public static final int RESISTANCE_CAT_4 = 5804;
    /**
     * RESISTANCE_CAT_5 = 5800 + 5 = 5805.
     */
    public static final int RESISTANCE_CAT_5 = 5805;
    public static final int RESISTANCE_CAT_6 = 5806;
    public static final int RESISTANCE_CAT_7 = 5807;
    public static final int RESISTANCE_CAT_8 = 5808;
    public static final int RESISTANCE_CAT_9 = 5809;
    /**
     * Slot from code: 5810 - RESISTANCE_CATEGORY = 10.
     */
    public static final int RESISTANCE_CAT_10 = 5810;
    public static final int RESISTANCE_CAT_11 = 5811;
    public static final int RESISTANCE_CAT_12 = 5812;
    public static final int RESISTANCE_CAT_13 = 5813;
    public static final int RESISTANCE_CAT_14 = 5814;
    /**
     * RESISTANCE_CAT_15 = 5815.
     */
    public static final int RESISTANCE_CAT_15 = 5815;
    public static final int RESISTANCE_CAT_16 = 5816;
    public static final int RESISTANCE_CAT_17 = 5817;
    public static final int RESISTANCE_CAT_18 = 5818;
    public static final int RESISTANCE_CAT_19 = 5819;
    /**
     * RESISTANCE_CAT_20 at 5820 ends the block; 5821–5899 are free before ALL_TERRAIN_CATEGORY.
     */
    public static final int RESISTANCE_CAT_20 = 5820;

    /**
     * The step keys take 1–8 in up/down pairs: speed 3/4, incline 5/6 and resistance 7/8, after
     * stop 1 and start 2. RESISTANCE_UP at 7 and RESISTANCE_DOWN at 8 close that run, so the next
     * code in use is FAN_UP at 50.
     */
    public static final int RESISTANCE_UP = 7;
    /**
     * RESISTANCE_DOWN is RESISTANCE_UP + 1, the same offset as in every up/down pair in the 1–8
     * run.
     */
    public static final int RESISTANCE_DOWN = 8;

    /**
     * The right gear pair 150/151 comes before the left pair 152/153, which is declared near the
     * top; together they form the gear band 150–153.
     */
    public static final int RIGHT_EXTERNAL_GEAR_UP = 150;
    /**
     * Down is up + 1 on the right side, as on the left: 151 = 150 + 1.
     */
    public static final int RIGHT_EXTERNAL_GEAR_DOWN = 151;

    /**
     * RPM menu parent 5700 with RPM_n = 5700 + n, so RPM_1 is 5701 and RPM_20 is 5720.
     */
    public static final int RPM_CATEGORY = 5700;
    public static final int RPM_1 = 5701;
    public static final int RPM_2 = 5702;
    public static final int RPM_3 = 5703;
    public static final int RPM_4 = 5704;
    /**
     * RPM_5 = 5705.
     */
    public static final int RPM_5 = 5705;
    public static final int RPM_6 = 5706;
    public static final int RPM_7 = 5707;
    public static final int RPM_8 = 5708;
    public static final int RPM_9 = 5709;
    /**
     * Slot from code: 5710 - RPM_CATEGORY = 10.
     */
    public static final int RPM_10 = 5710;
    public static final int RPM_11 = 5711;
    public static final int RPM_12 = 5712;
    public static final int RPM_13 = 5713;
    public static final int RPM_14 = 5714;
    /**
     * RPM_15 = 5715. The code names a menu slot and holds no cadence value.
     */
    public static final int RPM_15 = 5715;
    public static final int RPM_16 = 5716;
    public static final int RPM_17 = 5717;
    public static final int RPM_18 = 5718;
    public static final int RPM_19 = 5719;
    /**
     * RPM_20 at 5720 ends the block; RESISTANCE_CATEGORY follows at 5800.
     */
    public static final int RPM_20 = 5720;

    /**
     * Incline slider positions use half-degree steps: code = 3060 + 2 × degrees, so -30.0 gives
     * 3060 - 60 = 3000, and each 0.5 degree adds one.
     */
    public static final int SLIDER_INC_NEG_30_0 = 3000;
    public static final int SLIDER_INC_NEG_29_5 = 3001;
    public static final int SLIDER_INC_NEG_29_0 = 3002;
    public static final int SLIDER_INC_NEG_28_5 = 3003;
    public static final int SLIDER_INC_NEG_28_0 = 3004;
    /**
     * -27.5 degrees: 3060 - 55 = 3005.
     */
    public static final int SLIDER_INC_NEG_27_5 = 3005;
    public static final int SLIDER_INC_NEG_27_0 = 3006;
    public static final int SLIDER_INC_NEG_26_5 = 3007;
    public static final int SLIDER_INC_NEG_26_0 = 3008;
    public static final int SLIDER_INC_NEG_25_5 = 3009;
    /**
     * -25.0 degrees: 3060 - 50 = 3010.
     */
    public static final int SLIDER_INC_NEG_25_0 = 3010;
    public static final int SLIDER_INC_NEG_24_5 = 3011;
    public static final int SLIDER_INC_NEG_24_0 = 3012;
    public static final int SLIDER_INC_NEG_23_5 = 3013;
    public static final int SLIDER_INC_NEG_23_0 = 3014;
    /**
     * -22.5 degrees: 3060 - 45 = 3015.
     */
    public static final int SLIDER_INC_NEG_22_5 = 3015;
    public static final int SLIDER_INC_NEG_22_0 = 3016;
    public static final int SLIDER_INC_NEG_21_5 = 3017;
    public static final int SLIDER_INC_NEG_21_0 = 3018;
    public static final int SLIDER_INC_NEG_20_5 = 3019;
    /**
     * -20.0 degrees: 3060 - 40 = 3020. The whole-degree code for the same angle is INCLINE_NEG_20
     * at 1210, so the slider band and the whole-degree band never share a code.
     */
    public static final int SLIDER_INC_NEG_20_0 = 3020;
    public static final int SLIDER_INC_NEG_19_5 = 3021;
    public static final int SLIDER_INC_NEG_19_0 = 3022;
    public static final int SLIDER_INC_NEG_18_5 = 3023;
    public static final int SLIDER_INC_NEG_18_0 = 3024;
    /**
     * -17.5 degrees: 3060 - 35 = 3025.
     */
    public static final int SLIDER_INC_NEG_17_5 = 3025;
    public static final int SLIDER_INC_NEG_17_0 = 3026;
    public static final int SLIDER_INC_NEG_16_5 = 3027;
    public static final int SLIDER_INC_NEG_16_0 = 3028;
    public static final int SLIDER_INC_NEG_15_5 = 3029;
    /**
     * -15.0 degrees: 3060 - 30 = 3030.
     */
    public static final int SLIDER_INC_NEG_15_0 = 3030;
    public static final int SLIDER_INC_NEG_14_5 = 3031;
    public static final int SLIDER_INC_NEG_14_0 = 3032;
    public static final int SLIDER_INC_NEG_13_5 = 3033;
    public static final int SLIDER_INC_NEG_13_0 = 3034;
    /**
     * -12.5 degrees: 3060 - 25 = 3035.
     */
    public static final int SLIDER_INC_NEG_12_5 = 3035;
    public static final int SLIDER_INC_NEG_12_0 = 3036;
    public static final int SLIDER_INC_NEG_11_5 = 3037;
    public static final int SLIDER_INC_NEG_11_0 = 3038;
    public static final int SLIDER_INC_NEG_10_5 = 3039;
    /**
     * -10.0 degrees is 3040. The -9.5 and -9.0 codes, 3041 and 3042, are declared later, after the
     * kph sliders, so the codes have no gap even though this run of declarations skips them.
     */
    public static final int SLIDER_INC_NEG_10_0 = 3040;
    /**
     * -8.5 degrees: 3060 - 17 = 3043, the code right after SLIDER_INC_NEG_9_0 at 3042.
     */
    public static final int SLIDER_INC_NEG_8_5 = 3043;
    public static final int SLIDER_INC_NEG_8_0 = 3044;
    public static final int SLIDER_INC_NEG_7_5 = 3045;
    public static final int SLIDER_INC_NEG_7_0 = 3046;
    /**
     * -6.5 degrees: 3060 - 13 = 3047.
     */
    public static final int SLIDER_INC_NEG_6_5 = 3047;
    public static final int SLIDER_INC_NEG_6_0 = 3048;
    public static final int SLIDER_INC_NEG_5_5 = 3049;
    public static final int SLIDER_INC_NEG_5_0 = 3050;
    public static final int SLIDER_INC_NEG_4_5 = 3051;
    /**
     * -4.0 degrees: 3060 - 8 = 3052.
     */
    public static final int SLIDER_INC_NEG_4_0 = 3052;
    public static final int SLIDER_INC_NEG_3_5 = 3053;
    public static final int SLIDER_INC_NEG_3_0 = 3054;
    /**
     * -2.5 degrees: 3060 - 5 = 3055.
     */
    public static final int SLIDER_INC_NEG_2_5 = 3055;
    public static final int SLIDER_INC_NEG_2_0 = 3056;
    public static final int SLIDER_INC_NEG_1_5 = 3057;
    public static final int SLIDER_INC_NEG_1_0 = 3058;
    /**
     * -0.5 degrees is 3059, the last negative slider position.
     */
    public static final int SLIDER_INC_NEG_0_5 = 3059;
    /**
     * Level ground is 3060, the pivot. Reversing gives degrees = (code - 3060) / 2, and that
     * division must be done in floating point: in Java int arithmetic (3061 - 3060) / 2 is 0,
     * which drops the half degree.
     */
    public static final int SLIDER_INC_0_0 = 3060;
    public static final int SLIDER_INC_0_5 = 3061;
    public static final int SLIDER_INC_1_0 = 3062;
    /**
     * 1.5 degrees: 3060 + 3 = 3063. Odd codes are the .5 positions and even codes the whole
     * degrees, for negative angles too.
     */
    public static final int SLIDER_INC_1_5 = 3063;
    public static final int SLIDER_INC_2_0 = 3064;
    public static final int SLIDER_INC_2_5 = 3065;
    public static final int SLIDER_INC_3_0 = 3066;
    public static final int SLIDER_INC_3_5 = 3067;
    public static final int SLIDER_INC_4_0 = 3068;
    public static final int SLIDER_INC_4_5 = 3069;
    /**
     * 5.0 degrees: 3060 + 10 = 3070.
     */
    public static final int SLIDER_INC_5_0 = 3070;
    public static final int SLIDER_INC_5_5 = 3071;
    public static final int SLIDER_INC_6_0 = 3072;
    public static final int SLIDER_INC_6_5 = 3073;
    public static final int SLIDER_INC_7_0 = 3074;
    /**
     * 7.5 degrees: 3060 + 15 = 3075.
     */
    public static final int SLIDER_INC_7_5 = 3075;
    public static final int SLIDER_INC_8_0 = 3076;
    public static final int SLIDER_INC_8_5 = 3077;
    public static final int SLIDER_INC_9_0 = 3078;
    public static final int SLIDER_INC_9_5 = 3079;
    /**
     * 10.0 degrees is 3080 here and 1240 in the whole-degree band, so the same angle has a
     * different code depending on which set of keys sends it.
     */
    public static final int SLIDER_INC_10_0 = 3080;
    public static final int SLIDER_INC_10_5 = 3081;
    public static final int SLIDER_INC_11_0 = 3082;
    public static final int SLIDER_INC_11_5 = 3083;
    public static final int SLIDER_INC_12_0 = 3084;
    /**
     * 12.5 degrees: 3060 + 25 = 3085.
     */
    public static final int SLIDER_INC_12_5 = 3085;
    public static final int SLIDER_INC_13_0 = 3086;
    public static final int SLIDER_INC_13_5 = 3087;
    public static final int SLIDER_INC_14_0 = 3088;
    public static final int SLIDER_INC_14_5 = 3089;
    /**
     * 15.0 degrees: 3060 + 30 = 3090.
     */
    public static final int SLIDER_INC_15_0 = 3090;
    public static final int SLIDER_INC_15_5 = 3091;
    public static final int SLIDER_INC_16_0 = 3092;
    public static final int SLIDER_INC_16_5 = 3093;
    public static final int SLIDER_INC_17_0 = 3094;
    /**
     * 17.5 degrees: 3060 + 35 = 3095.
     */
    public static final int SLIDER_INC_17_5 = 3095;
    public static final int SLIDER_INC_18_0 = 3096;
    public static final int SLIDER_INC_18_5 = 3097;
    public static final int SLIDER_INC_19_0 = 3098;
    public static final int SLIDER_INC_19_5 = 3099;
    /**
     * 20.0 degrees: 3060 + 40 = 3100.
     */
    public static final int SLIDER_INC_20_0 = 3100;
    public static final int SLIDER_INC_20_5 = 3101;
    public static final int SLIDER_INC_21_0 = 3102;
    public static final int SLIDER_INC_21_5 = 3103;
    public static final int SLIDER_INC_22_0 = 3104;
    /**
     * 22.5 degrees: 3060 + 45 = 3105.
     */
    public static final int SLIDER_INC_22_5 = 3105;
    public static final int SLIDER_INC_23_0 = 3106;
    public static final int SLIDER_INC_23_5 = 3107;
    public static final int SLIDER_INC_24_0 = 3108;
    public static final int SLIDER_INC_24_5 = 3109;
    /**
     * 25.0 degrees: 3060 + 50 = 3110.
     */
    public static final int SLIDER_INC_25_0 = 3110;
    public static final int SLIDER_INC_25_5 = 3111;
    public static final int SLIDER_INC_26_0 = 3112;
    public static final int SLIDER_INC_26_5 = 3113;
    public static final int SLIDER_INC_27_0 = 3114;
    /**
     * 27.5 degrees: 3060 + 55 = 3115.
     */
    public static final int SLIDER_INC_27_5 = 3115;
    public static final int SLIDER_INC_28_0 = 3116;
    public static final int SLIDER_INC_28_5 = 3117;
    public static final int SLIDER_INC_29_0 = 3118;
    public static final int SLIDER_INC_29_5 = 3119;
    /**
     * 30.0 degrees: 3060 + 60 = 3120, sixty codes above the pivot, just as -30.0 at 3000 is sixty
     * below it.
     */
    public static final int SLIDER_INC_30_0 = 3120;
    public static final int SLIDER_INC_30_5 = 3121;
    public static final int SLIDER_INC_31_0 = 3122;
    public static final int SLIDER_INC_31_5 = 3123;
    public static final int SLIDER_INC_32_0 = 3124;
    /**
     * 32.5 degrees: 3060 + 65 = 3125.
     */
    public static final int SLIDER_INC_32_5 = 3125;
    public static final int SLIDER_INC_33_0 = 3126;
    public static final int SLIDER_INC_33_5 = 3127;
    public static final int SLIDER_INC_34_0 = 3128;
    public static final int SLIDER_INC_34_5 = 3129;
    /**
     * 35.0 degrees: 3060 + 70 = 3130.
     */
    public static final int SLIDER_INC_35_0 = 3130;
    public static final int SLIDER_INC_35_5 = 3131;
    public static final int SLIDER_INC_36_0 = 3132;
    public static final int SLIDER_INC_36_5 = 3133;
    public static final int SLIDER_INC_37_0 = 3134;
    /**
     * 37.5 degrees: 3060 + 75 = 3135.
     */
    public static final int SLIDER_INC_37_5 = 3135;
    public static final int SLIDER_INC_38_0 = 3136;
    public static final int SLIDER_INC_38_5 = 3137;
    public static final int SLIDER_INC_39_0 = 3138;
    public static final int SLIDER_INC_39_5 = 3139;
    /**
     * 40.0 degrees: 3060 + 80 = 3140.
     */
    public static final int SLIDER_INC_40_0 = 3140;
    public static final int SLIDER_INC_40_5 = 3141;
    public static final int SLIDER_INC_41_0 = 3142;
    public static final int SLIDER_INC_41_5 = 3143;
    public static final int SLIDER_INC_42_0 = 3144;
    /**
     * 42.5 degrees: 3060 + 85 = 3145.
     */
    public static final int SLIDER_INC_42_5 = 3145;
    public static final int SLIDER_INC_43_0 = 3146;
    public static final int SLIDER_INC_43_5 = 3147;
    public static final int SLIDER_INC_44_0 = 3148;
    public static final int SLIDER_INC_44_5 = 3149;
    /**
     * 45.0 degrees: 3060 + 90 = 3150.
     */
    public static final int SLIDER_INC_45_0 = 3150;
    public static final int SLIDER_INC_45_5 = 3151;
    public static final int SLIDER_INC_46_0 = 3152;
    public static final int SLIDER_INC_46_5 = 3153;
    public static final int SLIDER_INC_47_0 = 3154;
    /**
     * 47.5 degrees: 3060 + 95 = 3155.
     */
    public static final int SLIDER_INC_47_5 = 3155;
    public static final int SLIDER_INC_48_0 = 3156;
    public static final int SLIDER_INC_48_5 = 3157;
    public static final int SLIDER_INC_49_0 = 3158;
    public static final int SLIDER_INC_49_5 = 3159;
    /**
     * 50.0 degrees: 3060 + 100 = 3160, the top of the band. With -30.0 at 3000, the band holds 161
     * codes, and 3161–4999 are unassigned.
     */
    public static final int SLIDER_INC_50_0 = 3160;

    /**
     * Key code constants for machine controls.
     */

	/**
	 * Slider key codes for speed settings in kph.
	 */
	public static final int SLIDER_KPH_0_0 = 2500;
	/**
	 * The kph sliders have no positions between 0.0 and 1.0: 0.0 is 2500 and 1.0 follows directly
	 * at 2501. From 1.0 upward the rule is code = 2491 + 10 × kph, so 1.0 gives 2501 and 2.5 gives
	 * 2516.
	 */
	public static final int SLIDER_KPH_1_0 = 2501;
	public static final int SLIDER_KPH_1_1 = 2502;
	public static final int SLIDER_KPH_1_2 = 2503;
	public static final int SLIDER_KPH_1_3 = 2504;
	public static final int SLIDER_KPH_1_4 = 2505;
	/**
	 * 1.5 kph: 2491 + 15 = 2506.
	 */
	public static final int SLIDER_KPH_1_5 = 2506;
	public static final int SLIDER_KPH_1_6 = 2507;
	public static final int SLIDER_KPH_1_7 = 2508;
	public static final int SLIDER_KPH_1_8 = 2509;
	public static final int SLIDER_KPH_1_9 = 2510;
	/**
	 * 2.0 kph: 2491 + 20 = 2511.
	 */
	public static final int SLIDER_KPH_2_0 = 2511;
	public static final int SLIDER_KPH_2_1 = 2512;
	public static final int SLIDER_KPH_2_2 = 2513;
	public static final int SLIDER_KPH_2_3 = 2514;
	public static final int SLIDER_KPH_2_4 = 2515;
	public static final int SLIDER_KPH_2_5 = 2516;
	public static final int SLIDER_KPH_2_6 = 2517;
	public static final int SLIDER_KPH_2_7 = 2518;
	public static final int SLIDER_KPH_2_8 = 2519;
	public static final int SLIDER_KPH_2_9 = 2520;
	/**
	 * 3.0 kph: 2491 + 30 = 2521.
	 */
	public static final int SLIDER_KPH_3_0 = 2521;
	public static final int SLIDER_KPH_3_1 = 2522;
	public static final int SLIDER_KPH_3_2 = 2523;
	public static final int SLIDER_KPH_3_3 = 2524;
	public static final int SLIDER_KPH_3_4 = 2525;
	public static final int SLIDER_KPH_3_5 = 2526;
	public static final int SLIDER_KPH_3_6 = 2527;
	public static final int SLIDER_KPH_3_7 = 2528;
	public static final int SLIDER_KPH_3_8 = 2529;
	public static final int SLIDER_KPH_3_9 = 2530;
	/**
	 * 4.0 kph: 2491 + 40 = 2531.
	 */
	public static final int SLIDER_KPH_4_0 = 2531;
	public static final int SLIDER_KPH_4_1 = 2532;
	public static final int SLIDER_KPH_4_2 = 2533;
	public static final int SLIDER_KPH_4_3 = 2534;
	public static final int SLIDER_KPH_4_4 = 2535;
	public static final int SLIDER_KPH_4_5 = 2536;
	public static final int SLIDER_KPH_4_6 = 2537;
	public static final int SLIDER_KPH_4_7 = 2538;
	public static final int SLIDER_KPH_4_8 = 2539;
	public static final int SLIDER_KPH_4_9 = 2540;
	/**
	 * 5.0 kph: 2491 + 50 = 2541. Reversing gives kph = (code - 2491) / 10, which again needs
	 * floating-point division to keep the tenths, for example 2546 gives 5.5.
	 */
	public static final int SLIDER_KPH_5_0 = 2541;
	public static final int SLIDER_KPH_5_1 = 2542;
	public static final int SLIDER_KPH_5_2 = 2543;
	public static final int SLIDER_KPH_5_3 = 2544;
	public static final int SLIDER_KPH_5_4 = 2545;
	public static final int SLIDER_KPH_5_5 = 2546;
	public static final int SLIDER_KPH_5_6 = 2547;
	public static final int SLIDER_KPH_5_7 = 2548;
	public static final int SLIDER_KPH_5_8 = 2549;
	public static final int SLIDER_KPH_5_9 = 2550;
	/**
	 * 6.0 kph: 2491 + 60 = 2551.
	 */
	public static final int SLIDER_KPH_6_0 = 2551;
	public static final int SLIDER_KPH_6_1 = 2552;
	public static final int SLIDER_KPH_6_2 = 2553;
	public static final int SLIDER_KPH_6_3 = 2554;
	public static final int SLIDER_KPH_6_4 = 2555;
	public static final int SLIDER_KPH_6_5 = 2556;
	public static final int SLIDER_KPH_6_6 = 2557;
	public static final int SLIDER_KPH_6_7 = 2558;
	public static final int SLIDER_KPH_6_8 = 2559;
	public static final int SLIDER_KPH_6_9 = 2560;
	/**
	 * 7.0 kph: 2491 + 70 = 2561.
	 */
	public static final int SLIDER_KPH_7_0 = 2561;
	public static final int SLIDER_KPH_7_1 = 2562;
	public static final int SLIDER_KPH_7_2 = 2563;
	public static final int SLIDER_KPH_7_3 = 2564;
	public static final int SLIDER_KPH_7_4 = 2565;
	public static final int SLIDER_KPH_7_5 = 2566;
	/**
	 * 7.6 kph: 2491 + 76 = 2567. The declarations break here and resume at 10.0. Positions 7.7
	 * through 9.9 (2568–2590) are declared after the mph sliders, so the codes stay contiguous.
	 */
	public static final int SLIDER_KPH_7_6 = 2567;

	/**
	 * 10.0 kph: 2491 + 100 = 2591, which comes right after 9.9 at 2590, declared later in the
	 * file.
	 */
	public static final int SLIDER_KPH_10_0 = 2591;
	public static final int SLIDER_KPH_10_1 = 2592;
	public static final int SLIDER_KPH_10_2 = 2593;
	public static final int SLIDER_KPH_10_3 = 2594;
	public static final int SLIDER_KPH_10_4 = 2595;
	public static final int SLIDER_KPH_10_5 = 2596;
	public static final int SLIDER_KPH_10_6 = 2597;
	public static final int SLIDER_KPH_10_7 = 2598;
	public static final int SLIDER_KPH_10_8 = 2599;
	public static final int SLIDER_KPH_10_9 = 2600;
	/**
	 * 11.0 kph: 2491 + 110 = 2601.
	 */
	public static final int SLIDER_KPH_11_0 = 2601;
	public static final int SLIDER_KPH_11_1 = 2602;
	public static final int SLIDER_KPH_11_2 = 2603;
	public static final int SLIDER_KPH_11_3 = 2604;
	public static final int SLIDER_KPH_11_4 = 2605;
	public static final int SLIDER_KPH_11_5 = 2606;
	public static final int SLIDER_KPH_11_6 = 2607;
	public static final int SLIDER_KPH_11_7 = 2608;
	public static final int SLIDER_KPH_11_8 = 2609;
	public static final int SLIDER_KPH_11_9 = 2610;
	/**
	 * 12.0 kph: 2491 + 120 = 2611.
	 */
	public static final int SLIDER_KPH_12_0 = 2611;
	public static final int SLIDER_KPH_12_1 = 2612;
	public static final int SLIDER_KPH_12_2 = 2613;
	public static final int SLIDER_KPH_12_3 = 2614;
	public static final int SLIDER_KPH_12_4 = 2615;
	public static final int SLIDER_KPH_12_5 = 2616;
	public static final int SLIDER_KPH_12_6 = 2617;
	public static final int SLIDER_KPH_12_7 = 2618;
	public static final int SLIDER_KPH_12_8 = 2619;
	public static final int SLIDER_KPH_12_9 = 2620;
	/**
	 * 13.0 kph: 2491 + 130 = 2621.
	 */
	public static final int SLIDER_KPH_13_0 = 2621;
	public static final int SLIDER_KPH_13_1 = 2622;
	public static final int SLIDER_KPH_13_2 = 2623;
	public static final int SLIDER_KPH_13_3 = 2624;
	public static final int SLIDER_KPH_13_4 = 2625;
	public static final int SLIDER_KPH_13_5 = 2626;
	public static final int SLIDER_KPH_13_6 = 2627;
	public static final int SLIDER_KPH_13_7 = 2628;
	public static final int SLIDER_KPH_13_8 = 2629;
	public static final int SLIDER_KPH_13_9 = 2630;
	/**
	 * 14.0 kph: 2491 + 140 = 2631.
	 */
	public static final int SLIDER_KPH_14_0 = 2631;
	public static final int SLIDER_KPH_14_1 = 2632;
	public static final int SLIDER_KPH_14_2 = 2633;
	public static final int SLIDER_KPH_14_3 = 2634;
	public static final int SLIDER_KPH_14_4 = 2635;
	public static final int SLIDER_KPH_14_5 = 2636;
	public static final int SLIDER_KPH_14_6 = 2637;
	public static final int SLIDER_KPH_14_7 = 2638;
	public static final int SLIDER_KPH_14_8 = 2639;
	public static final int SLIDER_KPH_14_9 = 2640;
	/**
	 * 15.0 kph: 2491 + 150 = 2641.
	 */
	public static final int SLIDER_KPH_15_0 = 2641;
	public static final int SLIDER_KPH_15_1 = 2642;
	public static final int SLIDER_KPH_15_2 = 2643;
	public static final int SLIDER_KPH_15_3 = 2644;
	public static final int SLIDER_KPH_15_4 = 2645;
	public static final int SLIDER_KPH_15_5 = 2646;
	public static final int SLIDER_KPH_15_6 = 2647;
	public static final int SLIDER_KPH_15_7 = 2648;
	public static final int SLIDER_KPH_15_8 = 2649;
	public static final int SLIDER_KPH_15_9 = 2650;
	/**
	 * 16.0 kph: 2491 + 160 = 2651.
	 */
	public static final int SLIDER_KPH_16_0 = 2651;
	public static final int SLIDER_KPH_16_1 = 2652;
	public static final int SLIDER_KPH_16_2 = 2653;
	public static final int SLIDER_KPH_16_3 = 2654;
	public static final int SLIDER_KPH_16_4 = 2655;
	public static final int SLIDER_KPH_16_5 = 2656;
	public static final int SLIDER_KPH_16_6 = 2657;
	public static final int SLIDER_KPH_16_7 = 2658;
	public static final int SLIDER_KPH_16_8 = 2659;
	public static final int SLIDER_KPH_16_9 = 2660;
	/**
	 * 17.0 kph: 2491 + 170 = 2661.
	 */
	public static final int SLIDER_KPH_17_0 = 2661;
	public static final int SLIDER_KPH_17_1 = 2662;
	public static final int SLIDER_KPH_17_2 = 2663;
	public static final int SLIDER_KPH_17_3 = 2664;
	public static final int SLIDER_KPH_17_4 = 2665;
	public static final int SLIDER_KPH_17_5 = 2666;
	public static final int SLIDER_KPH_17_6 = 2667;
	public static final int SLIDER_KPH_17_7 = 2668;
	public static final int SLIDER_KPH_17_8 = 2669;
	public static final int SLIDER_KPH_17_9 = 2670;
	/**
	 * 18.0 kph: 2491 + 180 = 2671.
	 */
	public static final int SLIDER_KPH_18_0 = 2671;
	public static final int SLIDER_KPH_18_1 = 2672;
	public static final int SLIDER_KPH_18_2 = 2673;
	public static final int SLIDER_KPH_18_3 = 2674;
	public static final int SLIDER_KPH_18_4 = 2675;
	public static final int SLIDER_KPH_18_5 = 2676;
	public static final int SLIDER_KPH_18_6 = 2677;
	public static final int SLIDER_KPH_18_7 = 2678;
	public static final int SLIDER_KPH_18_8 = 2679;
	public static final int SLIDER_KPH_18_9 = 2680;
	/**
	 * 19.0 kph: 2491 + 190 = 2681.
	 */
	public static final int SLIDER_KPH_19_0 = 2681;
	public static final int SLIDER_KPH_19_1 = 2682;
	public static final int SLIDER_KPH_19_2 = 2683;
	public static final int SLIDER_KPH_19_3 = 2684;
	public static final int SLIDER_KPH_19_4 = 2685;
	public static final int SLIDER_KPH_19_5 = 2686;
	public static final int SLIDER_KPH_19_6 = 2687;
	public static final int SLIDER_KPH_19_7 = 2688;
	public static final int SLIDER_KPH_19_8 = 2689;
	/**
	 * 19.9 kph: 2491 + 199 = 2690. The blank line after it only separates decades for reading;
	 * 20.0 follows at 2691.
	 */
	public static final int SLIDER_KPH_19_9 = 2690;

	/**
	 * 20.0 kph: 2491 + 200 = 2691.
	 */
	public static final int SLIDER_KPH_20_0 = 2691;
	public static final int SLIDER_KPH_20_1 = 2692;
	public static final int SLIDER_KPH_20_2 = 2693;
	public static final int SLIDER_KPH_20_3 = 2694;
	public static final int SLIDER_KPH_20_4 = 2695;
	public static final int SLIDER_KPH_20_5 = 2696;
	public static final int SLIDER_KPH_20_6 = 2697;
	public static final int SLIDER_KPH_20_7 = 2698;
	public static final int SLIDER_KPH_20_8 = 2699;
	public static final int SLIDER_KPH_20_9 = 2700;
	/**
	 * 21.0 kph: 2491 + 210 = 2701.
	 */
	public static final int SLIDER_KPH_21_0 = 2701;
	public static final int SLIDER_KPH_21_1 = 2702;
	public static final int SLIDER_KPH_21_2 = 2703;
	public static final int SLIDER_KPH_21_3 = 2704;
	public static final int SLIDER_KPH_21_4 = 2705;
	public static final int SLIDER_KPH_21_5 = 2706;
	public static final int SLIDER_KPH_21_6 = 2707;
	public static final int SLIDER_KPH_21_7 = 2708;
	public static final int SLIDER_KPH_21_8 = 2709;
	public static final int SLIDER_KPH_21_9 = 2710;
	/**
	 * 22.0 kph: 2491 + 220 = 2711.
	 */
	public static final int SLIDER_KPH_22_0 = 2711;
	public static final int SLIDER_KPH_22_1 = 2712;
	public static final int SLIDER_KPH_22_2 = 2713;
	public static final int SLIDER_KPH_22_3 = 2714;
	public static final int SLIDER_KPH_22_4 = 2715;
	public static final int SLIDER_KPH_22_5 = 2716;
	public static final int SLIDER_KPH_22_6 = 2717;
	public static final int SLIDER_KPH_22_7 = 2718;
	public static final int SLIDER_KPH_22_8 = 2719;
	public static final int SLIDER_KPH_22_9 = 2720;
	/**
	 * 23.0 kph: 2491 + 230 = 2721.
	 */
	public static final int SLIDER_KPH_23_0 = 2721;
	public static final int SLIDER_KPH_23_1 = 2722;
	public static final int SLIDER_KPH_23_2 = 2723;
	public static final int SLIDER_KPH_23_3 = 2724;
	public static final int SLIDER_KPH_23_4 = 2725;
	public static final int SLIDER_KPH_23_5 = 2726;
	public static final int SLIDER_KPH_23_6 = 2727;
	public static final int SLIDER_KPH_23_7 = 2728;
	public static final int SLIDER_KPH_23_8 = 2729;
	public static final int SLIDER_KPH_23_9 = 2730;
	/**
	 * 24.0 kph: 2491 + 240 = 2731.
	 */
	public static final int SLIDER_KPH_24_0 = 2731;
	public static final int SLIDER_KPH_24_1 = 2732;
	public static final int SLIDER_KPH_24_2 = 2733;
	public static final int SLIDER_KPH_24_3 = 2734;
	public static final int SLIDER_KPH_24_4 = 2735;
	public static final int SLIDER_KPH_24_5 = 2736;
	public static final int SLIDER_KPH_24_6 = 2737;
	public static final int SLIDER_KPH_24_7 = 2738;
	public static final int SLIDER_KPH_24_8 = 2739;
	public static final int SLIDER_KPH_24_9 = 2740;
	/**
	 * 25.0 kph: 2491 + 250 = 2741.
	 */
	public static final int SLIDER_KPH_25_0 = 2741;
	public static final int SLIDER_KPH_25_1 = 2742;
	public static final int SLIDER_KPH_25_2 = 2743;
	public static final int SLIDER_KPH_25_3 = 2744;
	public static final int SLIDER_KPH_25_4 = 2745;
	public static final int SLIDER_KPH_25_5 = 2746;
	public static final int SLIDER_KPH_25_6 = 2747;
	public static final int SLIDER_KPH_25_7 = 2748;
	public static final int SLIDER_KPH_25_8 = 2749;
	public static final int SLIDER_KPH_25_9 = 2750;
	/**
	 * 26.0 kph: 2491 + 260 = 2751.
	 */
	public static final int SLIDER_KPH_26_0 = 2751;
	public static final int SLIDER_KPH_26_1 = 2752;
	public static final int SLIDER_KPH_26_2 = 2753;
	public static final int SLIDER_KPH_26_3 = 2754;
	public static final int SLIDER_KPH_26_4 = 2755;
	public static final int SLIDER_KPH_26_5 = 2756;
	public static final int SLIDER_KPH_26_6 = 2757;
	public static final int SLIDER_KPH_26_7 = 2758;
	public static final int SLIDER_KPH_26_8 = 2759;
	public static final int SLIDER_KPH_26_9 = 2760;
	/**
	 * 27.0 kph: 2491 + 270 = 2761.
	 */
	public static final int SLIDER_KPH_27_0 = 2761;
	public static final int SLIDER_KPH_27_1 = 2762;
	public static final int SLIDER_KPH_27_2 = 2763;
	public static final int SLIDER_KPH_27_3 = 2764;
	public static final int SLIDER_KPH_27_4 = 2765;
	public static final int SLIDER_KPH_27_5 = 2766;
	public static final int SLIDER_KPH_27_6 = 2767;
	public static final int SLIDER_KPH_27_7 = 2768;
	public static final int SLIDER_KPH_27_8 = 2769;
	public static final int SLIDER_KPH_27_9 = 2770;
	/**
	 * 28.0 kph: 2491 + 280 = 2771.
	 */
	public static final int SLIDER_KPH_28_0 = 2771;
	public static final int SLIDER_KPH_28_1 = 2772;
	public static final int SLIDER_KPH_28_2 = 2773;
	public static final int SLIDER_KPH_28_3 = 2774;
	public static final int SLIDER_KPH_28_4 = 2775;
	public static final int SLIDER_KPH_28_5 = 2776;
	public static final int SLIDER_KPH_28_6 = 2777;
	public static final int SLIDER_KPH_28_7 = 2778;
	public static final int SLIDER_KPH_28_8 = 2779;
	public static final int SLIDER_KPH_28_9 = 2780;
	/**
	 * 29.0 kph: 2491 + 290 = 2781.
	 */
	public static final int SLIDER_KPH_29_0 = 2781;
	public static final int SLIDER_KPH_29_1 = 2782;
	public static final int SLIDER_KPH_29_2 = 2783;
	public static final int SLIDER_KPH_29_3 = 2784;
	public static final int SLIDER_KPH_29_4 = 2785;
	public static final int SLIDER_KPH_29_5 = 2786;
	public static final int SLIDER_KPH_29_6 = 2787;
	public static final int SLIDER_KPH_29_7 = 2788;
	public static final int SLIDER_KPH_29_8 = 2789;
	/**
	 * 29.9 kph: 2491 + 299 = 2790.
	 */
	public static final int SLIDER_KPH_29_9 = 2790;

	/**
	 * 30.0 kph: 2491 + 300 = 2791.
	 */
	public static final int SLIDER_KPH_30_0 = 2791;
	public static final int SLIDER_KPH_30_1 = 2792;
	public static final int SLIDER_KPH_30_2 = 2793;
	public static final int SLIDER_KPH_30_3 = 2794;
	public static final int SLIDER_KPH_30_4 = 2795;
	public static final int SLIDER_KPH_30_5 = 2796;
	public static final int SLIDER_KPH_30_6 = 2797;
	public static final int SLIDER_KPH_30_7 = 2798;
	public static final int SLIDER_KPH_30_8 = 2799;
	public static final int SLIDER_KPH_30_9 = 2800;
	/**
	 * 31.0 kph: 2491 + 310 = 2801.
	 */
	public static final int SLIDER_KPH_31_0 = 2801;
	public static final int SLIDER_KPH_31_1 = 2802;
	public static final int SLIDER_KPH_31_2 = 2803;
	public static final int SLIDER_KPH_31_3 = 2804;
	public static final int SLIDER_KPH_31_4 = 2805;
	public static final int SLIDER_KPH_31_5 = 2806;
	public static final int SLIDER_KPH_31_6 = 2807;
	public static final int SLIDER_KPH_31_7 = 2808;
	public static final int SLIDER_KPH_31_8 = 2809;
	public static final int SLIDER_KPH_31_9 = 2810;
	/**
	 * 32.0 kph at 2811 is the top kph slider. The band holds 312 codes from 2500 to 2811, and
	 * 2812–2999 are free before the incline sliders.
	 */
	public static final int SLIDER_KPH_32_0 = 2811;

	/**
	 * -9.5 degrees: 3060 - 19 = 3041. This fills the slot between -10.0 at 3040 and -8.5 at 3043.
	 */
	public static final int SLIDER_INC_NEG_9_5 = 3041;
	/**
	 * -9.0 degrees: 3060 - 18 = 3042. With this constant the incline slider band is complete from
	 * 3000 to 3160.
	 */
	public static final int SLIDER_INC_NEG_9_0 = 3042;

    /**
     * TV controls take 120–127 with no gaps, placed between the navigation keys at 100–103 and the
     * gear keys at 150–153.
     */
    public static final int TV_POWER_ON = 120;
    /**
     * The channel pair puts up at 121 and down at 122, matching the up-on-the-lower-code order of
     * the other pairs.
     */
    public static final int TV_CHANNEL_UP = 121;
    public static final int TV_CHANNEL_DOWN = 122;
    public static final int TV_PREVIOUS = 123;
    public static final int TV_MENU = 124;
    public static final int TV_SOURCE = 125;
    public static final int TV_SEEK = 126;
    /**
     * TV_CLOSED_CAPTIONS at 127 is the top of the TV band; 128–149 are unused.
     */
    public static final int TV_CLOSED_CAPTIONS = 127;

    /**
     * Codes 1–4 are the basic motion keys. Together with the step keys at 5–8 they are the
     * smallest positive codes in the class, apart from INVALID at -1.
     */
    public static final int STOP_KEY = 1;
    public static final int START = 2;
    /**
     * SPEED_UP at 3 and SPEED_DOWN at 4 change speed by one step. The value keys for speed (quick
     * keys from 1000 and sliders from 2000) set a speed directly instead.
     */
    public static final int SPEED_UP = 3;
    public static final int SPEED_DOWN = 4;
    /**
     * The audio keys take 200–204: volume 200/201, MUTE 202, EQ 203 and source select 204. Source
     * select is declared here, away from the other three, but its code continues the same band.
     */
    public static final int SOURCE_SELECT = 204;
    /**
     * VOLUME_UP at 200 opens the audio band.
     */
    public static final int VOLUME_UP = 200;
    public static final int VOLUME_DOWN = 201;
    /**
     * Speed menu parent 5300, with SPEED_n = 5300 + n. As in the other categories n is a menu
     * slot; actual speeds come through the quick-key and slider bands.
     */
    public static final int SPEED_CATEGORY = 5300;
    public static final int SPEED_1 = 5301;
    public static final int SPEED_2 = 5302;
    public static final int SPEED_3 = 5303;
    public static final int SPEED_4 = 5304;
    /**
     * SPEED_5 = 5305.
     */
    public static final int SPEED_5 = 5305;
    public static final int SPEED_6 = 5306;
    public static final int SPEED_7 = 5307;
    public static final int SPEED_8 = 5308;
    public static final int SPEED_9 = 5309;
    /**
     * Slot from code: 5310 - SPEED_CATEGORY = 10.
     */
    public static final int SPEED_10 = 5310;
    public static final int SPEED_11 = 5311;
    public static final int SPEED_12 = 5312;
    public static final int SPEED_13 = 5313;
    public static final int SPEED_14 = 5314;
    /**
     * SPEED_15 = 5315.
     */
    public static final int SPEED_15 = 5315;
    public static final int SPEED_16 = 5316;
    public static final int SPEED_17 = 5317;
    public static final int SPEED_18 = 5318;
    public static final int SPEED_19 = 5319;
    /**
     * SPEED_20 at 5320 ends the block, leaving 5321–5399 free before INCLINE_CATEGORY.
     */
    public static final int SPEED_20 = 5320;
    /**
     * The mph sliders skip 0.1–0.4: 0.0 is 2000 and the next code, 2001, is 0.5. From 0.5 upward
     * code = 1996 + 10 × mph, so 0.5 gives 2001 and 1.0 gives 2006.
     */
    public static final int SLIDER_MPH_0_0 = 2000;
    /**
     * 0.5 mph is the lowest non-zero slider position in the mph band; in the kph band the lowest
     * is 1.0 at 2501.
     */
    public static final int SLIDER_MPH_0_5 = 2001;
    public static final int SLIDER_MPH_0_6 = 2002;
    public static final int SLIDER_MPH_0_7 = 2003;
    public static final int SLIDER_MPH_0_8 = 2004;
    public static final int SLIDER_MPH_0_9 = 2005;
    /**
     * 1.0 mph: 1996 + 10 = 2006. Reversing gives mph = (code - 1996) / 10 for codes from 2001 up,
     * while 2000 stands alone for 0.0.
     */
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
    /**
     * 2.0 mph: 1996 + 20 = 2016.
     */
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
    /**
     * 3.0 mph: 1996 + 30 = 2026.
     */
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
    /**
     * 4.0 mph: 1996 + 40 = 2036.
     */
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
    /**
     * 5.0 mph: 1996 + 50 = 2046.
     */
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
    /**
     * 6.0 mph: 1996 + 60 = 2056.
     */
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
    /**
     * 7.0 mph: 1996 + 70 = 2066.
     */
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
    /**
     * 8.0 mph: 1996 + 80 = 2076.
     */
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
    /**
     * 9.0 mph: 1996 + 90 = 2086.
     */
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
    /**
     * 10.0 mph: 1996 + 100 = 2096. The whole-mile quick key for the same speed is
     * QUICKSPEED_MPH_10 at 1009, a separate code.
     */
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
    /**
     * 11.0 mph: 1996 + 110 = 2106.
     */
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
    /**
     * 12.0 mph: 1996 + 120 = 2116.
     */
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
    /**
     * 13.0 mph: 1996 + 130 = 2126.
     */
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
    /**
     * 14.0 mph: 1996 + 140 = 2136.
     */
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
    /**
     * 15.0 mph: 1996 + 150 = 2146.
     */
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
    /**
     * 16.0 mph: 1996 + 160 = 2156.
     */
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
    /**
     * 17.0 mph: 1996 + 170 = 2166.
     */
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
    /**
     * 18.0 mph: 1996 + 180 = 2176.
     */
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
    /**
     * 19.0 mph: 1996 + 190 = 2186.
     */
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
    /**
     * 20.0 mph at 2196 tops the mph band: 197 codes starting at 2000. The kph band starts at 2500,
     * so 2197–2499 are free.
     */
    public static final int SLIDER_MPH_20_0 = 2196;
    /**
     * This continues the kph sliders: 7.7 kph is 2491 + 77 = 2568, directly after SLIDER_KPH_7_6
     * at 2567, declared earlier.
     */
    public static final int SLIDER_KPH_7_7 = 2568;
    public static final int SLIDER_KPH_7_8 = 2569;
    public static final int SLIDER_KPH_7_9 = 2570;
    /**
     * 8.0 kph: 2491 + 80 = 2571.
     */
    public static final int SLIDER_KPH_8_0 = 2571;
    public static final int SLIDER_KPH_8_1 = 2572;
    public static final int SLIDER_KPH_8_2 = 2573;
    public static final int SLIDER_KPH_8_3 = 2574;
    public static final int SLIDER_KPH_8_4 = 2575;
    /**
     * 8.5 kph: 2491 + 85 = 2576.
     */
    public static final int SLIDER_KPH_8_5 = 2576;
    public static final int SLIDER_KPH_8_6 = 2577;
    public static final int SLIDER_KPH_8_7 = 2578;
    public static final int SLIDER_KPH_8_8 = 2579;
    public static final int SLIDER_KPH_8_9 = 2580;
    /**
     * 9.0 kph: 2491 + 90 = 2581.
     */
    public static final int SLIDER_KPH_9_0 = 2581;
    public static final int SLIDER_KPH_9_1 = 2582;
    public static final int SLIDER_KPH_9_2 = 2583;
    public static final int SLIDER_KPH_9_3 = 2584;
    public static final int SLIDER_KPH_9_4 = 2585;
    /**
     * 9.5 kph: 2491 + 95 = 2586.
     */
    public static final int SLIDER_KPH_9_5 = 2586;
    public static final int SLIDER_KPH_9_6 = 2587;
    public static final int SLIDER_KPH_9_7 = 2588;
    public static final int SLIDER_KPH_9_8 = 2589;
    /**
     * 9.9 kph at 2590 is the code directly before SLIDER_KPH_10_0 at 2591, so with this run the
     * kph band has no holes from 2500 to 2811.
     */
    public static final int SLIDER_KPH_9_9 = 2590;

    /**
     * User-defined workouts use the category layout, with parent 6000 and slots 6001–6020. This
     * block sits between ALL_TERRAIN at 5900 and the interval parent at 6100.
     */
    public static final int USER_DEFINED_WORKOUT_KEYCODE     = 6000;
    public static final int USER_DEFINED_WORKOUT_1_KEYCODE   = 6001;
    public static final int USER_DEFINED_WORKOUT_2_KEYCODE   = 6002;
    public static final int USER_DEFINED_WORKOUT_3_KEYCODE   = 6003;
    public static final int USER_DEFINED_WORKOUT_4_KEYCODE   = 6004;
    /**
     * Slot 5: 6000 + 5 = 6005.
     */
    public static final int USER_DEFINED_WORKOUT_5_KEYCODE   = 6005;
    public static final int USER_DEFINED_WORKOUT_6_KEYCODE   = 6006;
    public static final int USER_DEFINED_WORKOUT_7_KEYCODE   = 6007;
    public static final int USER_DEFINED_WORKOUT_8_KEYCODE   = 6008;
    public static final int USER_DEFINED_WORKOUT_9_KEYCODE   = 6009;
    /**
     * Slot from code: 6010 - 6000 = 10.
     */
    public static final int USER_DEFINED_WORKOUT_10_KEYCODE  = 6010;
    public static final int USER_DEFINED_WORKOUT_11_KEYCODE  = 6011;
    public static final int USER_DEFINED_WORKOUT_12_KEYCODE  = 6012;
    public static final int USER_DEFINED_WORKOUT_13_KEYCODE  = 6013;
    public static final int USER_DEFINED_WORKOUT_14_KEYCODE  = 6014;
    /**
     * Slot 15: 6000 + 15 = 6015.
     */
    public static final int USER_DEFINED_WORKOUT_15_KEYCODE  = 6015;
    public static final int USER_DEFINED_WORKOUT_16_KEYCODE  = 6016;
    public static final int USER_DEFINED_WORKOUT_17_KEYCODE  = 6017;
    public static final int USER_DEFINED_WORKOUT_18_KEYCODE  = 6018;
    public static final int USER_DEFINED_WORKOUT_19_KEYCODE  = 6019;
    /**
     * Slot 20 at 6020 ends the block; 6021–6099 are unused.
     */
    public static final int USER_DEFINED_WORKOUT_20_KEYCODE  = 6020;

    /**
     * The static block below fills this list once, when the class initializes, and isQuickspeedKey
     * answers from it by a linear scan over its 39 Integer entries. Because the field is public,
     * code outside this class can change the list, and isQuickspeedKey always uses the list's
     * current contents.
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
        // Each int is autoboxed to Integer and appended in array order. The array holds literal
        // values rather than the QUICKSPEED constants, so renumbering one of those constants does
        // not change this list unless the literal here is edited too.
        for (int i = 0; i < keys.length; i++) {
            // add appends, so after the loop index 0 holds 1100 and index 38 holds 1014. Order has
            // no effect on contains.
            quickspeedKeys.add(keys[i]);
        }
    }

    /**
     * key is boxed to Integer and compared with equals against each element, so only exact matches
     * pass: 1109 and 1004 are accepted, but the half-mile code 1025 and INVALID are not.
     */
    public static boolean isQuickspeedKey(int key) {
        return quickspeedKeys.contains(key);
    }
    /**
     * Returns a 1-based step number: it takes the offset from the band base and adds one, so 1100
     * gives 1 and 1014 gives 15. The key is not checked against quickspeedKeys. The result matches
     * a quick-key step only for codes isQuickspeedKey accepts; any other input still yields a
     * number, for example 1200 gives 101.
     */
    public static int getQuickspeedValue(int key) {
        // 1100 splits the two runs: kph codes 1100–1123 take this branch and mph codes 1000–1014
        // take the else branch.
        if (key >= 1100) {
            // For 1100–1123 the modulo equals key - 1100, since every such key is below 2200. For
            // example, 1123 gives 23 + 1 = 24.
            return (key % 1100) + 1;
        } else {
            // For 1000–1014 the modulo equals key - 1000, so 1009 gives 10. A negative key keeps
            // its sign under Java's %, so INVALID gives -1 + 1 = 0.
            return (key % 1000) + 1;
        }
    }


    /**
     * Returns the key value of the specified key code or empty string if it is not found.
     */
    public static String getKeyValue(int keyCode) {
        // returnVal starts with its initial value, and only a matching case overwrites it. Codes
        // that have no case, such as INVALID (-1), reach the return with that initial value
        // unchanged.
        String returnVal = "";

        // Each case uses a literal code rather than the named constant, so a renumbered constant
        // needs its case edited too. Java rejects duplicate case labels, which ensures each code
        // has only one label. Of the constants in this class, only INVALID has no case.
        switch (keyCode) {
            // Motion codes 1–4. Each case ends in break, so exactly one assignment runs before
            // control reaches the return.
            case 1: {
                returnVal = "STOP_KEY";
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
            // Step codes 5–8: incline up/down, then resistance up/down.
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
            // Fan codes 50–59: the step keys, off, the two modes, then the five fixed levels at 54
            // + level.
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
            // Fixed fan levels 55–59; the label number is code - 54, so 57 gives FAN_3.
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
            // Navigation codes 100–103.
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
            // TV codes 120–127.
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
            // Gear codes 150–153, right side first, then left.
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
            // Audio codes 200–204.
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
            // Number pad digits: digit n is 300 + n, so 307 gives NUMBER_PAD_7. The symbol and
            // confirm keys follow at 310–314.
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
            // Number pad symbol keys 310–312, then OK at 313 and enter at 314.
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
            // Codes 400–408: tilt, uprights, memory, then user slots at 404 + n.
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
            // Whole-mile quick keys 1000–1014. The label number is code - 999, so 1000 gives
            // QUICKSPEED_MPH_1.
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
            // 1009 gives the 10 mph label: 1009 - 999 = 10.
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
            // 1014, the last whole-mile quick key. No cases exist for 1015–1024, so those codes
            // return the initial value.
            case 1014: {
                returnVal = "QUICKSPEED_MPH_15";
                break;
            }
            // Half-mile quick keys 1025–1039. The label's whole part is code - 1025 and it always
            // ends in _5, so 1025 gives 0_5 and 1039 gives 14_5.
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
            // Kph quick keys 1100–1123. The label number is code - 1099, so 1100 gives 1.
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
            // 1109 gives the 10 kph label, the value getQuickspeedValue also returns for it.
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
            // Whole-degree inclines 1200–1280. Codes below 1230 get a NEG_ label with the
            // magnitude 1230 - code, so 1200 gives NEG_30.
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
            // 1221 is -9 degrees: 1230 - 1221 = 9, with the NEG_ prefix.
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
            // 1230 is zero degrees, the pivot. From here on the label number is code - 1230 with
            // no prefix.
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
            // 1240 gives 10 degrees.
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
            // 1260 gives 30 degrees.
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
            // 1280 gives 50 degrees, the last whole-degree case.
            case 1280: {
                returnVal = "INCLINE_50";
                break;
            }
            // Resistance levels 1300–1340; the label number is code - 1300, with level 0 at 1300.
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
            // 1320 gives level 20.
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
            // 1340 gives level 40, the last resistance level.
            case 1340: {
                returnVal = "RESISTANCE_40";
                break;
            }
            // Mph sliders start at 2000 for 0.0. The next case is 2001 for 0.5, matching the
            // missing 0.1–0.4 positions in the constants.
            case 2000: {
                returnVal = "SLIDER_MPH_0_0";
                break;
            }
            // From 2001 the label value is (code - 1996) / 10, so 2001 gives 0_5 and 2010 gives
            // 1_4.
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
            // 2006 is 1.0 mph: (2006 - 1996) / 10 = 1.0.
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
            // 2096 is 10.0 mph.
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
            // 2146 is 15.0 mph.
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
            // 2196 is 20.0 mph, the last mph slider case.
            case 2196: {
                returnVal = "SLIDER_MPH_20_0";
                break;
            }
            // Kph sliders start at 2500 for 0.0, then jump straight to 1.0 at 2501.
            case 2500: {
                returnVal = "SLIDER_KPH_0_0";
                break;
            }
            // From 2501 the label value is (code - 2491) / 10, so 2501 gives 1_0 and 2516 gives
            // 2_5.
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
            // 2567 is 7.6 kph. The cases run straight on to 2568 even though the matching
            // constants are declared in two places.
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
            // 2591 is 10.0 kph.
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
            // 2641 is 15.0 kph.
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
            // 2691 is 20.0 kph.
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
            // 2741 is 25.0 kph.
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
            // 2791 is 30.0 kph.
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
            // 2811 is 32.0 kph, the last kph slider case. No cases exist for 2812–2999.
            case 2811: {
                returnVal = "SLIDER_KPH_32_0";
                break;
            }
            // Incline sliders 3000–3160 in half-degree steps: degrees = (code - 3060) / 2, so 3000
            // gives NEG_30_0.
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
            // 3040 is -10.0 degrees. The next two cases, 3041 and 3042, cover the constants
            // declared apart from the rest.
            case 3040: {
                returnVal = "SLIDER_INC_NEG_10_0";
                break;
            }
            // 3041 is -9.5 degrees: (3041 - 3060) / 2 = -9.5.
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
            // 3060 is level ground; above it the labels drop the NEG_ prefix.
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
            // 3080 is 10.0 degrees.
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
            // 3100 is 20.0 degrees.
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
            // 3120 is 30.0 degrees.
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
            // 3140 is 40.0 degrees.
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
            // 3160 is 50.0 degrees, the last incline slider case. Nothing is mapped between 3161
            // and 4999.
            case 3160: {
                returnVal = "SLIDER_INC_50_0";
                break;
            }
            // 5000 and 5001 are the two standalone mode codes below the first category block.
            case 5000: {
                returnVal = "MANUAL_MODE";
                break;
            }
            case 5001: {
                returnVal = "COOLDOWN";
                break;
            }
            // Calorie block 5100–5120: the parent, then slots at 5100 + n.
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
            // Intensity block 5200–5220.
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
            // Speed menu block 5300–5320.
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
            // Incline menu block 5400–5420.
            case 5400: {
                returnVal = "INCLINE_CATEGORY";
                break;
            }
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
            // Distance menu block 5500–5520.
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
            // Heart rate block 5600–5620.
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
            // RPM block 5700–5720.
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
            // Resistance menu block 5800–5820; these are menu slots, separate from the 1300 level
            // cases above.
            case 5800: {
                returnVal = "RESISTANCE_CATEGORY";
                break;
            }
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
            // All terrain block 5900–5920.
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
            // User-defined workout block 6000–6020.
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
            // Interval block 6100–6120: the parent code has its own label, and entries run
            // INTERVAL_1 to INTERVAL_20.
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
            // Endurance block 6200–6220: the parent code has its own label, and entries run
            // ENDURANCE_CAT_1 to ENDURANCE_CAT_20.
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
            // Performance block 6300–6320, the last workout menu block.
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
            // Hot key codes, first run 9000–9007.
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
            // Second hot key run 9020–9026. The cases are in numeric order here, although the
            // constants are declared in a different order.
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
            // 9026 is the highest code with a case; anything larger returns the initial value.
            case 9026: {
                returnVal = "IFIT_WEIGHT_LOSS";
                break;
            }
        }
        // Each code reaches this return either with the label its case assigned or with the
        // initial value when no case matched; no exception is thrown for an unknown code.
        return returnVal;
    }
}
