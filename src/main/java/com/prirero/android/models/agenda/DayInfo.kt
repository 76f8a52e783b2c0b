package com.prirero.android.models.agenda

/** One day cell of the calendar strip. */
data class DayInfo(
    val date: Int,
    val dayOfWeek: String,
    val accessibilityText: String,
    val isEnabled: Boolean = true
)
