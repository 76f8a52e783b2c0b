/*
 * Drives the app's main activity under Robolectric to the live stream page and checks its poll and
 * word cloud through Compose semantics nodes instead of view ids. Before each test, freshServer
 * restarts the Compose dispatcher, installs the keystore, resets the backend and sets the sample
 * event. openStream then builds the activity and navigates to a home page registered from a JSON
 * nav doc. awaitNode idles the main looper until a semantics node matches, clicks and typing go
 * through semantics actions, and results are read back from the backend's poll document. close
 * assumes openStream has run, since it tears down the activity that openStream builds.
 */
package com.prirero.android.ui.livestream

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import backend.BackendStandIn
import com.fasterxml.jackson.databind.node.ObjectNode
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import o.MainNavDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/** The live stream page shows the stream's running poll from its initial state: a vote reaches the server, a word cloud grows by the word sent. */
@RunWith(RobolectricTestRunner::class)
class LiveStreamPollTest {

    /**
     * Assigned only in openStream; because it is lateinit, close throws if a test never opened a
     * stream.
     */
    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun freshServer() {
        // Done before any activity exists, so that the first composition of the page can be
        // scheduled on the emptied looper.
        restartComposeDispatcher()
        keystore.AndroidKeyStoreStandIn.install()
        // A fresh backend makes the counts exact: the first test expects "(1)" after exactly one
        // vote.
        BackendStandIn.reset()
        // Set before openStream builds the activity; close clears it again for later tests.
        EventRepository.event = sampleEvent()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        EventRepository.event = null
    }

    /**
     * Robolectric empties the main looper between tests, losing a dispatch that Compose's shared
     * AndroidUiDispatcher had posted, after which no recomposition runs (as in HealthConnectPermissionActivityTest).
     */
    private fun restartComposeDispatcher() {
        // The Main context holds the dispatcher under the ContinuationInterceptor key, so the cast
        // recovers the concrete AndroidUiDispatcher.
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        for (name in listOf("scheduledTrampolineDispatch", "scheduledFrameDispatch")) {
            // The fields are private, so reflection is needed; clearing both means the dispatcher
            // no longer believes a dispatch is already queued. getDeclaredField throws if either
            // name is absent.
            AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }.setBoolean(dispatcher, false)
        }
        // A no-op task makes the dispatcher schedule itself again, now that both flags are clear.
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    /** Opens the live stream page as the event's home, as the sync registers a web view doc naming a stream. */
    private fun openStream(liveStreamId: String) {
        // setup() runs the activity through create, start and resume, so the nav controller exists
        // on the next line.
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val navController = controller.get().navController
        // The stream id is interpolated into the doc, so openStream("ls-keynote") yields a page
        // for that stream's poll.
        val home = ObjectMapperFactory.getObjectMapper().readValue(
            """{"navtype": "webview_nav", "id": "home", "title": "Stream", "live_stream_id": "$liveStreamId"}""", NavDoc::class.java)
        // The home destination must be registered in the graph before the navigate call below can
        // reach it.
        MainNavDirections.registerHome(navController.navigatorProvider, navController.graph, home)
        navController.navigate(R.id.to_fragment_home)
    }

    /**
     * Walks the activity's view tree: Compose roots yield their whole semantics tree, other groups
     * recurse into their children, and leaf views yield nothing.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order: each node comes before its children, so firstOrNull in awaitNode prefers the
     * outermost match.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    /**
     * Joins every Text entry with joinToString's default ", " separator, so ["A", "B"] becomes "A,
     * B"; a node without text gives "".
     */
    private fun text(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { it.text }

    /**
     * Read fresh on each call, so nodes replaced by recomposition are seen.
     */
    private fun shown() = nodes(controller.get().window.decorView)

    /**
     * Up to 100 rounds of idling and 50 ms sleeps, about five seconds in all; on timeout the error
     * lists the text of every node shown, to aid diagnosis.
     */
    private fun awaitNode(condition: (SemanticsNode) -> Boolean): SemanticsNode {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shown().firstOrNull(condition)?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("not shown: " + shown().map { text(it) })
    }

    private fun click(node: SemanticsNode) {
        // Throws if the OnClick action carries no lambda.
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    @Test
    fun aVoteOnThePollReachesTheServerAndShowsTheCount() {
        openStream("ls-keynote")
        awaitNode { text(it) == "Which engine should we build next?" }
        // Requiring OnClick picks the clickable answer rather than a plain text node with the same
        // label.
        click(awaitNode { text(it) == "Analytical engine" && SemanticsActions.OnClick in it.config })

        // After the vote, the answer's label gains its count: "Analytical engine" turns into
        // "Analytical engine (1)".
        awaitNode { text(it) == "Analytical engine (1)" }
        val poll = BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/poll")
        // The clicked answer is stored on the server as "a2", and results.a2 counts that single
        // vote.
        assertEquals("a2", poll.path("userAnswer").asText())
        assertEquals(1, poll.path("results").path("a2").asInt())
    }

    /** An answer the server refuses as over the limit (given meanwhile elsewhere) says so and closes the poll's answers. */
    @Test
    fun anAnswerOverTheLimitIsRefusedAndSaidSo() {
        openStream("ls-keynote")
        // Awaited before the server document changes, so the page has loaded the poll while no
        // answer was given yet.
        val answer = awaitNode { text(it) == "Analytical engine" && SemanticsActions.OnClick in it.config }
        (BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/poll") as ObjectNode).put("userAnswer", "a1")
        // The server's poll now already holds "a1" while the page still offers answers, so this
        // click is refused.
        click(answer)

        val refused = common.ServiceLocator.getTranslator().translate("live-stream.polling.alert.you_cannot_submit_more")
        awaitNode { text(it) == refused }
        // A disabled sibling answer shows that the poll's answers are closed after the refusal.
        assertTrue(SemanticsProperties.Disabled in awaitNode { text(it) == "Difference engine" }.config)
        // The refused answer does not replace the earlier "a1".
        assertEquals("a1", BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/poll").path("userAnswer").asText())
    }

    @Test
    fun aWordSentToTheWordCloudJoinsTheCloud() {
        // This stream's poll is a word cloud that already holds "inspiring".
        openStream("ls-workshop")
        awaitNode { text(it) == "inspiring" }
        // The word field comes before the question's.
        val field = awaitNode { SemanticsActions.SetText in it.config }
        // Fills the field as typing would; the idle that follows lets the send buttons recompose
        // their enabled state.
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("curious"))
        shadowOf(Looper.getMainLooper()).idle()
        // Its send button is the one enabled (the question's waits for a question).
        val send = common.ServiceLocator.getTranslator().translate("qna.input.send")
        // first throws if no enabled send button exists; no wait is needed because the looper was
        // just idled.
        click(shown().first { text(it) == send && SemanticsProperties.Disabled !in it.config })

        awaitNode { text(it) == "curious" }
        val results = BackendStandIn.get().document("ev-summit", "live-stream/ls-workshop/poll").path("results")
        // The new word is counted once on the server.
        assertEquals(1, results.path("curious").asInt())
        // Sending adds to the cloud without removing the word already there.
        assertTrue(shown().any { text(it) == "inspiring" })
    }
}
