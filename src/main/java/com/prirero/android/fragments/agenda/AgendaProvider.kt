package com.prirero.android.fragments.agenda

import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.NavDoc

/**
 * What an agenda day page asks of the agenda screen that holds it: the screen's nav doc (its data
 * source loads the sessions), the first page of each day, the day's label, the search text and the
 * selected filters, and what to show for a day without sessions.
 */
interface AgendaProvider {
    fun getAgendaNavDoc(): NavDoc
    fun getFirstPage(dayIndex: Int): Map<String, Any>
    fun getSimpleDayInfo(dayIndex: Int): String?
    fun getSearchText(): String?
    fun getFilters(): List<FilterCategory>?
    val emptyStateData: CalendarInfo.EmptyState?
}
