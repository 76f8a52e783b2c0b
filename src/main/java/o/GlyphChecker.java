package o;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

import androidx.core.util.Pair;

public final class GlyphChecker {

    // Private-use code point used as a probe for the font's fallback rendering.
    private static final String NOTDEF_STR = "\uDB3F\uDFFD";
    private static final int NOTDEF_STR_LEN = NOTDEF_STR.length();

    /**
     * Each thread gets its own pair of Rects, reused across calls to avoid allocating on every
     * check.
     */
    private static final ThreadLocal<Pair<Rect, Rect>> RECT_POOL =
            new ThreadLocal<>();

    /**
     * True when the paint's font can draw the string as one glyph. API 23 and above delegate to
     * Paint#hasGlyph.
     */
    public static boolean hasGlyph(Paint paint, String string) {
        if (Build.VERSION.SDK_INT >= 23) {
            return Api23Impl.supportsGlyph(paint, string);
        }

        // Paint#hasGlyph is not available here, so glyph support is estimated
        // from measured widths and text bounds.

        final int strLen = string.length();

        // A single whitespace character always counts as supported.
        if (strLen == 1 && Character.isWhitespace(string.charAt(0))) {
            return true;
        }

        // All three widths are measured once, before any early exit that depends on them.
        float replacementWidth = paint.measureText(NOTDEF_STR);
        float letterMWidth = paint.measureText("m");
        float stringWidth = paint.measureText(string);

        // A string with no width has no visible glyph.
        if (stringWidth == 0) {
            return false;
        }

        if (string.codePointCount(0, string.length()) > 1) {
            // Wider than two "m" letters: not drawn as a single glyph.
            if (stringWidth > 2 * middleDotWidthOf(letterMWidth)) {
                return false;
            }

            float charsWidth = 0.0f;

            // The loop steps by code point so a surrogate pair is measured as one unit.
            for (int offset = 0; offset < strLen; ) {
                int codepoint = string.codePointAt(offset);
                int count = Character.charCount(codepoint);
                charsWidth += paint.measureText(string, offset, offset + count);
                offset += count;
            }

            // Only a string narrower than its code points drawn one by one
            // is taken as a combined glyph.
            if (stringWidth >= charsWidth) {
                return false;
            }
        }

        // Any width different from the probe's means the font did not fall back.
        if (stringWidth != replacementWidth) {
            return true;
        }

        // Same width as the probe: compare the text bounds as well.
        Pair<Rect, Rect> rectPair = obtainRectPair();
        Rect replacementBounds = rectPair.first;
        Rect stringBounds = rectPair.second;

        paint.getTextBounds(NOTDEF_STR, 0, NOTDEF_STR_LEN, replacementBounds);
        paint.getTextBounds(string, 0, strLen, stringBounds);

        // Equal widths and equal bounds are taken as the fallback glyph.
        return !replacementBounds.equals(stringBounds);
    }

    private static float middleDotWidthOf(float width) {
        return width;
    }

    /**
     * The pooled rects are emptied before reuse so that no bounds from an earlier call remain.
     */
    private static Pair<Rect, Rect> obtainRectPair() {
        Pair<Rect, Rect> rectPair = RECT_POOL.get();
        if (rectPair == null) {
            rectPair = new Pair<>(new Rect(), new Rect());
            RECT_POOL.set(rectPair);
        } else {
            rectPair.first.setEmpty();
            rectPair.second.setEmpty();
        }
        return rectPair;
    }

    static class Api23Impl {
        static boolean supportsGlyph(Paint paint, String text) {
            return paint.hasGlyph(text);
        }
    }
}
