/*
 * Tints an ImageView or Drawable with one flat color.
 */
package com.solmelia.android.lonewolf.util;

import android.graphics.LightingColorFilter;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ColorUtils {

	public static void colorImage(ImageView image, int color) {
		// Multiplying by 0 and adding color replaces every pixel's RGB with color while keeping
		// the image's own alpha.
		LightingColorFilter filter = new LightingColorFilter(0, color);
		image.setColorFilter(filter);
	}

	public static void colorImage(Drawable drawable, int color) {
		LightingColorFilter filter = new LightingColorFilter(0, color);
		drawable.setColorFilter(filter);
	}

}
