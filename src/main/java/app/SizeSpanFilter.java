/*
 * Accepts only AbsoluteSizeSpan or RelativeSizeSpan objects; null and all other types are
 * rejected.
 */
package app;

import android.text.style.AbsoluteSizeSpan;
import android.text.style.RelativeSizeSpan;

public final class SizeSpanFilter implements ObjectFilter {
    @Override
    public final boolean accept(Object obj) {
        return (obj instanceof AbsoluteSizeSpan) || (obj instanceof RelativeSizeSpan);
    }
}
