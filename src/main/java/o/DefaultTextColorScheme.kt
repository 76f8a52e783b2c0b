package o

import androidx.compose.ui.graphics.Color

/**
 * The text colours of the default theme: dark text on the light surfaces.
 */
class DefaultTextColorScheme {
    fun textColor(): Color = Color(0xFF212121)
}
