package com.prirero.android.fragments.conversation

import android.view.LayoutInflater
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.R
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Picking recipients on the new message screen through the view object NewMessageNavFragment
 * makes for its layout (the screen itself stops at NavFrg's hidden check, so it is attached but
 * not created): a pick in the suggestions becomes a pill and leaves them; the user is never picked.
 */
@RunWith(RobolectricTestRunner::class)
class NewMessageRecipientsTest {

    private val controller = Robolectric.buildActivity(AppCompatActivity::class.java)

    @After
    fun close() {
        controller.destroy()
    }

    @Test
    fun aPickedRecipientBecomesAPillAndLeavesTheSuggestions() {
        EventRepository.event = sampleEvent()
        val activity = controller.setup().get()
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(
            BackendStandIn.get().document("ev-summit", "nav").get("nav_conversation"), MessageNavDoc::class.java
        )
        val screen = NewMessageNavFragment().apply { setNavDoc(doc) }
        activity.supportFragmentManager.beginTransaction().add(screen, null)
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        val view = screen.newMessageView(LayoutInflater.from(activity).inflate(R.layout.fragment_new_message, null))
        val me = Recipient(EventRepository.currentEvent.pid, "Me", "person", "")
        val alan = Recipient("p2", "Alan Turing", "person", "")
        view.recipientAdapter.addAll(me, alan)

        view.addRecipient(me)
        // Alan is picked in the field's suggestions, as the user picks him.
        val suggestions = ListView(activity).apply { adapter = view.recipientAdapter }
        view.views.autocompleteContainer.editText.onItemClickListener.onItemClick(suggestions, null, 1, 1L)

        assertEquals(listOf("p2"), view.recipients.map { it.id })
        val pills = view.views.autocompleteContainer.pillContainer
        assertEquals(1, pills.childCount)
        assertEquals("Alan Turing", pills.getChildAt(0).findViewById<TextView>(R.id.text)!!.text.toString())
        assertEquals(listOf(me), (0 until view.recipientAdapter.count).map { view.recipientAdapter.getItem(it) })
    }
}
