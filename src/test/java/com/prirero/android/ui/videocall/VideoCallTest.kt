/*
 * Opens VideoCallActivity for a conversation on the sample event, whose user is renamed "Ada
 * Lovelace", and drives the call through its nav host: the onboarding join, connecting with token,
 * key and session id, the participants sheet, the askUnmute signal and hang-up. openCall returns
 * the activity with its nav host. connect navigates to the call, idles, and then advances one
 * second so the delayed publish runs. Views are found through the nav host's primary fragment. The
 * ServiceLocator's coordinator is shared, so a test that adds a guest session disconnects it and
 * the coordinator in finally.
 */
package com.prirero.android.ui.videocall

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.opentok.android.Publisher
import com.opentok.android.Session
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.R
import com.prirero.android.ui.videocall.detail.PaxListDetailBottomSheetFragment
import common.ServiceLocator
import common.SessionSignalListener
import core.EventRepository
import kotlinx.coroutines.runBlocking
import o.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The conversation's video call on the sample event: join from the onboarding, the participants, hang-up. */
@RunWith(RobolectricTestRunner::class)
class VideoCallTest {

    @Before
    fun setUp() {
        keystore.AndroidKeyStoreStandIn.install()
        // The participants tests expect this name as the device's own row.
        EventRepository.event = sampleEvent().apply { user["name"] = "Ada Lovelace" }
    }

    /**
     * The default "conv-1" serves most tests; hang-up passes "c1" to reach the conversation the
     * backend document holds.
     */
    private fun openCall(conversationId: String = "conv-1"): Pair<VideoCallActivity, NavHostFragment> {
        val intent = VideoCallActivity.createIntent(ApplicationProvider.getApplicationContext(), "p2", conversationId)
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        // The call's screens live in this nav host, so tests navigate and find fragments through
        // it.
        val host = activity.supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment) as NavHostFragment
        return activity to host
    }

    /** Connects, and publishes once the call is found not full (a second after connecting). */
    private fun connect(host: NavHostFragment) {
        host.navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.videoCallArgs("token-1", "key-1", "session-1"))
        ShadowLooper.idleMainLooper()
        // The first idle runs the navigation; the second advances one second so the publish after
        // the full-call check takes place.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * The current call page's view; it throws if no page is the primary navigation fragment.
     */
    private fun NavHostFragment.shown(): View = childFragmentManager.primaryNavigationFragment!!.requireView()

    /** Join on the onboarding opens the call's screen. */
    @Test
    fun joinOpensTheCall() {
        val (_, host) = openCall()
        val onboarding = host.childFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>().single()
        // Join on the onboarding dialog navigates to the call screen; the idle lets that
        // navigation run.
        onboarding.requireView().findViewById<View>(R.id.join)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertEquals(R.id.fragment_video_call, host.navController.currentDestination!!.id)
        assertTrue(host.shown().findViewById<View>(R.id.fab_hang_up)!!.isShown)
    }

    /** With the call's credentials the session publishes this device, and the sheet lists its participant. */
    @Test
    fun participantsSheetListsTheParticipants() {
        val (_, host) = openCall()
        connect(host)
        // A publisher exists only once the one-second wait in connect has passed.
        assertTrue(ServiceLocator.videoCallCoordinator().publisher.value != null)

        host.shown().findViewById<View>(R.id.fab_pax_list)!!.performClick()
        ShadowLooper.idleMainLooper()
        val sheet = host.childFragmentManager.fragments.filterIsInstance<PaxListDetailBottomSheetFragment>().single()
        val list = sheet.requireView().findViewById<RecyclerView>(R.id.list)!!
        // Measuring with zero (UNSPECIFIED) specs and laying out at 1080x1920 makes the
        // RecyclerView create its rows, so getChildAt returns them.
        list.measure(0, 0); list.layout(0, 0, 1080, 1920)

        assertEquals(1, list.adapter!!.itemCount)
        // The single row is this device's user, named in setUp.
        assertEquals("Ada Lovelace", list.getChildAt(0).findViewById<TextView>(R.id.pax_name)!!.text.toString())
    }

    /** A participant who leaves the call leaves the participants sheet. */
    @Test
    fun aParticipantWhoLeavesLeavesTheSheet() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // The guest joins "session-leave", the same session id this test's call uses.
        val guest = Session.Builder(context, "key-1", "session-leave").build().apply {
            connect("""{"id": "g1", "name": "Grace Hopper"}""")
            publish(Publisher.Builder(context).name("Grace Hopper").build())
        }
        try {
            val (_, host) = openCall()
            // Goes straight to the call without the onboarding join, using the guest's session id.
            host.navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.videoCallArgs("token-1", "key-1", "session-leave"))
            ShadowLooper.idleMainLooper()
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
            host.shown().findViewById<View>(R.id.fab_pax_list)!!.performClick()
            ShadowLooper.idleMainLooper()
            val list = host.childFragmentManager.fragments.filterIsInstance<PaxListDetailBottomSheetFragment>().single()
                .requireView().findViewById<RecyclerView>(R.id.list)!!
            // Lays out again on every call, so the names reflect the adapter after the guest has
            // left.
            val names = {
                list.measure(0, 0); list.layout(0, 0, 1080, 1920)
                (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.pax_name)!!.text.toString() }
            }
            // The device's own row comes first, then the guest's.
            assertEquals(listOf("Ada Lovelace", "Grace Hopper"), names())

            guest.disconnect()
            ShadowLooper.idleMainLooper()

            assertEquals(listOf("Ada Lovelace"), names())
        } finally {
            // Disconnecting again here keeps the guest out of later tests even if an assertion
            // failed.
            guest.disconnect()
            runBlocking { ServiceLocator.videoCallCoordinator().disconnect() }
            ShadowLooper.idleMainLooper()
        }
    }

    /** On a muted call the moderator's askUnmute signal asks the user, and Unmute turns the microphone on. */
    @Test
    fun askUnmuteSignalUnmutesOnConsent() {
        val (activity, host) = openCall()
        // Granted before connect, so the call holds microphone permission by the time Unmute is
        // pressed.
        shadowOf(activity.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        connect(host)
        val coordinator = ServiceLocator.videoCallCoordinator()
        // Arguments without START_WITH_AUDIO start the call muted.
        assertFalse(coordinator.publisher.value!!.publishAudio)
        val session = coordinator.session!!
        // Delivers the signal directly by building a listener for the live session and calling it
        // with type "askUnmute", no data, and this device's own connection.
        SessionSignalListener(session, coordinator).onSignalReceived(session, "askUnmute", null, session.connection)
        ShadowLooper.idleMainLooper()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<UnmuteDialogFragment>().single()
        // Unmute on the dialog turns publishing audio on.
        dialog.requireView().findViewById<View>(R.id.unmute)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(coordinator.publisher.value!!.publishAudio)
        // The mute button is selected while audio is published.
        assertTrue(host.shown().findViewById<View>(R.id.fab_mute)!!.isSelected)
    }

    /**
     * Hang-up ends the call: the session is torn down, the call's task finishes, and as the last one
     * in it this device ends the conversation's call on the server.
     */
    @Test
    fun hangUpEndsTheCall() {
        // Starts the backend from its known state, with the conversation's call still marked live.
        BackendStandIn.reset()
        val (activity, host) = openCall("c1")
        // Join opens the call screen; no connect step is needed before hanging up.
        host.childFragmentManager.fragments.filterIsInstance<OnBoardingDialogFragment>().single().requireView().findViewById<View>(R.id.join)!!.performClick()
        ShadowLooper.idleMainLooper()
        host.shown().findViewById<View>(R.id.fab_hang_up)!!.performClick()
        ShadowLooper.idleMainLooper()
        val dialog = host.childFragmentManager.fragments.filterIsInstance<HangUpDialogFragment>().single()
        // Confirming in the dialog is what hangs up; the first button only opens it.
        dialog.requireView().findViewById<View>(R.id.hang_up)!!.performClick()
        ShadowLooper.idleMainLooper()

        assertTrue(activity.isFinishing)
        assertNull(ServiceLocator.videoCallCoordinator().session)
        assertNull(ServiceLocator.videoCallCoordinator().publisher.value)
        // Reads the first conversation-details entry again on each call, so the loop sees server
        // updates.
        val call = { BackendStandIn.get().document("ev-summit", "sources/conversation-details")[0].path("video_call") }
        // The server update arrives asynchronously: up to 100 checks, 50 ms apart with the looper
        // idled, and the assert below reports a timeout.
        for (i in 0 until 100) {
            if (!call().path("is_live").asBoolean()) break
            Thread.sleep(50)
            ShadowLooper.idleMainLooper()
        }
        assertFalse(call().path("is_live").asBoolean())
    }
}
