/*
 * Resets a TextSpanHolder.Builder's bounds and strips every span from its text, and maps a value
 * to a scaled one by mode.
 */
package o;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

final class SpanCleaner {
    public static void sanitize(TextSpanHolder.Builder builder) {
        builder.lowerBound = -3.4028235E38f;
        builder.minIndex = Integer.MIN_VALUE;
        if (builder.text instanceof Spanned) {
            // Spanned but read-only text is copied into a SpannableString so its spans can be
            // removed.
            if (!(builder.text instanceof Spannable)) {
                builder.text = SpannableString.valueOf(builder.text);
            }
            removeSpansMatching((Spannable) builder.text, new AllSpansFilter());
        }
    }

    static void removeSpansMatching(Spannable spannable, SpanFilter<Object> filter) {
        int length = spannable.length();
        for (Object span : spannable.getSpans(0, length, Object.class)) {
            if (filter.matches(span)) {
                spannable.removeSpan(span);
            }
        }
    }

    /**
     * -3.4028235E38f passes through unchanged. Mode 0 scales by i3, mode 1 by i2, mode 2 keeps f,
     * and any other mode gives -3.4028235E38f. Example: mode 1 with f 0.5 and i2 400 gives 200.
     */
    public static float applyScale(int i, float f, int i2, int i3) {
        if (f == -3.4028235E38f) {
            return -3.4028235E38f;
        }
        if (i == 0) {
            return f * i3;
        }
        if (i == 1) {
            return f * i2;
        }
        if (i != 2) {
            return -3.4028235E38f;
        }
        return f;
    }
}
