package o

import androidx.compose.ui.graphics.Color

/**
 * The colours of the app theme in one appearance: the surface behind the content and the content
 * on it.
 */
class Palette(val surface: Color, val content: Color) {
    companion object {
        fun light(): Palette = Palette(surface = Color.White, content = Color(0xFF212121))

        fun dark(): Palette = Palette(surface = Color(0xFF121212), content = Color.White)
    }
}
