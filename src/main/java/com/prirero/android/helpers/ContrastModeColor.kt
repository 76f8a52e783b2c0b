package com.prirero.android.helpers

/**
 * The colour slots of the event's contrast mode, read by [ContrastModeHelper.colorOrDefault].
 */
enum class ContrastModeColor {
    Primary,
    Foreground1,
    Foreground2,
    Background1,
    Background2,
    Background3,
    Background4,
    Background5
}
