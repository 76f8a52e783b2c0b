/*
 * Renames the sample conversation's room, then polls until the new name is reported. A bare
 * FragmentActivity hosts ConversationDetailsNavFragment capped at INITIALIZED, and the details
 * layout is inflated separately and given to ConversationDetailsHolder together with the screen
 * and the converted nav_conversation document. The test types into the rename field and runs the
 * renameChatRoom action with the typed text. It then reloads the details' source repeatedly,
 * letting the main looper run between reloads, until chatName changes or ten seconds pass.
 */
package com.prirero.android.fragments.conversation

import android.os.Looper
import android.view.LayoutInflater
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.R
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import o.ConversationDetailsHolder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Renaming the sample conversation's room through the view object the details screen makes
 * (ConversationDetailsNavFragment itself stops at NavFrg's hidden check, so it is attached but not
 * created): the save button's script reaches the stand-in, and the details' source answers the new
 * name.
 */
@RunWith(RobolectricTestRunner::class)
class RenameChatRoomTest {

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun close() {
        controller.destroy()
    }

    @Test
    fun aRenamedRoomIsAnsweredWithItsNewName() {
        EventRepository.event = sampleEvent()
        val activity = controller.setup().get()
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(
            BackendStandIn.get().document("ev-summit", "nav").get("nav_conversation"), MessageNavDoc::class.java
        )
        val screen = ConversationDetailsNavFragment().apply { setNavDoc(doc) }
        // The INITIALIZED cap attaches the fragment without running onCreate; commitNow applies
        // this before the holder is built.
        activity.supportFragmentManager.beginTransaction().add(screen, null)
            .setMaxLifecycle(screen, Lifecycle.State.INITIALIZED).commitNow()
        // Inflated with a null parent, so the view is not part of the activity's hierarchy.
        val view = LayoutInflater.from(activity).inflate(R.layout.fragment_conversation_details_nav, null)
        val details = ConversationDetailsHolder(screen, doc, view)
        // Before any rename, the field holds the current room name as the holder filled it in.
        assertEquals("Chat with Alan", details.views.renameField.editText.text.toString())

        // What the save button does with the typed name.
        details.views.renameField.setText("Keynote crew")
        // The typed text is passed as the value of the "chat_name" parameter of the renameChatRoom
        // action.
        details.runAppScript(doc.actions.renameChatRoom, "chat_name", details.views.renameField.editText.text.toString())

        val end = System.currentTimeMillis() + 10_000
        var answered: MessageNavDoc.ConversationDetails
        do {
            // The main looper is idled every round so work the script posts to the main thread can
            // run.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(50)
            // Each round starts a new load and takes its first emission.
            answered = runBlocking { doc.details.sourceLoader!!.load<MessageNavDoc.ConversationDetails>(isHome = false).first() }
        } while (answered.chatName != "Keynote crew" && System.currentTimeMillis() < end)
        assertEquals("Keynote crew", answered.chatName)
        // The participants are expected to be unchanged by the rename.
        assertEquals(listOf("Ada Lovelace", "Alan Turing"), answered.participants.map { it.fullName })
    }
}
