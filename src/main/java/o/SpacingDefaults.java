/*
 * Holds shared dp sizes and corner shapes built once in the static block. It also builds
 * composition-aware paddings and color sets, where each bit of a mask argument replaces one
 * argument with a default. Paddings are cached in the composer's remembered slot, while color sets
 * are built anew on each call.
 */
package o;

public final class SpacingDefaults {
    public static final int NONE = 0;
    public static final SpacingDefaults INSTANCE = new SpacingDefaults();
    private static final CornerShape SMALL_SHAPE;
    private static final CornerShape LARGE_SHAPE;
    private static final float MEDIUM_SIZE;
    private static final float LARGE_SIZE;

    private SpacingDefaults() {
    }

    static {
        // SMALL_SHAPE alternates 16dp and 8dp across its four corners.
        float small$default = DpValues.toDp(16.0f);
        float small$default2 = DpValues.toDp(8.0f);
        SMALL_SHAPE = new FourCornerShape(small$default, small$default2, small$default, small$default2, null);
        LARGE_SIZE = DpValues.toDp(64.0f);
        MEDIUM_SIZE = DpValues.toDp(36.0f);
        // These three results are computed and discarded.
        DpValues.toDp(18.0f);
        DpValues.toDp(8.0f);
        DpValues.toDp(1.0f);
        float large$default = DpValues.toDp(8.0f);
        // This reads SMALL_SHAPE, so it depends on SMALL_SHAPE being assigned earlier in this
        // block. INSTANCE is already set because its initializer comes first in the class.
        float small = INSTANCE.getSmallShape().getTopEnd();
        float small2 = INSTANCE.getSmallShape().getBottomStart();
        // LARGE_SHAPE uses 8dp in the first and third positions and copies the small shape's
        // top-end and bottom-start corners into the others.
        LARGE_SHAPE = new FourCornerShape(large$default, small, large$default, small2, null);
    }

    public static float getLargeSize() {
        return LARGE_SIZE;
    }

    public static float getMediumSize() {
        return MEDIUM_SIZE;
    }

    public static CornerShape getSmallShape() {
        return SMALL_SHAPE;
    }

    public static CornerShape getLargeShape() {
        return LARGE_SHAPE;
    }

    public static Paddings paddings(float f, float f2, float f3, float f4, float translationIndex, UiComposer composer, int i) {
        composer.startGroup(-737170518);
        // Each mask bit picks a default. For example, i = 5 (bits 1 and 4) gives padding1 = 2dp
        // and padding3 = 0dp, while f2, f4 and translationIndex are used as passed.
        float padding1 = (i & 1) != 0 ? DpValues.toDp(2.0f) : f;
        float padding2 = (i & 2) != 0 ? DpValues.toDp(8.0f) : f2;
        float padding3 = (i & 4) != 0 ? DpValues.toDp(0.0f) : f3;
        float padding4 = (i & 8) != 0 ? DpValues.toDp(4.0f) : f4;
        float padding5 = (i & 16) != 0 ? DpValues.toDp(4.0f) : translationIndex;
        Object[] objArr = {DpValues.boxed(padding1), DpValues.boxed(padding2), DpValues.boxed(padding3), DpValues.boxed(padding4), DpValues.boxed(padding5)};
        composer.startGroup(-568225417);
        boolean z = false;
        // Uses |= rather than a short-circuit so hasChanged is called for all five inputs and the
        // composer records each one.
        for (int i2 = 0; i2 < 5; i2++) {
            z |= composer.hasChanged(objArr[i2]);
        }
        Object remembered = composer.getRememberedValue();
        // Rebuild the cached value when an input changed or nothing is cached yet
        if (z || remembered == UiComposer.Companion.emptyValue()) {
            remembered = new PaddingsImpl(padding1, padding2, padding3, padding4, padding5, null);
            composer.setRememberedValue(remembered);
        }
        // The two endGroup calls balance the two startGroup calls; skipping either leaves the
        // composer's group structure unbalanced.
        composer.endGroup();
        composer.endGroup();
        return (Paddings) remembered;
    }

    public static ColorSet defaultColors(long j, long j2, long j3, long j4, UiComposer composer, int i, int i2) {
        composer.startGroup(1870371134);
        // Each set bit in i2 replaces one color with a theme-derived default.
        if ((i2 & 1) != 0) {
            j = ((ColorValue) ((ColorState) AppTheme.INSTANCE.colors(composer).primary).getValue()).value;
        }
        // Runs after the primary default, so when bits 1 and 2 are both set, the content color is
        // derived from the theme primary.
        long j5 = (i2 & 2) != 0 ? ContentColors.contentColorFor(j, composer) : j2;
        if ((i2 & 4) != 0) {
            // The outline default is onSurface at 12% alpha composited over surface, which yields
            // an opaque blended color.
            long faded = ColorValue.withAlpha(((ColorValue) ((ColorState) AppTheme.INSTANCE.colors(composer).onSurface).getValue()).value, 0.12f);
            j3 = ColorBlending.compositeOver(faded, ((ColorValue) ((ColorState) AppTheme.INSTANCE.colors(composer).surface).getValue()).value);
        }
        if ((i2 & 8) != 0) {
            long j6 = ((ColorValue) ((ColorState) AppTheme.INSTANCE.colors(composer).onSurface).getValue()).value;
            j4 = ColorValue.withAlpha(j6, AlphaLevels.INSTANCE.disabled(composer, 6));
        }
        ColorSet colors = (ColorSet) new DefaultColorSet(j, j5, j3, j4, null);
        composer.endGroup();
        return colors;
    }

    public static ColorSet mirroredColors(long j, long j2, long j3, UiComposer composer, int i) {
        composer.startGroup(182742216);
        // The defaults are: bit 1 takes the companion's default color, bit 2 takes the theme
        // primary, and bit 4 takes onSurface at the disabled alpha.
        if ((i & 1) != 0) {
            ColorValue.Companion companion = ColorValue.Companion;
            j = companion.defaultValue();
        }
        if ((i & 2) != 0) {
            j2 = ((ColorValue) ((ColorState) AppTheme.INSTANCE.colors(composer).primary).getValue()).value;
        }
        if ((i & 4) != 0) {
            long j4 = ((ColorValue) ((ColorState) AppTheme.INSTANCE.colors(composer).onSurface).getValue()).value;
            j3 = ColorValue.withAlpha(j4, AlphaLevels.INSTANCE.disabled(composer, 6));
        }
        // The first color is used for both the first and third slot
        ColorSet colors = (ColorSet) new DefaultColorSet(j, j2, j, j3, null);
        composer.endGroup();
        return colors;
    }
}
