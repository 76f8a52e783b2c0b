/*
 * Blends ARGB colors for Android property animations. A shared singleton TypeEvaluator unboxes its
 * two Integer endpoints and hands them to a static method that interpolates alpha directly and RGB
 * after gamma decoding.
 */
package o;

import android.animation.TypeEvaluator;

public final class ColorEvaluator implements TypeEvaluator
{
    public static final ColorEvaluator INSTANCE;
    
    static {
        INSTANCE = new ColorEvaluator();
    }
    
    // Blends two ARGB colors; the RGB channels are interpolated in linear space (gamma 2.2).
    public static Integer evaluateColor(final float n, final Integer n2, final Integer n3) {
        // Alpha is blended linearly, with no gamma step; the unsigned shift keeps the top byte
        // non-negative.
        final float n4 = (n2 >>> 24) / 255.0f;
        final float n5 = (float)Math.pow((n2 >> 16 & 0xFF) / 255.0f, 2.2);
        final float n6 = (float)Math.pow((n2 >> 8 & 0xFF) / 255.0f, 2.2);
        final float n7 = (float)Math.pow((n2 & 0xFF) / 255.0f, 2.2);
        final float n8 = (float)Math.pow((n3 >> 16 & 0xFF) / 255.0f, 2.2);
        final float n9 = (float)Math.pow((n3 >> 8 & 0xFF) / 255.0f, 2.2);
        final float n10 = (float)Math.pow((n3 & 0xFF) / 255.0f, 2.2);
        // 0.4545… is 1/2.2, which re-encodes the blended linear value; for example, halfway
        // between red and black gives 0.5^(1/2.2) ≈ 0.73, so 186 (0xBA), not 128.
        final float n11 = (float)Math.pow(n5 + (n8 - n5) * n, 0.45454545454545453);
        final float n12 = (float)Math.pow(n6 + (n9 - n6) * n, 0.45454545454545453);
        final float n13 = (float)Math.pow(n7 + (n10 - n7) * n, 0.45454545454545453);
        return Math.round((n4 + ((n3 >>> 24) / 255.0f - n4) * n) * 255.0f) << 24 | Math.round(n11 * 255.0f) << 16 | Math.round(n12 * 255.0f) << 8 | Math.round(n13 * 255.0f);
    }
    
    @Override
    public final Object evaluate(final float n, final Object o, final Object o2) {
        // A non-Integer endpoint fails the cast, and a null one fails unboxing.
        return evaluateColor(n, (Integer)o, (Integer)o2);
    }
}
