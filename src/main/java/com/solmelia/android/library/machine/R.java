package com.solmelia.android.library.machine;

public final class R {
	public static final class array {
		public static final int machine_connectors = 0x7f050002;
	}
	public static final class color {
		public static final int dark_blue = 0x7f07000a;
		public static final int dark_blue_selected = 0x7f07000b;
		public static final int display_group_background = 0x7f070015;
		public static final int gold = 0x7f070016;
		public static final int gold_selected = 0x7f070017;
		public static final int green = 0x7f070018;
		public static final int green_selected = 0x7f070019;
		public static final int greyscale_1 = 0x7f07001a;
		public static final int greyscale_2 = 0x7f07001b;
		public static final int greyscale_3 = 0x7f07001c;
		public static final int greyscale_4 = 0x7f07001d;
		public static final int greyscale_5 = 0x7f07001e;
		public static final int greyscale_6 = 0x7f07001f;
		public static final int greyscale_7 = 0x7f070020;
		public static final int greyscale_8 = 0x7f070021;
		public static final int greyscale_9 = 0x7f070022;		
		public static final int ifit_blue = 0x7f070024;
		public static final int ifit_blue_selected = 0x7f070025;
		public static final int light_blue = 0x7f070026;
		public static final int light_blue_radio_bg = 0x7f070028;
		public static final int light_blue_selected = 0x7f070029;
		public static final int list_selector_holo_blue = 0x7f07002a;
		public static final int orange = 0x7f07002c;
		public static final int orange_selected = 0x7f07002d;
		public static final int pink = 0x7f07002e;
		public static final int pink_selected = 0x7f07002f;
		public static final int purple = 0x7f070030;
		public static final int purple_selected = 0x7f070031;
		public static final int red = 0x7f070032;
		public static final int red_selected = 0x7f070033;
		public static final int sort_by_blue_text = 0x7f070034;
		public static final int special_green = 0x7f070035;
	}
	public static final class drawable {
		public static final int av_pause = 0x7f020000;
		public static final int av_play = 0x7f020001;	
		public static final int ic_bg_logo = 0x7f02003a;
		public static final int ic_dialog_time = 0x7f02004a;
		public static final int ic_launcher = 0x7f020068;
		public static final int icn_draw_elevation = 0x7f02006f;
		public static final int icn_header_elevation = 0x7f020070;
		public static final int icn_speed_med_white = 0x7f020072;
		public static final int not_icn_calories = 0x7f02008f;
		public static final int not_icn_distance = 0x7f020090;
		public static final int not_icn_elevation = 0x7f020091;
		public static final int not_icn_speed = 0x7f020092;
		public static final int not_icn_time = 0x7f020093;
	}
	public static final class id {
		public static final int notification_cals_icon = 0x7f0800fa;
		public static final int notification_cals_text = 0x7f0800fb;
		public static final int notification_distance_icon = 0x7f0800ff;
		public static final int notification_distance_text = 0x7f080100;
		public static final int notification_incline_icon = 0x7f0800fe;
		public static final int notification_incline_text = 0x7f0800f6;
		public static final int notification_logo = 0x7f0800f1;
		public static final int notification_speed_icon = 0x7f0800f9;
		public static final int notification_speed_text = 0x7f0800f3;
		public static final int notification_time_icon = 0x7f0800fc;
		public static final int notification_time_text = 0x7f0800fd;
		public static final int notification_decrease_incline_button = 0x7f0800f8;
		public static final int notification_decrease_speed_button = 0x7f0800f5;
		public static final int notification_increase_incline_button = 0x7f0800f7;
		public static final int notification_increase_speed_button = 0x7f0800f4;
		public static final int notification_safety_key_info = 0x7f0800f2;
	}
	public static final class layout {
		public static final int notification_workout_values = 0x7f030029;
		public static final int main = 0x7f030026;
		public static final int notification_safety_key_in = 0x7f030027;
		public static final int notification_safety_key_out = 0x7f030028;
	}
	public static final class string {
		public static final int app_name = 0x7f0b0004;
		public static final int delete_workout_error = 0x7f0b0039;
		public static final int promo_code_err = 0x7f0b00a3;
		public static final int registration_error = 0x7f0b00a9;
		public static final int retrofit_payment_err = 0x7f0b00af;
		public static final int something_went_wrong = 0x7f0b00c0;
		public static final int speed = 0x7f0b00c1;
		public static final int ssl_cert_error = 0x7f0b00c4;
		public static final int workout_has_ended = 0x7f0b00e2;
		public static final int incline = 0x7f0b005d;
		public static final int featured = 0x7f0b004a;
	}
	public static final class style {
		public static final int AppBaseTheme = 0x7f0c0001;
		public static final int AppTheme = 0x7f0c0002;
	}
}
