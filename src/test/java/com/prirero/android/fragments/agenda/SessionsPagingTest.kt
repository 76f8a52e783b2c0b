/*
 * Each test gets a fresh AgendaNavFragment built from the "agenda" node of the ev-summit nav
 * document and converted to NavDoc with the app's ObjectMapper. Its calendar is loaded before any
 * page is asked for. load() wraps one SessionsPagingSource around a day's first page and runs a
 * single refresh, and titles() casts the result to a Page and maps the rows to their titles. The
 * offline test changes EventRepository.event only after setup, just before its loads.
 */
package com.prirero.android.fragments.agenda

import androidx.paging.PagingSource
import backend.BackendStandIn
import backend.activatedSampleEvent
import backend.sampleEvent
import com.prirero.android.models.agenda.BaseAgendaRowInfo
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

/**
 * An agenda day's sessions, paged for the day pages of the sample event's agenda (AgendaNavFragment,
 * their provider, with its calendar from the backend stand-in) from the event's sessions source or
 * from the offline agenda the event's activation hands over.
 */
@RunWith(RobolectricTestRunner::class)
class SessionsPagingTest {

    private lateinit var agenda: AgendaNavFragment

    @Before
    fun openSampleEventsAgenda() {
        keystore.AndroidKeyStoreStandIn.install()
        BackendStandIn.reset()
        EventRepository.event = sampleEvent()
        val doc = BackendStandIn.get().document("ev-summit", "nav").get("agenda")
        agenda = AgendaNavFragment().apply { setNavDoc(ObjectMapperFactory.getObjectMapper().convertValue(doc, NavDoc::class.java)) }
        // loadCalendar suspends; it must finish before getFirstPage or getSimpleDayInfo reads the
        // day list that the tests index as 0 and 1.
        runBlocking { agenda.loadCalendar() }
    }

    private fun load(dayIndex: Int, offline: Boolean) = runBlocking {
        // Refresh(null, 50, false) passes no key, a load size of 50 and no placeholders; the page
        // to load comes from getFirstPage, not from the params.
        SessionsPagingSource(agenda, agenda.getFirstPage(dayIndex), offline).load(PagingSource.LoadParams.Refresh(null, 50, false))
    }

    /**
     * The cast is unchecked because of erasure; if the load returns LoadResult.Error, the test
     * fails with a ClassCastException instead of an assertion.
     */
    @Suppress("UNCHECKED_CAST")
    private fun titles(dayIndex: Int, offline: Boolean = false) =
        (load(dayIndex, offline) as PagingSource.LoadResult.Page<Map<String, Any>, BaseAgendaRowInfo>).data.map { it.title }

    @Test
    fun eachDayPageComesFromTheEventsSessionsSource() {
        assertEquals(listOf("Wed 10", "Thu 11"), listOf(agenda.getSimpleDayInfo(0), agenda.getSimpleDayInfo(1)))
        assertEquals(listOf("Opening keynote", "Engines of analysis"), titles(0))
        assertEquals(listOf("Computing machinery", "Closing panel"), titles(1))
        val page = load(0, offline = false) as PagingSource.LoadResult.Page<*, *>
        // A null nextKey means nothing follows day 0's first page.
        assertEquals(null, page.nextKey)
    }

    @Test
    fun appliedFilterNarrowsThePage() {
        // Only "Tech" is selected, so of day 0's two sessions the test expects just one to remain.
        agenda.applyFilters(listOf(FilterCategory("track", "Track", FilterCategory.FilterCategoryMode.Tags,
            listOf(FilterCategory.FilterOption("Tech", "Tech", isSelected = true), FilterCategory.FilterOption("Main", "Main")))))
        assertEquals(listOf("Engines of analysis"), titles(0))
    }

    @Test
    fun offlinePagesComeFromTheActivatedEventsOfflineAgenda() {
        EventRepository.event = activatedSampleEvent()
        // Offline day 1 is expected to give the same titles as the online day 1 load.
        assertEquals(listOf("Computing machinery", "Closing panel"), titles(1, offline = true))
        // A start the offline agenda has no page for is a load error.
        assertTrue(SessionsPagingSourceFor(mapOf("day" to "2026-06-12", "start" to 50, "limit" to 50)) is PagingSource.LoadResult.Error)
    }

    /**
     * Loads a hand-made page map offline (the true flag) instead of one from getFirstPage; here
     * start 50 has no matching page.
     */
    private fun SessionsPagingSourceFor(page: Map<String, Any>) = runBlocking {
        SessionsPagingSource(agenda, page, true).load(PagingSource.LoadParams.Refresh(null, 50, false))
    }
}
