package com.prirero.android.fragments.agenda

import androidx.paging.PagingSource
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.agenda.BaseAgendaRowInfo
import com.prirero.android.models.agenda.CalendarInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** An agenda day's sessions, paged from the backend stand-in's sample event or from the offline agenda. */
@RunWith(RobolectricTestRunner::class)
class SessionsPagingTest {

    private val day = mapOf<String, Any>("day" to "2026-06-10", "start" to 0, "limit" to 50)

    private var filters: List<FilterCategory>? = null

    private val agenda = object : AgendaProvider {
        override fun getAgendaNavDoc(): NavDoc = ObjectMapperFactory.getObjectMapper().convertValue(
            mapOf("navtype" to "agenda_nav", "data_source" to mapOf("source_type" to "js", "js_path" to "agenda/sessions", "params" to emptyMap<String, Any>())),
            NavDoc::class.java
        )
        override fun getFirstPage(dayIndex: Int) = day
        override fun getSimpleDayInfo(dayIndex: Int) = "Wed 10"
        override fun getSearchText(): String? = null
        override fun getFilters(): List<FilterCategory>? = filters
        override val emptyStateData: CalendarInfo.EmptyState? = null
    }

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent().apply {
            offlineAgenda = mutableMapOf("agendaSessions" to mapOf("0" to listOf(mapOf("id" to "s9", "title" to "Offline keynote"))))
        }
    }

    private fun load(offline: Boolean) = runBlocking {
        SessionsPagingSource(agenda, day, offline).load(PagingSource.LoadParams.Refresh(null, 50, false))
    }

    @Test
    fun aDayPageComesFromTheEventsSessionsSource() {
        val page = load(offline = false) as PagingSource.LoadResult.Page<Map<String, Any>, BaseAgendaRowInfo>
        assertEquals(listOf("Opening keynote", "Engines of analysis"), page.data.map { it.title })
        assertEquals(null, page.nextKey)
    }

    @Test
    fun selectedFilterNarrowsThePage() {
        filters = listOf(FilterCategory("track", "Track", FilterCategory.FilterCategoryMode.Tags,
            listOf(FilterCategory.FilterOption("Tech", "Tech", isSelected = true), FilterCategory.FilterOption("Main", "Main"))))
        val page = load(offline = false) as PagingSource.LoadResult.Page<Map<String, Any>, BaseAgendaRowInfo>
        assertEquals(listOf("Engines of analysis"), page.data.map { it.title })
    }

    @Test
    fun offlinePageIsTheOfflineAgendaEntryOfItsStart() {
        val page = load(offline = true) as PagingSource.LoadResult.Page<Map<String, Any>, BaseAgendaRowInfo>
        assertEquals(listOf("s9"), page.data.map { it.id })
        EventRepository.event!!.offlineAgenda = mutableMapOf("agendaSessions" to mapOf("50" to emptyList<Any>()))
        assertTrue(load(offline = true) is PagingSource.LoadResult.Error)
    }
}
