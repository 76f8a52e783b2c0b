/*
 * Adds the conversation screen's message list and its loading and failure feedback to the message
 * box from the base class. setAdapter must run before messageAdapter is read, because the lateinit
 * field throws until it is set.
 */
package core

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.models.navdoc.MessageNavDoc

/**
 * The conversation_nav screen's view object: the list of messages, newest at the bottom, and the
 * message box below it.
 */
class ConversationNavView(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) :
    BaseConversationNavView<ConversationNavFragment>(fragment, doc, view) {

    private val viewHolder = ViewHolder(view)

    private val list: RecyclerView = view.findViewById<RecyclerView>(R.id.list)!!

    lateinit var messageAdapter: ConversationAdapter
        private set

    override fun getViewHolder(): ViewHolder = viewHolder

    fun setAdapter(adapter: ConversationAdapter) {
        messageAdapter = adapter
        // stackFromEnd makes a short list fill from the bottom, so the latest messages sit next to
        // the message box.
        list.layoutManager = LinearLayoutManager(list.context).apply { stackFromEnd = true }
        list.adapter = adapter
    }

    fun showLoading() = showView(viewHolder.progressBar)

    fun scrollToPosition(position: Int) = list.scrollToPosition(position)

    fun showError(error: Throwable) {
        // The error itself is not shown; the user sees only the translated send failure text.
        Toast.makeText(list.context, translator.translate("conversation_nav.send_message_failed"), Toast.LENGTH_SHORT).show()
    }
}
