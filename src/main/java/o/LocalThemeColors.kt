/*
 * Reads the event theme's colours and the contrast mode into one value and exposes it as a static
 * composition local for Compose screens.
 */
package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import common.ServiceLocator

/** The event theme's colours as Compose screens read them, and whether contrast mode is on. */
data class AppThemeColors(val isContrastMode: Boolean, val primary: Color, val secondary: Color) {
    companion object {
        fun current(): AppThemeColors {
            val theme = ThemeHelper.getInstance()
            // Any appearance other than Default counts as contrast mode. Primary is the theme's
            // navigation bar colour and secondary is its bar title colour.
            return AppThemeColors(
                ServiceLocator.getContrastModeHelper().appearance != ContrastModeHelper.Appearance.Default,
                Color(theme.navigationBarColor),
                Color(theme.navigationBarTitleFontColor)
            )
        }
    }
}

/**
 * The default is computed only where no provider supplies a value.
 */
val LocalThemeColors = staticCompositionLocalOf { AppThemeColors.current() }
