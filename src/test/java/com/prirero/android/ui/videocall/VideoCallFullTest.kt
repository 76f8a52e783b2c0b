package com.prirero.android.ui.videocall

import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import com.prirero.android.R
import common.ServiceLocator
import o.VideoCallActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class VideoCallFullTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    /**
     * The conversation screen's video call opens on the onboarding dialog; when the call is full
     * (the activity's to_dialog_video_call_full), leaving ends the call's session and its task.
     */
    @Test
    fun fullCallLeaves() {
        val intent = VideoCallActivity.createIntent(ApplicationProvider.getApplicationContext(), "p2", "conv-1")
        val activity = Robolectric.buildActivity(VideoCallActivity::class.java, intent).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment) as NavHostFragment
        assertEquals(R.id.dialog_video_call_onboarding, host.navController.currentDestination!!.id)
        ServiceLocator.videoCallCoordinator().sessionStore.active = true

        host.navController.navigate(R.id.to_dialog_video_call_full)
        ShadowLooper.idleMainLooper()
        val full = host.childFragmentManager.fragments.filterIsInstance<VideoCallFullDialogFragment>().single()
        full.requireView().findViewById<Button>(R.id.leave)!!.performClick()

        assertFalse(ServiceLocator.videoCallCoordinator().sessionStore.active)
        assertTrue(activity.isFinishing)
    }
}
