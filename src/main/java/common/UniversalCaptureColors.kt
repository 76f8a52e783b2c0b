/*
 * Bundles twelve colour slots into one value. The companion builds a light and a dark palette, and
 * a composition local passes one down the Compose tree. As a data class, two palettes with equal
 * slots are equal.
 */
package common

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The universal capture screen's colours, light or dark with the app's contrast mode. */
data class UniversalCaptureColors(
    val background: Color,
    val sheet: Color,
    val text: Color,
    val selectedTab: Color,
    val unselectedTab: Color,
    // The capture screen's sheet and form (capture/UniversalCaptureScreens reads them).
    val muted: Color,
    val topBarBackground: Color,
    val topBarContent: Color,
    val inputBackground: Color,
    val inputText: Color,
    val onBackground: Color,
    val accent: Color,
) {
    companion object {
        /**
         * Text, topBarContent, inputText and onBackground share one colour, as do selectedTab and
         * accent.
         */
        fun light() = UniversalCaptureColors(
            background = Color(0xFFF5F5F5),
            sheet = Color.White,
            text = Color(0xFF212121),
            selectedTab = Color(0xFF1565C0),
            unselectedTab = Color(0xFF757575),
            muted = Color(0xFF9E9E9E),
            topBarBackground = Color.White,
            topBarContent = Color(0xFF212121),
            inputBackground = Color(0xFFEEEEEE),
            inputText = Color(0xFF212121),
            onBackground = Color(0xFF212121),
            accent = Color(0xFF1565C0),
        )

        /**
         * Keeps the same sharing as light(), and its muted and unselectedTab swap the values
         * light() gives those two slots.
         */
        fun dark() = UniversalCaptureColors(
            background = Color(0xFF121212),
            sheet = Color(0xFF1E1E1E),
            text = Color(0xFFEEEEEE),
            selectedTab = Color(0xFF90CAF9),
            unselectedTab = Color(0xFF9E9E9E),
            muted = Color(0xFF757575),
            topBarBackground = Color(0xFF1E1E1E),
            topBarContent = Color(0xFFEEEEEE),
            inputBackground = Color(0xFF2C2C2E),
            inputText = Color(0xFFEEEEEE),
            onBackground = Color(0xFFEEEEEE),
            accent = Color(0xFF90CAF9),
        )
    }
}

/**
 * Screens read light() here when no provider sets a palette. Because it is static, a newly
 * provided value recomposes everything below the provider, not just the readers.
 */
val LocalUniversalCaptureColors = staticCompositionLocalOf { UniversalCaptureColors.light() }
