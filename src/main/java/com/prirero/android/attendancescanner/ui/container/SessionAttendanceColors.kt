package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import androidx.compose.ui.graphics.Color as ColorValue
import compose.Composer
import compose.SessionColorLocals

// Every colour keeps its ARGB value in the upper 32 bits
data class SessionAttendanceColors(
    val eventPrimary: ColorValue,
    val onEventPrimary: ColorValue,
    val toolbar: ColorValue,
    val onToolbar: ColorValue,
    val primaryBackground: ColorValue,
    val secondaryBackground: ColorValue,
    val primaryText: ColorValue,
    val secondaryText: ColorValue,
    val dividerColor: ColorValue,
    val checkedIn: ColorValue = ColorValue((0xFF1F944AL.toULong() and 0xffffffffUL) shl 32),
    val notCheckedIn: ColorValue = ColorValue((0xFFFF9500L.toULong() and 0xffffffffUL) shl 32),
    val walkIn: ColorValue = ColorValue((0xFF1F944AL.toULong() and 0xffffffffUL) shl 32),
    val notRegistered: ColorValue = ColorValue((0xFFFF3E33L.toULong() and 0xffffffffUL) shl 32)
) {
    /**
     * Both factories must run inside composition, because they read colour locals through the
     * composer.
     */
    companion object {
        /**
         * Light scheme: toolbar colours come from the theme locals, while backgrounds and text are
         * fixed values.
         */
        fun light(composer: Composer, changed: Int): SessionAttendanceColors {
            // This start must be matched by the end call below, because returning in between would
            // leave the group open. Light and dark use distinct keys.
            composer.startReplaceableGroup(1407719231)
            // The event colour is parsed from the navigation bar background. Shifting by 32 drops
            // whatever toULong put in the upper half, so a colour 0xFF1F944A is stored as
            // 0xFF1F944A00000000.
            val colors = SessionAttendanceColors(
                toolbar = composer.consume(SessionColorLocals.themeColors).toolbarColor(),
                onToolbar = composer.consume(SessionColorLocals.themeColors).onToolbarColor(),
                eventPrimary = ThemeHelper.instance.let { helper ->
                    ColorValue(helper.parseColor(helper.current().default.path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32)
                },
                onEventPrimary = ColorValue(ThemeHelper.instance.getForegroundColor().toULong() shl 32),
                primaryBackground = ColorValue.White,
                secondaryBackground = ColorValue((0xFFF7F7F7L.toULong() and 0xffffffffUL) shl 32),
                primaryText = ColorValue((0xFF18191AL.toULong() and 0xffffffffUL) shl 32),
                secondaryText = ColorValue((0xFF7D8082L.toULong() and 0xffffffffUL) shl 32),
                dividerColor = ColorValue((0xFFDDDDDDL.toULong() and 0xffffffffUL) shl 32)
            )
            composer.endReplaceableGroup()
            return colors
        }

        fun dark(composer: Composer, changed: Int): SessionAttendanceColors {
            composer.startReplaceableGroup(-1389476613)
            // Dark scheme: backgrounds and text follow the contrast helper instead of fixed greys,
            // and only the divider stays fixed.
            val colors = SessionAttendanceColors(
                eventPrimary = ThemeHelper.instance.let { helper ->
                    ColorValue(helper.parseColor(helper.current().default.path("navigation_bar").path("background_color").asText(), -1).toULong() shl 32)
                },
                onEventPrimary = ColorValue(ThemeHelper.instance.getForegroundColor().toULong() shl 32),
                toolbar = composer.consume(SessionColorLocals.themeColors).toolbarColor(),
                onToolbar = composer.consume(SessionColorLocals.themeColors).onToolbarColor(),
                primaryBackground = ColorValue(composer.consume(SessionColorLocals.contrastHelper).colorOf(ContrastModeColor.Background3).toULong() shl 32),
                secondaryBackground = ColorValue(composer.consume(SessionColorLocals.contrastHelper).colorOf(ContrastModeColor.Background4).toULong() shl 32),
                primaryText = ColorValue(composer.consume(SessionColorLocals.contrastHelper).colorOf(ContrastModeColor.Foreground1).toULong() shl 32),
                secondaryText = ColorValue(composer.consume(SessionColorLocals.contrastHelper).colorOf(ContrastModeColor.Foreground2).toULong() shl 32),
                dividerColor = ColorValue((0xFF303336L.toULong() and 0xffffffffUL) shl 32)
            )
            composer.endReplaceableGroup()
            return colors
        }
    }
}
