package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The content style of the enclosing AppTheme.
 */
object ContentStyleLocals {
    private val contentStyle = staticCompositionLocalOf { ContentStyles.standard() }

    fun localContentStyle(): ProvidableCompositionLocal<ContentStyles> = contentStyle
}
