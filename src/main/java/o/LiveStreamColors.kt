/*
 * Colours for the live stream screen, and the default set that a composition local supplies when
 * no screen provides its own.
 */
package o

import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** The live stream screen's colours: its gradients and its primary and secondary colours. */
data class LiveStreamColors(
    val foregroundGradient: List<Color>,
    val backgroundGradient: List<Color>,
    val primaryColor: Color,
    val secondaryColor: Color
)

val defaultLiveStreamColors = LiveStreamColors(
    foregroundGradient = listOf(Color(0xFF4A4A4A), Color(0xFFBDBDBD), Color(0xFFF3F3F3)),
    backgroundGradient = listOf(Color(0xFF1B1B1B), Color(0xFF303030)),
    primaryColor = Color(0xFF2962FF),
    secondaryColor = Color(0xFFFFFFFF)
)

/**
 * A static local: providing a different value recomposes the whole provided subtree, which suits
 * colours that seldom change.
 */
val LocalLiveStreamColors = staticCompositionLocalOf { defaultLiveStreamColors }
