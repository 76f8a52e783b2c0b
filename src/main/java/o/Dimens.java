/*
 * Holds six pixel dimensions that are built through Builder. fromContext fills only dp4 and dp1
 * from the context's display density and leaves the other fields at their defaults for the caller
 * to set before build. Static helpers convert dp to pixels and read the screen width.
 */
package o;

import android.content.Context;

public final class Dimens {
    int dp4;
    int bottomInset;
    int dp1;
    int inset;
    int spacing;
    int gap;

    protected Dimens(Builder builder) {
        this.dp4 = builder.dp4;
        this.bottomInset = builder.bottomInset;
        this.dp1 = builder.dp1;
        this.inset = builder.inset;
        this.spacing = builder.spacing;
        this.gap = builder.gap;
    }

    /** dp in pixels on this device. */
    public static float dpToPx(float dp) {
        return dp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }

    public static int getScreenWidth(android.app.Activity activity) {
        return activity.getResources().getDisplayMetrics().widthPixels;
    }

    public static Builder fromContext(Context context) {
        float f = context.getResources().getDisplayMetrics().density;
        ScreenDensity screenDensity = new ScreenDensity(f);
        Builder builder = new Builder();
        // Adding 0.5 before the int cast rounds to the nearest pixel; with a value of 2.625, 10.5
        // + 0.5 gives 11.
        builder.dp4 = (int) ((screenDensity.value * 4.0f) + 0.5f);
        builder.dp1 = (int) ((screenDensity.value * 1.0f) + 0.5f);
        return builder;
    }

    public static final class Builder {
        int bottomInset;
        int dp1 = -1;
        int dp4;
        int gap;
        int inset;
        int spacing;

        public final Dimens build() {
            return new Dimens(this);
        }
    }
}
