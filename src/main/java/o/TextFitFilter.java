/*
 * Tells EmojiCompat whether the platform can draw a character range. It copies the range into a
 * reused per-thread builder and asks PaintCompat about a 10px text paint.
 */
package o;

import android.os.Build;
import android.text.TextPaint;

import androidx.core.graphics.PaintCompat;
import androidx.emoji2.text.EmojiCompat;

import java.lang.StringBuilder;

final class TextFitFilter implements EmojiCompat.GlyphChecker {
    private static final ThreadLocal<StringBuilder> builderCache = new ThreadLocal<>();
    private final TextPaint paint = new TextPaint();

    TextFitFilter() {
        this.paint.setTextSize(10.0f);
    }

    @Override
    public final boolean hasGlyph(CharSequence charSequence, int i, int i2, int i3) {
        // Before API 23 a glyph newer than the running platform cannot be drawn
        if (Build.VERSION.SDK_INT < 23 && i3 > Build.VERSION.SDK_INT) {
            return false;
        }
        // ThreadLocal gives each thread its own builder, so concurrent calls never write into the
        // same buffer.
        ThreadLocal<StringBuilder> threadLocal = builderCache;
        if (threadLocal.get() == null) {
            threadLocal.set(new StringBuilder());
        }
        StringBuilder sb = threadLocal.get();
        // The builder is reused between calls, so clearing it keeps text from an earlier range out
        // of the check.
        sb.setLength(0);
        // The start index is inclusive and the end index is exclusive; for example, i = 3 and i2 =
        // 5 copies the characters at 3 and 4.
        for (int i4 = i; i4 < i2; i4++) {
            sb.append(charSequence.charAt(i4));
        }
        return PaintCompat.hasGlyph(this.paint, sb.toString());
    }
}
