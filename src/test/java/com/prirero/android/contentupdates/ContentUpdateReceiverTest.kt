/*
 * Checks which toast the content-update receiver shows for a list of update kinds, given the
 * current event. Each test installs keystore.AndroidKeyStoreStandIn and starts a PrireRoActivity.
 * A helper then calls onReceive directly with an Intent whose "extras" string list names the
 * kinds. Teardown destroys the activity and clears the shared event.
 */
package com.prirero.android.contentupdates

import android.content.Intent
import android.widget.TextView
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import core.EventRepository
import o.ContentUpdateReceiver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/**
 * The content-update banner's receiver (o.ContentUpdateReceiver): nothing registers it, as the
 * banner broadcast's action is hidden, so it is handed the broadcast's extras directly.
 */
@RunWith(RobolectricTestRunner::class)
class ContentUpdateReceiverTest {

    private lateinit var controller: ActivityController<PrireRoActivity>

    @Before
    fun start() {
        keystore.AndroidKeyStoreStandIn.install()
        controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
        // EventRepository.event is static shared state; clearing it keeps one test's event out of
        // the next.
        EventRepository.event = null
    }

    private fun receive(vararg parts: String) =
        ContentUpdateReceiver(controller.get()).onReceive(controller.get(), Intent().putStringArrayListExtra("extras", arrayListOf(*parts)))

    @Test
    fun anAgendaUpdateAloneIsAnnouncedAsSuch() {
        EventRepository.event = sampleEvent()
        receive("SESSIONS_UPDATE")
        // The toast has a custom view, so its text is read from that view's toast_message
        // TextView.
        val text = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)!!.text
        assertEquals("The agenda has been updated.", text.toString())

        // Adding MENU_UPDATE turns the agenda-only update into a mixed one, which gets the general
        // message.
        receive("SESSIONS_UPDATE", "MENU_UPDATE")
        val mixed = ShadowToast.getLatestToast().view!!.findViewById<TextView>(R.id.toast_message)!!.text
        assertEquals("The event's content has been updated.", mixed.toString())
    }

    /** An event whose app configuration turns agenda messages off announces no agenda-only update. */
    @Test
    fun agendaMessagesTurnedOffShowNothing() {
        EventRepository.event = sampleEvent().apply { eventSettings["app_configuration"] = mapOf("agenda_content_update_messages" to false) }
        receive("SESSIONS_UPDATE")
        // A null latest toast means no toast at all was shown during this test.
        assertNull(ShadowToast.getLatestToast())
    }
}
