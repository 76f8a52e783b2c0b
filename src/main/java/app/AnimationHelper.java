/*
 * Shared interpolator constants plus a helper that maps progress onto a value range, but only
 * within a chosen window of that progress.
 */
package app;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

public final class AnimationHelper {
    public static final TimeInterpolator LINEAR_INTERPOLATOR = new LinearInterpolator();
    public static final TimeInterpolator STANDARD_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator EXIT_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator ENTER_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    /**
     * Below startFraction the result is held at startValue, and above endFraction it is held at
     * endValue. Between them it is linear: interpolate(0, 100, 0.25, 0.75, 0.5) gives 0 + (0.25 /
     * 0.5) * 100 = 50.
     */
    public static float interpolate(float startValue, float endValue, float startFraction, float endFraction, float fraction) {
        if (fraction < startFraction) {
            return startValue;
        }
        if (fraction > endFraction) {
            return endValue;
        }
        return startValue + (fraction - startFraction) / (endFraction - startFraction) * (endValue - startValue);
    }
}
