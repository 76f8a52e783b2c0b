/*
 * Builds a set of three colors inside a composition, filling each color marked as defaulted from
 * the current theme. The result is remembered, so the same object is returned until one of the
 * colors changes. Each call opens two nested groups on the composer and closes both before
 * returning.
 */
package o;

public final class ComposeDefaults {
    public static final int DEFAULT_INDEX;
    public static final ComposeDefaults INSTANCE;

    private ComposeDefaults() {
    }

    static {
        ComposeDefaults dep = new ComposeDefaults();
        DEFAULT_INDEX = 0;
        INSTANCE = dep;
    }

    // Bits of i mark the color arguments that take their default value.
    public static ColorSet create(long j, long j2, long j3, ComposeContext composer, int i) {
        composer.startGroup(1370708026);
        // Example: i = 5 takes the first and third colors from the theme and keeps j2 as passed.
        if ((i & 1) != 0) {
            ThemeColors themeColors = ThemeColors.INSTANCE;
            j = ((ColorValue) ((ColorState) ThemeColors.current(composer).accentColor).getValue()).value;
        }
        if ((i & 2) != 0) {
            ThemeColors themeColors2 = ThemeColors.INSTANCE;
            j2 = ColorValue.withAlpha(((ColorValue) ((ColorState) ThemeColors.current(composer).contentColor).getValue()).value, 0.6f);
        }
        if ((i & 4) != 0) {
            ThemeColors themeColors3 = ThemeColors.INSTANCE;
            long baseColor = ((ColorValue) ((ColorState) ThemeColors.current(composer).contentColor).getValue()).value;
            AlphaDefaults alphaDefaults = AlphaDefaults.INSTANCE;
            j3 = ColorValue.withAlpha(baseColor, AlphaDefaults.alpha(composer, 6));
        }
        ColorValue boxed1 = ColorValue.box(j);
        ColorValue boxed2 = ColorValue.box(j2);
        ColorValue boxed3 = ColorValue.box(j3);
        composer.startGroup(1618982084);
        boolean changed = composer.changed(boxed1) | composer.changed(boxed2) | composer.changed(boxed3);
        Object remembered = composer.rememberedValue();
        // The three changed checks use non-short-circuit |, so each argument is recorded; a new
        // set is built only on a change or when no value has been remembered yet.
        if (changed || remembered == ComposeContext.COMPANION.empty()) {
            DefaultColorSet created = new DefaultColorSet(j, j2, j3, null);
            composer.updateRememberedValue(created);
            remembered = created;
        }
        composer.endGroup();
        DefaultColorSet colors = (DefaultColorSet) remembered;
        composer.endGroup();
        return (ColorSet) colors;
    }
}
