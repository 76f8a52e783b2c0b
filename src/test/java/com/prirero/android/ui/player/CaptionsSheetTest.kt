/*
 * Runs the app's main activity under Robolectric against a started BackendStandIn server and opens
 * the player screen by navigating with PlayerFragment arguments. Results are then read from the
 * player controller that PlayerRepository hands out. Each test installs the keystore and builds
 * its own activity, and close tears that activity down and clears the event. idleUntil advances
 * the main looper's clock and also sleeps in real time, so work on other threads can progress
 * between checks. The third test shows the captions sheet directly and checks that the fragment
 * manager restores it after the activity is recreated.
 */
package com.prirero.android.ui.player

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.fragments.dialogs.CaptionsBottomSheetDialogFragment
import core.EventRepository
import o.PlayerListener
import o.PlayerRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.time.Duration

/**
 * The player screen on the stand-in's streams. A stream with two text tracks (the DASH stream with
 * WebVTT captions): the player's captions button opens the sheet, and a row selects its track. An
 * HLS stream (media3's HLS module is not served; its stand-in can't play): the player reports it as
 * an "error" statistic.
 */
@RunWith(RobolectricTestRunner::class)
class CaptionsSheetTest {

    /**
     * Every test assigns this before close runs; it is lateinit, so a test that skipped this would
     * make close throw.
     */
    private lateinit var controller: ActivityController<PrireRoActivity>

    @After
    fun close() {
        controller.pause().stop().destroy()
        EventRepository.event = null
    }

    /**
     * Up to 100 rounds; each advances 100 ms of looper time, so delayed tasks run too, and sleeps
     * 50 ms. That gives about 10 s of simulated time and 5 s of real time before it throws.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (condition()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    /**
     * Collects semantics nodes from whatever view tree it is given; the sheet test passes the
     * dialog window's tree.
     */
    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> all(view.semanticsOwner.rootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Pre-order flattening of a semantics subtree, each node before its children.
     */
    private fun all(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { all(it) }

    @Test
    fun anHlsStreamIsReportedAsAnErrorStatistic() {
        keystore.AndroidKeyStoreStandIn.install()
        // The returned base is prefixed directly to "files/..." to build stream URLs on this
        // server.
        val server = BackendStandIn.start()
        EventRepository.event = sampleEvent(server)
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The controller comes from the repository's instance, and the !! throws if there is none.
        val player = PlayerRepository.getInstance()!!.controller
        val reported = mutableListOf<String>()
        val statistics = object : PlayerListener {
            override fun sendStatistics(name: String, type: String, source: String?, target: String?, label: String?, detail: String, code: Int, count: Int, total: Int, timestamp: Long, extra: String) {
                // Keeps only name, type and source, so an HLS failure on this stream is recorded
                // as "error error <url>".
                reported += "$name $type $source"
            }
        }
        // The controller outlives this test, so the listener is removed in finally even when an
        // assertion fails.
        player.listeners += statistics
        try {
            controller.get().navController.navigate(R.id.to_fragment_player, PlayerFragment.createArgsWithSound("${server}files/live.m3u8", null, false))
            idleUntil { reported.isNotEmpty() }
            // Exactly one report is expected; any extra statistic would fail the equality.
            assertEquals(listOf("error error ${server}files/live.m3u8"), reported)
        } finally {
            player.listeners -= statistics
        }
    }

    @Test
    fun captionsButtonOpensTheSheetAndARowSelectsItsTrack() {
        keystore.AndroidKeyStoreStandIn.install()
        val server = BackendStandIn.start()
        EventRepository.event = sampleEvent(server)
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        // As the pictureinpicture function opens a DASH stream (its action, on this activity alone:
        // a broadcast would also reach activities other tests left open).
        activity.navController.navigate(R.id.to_fragment_player, PlayerFragment.createArgsWithSound("${server}files/captions.mpd", null, false))
        val player = PlayerRepository.getInstance()!!.controller
        // The captions button is only checked after the player knows both text tracks.
        idleUntil { player.captions.size == 2 }

        // The nav host's primary navigation fragment is the current destination, here the player
        // page; the cast fails if another page is shown.
        val page = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as PlayerFragment
        val button = page.requireView().findViewById<o.PlayerView>(R.id.player_view)!!.subtitlesButton!!
        assertEquals(View.VISIBLE, button.visibility)
        button.performClick()
        // show() adds the sheet through a fragment transaction, so the tag lookup is retried until
        // it succeeds.
        idleUntil { activity.supportFragmentManager.findFragmentByTag(CaptionsBottomSheetDialogFragment.TAG) != null }

        val sheet = activity.supportFragmentManager.findFragmentByTag(CaptionsBottomSheetDialogFragment.TAG) as CaptionsBottomSheetDialogFragment
        // The sheet is a dialog, so its nodes live in the dialog window's decor view, not in the
        // activity's.
        val row = nodes(sheet.requireDialog().window!!.decorView)
            .first { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Deutsch" } == true }
        row.config[SemanticsActions.OnClick].action!!.invoke()
        // Selection reaches the player asynchronously, so the check waits for the Deutsch track to
        // become selected.
        idleUntil { player.captions.any { it.label == "Deutsch" && it.selected } }
        // Choosing Deutsch also leaves English unselected, so only one track is on.
        assertTrue(player.captions.none { it.label == "English" && it.selected })
    }

    @Test
    fun theSheetComesBackWhenTheActivityIsRecreated() {
        keystore.AndroidKeyStoreStandIn.install()
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // Empty captions and no-op callbacks are enough to get the sheet onto the fragment
        // manager.
        CaptionsBottomSheetDialogFragment(emptyList(), {}, {})
            .show(controller.get().supportFragmentManager, CaptionsBottomSheetDialogFragment.TAG)
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag(CaptionsBottomSheetDialogFragment.TAG) != null }

        // as on a rotation: the fragment manager makes the sheet again from its class
        controller.recreate()
        // After recreate, controller.get() returns the new activity, so this lookup checks the
        // restored fragment manager.
        idleUntil { controller.get().supportFragmentManager.findFragmentByTag(CaptionsBottomSheetDialogFragment.TAG) != null }
    }
}
