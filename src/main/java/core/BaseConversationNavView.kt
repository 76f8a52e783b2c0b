package core

import android.view.View
import com.prirero.android.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.models.navdoc.MessageNavDoc
import common.ActionEditTextView
import presenters.NavPresenter

/**
 * Base of the conversation screens' view objects: the message box with its send button. The
 * screen hears of a tap on send through [OnSendClickListener]; the box is emptied after it.
 */
abstract class BaseConversationNavView<F : NavFragment<*, *>>(fragment: F, doc: MessageNavDoc, view: View) :
    NavPresenter<MessageNavDoc, F>(fragment, doc, view) {

    interface OnSendClickListener {
        fun onSendClicked()
    }

    protected val messageBox: ActionEditTextView = view.findViewById<ActionEditTextView>(R.id.action_edit_text)!!

    fun setOnSendClickListener(listener: OnSendClickListener?) {
        messageBox.setListener(listener?.let {
            object : ActionEditTextView.Listener {
                override fun onButtonClick() {
                    it.onSendClicked()
                    messageBox.setText("")
                }
            }
        })
    }

    fun getMessageText(): String = messageBox.editText.text.toString()

    /** Themes the message box for the contrast mode. */
    open fun setUpViews() {
        messageBox.applyContrastMode(contrastModeHelper)
    }
}
