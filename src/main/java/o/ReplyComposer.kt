/*
 * Presents the reply area of a conversation: a message list stacked from the bottom and a reply
 * input view. Construction tags the data source with a version parameter and builds the view
 * holder. initViews sets the hint, the contrast and the text watcher, then binds data, which
 * themes both views. Callers attach the adapter and listener and pull typed text with takeText,
 * and send failures end in onError, which shows a message.
 */
package o

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.R
import com.prirero.android.adapters.recyclerviews.ConversationAdapter
import com.prirero.android.fragments.conversation.ConversationNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.navdoc.MessageNavDoc

class ReplyComposer(fragment: ConversationNavFragment, doc: MessageNavDoc, view: View) : BaseNavPresenter<MessageNavDoc, ConversationNavFragment>(fragment, doc, view), ErrorHandler {

    inner class ComposerViewHolder(base: View) : BaseNavPresenter.ViewHolder(base) {
        val list = base.findViewById<RecyclerView>(R.id.list)

        private val layoutManager = LinearLayoutManager(base.context).apply {
            // Items fill from the bottom, so the newest entries sit next to the input.
            stackFromEnd = true
        }

        /**
         * This runs after layoutManager above is initialized, since Kotlin runs property
         * initializers and init blocks in source order.
         */
        init {
            list.layoutManager = layoutManager
        }

        private val image = base.findViewById<ImageView>(com.pspdfkit.R.id.image)
        val editText = base.findViewById<ReplyInputView>(R.id.action_edit_text)
    }

    var conversationAdapter: ConversationAdapter? = null
    private val contrastMode: ContrastModeHelper = ContrastModes.defaultHelper()
    private val holder = ComposerViewHolder(view)

    init {
        this.doc.dataSource.params.put("version", 3)
    }

    fun initViews() {
        holder.editText.setHint(Localizer.localize("wv.mail.write_a_reply"))
        holder.editText.applyContrast(contrastMode)
        holder.editText.input.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val hasContent = s.isNotEmpty()
                // The input view's enabled state follows whether any text is present.
                holder.editText.isEnabled = hasContent
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(editable: Editable) {}
        })
        onBindData()
    }

    fun takeText(): String {
        // The text is read before the field is cleared, so the returned string keeps it.
        return holder.editText.input.text.toString().also {
            holder.editText.setText("")
        }
    }

    override fun onReload() {
        super.onReload()
    }

    override fun onBindData() {
        super.onBindData()
        refreshViews()

        val nav: JsonNode = ThemeHelper.current().themeConfig().getNav(doc)
        // The input gets no per-nav config, while the list is themed from the nav config looked up
        // for doc.
        Themer.themeInput(holder.editText, NullNode.instance, ContrastModeColor.Background3)
        Themer.themeList("list", holder.list, nav, ContrastModeColor.Background3)
    }

    override fun onError(throwable: Throwable) {
        super<ErrorHandler>.onError(throwable)
        // This runs after the ErrorHandler default and passes a fixed code and localization key.
        ErrorNotifier.show(hostContext(), 1282, "conversation_nav.send_message_failed")
    }

    override fun viewHolder(): BaseNavPresenter.ViewHolder {
        return holder
    }

    fun setAdapter(adapter: ConversationAdapter) {
        conversationAdapter = adapter
        holder.list.adapter = adapter
    }

    fun smoothScrollTo(position: Int) {
        // Position 0 and negative values are ignored.
        if (position > 0) {
            holder.list.smoothScrollToPosition(position)
        }
    }

    fun setListener(listener: ReplyInputView.Listener?) {
        holder.editText.setListener(listener)
    }
}
