/*
 * Converts density-independent pixels to pixels by multiplying by the display density; for
 * example, 16 dp at density 2.0 gives 32.0 px.
 */
package com.solmelia.android.sdk.util;

import android.content.Context;

public class ImageUtils {
    /**
     * Density-independent pixels to screen pixels.
     */
    public static float pxFromDp(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }
}
