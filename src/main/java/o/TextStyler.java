/*
 * Abstract styler that applies a string to a TextView, produced by a Factory that can be
 * configured with elements.
 */
package o;

import android.widget.TextView;

public abstract class TextStyler {
    public interface Factory {
        TextStyler create();

        Factory withElements(Elements element);
    }
    public abstract void styleText(TextView textView, String str);

    public interface Marker {
    }
}
