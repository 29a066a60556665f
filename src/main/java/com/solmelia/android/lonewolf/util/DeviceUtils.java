package com.solmelia.android.lonewolf.util;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public class DeviceUtils {

	/**
	 * Shows the soft keyboard for the given view
	 * 
	 * @param view - {@link EditText}
	 * @param context - {@link Context}
	 */
	public static void showKeyboard(EditText view, Context context) {
		InputMethodManager keyboard = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_IMPLICIT marks the request as not explicitly made by the user.
		keyboard.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
	}

        /**
         * Dismisses the soft keyboard from the given EditText
         * @param view - {@link EditText}
         * @param context
         */
        public static void dismissKeyboard(EditText view, Context context) {
            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            // The window token comes from the view, so the view must be attached to a window for
            // this to find one.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
	/**
	 * Show network settings UI so the user can connect to Wifi.
	 * 
	 * @param context
	 */
	public static void showNetworkSettings(Context context) {
		Intent settings = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
		context.startActivity(settings);
	}

	/**
	 * Detects if there is an active connection.
	 * @return
	 */
	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connManager.getActiveNetworkInfo();
		// True only when an active network exists and is connected; no active network gives false.
		return !((info == null) || !info.isConnected());
	}
}
