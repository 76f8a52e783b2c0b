/*
 * Sets a view's tooltip text, using View.setTooltipText directly on newer platforms and
 * TooltipCompat on older ones; the API 26 call sits in its own nested class.
 */
package o;

import androidx.appcompat.widget.TooltipCompat;
import android.os.Build;
import android.view.View;

public class TooltipHelper {
    public static void setTooltipTextCompat(View view, CharSequence message) {
        // Views support tooltips natively from API 26 on.
        if (Build.VERSION.SDK_INT >= 26) {
            Api26Impl.setTooltipText(view, message);
        } else {
            TooltipCompat.setTooltipText(view, message);
        }
    }

    static class Api26Impl {
        static void setTooltipText(View view, CharSequence tooltipText) {
            view.setTooltipText(tooltipText);
        }
    }
}
