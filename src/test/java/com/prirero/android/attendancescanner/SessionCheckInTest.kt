/*
 * Tests the session check-in view model on the sample event. Each test sets the open event and
 * starts the check-in repository with a settings map that decides which tabs and metadata appear.
 * It then stores participants through the local data source and builds the view model from a nav
 * doc converted from a map. Loading runs asynchronously, so runUntil keeps advancing the main
 * looper until a screen-state condition holds. The first test covers search and the participant
 * sheet; the second stores participants after the view model exists and follows a check-in through
 * to the server's participants document.
 */
package com.prirero.android.attendancescanner

import android.os.Looper
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.attendancescanner.db.EventParticipant
import com.prirero.android.attendancescanner.ui.CheckInButtonType
import com.prirero.android.attendancescanner.ui.CheckInStatus
import com.prirero.android.attendancescanner.ui.PaxListTab
import com.prirero.android.attendancescanner.ui.SessionCheckInEvent
import com.prirero.android.attendancescanner.ui.SessionCheckInViewModel
import com.prirero.android.attendancescanner.ui.SessionScannerTab
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.AppDependencies
import core.EventRepository
import java.time.Duration
import kotlinx.coroutines.runBlocking
import o.AppModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The session check-in screen's view model on the sample event: its tabs follow the event's
 * check-in settings, the search tab finds participants of the event's participants table by their
 * metadata, and a found participant opens the sheet that registers them.
 */
@RunWith(RobolectricTestRunner::class)
class SessionCheckInTest {

    /**
     * Each pass advances the paused main looper by 100 ms of virtual time and sleeps 20 ms of real
     * time so that background work can post its results. It stops when the condition holds or
     * after 20 s of wall time, and it never fails by itself, so the assertion that follows reports
     * a timeout.
     */
    private fun runUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    @Test
    fun searchFindsAStoredParticipantAndOpensTheirSheet() {
        val event = sampleEvent()
        EventRepository.event = event
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Only search is turned on, matching by first and last name; the verification screen lists
        // only lname, which is why the sheet later shows one value.
        AppDependencies.sessionCheckInRepository().start(
            mapOf(
                "search" to true,
                "metadata_to_search_by" to listOf("fname", "lname"),
                "metadata_to_display" to listOf("fname", "lname"),
                "metadata_verification_screen" to listOf("lname"),
            )
        )
        runBlocking {
            AppModule.participantsLocalDataSource().updateParticipants(
                listOf(
                    EventParticipant("p7", "x7", mapOf("fname" to "Ann", "lname" to "Lee"), "active", event.appEIDPID),
                    EventParticipant("p8", "x8", mapOf("fname" to "Bo", "lname" to "Berg"), "active", event.appEIDPID),
                )
            )
        }
        val navDoc = ObjectMapperFactory.getObjectMapper()
            .convertValue(mapOf("navtype" to "native_session_scanner", "id" to "s1", "title" to "Keynote"), NavDoc::class.java)
        val viewModel = ViewModelProvider(activity, SessionCheckInViewModel.Factory(activity, bundleOf("nav_doc" to navDoc)))[SessionCheckInViewModel::class.java]
        assertEquals(listOf(SessionScannerTab.Dashboard, SessionScannerTab.Search), viewModel.screenState.value.tabs)

        // The lower-case query must match the stored last name Lee, so this test expects search
        // matching to ignore case, with p7 as the only hit.
        viewModel.onSearchTextChanged("lee")
        runUntil { viewModel.screenState.value.searchTabState?.participants?.isNotEmpty() == true }
        val found = viewModel.screenState.value.searchTabState!!.participants
        assertEquals(listOf("p7"), found.map { it.paxId })
        assertEquals(listOf("Ann", "Lee"), found.single().metadata.map { it.value })

        // Clicking works by id, so the test first waits for p7 in the screen state's main
        // participant list, not only in the search tab's results.
        runUntil { viewModel.screenState.value.participants.any { it.paxId == "p7" } }
        viewModel.onPaxClicked("p7")
        val sheet = viewModel.screenState.value.bottomSheetState!!
        assertEquals(listOf("Lee"), sheet.participant.metadata.map { it.value })
        assertTrue(viewModel.screenState.value.events.single() is SessionCheckInEvent.ShowBottomSheet)
    }

    @Test
    fun openScreenShowsParticipantsStoredLaterAndACheckInReachesTheServer() {
        // The backend is reset so that the checked_in flag read at the end can only come from this
        // test's check-in.
        BackendStandIn.reset()
        val event = sampleEvent()
        EventRepository.event = event
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        val activity = controller.get()
        AppDependencies.sessionCheckInRepository().start(
            mapOf(
                "checked_in_attendees" to true,
                "metadata_to_display_checked_in_attendees" to listOf("fname"),
                "metadata_verification_screen" to listOf("fname"),
            )
        )
        val navDoc = ObjectMapperFactory.getObjectMapper()
            .convertValue(mapOf("navtype" to "native_session_scanner", "id" to "s1", "title" to "Keynote"), NavDoc::class.java)
        val viewModel = ViewModelProvider(activity, SessionCheckInViewModel.Factory(activity, bundleOf("nav_doc" to navDoc)))["s1", SessionCheckInViewModel::class.java]

        // The screen is open when the sample's participants are stored.
        runBlocking {
            AppModule.participantsLocalDataSource().updateParticipants(
                listOf(
                    EventParticipant("p1", "x1", mapOf("fname" to "Ada"), "active", event.appEIDPID),
                    EventParticipant("p2", "x2", mapOf("fname" to "Alan"), "active", event.appEIDPID),
                )
            )
        }
        // The participants are stored after the view model was built, so this wait shows that the
        // screen state follows later changes to the local store.
        runUntil { viewModel.screenState.value.participants.map { it.paxId }.containsAll(listOf("p1", "p2")) }
        assertTrue(viewModel.screenState.value.participants.map { it.paxId }.containsAll(listOf("p1", "p2")))
        // The session's details come from the server.
        runUntil { !viewModel.screenState.value.isLoading }
        // The title comes from the session details loaded from the server, not from the nav doc's
        // own title.
        assertEquals("Opening keynote", viewModel.screenState.value.title)

        viewModel.onPaxClicked("p1")
        assertEquals(CheckInButtonType.CheckIn, viewModel.screenState.value.bottomSheetState!!.checkInButtonType)
        viewModel.onCheckInParticipant("p1", CheckInButtonType.CheckIn)
        // Reads the participants of the single CheckedIn tab among the dashboard's duplicate tabs;
        // single fails if that tab is missing or repeated.
        fun checkedIn() = viewModel.screenState.value.dashboardTabState!!.duplicateTabs.filterIsInstance<PaxListTab.CheckedIn>().single().participants
        runUntil { checkedIn().isNotEmpty() }
        assertEquals(listOf("p1" to CheckInStatus.CheckedIn), checkedIn().map { it.paxId to it.checkInStatus })
        // The server is checked too: the p1 entry of the event's participants document must have
        // checked_in set.
        assertTrue(BackendStandIn.get().document("ev-summit", "sources/participants").first { it.path("id").asText() == "p1" }.path("checked_in").asBoolean())
        controller.pause().stop().destroy()
    }
}
