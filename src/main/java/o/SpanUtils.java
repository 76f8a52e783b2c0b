package o;

import android.text.Spannable;
import android.text.Spanned;

public final class SpanUtils {
  // Removes spans of the same type with identical bounds and flags before setting the new one.
  public static void replaceSpan(Spannable spannable, Object span, int start, int end) {
    for (Object existing : spannable.getSpans(start, end, span.getClass())) {
      // 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE; same-bounds spans with other flags are left in
      // place.
      if (spannable.getSpanStart(existing) == start && spannable.getSpanEnd(existing) == end && spannable.getSpanFlags(existing) == Spanned.SPAN_EXCLUSIVE_EXCLUSIVE) {
        spannable.removeSpan(existing);
      }
    }

    spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
  }
}
