package com.prirero.android.ui.virtualsessions

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager.widget.ViewPager
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.ui.virtualsessions.qna.QnaFragment
import core.EventRepository
import o.VirtualSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** startPictureInPicturePreview with a live stream id opens the virtual session on its Q&A, where a question goes to the server. */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionTest {

    private fun idleUntil(condition: () -> Boolean) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(50)
        }
    }

    @Test
    fun liveStreamIdOpensTheSessionAndItsQuestionsReachTheServer() {
        keystore.AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent()
        val homeController = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val home = homeController.get()
        LocalBroadcastManager.getInstance(home).sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target_object", hashMapOf("method" to "startPictureInPicturePreview", "params" to hashMapOf("" to "ls-keynote"))))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(home).nextStartedActivity
        assertEquals(VirtualSessionActivity::class.java.name, started.component?.className)
        val sessionController = Robolectric.buildActivity(VirtualSessionActivity::class.java, started).setup()
        val activity = sessionController.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment) as NavHostFragment
        val view = (host.childFragmentManager.primaryNavigationFragment as VirtualSessionFragment).requireView()
        val pager = view.findViewById<ViewPager>(R.id.view_pager)!!
        idleUntil { (pager.adapter?.count ?: 0) > 0 }
        assertTrue((pager.adapter as VirtualSessionFragmentAdapter).getItem(0) is QnaFragment)

        view.findViewById<EditText>(R.id.text_input)!!.setText("Will the slides be shared?")
        view.findViewById<android.view.View>(R.id.button_send_question)!!.performClick()
        val posted = { BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/questions")?.any { it.path("text").asText() == "Will the slides be shared?" } == true }
        idleUntil(posted)
        assertTrue(posted())
        // Closed, so the shared player keeps no view of this session for later tests.
        sessionController.pause().stop().destroy()
        homeController.pause().stop().destroy()
    }
}
