package com.prirero.android.fragments.conversation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import o.NewMessageView
import o.ParticipantSuggestionClickListener

/**
 * The newmessage_nav screen (NavDirectionsType.NewMessageNav), laid out by fragment_new_message;
 * o.NewMessageView binds its doc and the picked recipients' pills.
 */
class NewMessageNavFragment : NavFragment<MessageNavDoc, NewMessageView>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_new_message)
        navView = newMessageView(view)
        return view
    }

    /** Binds the layout to the doc, with the recipient suggestions as the meeting screen keeps them. */
    fun newMessageView(view: View): NewMessageView {
        val messageView = NewMessageView(this, navDoc, view)
        messageView.recipientAdapter = ArrayAdapter(requireContext(), R.layout.support_simple_spinner_dropdown_item, R.id.text)
        messageView.views.autocompleteContainer.setAdapter(messageView.recipientAdapter)
        // A picked suggestion becomes a pill.
        messageView.views.autocompleteContainer.setOnItemClickListener(ParticipantSuggestionClickListener(messageView))
        messageView.setUp()
        return messageView
    }
}
