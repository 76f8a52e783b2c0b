package o

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import com.prirero.android.helpers.ContrastModeHelper

/**
 * The app theme's composition locals: the contrast mode, the style provider and the text colours
 * that AppTheme hands to the screens below it.
 */
object ThemeLocals {
    private val contrastMode = staticCompositionLocalOf { ContrastModeHelper() }
    private val styleProvider = staticCompositionLocalOf { DefaultStyleProvider() }
    private val textColorScheme = staticCompositionLocalOf { DefaultTextColorScheme() }

    fun localContrastMode(): ProvidableCompositionLocal<ContrastModeHelper> = contrastMode

    fun localStyleProvider(): ProvidableCompositionLocal<DefaultStyleProvider> = styleProvider

    fun localTextColorScheme(): ProvidableCompositionLocal<DefaultTextColorScheme> = textColorScheme
}
