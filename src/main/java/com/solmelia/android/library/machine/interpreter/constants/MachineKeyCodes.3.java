package com.solmelia.android.library.machine.interpreter.constants;

/**
 * Key code constants for machine controls.
 */
public class MachineKeyCodes {

	/**
	 * Slider key codes for speed settings in kph.
	 */
	public static final int SLIDER_KPH_0_0 = 2500;
	/**
	 * From 1.0 kph upward each 0.1 kph adds one to the code, so the code is 2491 plus ten times
	 * the speed: 1.0 gives 2501, 1.5 gives 2506 and 7.6 gives 2567. The 0.0 code, 2500, does not
	 * follow this rule; 2491 would be its formula value. It sits directly below 1.0, and no code
	 * is declared for 0.1 through 0.9. Because these are compile-time int constants, Java copies
	 * their values into every class that reads them, so changing a number here takes effect only
	 * after those classes are recompiled too.
	 */
	public static final int SLIDER_KPH_1_0 = 2501;
	public static final int SLIDER_KPH_1_1 = 2502;
	public static final int SLIDER_KPH_1_2 = 2503;
	public static final int SLIDER_KPH_1_3 = 2504;
	public static final int SLIDER_KPH_1_4 = 2505;
	public static final int SLIDER_KPH_1_5 = 2506;
	public static final int SLIDER_KPH_1_6 = 2507;
	public static final int SLIDER_KPH_1_7 = 2508;
	public static final int SLIDER_KPH_1_8 = 2509;
	public static final int SLIDER_KPH_1_9 = 2510;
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
	public static final int SLIDER_KPH_7_0 = 2561;
	public static final int SLIDER_KPH_7_1 = 2562;
	public static final int SLIDER_KPH_7_2 = 2563;
	public static final int SLIDER_KPH_7_3 = 2564;
	public static final int SLIDER_KPH_7_4 = 2565;
	public static final int SLIDER_KPH_7_5 = 2566;
	/**
	 * The first run of step codes ends at 7.6 (2567). The next declared speed is 10.0.
	 */
	public static final int SLIDER_KPH_7_6 = 2567;

	/**
	 * The sequence picks up at 10.0 with 2591, the value the same formula gives (2491 + 100), so
	 * the step of one per 0.1 kph holds across the jump. The codes 2568 to 2590 would belong to
	 * 7.7 through 9.9. No constant in this class uses them, so a speed in that range has no name
	 * here.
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
	public static final int SLIDER_KPH_19_0 = 2681;
	public static final int SLIDER_KPH_19_1 = 2682;
	public static final int SLIDER_KPH_19_2 = 2683;
	public static final int SLIDER_KPH_19_3 = 2684;
	public static final int SLIDER_KPH_19_4 = 2685;
	public static final int SLIDER_KPH_19_5 = 2686;
	public static final int SLIDER_KPH_19_6 = 2687;
	public static final int SLIDER_KPH_19_7 = 2688;
	public static final int SLIDER_KPH_19_8 = 2689;
	public static final int SLIDER_KPH_19_9 = 2690;

	/**
	 * The 20 kph block keeps the same step. For example, 20.0 is 2491 + 200 = 2691, directly after
	 * 19.9 at 2690.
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
	public static final int SLIDER_KPH_29_0 = 2781;
	public static final int SLIDER_KPH_29_1 = 2782;
	public static final int SLIDER_KPH_29_2 = 2783;
	public static final int SLIDER_KPH_29_3 = 2784;
	public static final int SLIDER_KPH_29_4 = 2785;
	public static final int SLIDER_KPH_29_5 = 2786;
	public static final int SLIDER_KPH_29_6 = 2787;
	public static final int SLIDER_KPH_29_7 = 2788;
	public static final int SLIDER_KPH_29_8 = 2789;
	public static final int SLIDER_KPH_29_9 = 2790;

	/**
	 * The 30 kph block keeps the same step. For example, 30.0 is 2491 + 300 = 2791.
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
	 * 32.0 (2811) is the highest speed code declared. Under the same formula, speeds up to 54.9
	 * (2491 + 549 = 3040) would still fall below the first incline code at 3041. A speed constant
	 * at 55.0 or above would reuse an incline value.
	 */
	public static final int SLIDER_KPH_32_0 = 2811;

	/**
	 * The incline codes begin at 3041, well above every speed code, so no int here stands for two
	 * controls. The two declared codes are one apart, and their names differ by 0.5: NEG_9_5 is
	 * 3041 and NEG_9_0 is 3042. Keeping each value unique matters, because a repeated int could
	 * not be told apart by any code that compares key codes.
	 */
	public static final int SLIDER_INC_NEG_9_5 = 3041;
	public static final int SLIDER_INC_NEG_9_0 = 3042;
}
