/*
 * Backs the new-message screen, where recipients picked in an autocomplete field become removable
 * pill views. addRecipient does the work, whether it is called directly or through
 * addParticipantFromSuggestion. It skips the current user and ids already chosen, inflates a pill
 * into the field's pill container, records the recipient in recipients and drops it from
 * recipientAdapter. recipientAdapter must be assigned before any recipient is added. onError runs
 * the ScreenErrorCallback default handling, then shows the message keyed
 * conversation_nav.start_conversation_failed.
 */
package o

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.Recipient
import com.prirero.android.models.navdoc.MessageNavDoc
import com.prirero.android.ui.views.PrireRoEditText
import common.ActionEditTextView
import common.Logger
import o.ScreenErrorCallback
open class NewMessageView(
    fragment: NewMessageNavFragment,
    model: MessageNavDoc,
    view: View,
) :
    BaseFragmentView<MessageNavDoc, NewMessageNavFragment>(fragment, model, view), ScreenErrorCallback {

    val contrastModeHelper: ContrastModeHelper = AppComponents.contrastModeHelper()
    /**
     * Kept in selection order, while pills are inserted at the front, so this list and the
     * on-screen pill order run opposite ways.
     */
    var recipients: MutableList<Recipient> = mutableListOf()
    var views: Views = Views(view)
    /**
     * Not set here; addRecipient throws UninitializedPropertyAccessException if it runs before
     * this is assigned.
     */
    lateinit var recipientAdapter: ArrayAdapter<Recipient>

    final override fun provideViews(): BaseFragmentView<MessageNavDoc, NewMessageNavFragment>.BaseViews { return views
    }

    final override fun setUp() {
        super.setUp()
    }

    final override fun applyTheme() {
        super.applyTheme()
        Logger.log(
            TAG,
            "Trying to use theming, but expected no theming for : ${this::class.java.simpleName}"
        )
    }

    open fun addRecipient(recipient: Recipient) {
        // The current user and already selected recipients are not added again
        if (recipient.id == AppComponents.eventManager().currentEvent.pid) {
            return
        }
        // Duplicates are matched by id, so a different Recipient object with an already chosen id
        // is also skipped.
        if (recipientIds().contains(recipient.id)) {
            return
        }
        val pill = LayoutInflater.from(rootView().context)
            .inflate(com.prirero.android.R.layout.selected_participant_row, views.autocompleteContainer, false) as ViewGroup
        val pillText = pill.findViewById<TextView>(coil.gif.R.id.text)!!
        pillText.text = recipient.token
        Themer.themeTextView(null, pillText, NullNode.instance, ContrastModeColor.Foreground1)

        // Tints the pill's icon with the contrast-mode Foreground2 colour.
        pill.findViewById<ImageView>(coil.gif.R.id.icon)!!.imageTintList = ColorStateList.valueOf(
            contrastModeHelper.resolveColor(
                ContrastModeColor.Foreground2,
                -1
            )
        )
        pill.findViewById<View>(coil.gif.R.id.icon)!!.setOnClickListener(RecipientPillClickListener(this, pill))
        recipients.add(recipient)

        // Stores the recipient on the pill, so code holding only the pill view can tell which
        // recipient it shows.
        pill.tag = recipient
        // Index 0 puts the newest pill first.
        views.autocompleteContainer.pillContainer.addView(pill, 0)
        // Removing it from the adapter keeps an already chosen recipient out of later suggestions.
        recipientAdapter.remove(recipient)
        views.autocompleteContainer.setText("")
    }

    fun recipientIds(): Set<String> {
        return recipients.map { it.id }.toSet()
    }

    final override fun onError(error: Throwable) {
        super<ScreenErrorCallback>.onError(error)
        MessageHelper.showMessage(host(), 1281, "conversation_nav.start_conversation_failed")
    }

    /**
     * Looks up the three child views once, when NewMessageView is constructed; each !! makes
     * construction fail with a NullPointerException if the layout lacks that id.
     */
    inner class Views(view: View) : BaseFragmentView<MessageNavDoc, NewMessageNavFragment>.BaseViews(
        view
    ) {
        val scrollView: ScrollView = root.findViewById<ScrollView>(com.prirero.android.R.id.newMessageSV)!!
        val autocompleteContainer: PrireRoEditText = root.findViewById<PrireRoEditText>(com.prirero.android.R.id.autocompleteContainer)!!
        val actionEditText: ActionEditTextView = root.findViewById<ActionEditTextView>(com.prirero.android.R.id.action_edit_text)!!
    }

    companion object {
        private var TAG = "NewMessageFragmentView"

        /** A suggestion picked in the recipient field becomes a pill (o.ParticipantSuggestionClickListener). */
        @JvmStatic
        fun addParticipantFromSuggestion(view: NewMessageView, parent: AdapterView<*>, position: Int) {
            // Throws ClassCastException if the adapter item at that position is not a Recipient.
            view.addRecipient(parent.getItemAtPosition(position) as Recipient)
        }
    }
}
