/*
 * Holds selection-handle constants: a tag, and a width and height that are both computed once from
 * 25.0f when the class loads. A helper rebuilds a packed pair of floats with the second value
 * lowered by one.
 */
package o;

public final class SelectionHandleDefaults {
    private static final rl<getChangedDocument> handleInfoTag = new rl<>("SelectionHandleInfo", null, 2, null);
    private static final float handleWidth = xh.native_onBookmarkMouseUpEvent(25.0f);
    private static final float handleHeight = xh.native_onBookmarkMouseUpEvent(25.0f);

    // Repacks the value with its second component reduced by one; the first component goes in the high 32 bits.
    public static final long packedWithHeightMinusOne(long size) {
        float first = gh.removeAppearanceStreamGenerator(size);
        float second = gh.toViewConnectivity(size) - 1.0f;
        long firstBits = Float.floatToIntBits(first);
        // The mask is needed because widening an int to long copies its sign bit: second = -1.0f
        // has bits 0xBF800000, which would become 0xFFFFFFFFBF800000 and overwrite the first
        // component during the OR.
        return gh.effectTypeIsVoIP(Float.floatToIntBits(second) & 0xffffffffL | firstBits << 32);
    }

    public static final float getHandleWidth() {
        return handleWidth;
    }

    public static final float getHandleHeight() {
        return handleHeight;
    }

    public static final rl<getChangedDocument> getHandleInfoTag() {
        return handleInfoTag;
    }
}
