/*
 * Reads the current theme shapes, typography and colors from the composer's composition locals and
 * casts each consumed value to its theme type.
 */
package shared

object ThemeValues {
    fun shapes(composer: UiComposer): ThemeShapes {
        val obj = composer.consume(ThemeShapeLocals.localShapes())
        return obj as ThemeShapes
    }
    fun typography(composer: UiComposer): ThemeTypography {
        val obj = composer.consume(ThemeTypographyLocals.localTypography())
        return obj as ThemeTypography
    }
    fun colors(composer: UiComposer): ThemeColors {
        val obj = composer.consume(ThemeColorLocals.localColors())
        return obj as ThemeColors
    }
}
