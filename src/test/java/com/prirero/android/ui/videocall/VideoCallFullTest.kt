/*
 * Fills a session with 51 other connected publishers, built with the Session and Publisher
 * builders, and then opens VideoCallActivity on the same session id to check the call-full dialog.
 * The finally block destroys the activity, disconnects the other sessions and the coordinator, and
 * drains the looper. This matters because the ServiceLocator's coordinator outlives the test.
 */
package com.prirero.android.ui.videocall

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.opentok.android.Publisher
import com.opentok.android.Session
import com.prirero.android.R
import common.ServiceLocator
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class VideoCallFullTest {

    /**
     * Installed before each test, ahead of any activity build.
     */
    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    /**
     * A call that already has 51 participants is full: joining it publishes nothing and opens the
     * call-full dialog, whose Leave ends the call's session and its task.
     */
    @Test
    fun aFullCallOpensTheFullDialogAndLeaves() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // All use "session-full", the id passed to the call below, so the activity's session sees
        // these 51 participants already present.
        val others = (1..51).map { n ->
            Session.Builder(context, "key-1", "session-full").build().apply {
                connect("""{"id": "g$n", "name": "Guest $n"}""")
                publish(Publisher.Builder(context).name("Guest $n").build())
            }
        }
        // Stays null until the activity is built, so finally only tears down an activity that
        // exists.
        var opened: org.robolectric.android.controller.ActivityController<VideoCallActivity>? = null
        try {
            val intent = VideoCallActivity.createIntent(context, "p2", "conv-1")
            val controller = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup()
            opened = controller
            val activity = controller.get()
            val host = activity.supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment) as NavHostFragment
            // The activity opens on the onboarding dialog first.
            assertEquals(R.id.dialog_video_call_onboarding, host.navController.currentDestination!!.id)
            // Marks the session store active directly instead of pressing Join, so the Leave step
            // can check that it turns false.
            ServiceLocator.videoCallCoordinator().sessionStore.active = true

            // Navigates straight to the call with its token, key and session id.
            host.navController.navigate(R.id.to_fragment_video_call, VideoCallFragment.videoCallArgs("token-1", "key-1", "session-full"))
            ShadowLooper.idleMainLooper()
            // The first idle runs the navigation; advancing one second lets the delayed full-call
            // check run.
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)

            assertEquals(R.id.dialog_video_call_full, host.navController.currentDestination!!.id)
            // A full call publishes nothing, so no publisher is held.
            assertNull(ServiceLocator.videoCallCoordinator().publisher.value)
            val full = host.childFragmentManager.fragments.filterIsInstance<VideoCallFullDialogFragment>().single()
            val leave = full.requireView().findViewById<Button>(R.id.leave)!!
            assertEquals("OK", leave.text.toString())
            // Leave both ends the session and finishes the activity, as the next two asserts
            // check.
            leave.performClick()

            assertFalse(ServiceLocator.videoCallCoordinator().sessionStore.active)
            assertTrue(activity.isFinishing)
        } finally {
            opened?.pause()?.stop()?.destroy()
            others.forEach { it.disconnect() }
            // The coordinator's disconnect is awaited synchronously, so the next test starts
            // without a session.
            runBlocking { ServiceLocator.videoCallCoordinator().disconnect() }
            ShadowLooper.idleMainLooper()
        }
    }
}
