/*
 * Ties a TextView to text by keeping it, through a weak reference, in a span covering the whole
 * text; attach removes any earlier such span first, and findView reads the first one back,
 * yielding null when none exists or the view has been collected.
 */
package app;

import android.text.Spannable;
import android.text.Spanned;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TextViewSpan {
    private final WeakReference<TextView> textViewRef;

    public static TextView findView(Spanned text) {
        TextViewSpan[] textViewHolders = text.getSpans(0, text.length(), TextViewSpan.class);
        if (textViewHolders == null || textViewHolders.length <= 0) {
            return null;
        }
        return textViewHolders[0].textViewRef.get();
    }

    public static void attach(Spannable spannable, TextView textView) {
        TextViewSpan[] textViewHolders = spannable.getSpans(0, spannable.length(), TextViewSpan.class);
        if (textViewHolders != null) {
            for (TextViewSpan span : textViewHolders) {
                spannable.removeSpan(span);
            }
        }
        // Inclusive at both ends, so the span also covers text later inserted at its start or end.
        spannable.setSpan(new TextViewSpan(textView), 0, spannable.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
    }

    private TextViewSpan(TextView textView) {
        this.textViewRef = new WeakReference<>(textView);
    }
}
