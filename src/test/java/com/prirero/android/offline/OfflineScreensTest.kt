package com.prirero.android.offline

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.sampleEvent
import common.ServiceLocator
import core.EventRepository
import java.net.URLEncoder
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.agenda.RegularAgendaRowInfo
import com.prirero.android.offline.sessiondetails.SessionDetailsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The offline screens, opened the way the app opens them from PrireRoActivity. */
@RunWith(RobolectricTestRunner::class)
class OfflineScreensTest {

    /**
     * Runs before every test in this class, so each activity built below starts with
     * AndroidKeyStoreStandIn installed.
     */
    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    /**
     * Walks the view tree in child order. Compose roots give their semantics texts and every other
     * leaf view gives nothing, so a plain TextView's text is never collected.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> collect(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: the node's own Text entries (one node may hold several strings, hence the map)
     * come first, then those of its children. Using the unmerged tree keeps texts inside merged
     * parents as separate entries.
     */
    private fun collect(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { collect(it) }

    /** An offline agenda row opens its details: the day badge, title, time and room, registration and description. */
    @Test
    fun offlineAgendaRowOpensItsSessionDetails() {
        // setup() drives the activity through create, start and resume, so its navController
        // exists before the navigate call below.
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val row = RegularAgendaRowInfo().apply {
            // The expected line "09:00 - 10:00 • Hall A" below is built from start, end and
            // subtitle.
            id = "s1"; title = "Opening keynote"; subtitle = "Hall A"; start = "09:00"; end = "10:00"
            isRegistered = true; description = "Welcome to the summit"
            // The tag colour is a hex string without alpha; the assertion below expects it as the
            // opaque Color(0xFF1565C0), so "#1565C0" gains a full 0xFF alpha.
            tags = listOf(RegularAgendaRowInfo.Tag("Main", "#1565C0"))
        }
        val arguments = Bundle()
        // The bundle key must be the one the details fragment reads. The day label "Tue 10" is
        // expected on screen as the two texts "Tue" and "10".
        arguments.putParcelable("ARGS_SESSION_DETAILS", SessionDetailsFragment.createSessionDetails(row, "Tue 10"))
        activity.navController.navigate(R.id.to_fragment_session_details, arguments)
        // Navigation and the first composition are posted to the main looper and only run when it
        // is idled.
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.fragment_session_details, activity.navController.currentDestination?.id)
        val shown = texts(activity.window.decorView)
        // The whole list of shown texts is the failure message, so a missing entry can be spotted
        // among what was actually drawn.
        assertTrue(shown.toString(), shown.containsAll(listOf("Tue", "10", "Opening keynote", "09:00 - 10:00 \u2022 Hall A", "Welcome to the summit")))
        // A tag shows its label, in its colour.
        assertEquals(Color(0xFF1565C0), textColor(activity.window.decorView, "Main"))
    }

    /**
     * Returns the colour of the first matching text in depth-first order, or null when no Compose
     * root holds it. A root without a match yields null, so firstNotNullOfOrNull goes on to its
     * siblings.
     */
    private fun textColor(view: View, text: String): Color? = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).firstOrNull {
            // The node's text list must equal exactly listOf(text); a node that holds "Main"
            // alongside other strings does not match.
            it.config.getOrNull(SemanticsProperties.Text)?.map { t -> t.text } == listOf(text)
        }?.let { node ->
            val layouts = mutableListOf<TextLayoutResult>()
            // Invoking GetTextLayoutResult fills the list with the node's current layout. Indexing
            // the config throws if the node lacks the action, and !! fails if the action is null.
            node.config[SemanticsActions.GetTextLayoutResult].action!!.invoke(layouts)
            // single() fails unless exactly one layout came back; the colour is the one in the
            // style the text was laid out with.
            layouts.single().layoutInput.style.color
        }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textColor(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Flattens the semantics tree in pre-order, root first.
     */
    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** With the connection lost, prirero://opennav to offline_home shows the offline notice, its refresh button and the menu rows usable offline. */
    @Test
    fun lostConnectionOpensTheOfflineHome() {
        // Two menu items: only "agenda" sets available_offline to true, and "feed" has no such
        // key, so the offline home is expected to list Agenda and not Feed.
        EventRepository.event = sampleEvent().apply {
            menuItems = listOf(
                mapOf("type" to "item", "id" to "agenda", "title" to "Agenda", "available_offline" to true),
                mapOf("type" to "item", "id" to "feed", "title" to "Feed")
            )
        }
        // The connection is marked lost before the activity is built, so the activity starts in
        // that state.
        ServiceLocator.connectivityMonitor().setConnectionLost(true)
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        // The JSON after "?" is URL-encoded. The broadcast action and its "target" extra are what
        // the activity listens for to run a prirero function.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", "prirero://opennav?" + URLEncoder.encode("""{"nav_id": "offline_home"}""", "UTF-8"))
        )
        shadowOf(Looper.getMainLooper()).idle()

        // Expected texts are the translator's output for each key, so the test holds whatever
        // language the translator returns.
        assertEquals(R.id.fragment_offline_home, activity.navController.currentDestination?.id)
        val translator = ServiceLocator.getTranslator()
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("offline.home.screen_title", "offline.notification.title", "offline.home.message", "offline.notification.refresh").map { translator.translate(it) } + "Agenda"))
        // Only the menu rows usable offline are listed.
        assertTrue(shown.toString(), "Feed" !in shown)
    }
}
