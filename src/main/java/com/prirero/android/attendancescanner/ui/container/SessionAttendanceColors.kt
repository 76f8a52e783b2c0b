package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.runtime.Composable
import common.LocalContrastModeHelper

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
    val checkedIn: ColorValue = ColorValue(0xFF1F944A),
    val notCheckedIn: ColorValue = ColorValue(0xFFFF9500),
    val walkIn: ColorValue = ColorValue(0xFF1F944A),
    val notRegistered: ColorValue = ColorValue(0xFFFF3E33)
) {
    /**
     * Both factories run inside composition, because they read the contrast mode local.
     */
    companion object {
        /**
         * Light scheme: event and toolbar colours come from the theme's navigation bar, while
         * backgrounds and text are fixed values.
         */
        @Composable
        fun light(): SessionAttendanceColors = SessionAttendanceColors(
            toolbar = ColorValue(ThemeHelper.helper.navigationBarColor),
            onToolbar = ColorValue(ThemeHelper.helper.getForegroundColor()),
            eventPrimary = ColorValue(ThemeHelper.helper.navigationBarBackground),
            onEventPrimary = ColorValue(ThemeHelper.helper.getForegroundColor()),
            primaryBackground = ColorValue.White,
            secondaryBackground = ColorValue(0xFFF7F7F7),
            primaryText = ColorValue(0xFF18191A),
            secondaryText = ColorValue(0xFF7D8082),
            dividerColor = ColorValue(0xFFDDDDDD)
        )

        /**
         * Dark scheme: backgrounds and text follow the contrast helper instead of fixed greys,
         * and only the divider stays fixed.
         */
        @Composable
        fun dark(): SessionAttendanceColors {
            val contrast = LocalContrastModeHelper.current
            return SessionAttendanceColors(
                eventPrimary = ColorValue(ThemeHelper.helper.navigationBarBackground),
                onEventPrimary = ColorValue(ThemeHelper.helper.getForegroundColor()),
                toolbar = ColorValue(ThemeHelper.helper.navigationBarColor),
                onToolbar = ColorValue(ThemeHelper.helper.getForegroundColor()),
                primaryBackground = ColorValue(contrast.getColor(ContrastModeColor.Background3)),
                secondaryBackground = ColorValue(contrast.getColor(ContrastModeColor.Background4)),
                primaryText = ColorValue(contrast.getColor(ContrastModeColor.Foreground1)),
                secondaryText = ColorValue(contrast.getColor(ContrastModeColor.Foreground2)),
                dividerColor = ColorValue(0xFF303336)
            )
        }
    }
}
