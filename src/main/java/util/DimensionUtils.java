package util;

import android.content.res.Resources;

/** Converts dp to whole pixels of the current display, rounding to the nearest pixel. */
public final class DimensionUtils {
    private DimensionUtils() {
    }

    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public static int toPx(int dp) {
        return dpToPx(dp);
    }
}
