/*
 * Sends a reply through MessageViewModel, then checks both the send result and the reloaded rows.
 * The view model is made by its Factory from the nav_conversation document and that document's
 * conversation_id, and it is scoped to the activity. The test observes messageSent from the
 * activity. rows() loads the document's source until it holds enough items and turns each one into
 * a ConversationRowInfo through the row calculator for the document's render type. The send
 * replies to the last of the first two rows; the test waits for messageSent, then reloads until a
 * third row appears.
 */
package com.prirero.android.fragments.conversation

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.models.navdoc.RowRenderType
import com.prirero.android.ui.inflaters.rowinfo.ConversationRowInfo
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.RenderValues
import core.EventRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import app.MessageViewModel
/**
 * Sending a message from the sample event's conversation through the view model the conversation
 * screen makes (ConversationNavFragment itself stops at NavFrg's hidden check): the stand-in keeps
 * it, and the screen's reload lists it as the user's row.
 */
@RunWith(RobolectricTestRunner::class)
class SendMessageTest {

    private val controller = Robolectric.buildActivity(FragmentActivity::class.java)

    @After
    fun close() {
        controller.destroy()
    }

    @Test
    fun aSentMessageIsListedInItsConversationAsMine() {
        EventRepository.event = sampleEvent()
        val activity = controller.setup().get()
        val doc = ObjectMapperFactory.getObjectMapper().convertValue(
            BackendStandIn.get().document("ev-summit", "nav").get("nav_conversation"), MessageNavDoc::class.java
        )
        val conversationId = doc.dsContext["conversation_id"].toString()
        // The activity is the ViewModelStoreOwner; the Factory passes the document and the id on
        // to the view model.
        val viewModel = ViewModelProvider(activity, MessageViewModel.Factory(doc, conversationId))[MessageViewModel::class.java]
        val sent = mutableListOf<Map<String, Any>>()
        // The activity is already resumed after setup(), so values posted to messageSent reach
        // this observer once the main looper runs.
        viewModel.messageSent.observe(activity) { sent += it }
        // The screen's rows: the source's answer as its row calculator makes them.
        val calculator = RowRenderType.fromString(doc.renderInfo.rowNavRenderType).getRowInfoCalculator<ConversationRowInfo>(doc)!!
        fun rows(atLeast: Int) = runBlocking {
            // first { size >= atLeast } skips emissions with fewer items, and withTimeout stops
            // the wait after ten seconds.
            withTimeout(10_000) { doc.sourceLoader!!.load<List<Map<String, Any>>>(isHome = false).first { it.size >= atLeast } }
        }.map { calculator.preCalculateRow(RenderValues(it)) as ConversationRowInfo }

        // The reply's previous message is the last of the first two rows; the assertion below
        // expects its id to be "m2".
        viewModel.sendMessage("Saved you a seat", mapOf("p2" to "Alan Turing"), rows(2).last().messageId)
        val end = System.currentTimeMillis() + 10_000
        // The main looper is idled in real-time steps, up to ten seconds, until the observer has
        // received the send result.
        while (sent.isEmpty() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // single() also fails if more than one result arrived.
        assertEquals("m2", (sent.single()["response"] as Map<*, *>)["previous_message_id"])

        // Three rows means the two original rows plus the sent message.
        val last = rows(3).last()
        assertEquals(listOf("Saved you a seat", "p1", "c1"), listOf(last.text, last.senderPid, last.conversationId))
    }
}
