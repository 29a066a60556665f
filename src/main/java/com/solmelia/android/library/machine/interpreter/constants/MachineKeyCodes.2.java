package com.solmelia.android.library.machine.interpreter.constants;

/**
 * Holds the integer key codes, one range per control family. The ranges do not overlap (1000-1039,
 * 1101-1123, 1300-1340, 3000-3160, 5700-5720, 5800-5820, and the small codes below 200), so any
 * code maps to a single constant. A new code must stay clear of every existing range.
 */
public class MachineKeyCodes {

    /**
     * Half-step mph codes sit in their own block from 1025 up, apart from the whole-step codes
     * from 1000 up. Sorting the codes therefore does not sort the speeds: 0.5 mph is 1025 but 1
     * mph is 1000.
     */
    public static final int QUICKSPEED_MPH_0_5 = 1025;
    /**
     * Whole mph speeds follow code = 999 + mph, so 1 mph is 1000 and 15 mph is 1014. Half steps
     * follow code = 1025 + the whole part, so 0.5 is 1025 and 14.5 is 1039.
     */
    public static final int QUICKSPEED_MPH_1 = 1000;
    public static final int QUICKSPEED_MPH_1_5 = 1026;
    public static final int QUICKSPEED_MPH_2 = 1001;
    public static final int QUICKSPEED_MPH_2_5 = 1027;
    public static final int QUICKSPEED_MPH_3 = 1002;
    public static final int QUICKSPEED_MPH_3_5 = 1028;
    public static final int QUICKSPEED_MPH_4 = 1003;
    public static final int QUICKSPEED_MPH_4_5 = 1029;
    public static final int QUICKSPEED_MPH_5 = 1004;
    public static final int QUICKSPEED_MPH_5_5 = 1030;
    public static final int QUICKSPEED_MPH_6 = 1005;
    public static final int QUICKSPEED_MPH_6_5 = 1031;
    public static final int QUICKSPEED_MPH_7 = 1006;
    public static final int QUICKSPEED_MPH_7_5 = 1032;
    public static final int QUICKSPEED_MPH_8 = 1007;
    public static final int QUICKSPEED_MPH_8_5 = 1033;
    public static final int QUICKSPEED_MPH_9 = 1008;
    public static final int QUICKSPEED_MPH_9_5 = 1034;
    public static final int QUICKSPEED_MPH_10 = 1009;
    public static final int QUICKSPEED_MPH_10_5 = 1035;
    public static final int QUICKSPEED_MPH_11 = 1010;
    public static final int QUICKSPEED_MPH_11_5 = 1036;
    public static final int QUICKSPEED_MPH_12 = 1011;
    public static final int QUICKSPEED_MPH_12_5 = 1037;
    public static final int QUICKSPEED_MPH_13 = 1012;
    public static final int QUICKSPEED_MPH_13_5 = 1038;
    public static final int QUICKSPEED_MPH_14 = 1013;
    public static final int QUICKSPEED_MPH_14_5 = 1039;
    public static final int QUICKSPEED_MPH_15 = 1014;

    /**
     * Whole kph speeds follow code = 1099 + kph, so 2 kph is 1101 and 24 kph is 1123. The block
     * has no constant for 1 kph (1100).
     */
    public static final int QUICKSPEED_KPH_2 = 1101;
    public static final int QUICKSPEED_KPH_3 = 1102;
    public static final int QUICKSPEED_KPH_4 = 1103;
    public static final int QUICKSPEED_KPH_5 = 1104;
    public static final int QUICKSPEED_KPH_6 = 1105;
    public static final int QUICKSPEED_KPH_7 = 1106;
    public static final int QUICKSPEED_KPH_8 = 1107;
    public static final int QUICKSPEED_KPH_9 = 1108;
    /**
     * The formula gives 10 kph as 1109, and no constant in this class uses 1109. The 9 kph code
     * (1108) and the 11 kph code (1110) keep their formula values around it.
     */
    public static final int QUICKSPEED_KPH_11 = 1110;
    public static final int QUICKSPEED_KPH_12 = 1111;
    public static final int QUICKSPEED_KPH_13 = 1112;
    public static final int QUICKSPEED_KPH_14 = 1113;
    public static final int QUICKSPEED_KPH_15 = 1114;
    public static final int QUICKSPEED_KPH_16 = 1115;
    public static final int QUICKSPEED_KPH_17 = 1116;
    public static final int QUICKSPEED_KPH_18 = 1117;
    public static final int QUICKSPEED_KPH_19 = 1118;
    public static final int QUICKSPEED_KPH_20 = 1119;
    public static final int QUICKSPEED_KPH_21 = 1120;
    public static final int QUICKSPEED_KPH_22 = 1121;
    public static final int QUICKSPEED_KPH_23 = 1122;
    public static final int QUICKSPEED_KPH_24 = 1123;

    /**
     * Resistance levels follow code = 1300 + level, from level 0 (1300) to level 40 (1340).
     * Callers can add a level to 1300 only within 0 to 40.
     */
    public static final int RESISTANCE_0 = 1300;
    public static final int RESISTANCE_1 = 1301;
    public static final int RESISTANCE_2 = 1302;
    public static final int RESISTANCE_3 = 1303;
    public static final int RESISTANCE_4 = 1304;
    public static final int RESISTANCE_5 = 1305;
    public static final int RESISTANCE_6 = 1306;
    public static final int RESISTANCE_7 = 1307;
    public static final int RESISTANCE_8 = 1308;
    public static final int RESISTANCE_9 = 1309;
    public static final int RESISTANCE_10 = 1310;
    public static final int RESISTANCE_11 = 1311;
    public static final int RESISTANCE_12 = 1312;
    public static final int RESISTANCE_13 = 1313;
    public static final int RESISTANCE_14 = 1314;
    public static final int RESISTANCE_15 = 1315;
    public static final int RESISTANCE_16 = 1316;
    public static final int RESISTANCE_17 = 1317;
    public static final int RESISTANCE_18 = 1318;
    public static final int RESISTANCE_19 = 1319;
    public static final int RESISTANCE_20 = 1320;
    public static final int RESISTANCE_21 = 1321;
    public static final int RESISTANCE_22 = 1322;
    public static final int RESISTANCE_23 = 1323;
    public static final int RESISTANCE_24 = 1324;
    public static final int RESISTANCE_25 = 1325;
    public static final int RESISTANCE_26 = 1326;
    public static final int RESISTANCE_27 = 1327;
    public static final int RESISTANCE_28 = 1328;
    public static final int RESISTANCE_29 = 1329;
    public static final int RESISTANCE_30 = 1330;
    public static final int RESISTANCE_31 = 1331;
    public static final int RESISTANCE_32 = 1332;
    public static final int RESISTANCE_33 = 1333;
    public static final int RESISTANCE_34 = 1334;
    public static final int RESISTANCE_35 = 1335;
    public static final int RESISTANCE_36 = 1336;
    public static final int RESISTANCE_37 = 1337;
    public static final int RESISTANCE_38 = 1338;
    public static final int RESISTANCE_39 = 1339;
    public static final int RESISTANCE_40 = 1340;

    /**
     * RESISTANCE_CATEGORY is the base of its block, and entry n is 5800 + n for n from 1 to 20.
     * The base itself is a separate code, not level 0 of the block.
     */
    public static final int RESISTANCE_CATEGORY = 5800;
    public static final int RESISTANCE_CAT_1 = 5801;
    public static final int RESISTANCE_CAT_2 = 5802;
    public static final int RESISTANCE_CAT_3 = 5803;
    public static final int RESISTANCE_CAT_4 = 5804;
    public static final int RESISTANCE_CAT_5 = 5805;
    public static final int RESISTANCE_CAT_6 = 5806;
    public static final int RESISTANCE_CAT_7 = 5807;
    public static final int RESISTANCE_CAT_8 = 5808;
    public static final int RESISTANCE_CAT_9 = 5809;
    public static final int RESISTANCE_CAT_10 = 5810;
    public static final int RESISTANCE_CAT_11 = 5811;
    public static final int RESISTANCE_CAT_12 = 5812;
    public static final int RESISTANCE_CAT_13 = 5813;
    public static final int RESISTANCE_CAT_14 = 5814;
    public static final int RESISTANCE_CAT_15 = 5815;
    public static final int RESISTANCE_CAT_16 = 5816;
    public static final int RESISTANCE_CAT_17 = 5817;
    public static final int RESISTANCE_CAT_18 = 5818;
    public static final int RESISTANCE_CAT_19 = 5819;
    public static final int RESISTANCE_CAT_20 = 5820;

    /**
     * These step codes are small values well below the numbered blocks, so they cannot be mistaken
     * for a resistance level. RESISTANCE_0 is 1300, not 7 or 8.
     */
    public static final int RESISTANCE_UP = 7;
    public static final int RESISTANCE_DOWN = 8;

    /**
     * The up and down codes are consecutive, with up first (150, then 151).
     */
    public static final int RIGHT_EXTERNAL_GEAR_UP = 150;
    public static final int RIGHT_EXTERNAL_GEAR_DOWN = 151;

    /**
     * Same layout as the resistance category block: RPM_CATEGORY is the base and RPM_n is 5700 + n
     * for n from 1 to 20.
     */
    public static final int RPM_CATEGORY = 5700;
    public static final int RPM_1 = 5701;
    public static final int RPM_2 = 5702;
    public static final int RPM_3 = 5703;
    public static final int RPM_4 = 5704;
    public static final int RPM_5 = 5705;
    public static final int RPM_6 = 5706;
    public static final int RPM_7 = 5707;
    public static final int RPM_8 = 5708;
    public static final int RPM_9 = 5709;
    public static final int RPM_10 = 5710;
    public static final int RPM_11 = 5711;
    public static final int RPM_12 = 5712;
    public static final int RPM_13 = 5713;
    public static final int RPM_14 = 5714;
    public static final int RPM_15 = 5715;
    public static final int RPM_16 = 5716;
    public static final int RPM_17 = 5717;
    public static final int RPM_18 = 5718;
    public static final int RPM_19 = 5719;
    public static final int RPM_20 = 5720;

    /**
     * Incline slider codes follow code = 3000 + (incline + 30) * 2, in half-percent steps. For
     * example -30.0 is 3000, 0.0 is 3060, 12.5 is 3085 and 50.0 is 3160. Unlike the mph block,
     * code order here matches incline order.
     */
    public static final int SLIDER_INC_NEG_30_0 = 3000;
    public static final int SLIDER_INC_NEG_29_5 = 3001;
    public static final int SLIDER_INC_NEG_29_0 = 3002;
    public static final int SLIDER_INC_NEG_28_5 = 3003;
    public static final int SLIDER_INC_NEG_28_0 = 3004;
    public static final int SLIDER_INC_NEG_27_5 = 3005;
    public static final int SLIDER_INC_NEG_27_0 = 3006;
    public static final int SLIDER_INC_NEG_26_5 = 3007;
    public static final int SLIDER_INC_NEG_26_0 = 3008;
    public static final int SLIDER_INC_NEG_25_5 = 3009;
    public static final int SLIDER_INC_NEG_25_0 = 3010;
    public static final int SLIDER_INC_NEG_24_5 = 3011;
    public static final int SLIDER_INC_NEG_24_0 = 3012;
    public static final int SLIDER_INC_NEG_23_5 = 3013;
    public static final int SLIDER_INC_NEG_23_0 = 3014;
    public static final int SLIDER_INC_NEG_22_5 = 3015;
    public static final int SLIDER_INC_NEG_22_0 = 3016;
    public static final int SLIDER_INC_NEG_21_5 = 3017;
    public static final int SLIDER_INC_NEG_21_0 = 3018;
    public static final int SLIDER_INC_NEG_20_5 = 3019;
    public static final int SLIDER_INC_NEG_20_0 = 3020;
    public static final int SLIDER_INC_NEG_19_5 = 3021;
    public static final int SLIDER_INC_NEG_19_0 = 3022;
    public static final int SLIDER_INC_NEG_18_5 = 3023;
    public static final int SLIDER_INC_NEG_18_0 = 3024;
    public static final int SLIDER_INC_NEG_17_5 = 3025;
    public static final int SLIDER_INC_NEG_17_0 = 3026;
    public static final int SLIDER_INC_NEG_16_5 = 3027;
    public static final int SLIDER_INC_NEG_16_0 = 3028;
    public static final int SLIDER_INC_NEG_15_5 = 3029;
    public static final int SLIDER_INC_NEG_15_0 = 3030;
    public static final int SLIDER_INC_NEG_14_5 = 3031;
    public static final int SLIDER_INC_NEG_14_0 = 3032;
    public static final int SLIDER_INC_NEG_13_5 = 3033;
    public static final int SLIDER_INC_NEG_13_0 = 3034;
    public static final int SLIDER_INC_NEG_12_5 = 3035;
    public static final int SLIDER_INC_NEG_12_0 = 3036;
    public static final int SLIDER_INC_NEG_11_5 = 3037;
    public static final int SLIDER_INC_NEG_11_0 = 3038;
    public static final int SLIDER_INC_NEG_10_5 = 3039;
    public static final int SLIDER_INC_NEG_10_0 = 3040;
    /**
     * The formula gives -9.5 as 3041 and -9.0 as 3042, and no constant in this class uses either
     * code. The entries on both sides keep their formula values: -10.0 is 3040 and -8.5 is 3043.
     */
    public static final int SLIDER_INC_NEG_8_5 = 3043;
    public static final int SLIDER_INC_NEG_8_0 = 3044;
    public static final int SLIDER_INC_NEG_7_5 = 3045;
    public static final int SLIDER_INC_NEG_7_0 = 3046;
    public static final int SLIDER_INC_NEG_6_5 = 3047;
    public static final int SLIDER_INC_NEG_6_0 = 3048;
    public static final int SLIDER_INC_NEG_5_5 = 3049;
    public static final int SLIDER_INC_NEG_5_0 = 3050;
    public static final int SLIDER_INC_NEG_4_5 = 3051;
    public static final int SLIDER_INC_NEG_4_0 = 3052;
    public static final int SLIDER_INC_NEG_3_5 = 3053;
    public static final int SLIDER_INC_NEG_3_0 = 3054;
    public static final int SLIDER_INC_NEG_2_5 = 3055;
    public static final int SLIDER_INC_NEG_2_0 = 3056;
    public static final int SLIDER_INC_NEG_1_5 = 3057;
    public static final int SLIDER_INC_NEG_1_0 = 3058;
    public static final int SLIDER_INC_NEG_0_5 = 3059;
    /**
     * Zero incline is 3060, the midpoint offset of the 30-step negative range times two. Negative
     * inclines have codes below it and positive inclines have codes above it.
     */
    public static final int SLIDER_INC_0_0 = 3060;
    public static final int SLIDER_INC_0_5 = 3061;
    public static final int SLIDER_INC_1_0 = 3062;
    public static final int SLIDER_INC_1_5 = 3063;
    public static final int SLIDER_INC_2_0 = 3064;
    public static final int SLIDER_INC_2_5 = 3065;
    public static final int SLIDER_INC_3_0 = 3066;
    public static final int SLIDER_INC_3_5 = 3067;
    public static final int SLIDER_INC_4_0 = 3068;
    public static final int SLIDER_INC_4_5 = 3069;
    public static final int SLIDER_INC_5_0 = 3070;
    public static final int SLIDER_INC_5_5 = 3071;
    public static final int SLIDER_INC_6_0 = 3072;
    public static final int SLIDER_INC_6_5 = 3073;
    public static final int SLIDER_INC_7_0 = 3074;
    public static final int SLIDER_INC_7_5 = 3075;
    public static final int SLIDER_INC_8_0 = 3076;
    public static final int SLIDER_INC_8_5 = 3077;
    public static final int SLIDER_INC_9_0 = 3078;
    public static final int SLIDER_INC_9_5 = 3079;
    public static final int SLIDER_INC_10_0 = 3080;
    public static final int SLIDER_INC_10_5 = 3081;
    public static final int SLIDER_INC_11_0 = 3082;
    public static final int SLIDER_INC_11_5 = 3083;
    public static final int SLIDER_INC_12_0 = 3084;
    public static final int SLIDER_INC_12_5 = 3085;
    public static final int SLIDER_INC_13_0 = 3086;
    public static final int SLIDER_INC_13_5 = 3087;
    public static final int SLIDER_INC_14_0 = 3088;
    public static final int SLIDER_INC_14_5 = 3089;
    public static final int SLIDER_INC_15_0 = 3090;
    public static final int SLIDER_INC_15_5 = 3091;
    public static final int SLIDER_INC_16_0 = 3092;
    public static final int SLIDER_INC_16_5 = 3093;
    public static final int SLIDER_INC_17_0 = 3094;
    public static final int SLIDER_INC_17_5 = 3095;
    public static final int SLIDER_INC_18_0 = 3096;
    public static final int SLIDER_INC_18_5 = 3097;
    public static final int SLIDER_INC_19_0 = 3098;
    public static final int SLIDER_INC_19_5 = 3099;
    public static final int SLIDER_INC_20_0 = 3100;
    public static final int SLIDER_INC_20_5 = 3101;
    public static final int SLIDER_INC_21_0 = 3102;
    public static final int SLIDER_INC_21_5 = 3103;
    public static final int SLIDER_INC_22_0 = 3104;
    public static final int SLIDER_INC_22_5 = 3105;
    public static final int SLIDER_INC_23_0 = 3106;
    public static final int SLIDER_INC_23_5 = 3107;
    public static final int SLIDER_INC_24_0 = 3108;
    public static final int SLIDER_INC_24_5 = 3109;
    public static final int SLIDER_INC_25_0 = 3110;
    public static final int SLIDER_INC_25_5 = 3111;
    public static final int SLIDER_INC_26_0 = 3112;
    public static final int SLIDER_INC_26_5 = 3113;
    public static final int SLIDER_INC_27_0 = 3114;
    public static final int SLIDER_INC_27_5 = 3115;
    public static final int SLIDER_INC_28_0 = 3116;
    public static final int SLIDER_INC_28_5 = 3117;
    public static final int SLIDER_INC_29_0 = 3118;
    public static final int SLIDER_INC_29_5 = 3119;
    public static final int SLIDER_INC_30_0 = 3120;
    public static final int SLIDER_INC_30_5 = 3121;
    public static final int SLIDER_INC_31_0 = 3122;
    public static final int SLIDER_INC_31_5 = 3123;
    public static final int SLIDER_INC_32_0 = 3124;
    public static final int SLIDER_INC_32_5 = 3125;
    public static final int SLIDER_INC_33_0 = 3126;
    public static final int SLIDER_INC_33_5 = 3127;
    public static final int SLIDER_INC_34_0 = 3128;
    public static final int SLIDER_INC_34_5 = 3129;
    public static final int SLIDER_INC_35_0 = 3130;
    public static final int SLIDER_INC_35_5 = 3131;
    public static final int SLIDER_INC_36_0 = 3132;
    public static final int SLIDER_INC_36_5 = 3133;
    public static final int SLIDER_INC_37_0 = 3134;
    public static final int SLIDER_INC_37_5 = 3135;
    public static final int SLIDER_INC_38_0 = 3136;
    public static final int SLIDER_INC_38_5 = 3137;
    public static final int SLIDER_INC_39_0 = 3138;
    public static final int SLIDER_INC_39_5 = 3139;
    public static final int SLIDER_INC_40_0 = 3140;
    public static final int SLIDER_INC_40_5 = 3141;
    public static final int SLIDER_INC_41_0 = 3142;
    public static final int SLIDER_INC_41_5 = 3143;
    public static final int SLIDER_INC_42_0 = 3144;
    public static final int SLIDER_INC_42_5 = 3145;
    public static final int SLIDER_INC_43_0 = 3146;
    public static final int SLIDER_INC_43_5 = 3147;
    public static final int SLIDER_INC_44_0 = 3148;
    public static final int SLIDER_INC_44_5 = 3149;
    public static final int SLIDER_INC_45_0 = 3150;
    public static final int SLIDER_INC_45_5 = 3151;
    public static final int SLIDER_INC_46_0 = 3152;
    public static final int SLIDER_INC_46_5 = 3153;
    public static final int SLIDER_INC_47_0 = 3154;
    public static final int SLIDER_INC_47_5 = 3155;
    public static final int SLIDER_INC_48_0 = 3156;
    public static final int SLIDER_INC_48_5 = 3157;
    public static final int SLIDER_INC_49_0 = 3158;
    public static final int SLIDER_INC_49_5 = 3159;
    /**
     * 3160 is the highest slider code. The formula would give 50.5 as 3161, but no constant here
     * goes past 50.0.
     */
    public static final int SLIDER_INC_50_0 = 3160;
}
