/** Replacement for MPAndroidChart Utils (not served here): dp to pixel conversion with the display density. */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    public static float convertDpToPixel(float dp) {
        // This stub always scales by the system display density. MPAndroidChart uses the metrics
        // from Utils.init and returns dp unchanged until init has run.
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
