/*
 * Animates a packed color inside a composition by remembering a color-space converter and handing
 * it, with the spec, to animateValueAsState; bit 2 of defaultFlags swaps in the shared spring
 * spec, and each startGroup is closed by an endGroup.
 */
package app;

public final class ColorAnimation {
    // Default spec used when the caller passes none.
    private static final SpringConfig<ColorValue> cache = new SpringConfig<>(1.0f, 1500.0f, null);

    public static final ValueState<ColorValue> remember(long targetColor, AnimationSpecification<ColorValue> animationSpec, CompositionScope composer, int changedFlags, int defaultFlags) {
        composer.startGroup(-1942442407);
        if ((defaultFlags & 2) != 0) {
            animationSpec = (AnimationSpecification<ColorValue>) cache;
        }
        ColorSpaceInfo colorSpace = ColorValue.colorSpace(targetColor);
        composer.startGroup(1157296644);
        // The converter is only rebuilt when the color space changes.
        boolean keyChanged = composer.changed(colorSpace);
        Object value = composer.rememberedValue();
        // With an unchanged color space the stored converter is reused, and it is built only while
        // the slot still holds the empty marker, as on first composition.
        if (!keyChanged) {
            CompositionScope.Companion companion = CompositionScope.COMPANION;
            if (value == CompositionScope.Companion.empty()) {
                value = (ValueConverter) ColorConverters.converterFactory(ColorValue.COMPANION).invoke(ColorValue.colorSpace(targetColor));
                composer.updateRememberedValue(value);
            }
        } else {
            value = (ValueConverter) ColorConverters.converterFactory(ColorValue.COMPANION).invoke(ColorValue.colorSpace(targetColor));
            composer.updateRememberedValue(value);
        }
        composer.endGroup();
        // The flags keep bits 1 to 3, move bits 7 to 9 up to 13 to 15 and add 576, so changedFlags
        // 130 gives 2 | 8192 | 576 = 8770.
        ValueState<ColorValue> state = ValueAnimations.animateValueAsState(ColorValue.box(targetColor), (ValueConverter) value, animationSpec, null, null, composer, ((changedFlags << 6) & 57344) | 576 | (changedFlags & 14), 8);
        composer.endGroup();
        return state;
    }
}
