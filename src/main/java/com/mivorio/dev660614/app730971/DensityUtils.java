/*
 * Converts dp to whole pixels by scaling with the screen density and rounding; for example, 4dp at
 * density 2.0 gives 8.
 */
package com.mivorio.dev660614.app730971;

import android.content.Context;

final class DensityUtils {

    /**
     * Density-independent pixels to pixels, rounded.
     */
    static int toPixels(Context context, float dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
