/*
 * Maps a status string to a constant, ignoring case; null or unmatched strings become UNKNOWN.
 */
package com.prirero.android.modules.meeting

enum class MeetingStatusType(val value: String) {
    YES("yes"),
    NO("no"),
    MAYBE("maybe"),
    UNKNOWN("unknown");

    companion object {
        fun fromString (name: String?) =
            MeetingStatusType.values().firstOrNull { it.value.equals(name, ignoreCase = true) } ?: UNKNOWN
    }
}
