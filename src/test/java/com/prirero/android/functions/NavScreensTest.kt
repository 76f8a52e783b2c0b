package com.prirero.android.functions

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import o.MainApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The sample event's nav docs, each opened by id by the opennav function that PrireRoActivity runs from its broadcast. */
@RunWith(RobolectricTestRunner::class)
class NavScreensTest {

    private lateinit var activity: PrireRoActivity

    @Before
    fun openSampleEvent() {
        keystore.AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent()
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        MainApplication.getInstance().updateAllNavs(
            ObjectMapperFactory.getObjectMapper().convertValue(BackendStandIn.get().document("ev-summit", "nav"), HashMap::class.java)
        )
    }

    /** Opens the nav doc [id] as the app does and returns the screen shown, after checking it shows [text]. */
    private fun open(id: String, text: String): Fragment {
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target", "prirero://opennav?{\"nav_id\":\"$id\"}"))
        var shown: Fragment? = null
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            shown = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment
            if (shown?.view != null && texts(activity.window.decorView).contains(text)) break
            Thread.sleep(20)
        }
        assertTrue("$id shows $text: ${texts(activity.window.decorView)}", texts(activity.window.decorView).contains(text))
        return shown!!
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        view is TextView -> listOf(view.text.toString())
        else -> emptyList()
    }

    private fun assertShown(name: String, id: String, text: String) =
        assertEquals(id, name, open(id, text).javaClass.simpleName)

    @Test
    fun listScreensShowTheirDocs() {
        assertShown("EnumNavFragment", "nav_menu", "Speakers")
        assertShown("BlocksNavFragment", "nav_blocks", "Highlights")
        assertShown("BlocksListNavFragment", "nav_blocks_list", "Exhibitors")
        assertShown("ListNavFragment", "nav_speakers", "Researcher")
        assertShown("CarouselNavFragment", "nav_carousel", "Sponsors")
        assertShown("PaginatedListNavFrg", "nav_paginated", "Attendees")
    }

    @Test
    fun contentScreensShowTheirDocs() {
        assertShown("WebViewNavFragment", "nav_web", "Venue map")
        assertShown("ShowPdfFragment", "nav_document", "Keynote slides")
        assertShown("MediaNavFragment", "nav_media", "Keynote video")
    }

    @Test
    fun messageScreensShowTheirDocs() {
        assertShown("ConversationNavFragment", "nav_conversation", "Chat with Alan")
        assertShown("NewMessageNavFragment", "nav_new_message", "New message")
        assertShown("NoteNavUi", "nav_note", "New note")
        assertShown("NewMeetingNavUi", "nav_new_meeting", "New meeting")
    }

    @Test
    fun scheduleAndScannerScreensShowTheirDocs() {
        assertShown("AgendaNavFragment", "nav_agenda", "Programme")
        assertShown("SessionsNavFragment", "nav_sessions", "Sessions")
        assertShown("ScannerNavFragment", "nav_scanner", "Scan badges")
        assertShown("ScanNavFragment", "nav_scan", "Check-in")
    }
}
