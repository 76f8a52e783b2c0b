package app

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The palette the compose screens draw in, light or dark by the contrast mode. */
data class AppColors(
    val background: Color,
    val loadingBackground: Color,
    val textPrimary: Color,
    val textSecondary: Color,
    val accent: Color,
    val divider: Color,
) {
    companion object {
        fun light() = AppColors(
            background = Color(0xFFFFFFFF),
            loadingBackground = Color(0xFFF2F2F2),
            textPrimary = Color(0xFF212121),
            textSecondary = Color(0xFF6E6E6E),
            accent = Color(0xFF1565C0),
            divider = Color(0xFFDDDDDD),
        )

        fun dark() = AppColors(
            background = Color(0xFF1C1C1E),
            loadingBackground = Color(0xFF2C2C2E),
            textPrimary = Color(0xFFF5F5F5),
            textSecondary = Color(0xFFB0B0B0),
            accent = Color(0xFF64B5F6),
            divider = Color(0xFF3F4041),
        )
    }
}

/** The palette a screen provides to its composables. */
val LocalAppColors = staticCompositionLocalOf { AppColors.light() }
