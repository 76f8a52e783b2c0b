/*
 * Decodes Drawable sources: it accepts every source and wraps a non-null Drawable in
 * isFallbackLineSpacing.
 */
package o;

import android.graphics.drawable.Drawable;

import java.io.IOException;

public final class DrawableDecoder implements otc_session_get_capabilities {
    @Override
    public final boolean native_onBookmarkMouseUpEvent(Object obj, BlockTypeConstants options) throws IOException {
        // The cast is the only check, so a non-Drawable object throws ClassCastException instead
        // of returning false.
        Drawable drawable = (Drawable) obj;
        return true;
    }

    @Override
    public final enableImage findIgnoreUnknownProperties(Object obj, int i, int j, BlockTypeConstants options)
            throws IOException {
        Drawable drawable = (Drawable) obj;
        return drawable != null ? new isFallbackLineSpacing(drawable) : null;
    }
}
