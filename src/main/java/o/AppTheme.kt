/*
 * Wraps composable content in a theme: it picks a dark or light palette from the current contrast
 * mode, provides theme locals, then applies a body text style around the content.
 */
package o

import androidx.compose.material.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import com.prirero.android.helpers.ContrastModeHelper

@Composable
public fun AppTheme(forceDefault: Boolean = false, content: @Composable () -> Unit) {
    // Dark palette when the contrast mode appearance is dark
    val theme = if (ThemeLocals.localContrastMode().current.appearance == ContrastModeHelper.Appearance.Dark) {
        Palette.dark()
    } else {
        Palette.light()
    }

    val providedValues = when {
        // With forceDefault, the style provider and text color scheme become defaults; otherwise
        // the standard content style is set instead, and both branches provide the chosen palette.
        forceDefault -> arrayOf(
            ThemeLocals.localStyleProvider() provides DefaultStyleProvider(),
            ThemeLocals.localTextColorScheme() provides DefaultTextColorScheme(),
            PaletteLocals.localPalette() provides theme
        )
        else -> arrayOf(
            ContentStyleLocals.localContentStyle() provides ContentStyles.standard(),
            PaletteLocals.localPalette() provides theme
        )
    }
    CompositionLocalProvider(*providedValues) {
        // The color scheme is read inside the provider, so forceDefault yields
        // DefaultTextColorScheme's color.
        ProvideTextStyle(
            value = AppTypography.bodyStyle().copy(
                ThemeLocals.localTextColorScheme().current.textColor()
            ),
            content = content
        )
    }
}
