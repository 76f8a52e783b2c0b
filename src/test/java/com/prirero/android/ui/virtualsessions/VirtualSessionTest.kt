package com.prirero.android.ui.virtualsessions

import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import core.EventRepository
import java.net.URLEncoder
import o.PlayerRepository
import o.VirtualSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** prirero://opennav with a web view doc that names a live stream opens the virtual session, which plays the sample event's keynote. */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionTest {

    @Test
    fun openNavWithALiveStreamOpensTheVirtualSession() {
        keystore.AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent()
        val home = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val doc = """{"navtype": "webview_nav", "live_stream_id": "ls-keynote"}"""
        LocalBroadcastManager.getInstance(home).sendBroadcast(
            Intent("com.prirero.android.EXECUTE_PRIRERO_FUNCTION").putExtra("target", "prirero://opennav?" + URLEncoder.encode(doc, "UTF-8"))
        )
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(home).nextStartedActivity
        assertEquals(VirtualSessionActivity::class.java.name, started.component?.className)
        val activity = Robolectric.buildActivity(VirtualSessionActivity::class.java, started).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment) as NavHostFragment
        val screen = host.childFragmentManager.primaryNavigationFragment as VirtualSessionFragment

        val controller = PlayerRepository.instance!!.playerController
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (controller.currentUrl != null) break
            Thread.sleep(50)
        }
        val view = screen.requireView()
        assertTrue(controller.currentUrl!!.endsWith("files/keynote.mp4"))
        assertEquals(View.GONE, view.findViewById<View>(R.id.countdown_timer_view)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.clapping_view)!!.visibility)
        assertEquals(View.VISIBLE, view.findViewById<View>(R.id.text_input)!!.visibility)
    }
}
