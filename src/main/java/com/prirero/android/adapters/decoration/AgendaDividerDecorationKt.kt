/*
 * Picks the row id that AgendaDividerDecoration highlights: the last-listed timestamped row whose
 * start-to-end window, in seconds, contains now. Otherwise it takes the row before today's first
 * upcoming row, and otherwise an empty id.
 */
@file:JvmName("AgendaDividerDecorationKt")

package com.prirero.android.adapters.decoration

import com.prirero.android.adapters.recyclerviews.AgendaDayRecyclerAdapter
import org.joda.time.LocalDate
import kotlin.math.max

fun AgendaDayRecyclerAdapter.findCurrentOrNextSessionId(): String {
    val rows = snapshot().items

    val now = System.currentTimeMillis() / 1000L

    val rowsWithTimestamps = rows.filter { row -> row.startTimestamp != null && row.endTimestamp != null }

    val selectedRow = rowsWithTimestamps.asReversed().firstOrNull { row -> now <= row.endTimestamp!! && row.startTimestamp!! <= now }

    if (selectedRow != null) return selectedRow.id

    // No running session: take the row just before today's first upcoming session
    val today = LocalDate(now * 1000L)

    // Indexes count only timestamped rows, and when the first upcoming row is at index 0, max
    // picks that row itself.
    return rowsWithTimestamps.asSequence().withIndex()
            .filter { (_, row) -> LocalDate(row.startTimestamp!! * 1000L).dayOfYear == today.dayOfYear }
            .filter { (_, row) -> row.startTimestamp!! > now }
            .map { (i, _) -> rowsWithTimestamps[max(0, i - 1)].id }
            .firstOrNull() ?: ""
}
