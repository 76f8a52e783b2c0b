/*
 * Before each test, opens the main activity, broadcasts startPictureInPicturePreview for
 * "ls-keynote", asserts that the started intent targets VirtualSessionActivity, and builds that
 * activity from it. Tests reach the VirtualSessionFragment through the nav host's primary
 * fragment. They check the Q&A and Viewers tabs, how the player controls affect the toolbar,
 * closing through the picture-in-picture service, and entering picture-in-picture. close destroys
 * both activities and releases the shared player; stopped tells it whether a test already stopped
 * the session.
 */
package com.prirero.android.ui.virtualsessions

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.Player
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import com.prirero.android.ui.virtualsessions.viewers.ViewersFragment
import common.ServiceLocator
import core.EventRepository
import kotlinx.coroutines.launch
import o.PlayerRepository
import o.VirtualSessionActivity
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

/** startPictureInPicturePreview with a live stream id opens the virtual session: its Q&A, viewers and player. */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionTest {

    private lateinit var homeController: ActivityController<PrireRoActivity>
    private lateinit var sessionController: ActivityController<VirtualSessionActivity>
    /**
     * Set by the picture-in-picture test once it has stopped the session, so close skips pause and
     * stop.
     */
    private var stopped = false

    /**
     * Unlike the helpers in the other tests, this returns silently after 100 rounds, so callers
     * assert afterwards.
     */
    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Before
    fun openSession() {
        keystore.AndroidKeyStoreStandIn.install()
        BackendStandIn.reset()
        EventRepository.event = sampleEvent()
        homeController = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val home = homeController.get()
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target_object", hashMapOf("method" to "startPictureInPicturePreview", "params" to hashMapOf("" to "ls-keynote"))))
        shadowOf(Looper.getMainLooper()).idle()

        // nextStartedActivity takes the intent the broadcast made the home activity start.
        val started = shadowOf(home).nextStartedActivity
        assertEquals(VirtualSessionActivity::class.java.name, started.component?.className)
        sessionController = Robolectric.buildActivity(VirtualSessionActivity::class.java, started).setup()
    }

    // Closed, so the shared player keeps no view of this session for later tests.
    @After
    fun close() {
        // destroy runs in every case, while pause and stop run only if the test has not done them
        // already.
        if (!stopped) sessionController.pause().stop()
        sessionController.destroy()
        homeController.pause().stop().destroy()
        // Released after both activities are gone, so no view of this session still holds the
        // player.
        PlayerRepository.getInstance()!!.controller.release()
    }

    private fun session(): VirtualSessionFragment {
        val host = sessionController.get().supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment) as NavHostFragment
        // The cast fails if the nav host's current page is anything other than the session.
        return host.childFragmentManager.primaryNavigationFragment as VirtualSessionFragment
    }

    /** The rows a tab's list lays out. */
    private fun rows(list: RecyclerView, id: Int): List<String> {
        // Manual measure and layout make the RecyclerView create its rows, so the texts below can
        // be read.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id)!!.text.toString() }
    }

    @Test
    fun aQuestionReachesTheServerAndShowsInTheQnaList() {
        val view = session().requireView()
        val pager = view.findViewById<ViewPager>(R.id.view_pager)!!
        // Tabs are added asynchronously; the wait lasts until the pager has at least one.
        idleUntil { (pager.adapter?.count ?: 0) > 0 }
        assertTrue((pager.adapter as VirtualSessionFragmentAdapter).getItem(0) is QnaFragment)

        view.findViewById<EditText>(R.id.text_input)!!.setText("Will the slides be shared?")
        view.findViewById<View>(R.id.button_send_question)!!.performClick()
        // The questions document may be missing, and == true turns that null into false.
        val posted = { BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/questions")?.any { it.path("text").asText() == "Will the slides be shared?" } == true }
        idleUntil(posted)
        // Asserted here because idleUntil does not fail on timeout.
        assertTrue(posted())

        // The open Q&A list loads again and lays the question out.
        val list = session().childFragmentManager.fragments.filterIsInstance<QnaFragment>().single().requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        idleUntil { rows(list, R.id.question_text).isNotEmpty() }
        assertEquals(listOf("Will the slides be shared?"), rows(list, R.id.question_text))
    }

    /** The sample's keynote turns "who is watching" on: a Viewers tab lists the stream's viewers. */
    @Test
    fun theStreamsViewersShowInTheirTab() {
        val pager = session().requireView().findViewById<ViewPager>(R.id.view_pager)!!
        // Exactly two tabs: Q&A first, then Viewers, which this stream turns on.
        idleUntil { (pager.adapter?.count ?: 0) == 2 }
        assertTrue((pager.adapter as VirtualSessionFragmentAdapter).getItem(1) is ViewersFragment)

        // A lambda, because the Viewers fragment and its view may not exist yet; singleOrNull
        // gives null until exactly one is there.
        val list = { session().childFragmentManager.fragments.filterIsInstance<ViewersFragment>().singleOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        idleUntil { list()?.let { rows(it, R.id.participant_name).isNotEmpty() } == true }
        assertEquals(listOf("Alan Turing"), rows(list()!!, R.id.participant_name))
    }

    /** Back from the background, the player's controls still show and hide the toolbar with them. */
    @Test
    fun afterTheBackgroundThePlayersControlsStillHideTheToolbar() {
        // A full background round trip before the controls are touched.
        sessionController.pause().stop().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val view = session().requireView()
        // The player view's first child is taken as the media3 PlayerView that shows the controls.
        val controls = view.findViewById<o.PlayerView>(R.id.live_player_view)!!.getChildAt(0) as androidx.media3.ui.PlayerView
        val toolbar = view.findViewById<View>(R.id.toolbar)!!

        controls.showController()
        // One second of looper time lets the controller's visibility change reach the toolbar.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        controls.hideController()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Hiding the controls also hides the toolbar.
        assertEquals(View.GONE, toolbar.visibility)

        controls.showController()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        assertEquals(View.VISIBLE, toolbar.visibility)
    }

    /** Asked from a coroutine to close the video call and the live session at once, the session closes. */
    @Test
    fun closingBothPictureInPictureActivitiesClosesTheSession() {
        // closeActivities is called from a coroutine on the session's lifecycle scope; the idle
        // below runs it.
        sessionController.get().lifecycleScope.launch {
            ServiceLocator.pictureInPicture().closeActivities(PictureInPictureActivities.VideoCall, PictureInPictureActivities.LiveSession)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(sessionController.get().isFinishing)
    }

    /** Leaving a playing session moves it into a picture-in-picture window of its own activity. */
    @Test
    fun leavingAPlayingSessionEntersPictureInPicture() {
        val player = PlayerRepository.getInstance()!!.controller.player
        // Waits until the player is ready and set to play, as entering picture-in-picture depends
        // on a playing session.
        idleUntil { player.playbackState == Player.STATE_READY && player.playWhenReady }
        assertEquals(Player.STATE_READY, player.playbackState)

        // Stopping a playing session moves it into picture-in-picture; the flag below keeps close
        // from stopping it a second time.
        sessionController.pause().stop()
        stopped = true
        assertTrue(sessionController.get().isInPictureInPictureMode)
    }
}
