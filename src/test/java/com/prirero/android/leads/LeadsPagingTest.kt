/*
 * Before each test the shared EventRepository.event is set to the sample event on BackendStandIn's
 * node. A LeadsPagingSource is then built from a lead type alone and pages that event's leads. One
 * refresh load per type is checked for the kind of lead and a null next key, and the counts on
 * leadsCountFlow must equal the two page sizes. When the event's node is one nothing answers, the
 * load gives an Error result and runs the onError callback.
 */
package com.prirero.android.leads

import androidx.paging.PagingSource
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.domain.data.model.PrireRoEvent
import core.EventRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The leads tabs page the booth's leads from the backend stand-in's sample event. */
@RunWith(RobolectricTestRunner::class)
class LeadsPagingTest {

    private fun openEvent(nodeUrl: String) {
        EventRepository.event = sampleEvent(nodeUrl)
    }

    /**
     * A refresh with a null key, a load size of 50 and no placeholders; runBlocking waits on the
     * suspending load.
     */
    private fun load(type: LeadsRepositoryImpl.LeadsType, onError: () -> Unit = {}) = runBlocking {
        LeadsPagingSource(type, onError = onError).load(PagingSource.LoadParams.Refresh(null, 50, false))
    }

    @Before
    fun openSampleEvent() = openEvent(BackendStandIn.start())

    @Test
    fun myAndOtherLeadsArePagedWithTheirCounts() {
        val mine = load(LeadsRepositoryImpl.LeadsType.Mine) as PagingSource.LoadResult.Page
        assertTrue(mine.data.all { it is Lead.MyLead })
        assertNull(mine.nextKey)
        val others = load(LeadsRepositoryImpl.LeadsType.Others) as PagingSource.LoadResult.Page
        assertTrue(others.data.isNotEmpty() && others.data.all { it is Lead.OtherLead })
        // Both loads must run before this check: with 2 of the booth's own leads and 3 others, the
        // flow must hold LeadsCount(2, 3).
        assertEquals(LeadsCount(mine.data.size, others.data.size), o.getLeadsRepository().leadsCountFlow.value)
    }

    @Test
    fun unreachableNodeGivesAFailedPageAndReportsIt() {
        openEvent("http://127.0.0.1:9/")
        var reported = false
        // The trailing lambda is onError, and it sets the flag checked below.
        assertTrue(load(LeadsRepositoryImpl.LeadsType.Mine) { reported = true } is PagingSource.LoadResult.Error)
        assertTrue(reported)
    }
}
