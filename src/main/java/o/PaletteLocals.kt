/*
 * Holds the composition local that carries the theme palette; where none is provided, it falls
 * back to the light palette.
 */
package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The palette of the enclosing AppTheme.
 */
object PaletteLocals {
    private val palette = staticCompositionLocalOf { Palette.light() }

    fun localPalette(): ProvidableCompositionLocal<Palette> = palette
}
