package com.prirero.android.leads

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.navdoc.NavDoc
import core.EventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Searching the leads and deleting several of the user's own, on the backend stand-in's booth. */
@RunWith(RobolectricTestRunner::class)
class LeadsListViewModelTest {

    @Before
    fun openSampleEvent() {
        EventRepository.event = sampleEvent()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertTrue(condition())
    }

    @Test
    fun searchFindsMyLeadAndDeletingTheSelectedOnesRemovesThem() {
        val viewModel = LeadsListViewModel(savedStateHandle = SavedStateHandle(mapOf("nav_doc" to NavDoc())))
        viewModel.onSearch(" g ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(viewModel._screenState.value.isInSearchMode)

        viewModel.onSearch("grace")
        waitFor { viewModel._screenState.value.isInSearchMode }
        val found = viewModel._screenState.value
        assertEquals(listOf("lead-1"), found.searchResults.map { it.id })
        assertTrue(found.showDeleteBlock)

        viewModel.onLeadSelected("lead-1")
        viewModel.onLeadSelected("lead-2")
        viewModel.onDeleteLeads()
        waitFor { viewModel.selectedItemsFlow.value.isEmpty() && !viewModel._screenState.value.loading }
        val mine = runBlocking { o.getLeadsRepository().loadLeadsList(null, LeadsRepositoryImpl.LeadsType.Mine) {} }
        assertEquals(emptyList<Any>(), mine["leads"])
    }
}
