/*
 * Opens the sample event before each test and drives a LeadsListViewModel built with an empty
 * NavDoc under "nav_doc". Its screen state is polled with waitFor, which idles the main looper for
 * up to ten seconds and then asserts. The tests cover a search too short to start, deleting
 * selected leads and reading the Mine list back from the leads repository, and a search cleared
 * before its answer. They also cover opening and scanning leads, where nextPresentedNav starts
 * collecting the next presentNav event from AppEvents before the view model acts.
 */
package com.prirero.android.leads

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import core.EventRepository
import common.AppEvents
import common.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import com.prirero.android.models.AppScriptInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Searching, deleting several, opening and scanning leads, on the backend stand-in's booth. */
@RunWith(RobolectricTestRunner::class)
class LeadsListViewModelTest {

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun searchFindsMyLeadAndDeletingTheSelectedOnesRemovesThem() {
        val viewModel = LeadsListViewModel(savedStateHandle = SavedStateHandle(mapOf("nav_doc" to NavDoc())))
        // A single letter padded with spaces leaves search mode off after the looper idles.
        viewModel.onSearch(" g ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel._screenState.value.isInSearchMode)

        viewModel.onSearch("grace")
        waitFor { viewModel._screenState.value.isInSearchMode }
        val found = viewModel._screenState.value
        // Only lead-1 matches grace, and the delete block is shown along with the results.
        assertEquals(listOf("lead-1"), found.searchResults.map { it.id })
        assertTrue(found.showDeleteBlock)

        viewModel.onLeadSelected("lead-1")
        viewModel.onLeadSelected("lead-2")
        // Deletes lead-1 and lead-2, selected above. The wait ends when the selection is empty and
        // loading is off.
        viewModel.onDeleteLeads()
        waitFor { viewModel.selectedItemsFlow.value.isEmpty() && !viewModel._screenState.value.loading }
        // Reads the Mine list straight from the repository, passing null and an empty callback.
        // After the delete it must hold no leads.
        val mine = runBlocking { o.getLeadsRepository().loadLeadsList(null, LeadsRepositoryImpl.LeadsType.Mine) {} }
        assertEquals(emptyList<Any>(), mine["leads"])
    }

    private fun viewModel() = LeadsListViewModel(savedStateHandle = SavedStateHandle(mapOf("nav_doc" to NavDoc())))

    @Test
    fun aSearchClearedBeforeItsAnswerStaysCleared() {
        val viewModel = viewModel()
        viewModel.onSearch("grace")
        // Cleared at once, before the search's answer can be delivered on the looper.
        viewModel.onClearSearch()
        // The same search once more, answered after the cleared one's answer.
        runBlocking { o.getLeadsRepository().searchLeads("grace") {} }
        // About half a second of idling and sleeping in 25 rounds gives any late answer time to
        // land. The state must then still be out of search mode with no results.
        repeat(25) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(viewModel._screenState.value.isInSearchMode)
        assertEquals(emptyList<Any>(), viewModel._screenState.value.searchResults)
    }

    /** The next nav the app is asked to present, as the app script's answer hands it on. */
    private fun nextPresentedNav(): Deferred<Map<*, *>> = CoroutineScope(Dispatchers.IO).async(start = CoroutineStart.UNDISPATCHED) {
        // Because of UNDISPATCHED, collection is already under way on the calling thread when the
        // caller starts the action that follows.
        AppEvents.events.first { it["method"] == "presentNav" }["params"] as Map<*, *>
    }

    @Test
    fun openingALeadPresentsItsLines() {
        val presented = nextPresentedNav()
        viewModel().onLeadClicked("lead-3")
        waitFor { presented.isCompleted }
        val doc = runBlocking { presented.await() }
        assertEquals("Ada Lovelace", doc["title"])
        // The element titles are checked in order, beginning with the lead's own name.
        assertEquals(listOf("Ada Lovelace", "Analytical Engines", "Alan Turing"), (doc["elements"] as List<*>).map { (it as Map<*, *>)["title"] })
    }

    @Test
    fun scanningPresentsTheScannerWhoseScanAddsToMyLeads() {
        val presented = nextPresentedNav()
        viewModel().onScanLeadClicked()
        waitFor { presented.isCompleted }
        val scanner = runBlocking { presented.await() }
        // The presented nav must be of the scanner_nav type.
        assertEquals("scanner_nav", scanner["navtype"])

        // The scanner's actions map holds a scan entry, and its path names the app script to run
        // for a scan.
        val scan = ((scanner["actions"] as Map<*, *>)["scan"] as Map<*, *>)["path"] as String
        // Runs that script with the scanned data, as a scan would. The Mine list must then hold a
        // lead with that representation.
        runBlocking { ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Map<String, Any?>>(AppScriptInfo(scan, mapOf("data" to "Katherine Johnson"))).first() }
        val mine = runBlocking { o.getLeadsRepository().loadLeadsList(null, LeadsRepositoryImpl.LeadsType.Mine) {} }
        assertTrue((mine["leads"] as List<*>).any { (it as Map<*, *>)["_representation"] == "Katherine Johnson" })
    }
}
