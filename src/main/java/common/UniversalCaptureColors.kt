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
) {
    companion object {
        fun light() = UniversalCaptureColors(
            background = Color(0xFFF5F5F5),
            sheet = Color.White,
            text = Color(0xFF212121),
            selectedTab = Color(0xFF1565C0),
            unselectedTab = Color(0xFF757575),
        )

        fun dark() = UniversalCaptureColors(
            background = Color(0xFF121212),
            sheet = Color(0xFF1E1E1E),
            text = Color(0xFFEEEEEE),
            selectedTab = Color(0xFF90CAF9),
            unselectedTab = Color(0xFF9E9E9E),
        )
    }
}

val LocalUniversalCaptureColors = staticCompositionLocalOf { UniversalCaptureColors.light() }
