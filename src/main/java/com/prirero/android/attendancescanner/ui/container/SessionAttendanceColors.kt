/*
 * Bundles the colours for the session attendance screen into one value, and four status colours
 * have fixed defaults. The companion's light and dark factories fill the other nine fields. In
 * both schemes the event and toolbar colours come from the theme helper. Backgrounds and text are
 * fixed values in light, but in dark they come from the contrast mode local.
 */
package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ThemeHelper
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composable
import common.LocalContrastModeHelper

/**
 * This is a data class, so two schemes with equal colours compare equal, and copy() can override
 * single fields. checkedIn and walkIn share the same default green.
 */
data class SessionAttendanceColors(
    val eventPrimary: Color,
    val onEventPrimary: Color,
    val toolbar: Color,
    val onToolbar: Color,
    val primaryBackground: Color,
    val secondaryBackground: Color,
    val primaryText: Color,
    val secondaryText: Color,
    val dividerColor: Color,
    val checkedIn: Color = Color(0xFF1F944A),
    val notCheckedIn: Color = Color(0xFFFF9500),
    val walkIn: Color = Color(0xFF1F944A),
    val notRegistered: Color = Color(0xFFFF3E33)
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
            toolbar = Color(ThemeHelper.helper.navigationBarColor),
            onToolbar = Color(ThemeHelper.helper.getForegroundColor()),
            eventPrimary = Color(ThemeHelper.helper.navigationBarBackground),
            onEventPrimary = Color(ThemeHelper.helper.getForegroundColor()),
            primaryBackground = Color.White,
            secondaryBackground = Color(0xFFF7F7F7),
            primaryText = Color(0xFF18191A),
            secondaryText = Color(0xFF7D8082),
            dividerColor = Color(0xFFDDDDDD)
        )

        /**
         * Dark scheme: the event and toolbar colours match light(), so only the backgrounds, the
         * text and the fixed darker divider differ.
         */
        @Composable
        fun dark(): SessionAttendanceColors {
            // The helper is read once before building, so all four contrast lookups go through the
            // same helper in this composition.
            val contrast = LocalContrastModeHelper.current
            return SessionAttendanceColors(
                eventPrimary = Color(ThemeHelper.helper.navigationBarBackground),
                onEventPrimary = Color(ThemeHelper.helper.getForegroundColor()),
                toolbar = Color(ThemeHelper.helper.navigationBarColor),
                onToolbar = Color(ThemeHelper.helper.getForegroundColor()),
                primaryBackground = Color(contrast.getColor(ContrastModeColor.Background3)),
                secondaryBackground = Color(contrast.getColor(ContrastModeColor.Background4)),
                primaryText = Color(contrast.getColor(ContrastModeColor.Foreground1)),
                secondaryText = Color(contrast.getColor(ContrastModeColor.Foreground2)),
                dividerColor = Color(0xFF303336)
            )
        }
    }
}
