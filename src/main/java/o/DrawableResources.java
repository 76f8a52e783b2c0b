/*
 * Loads a drawable through AppCompatResources and throws instead of returning null, so callers
 * never receive null.
 */
package o;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableResources
{
    public static final Drawable getDrawableOrThrow(final Context context, final int i) {
        final Drawable drawable = AppCompatResources.getDrawable(context, i);
        if (drawable != null) {
            return drawable;
        }
        // The message carries the raw id, e.g. "Invalid resource ID: 42" for id 42.
        final java.lang.StringBuilder sb = new java.lang.StringBuilder();
        sb.append("Invalid resource ID: ");
        sb.append(i);
        throw new IllegalStateException(sb.toString());
    }
}
