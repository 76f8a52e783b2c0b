package o

import android.view.View
import android.view.ViewGroup
import com.prirero.android.models.Recipient

/**
 * The remove icon of a recipient pill on the new message screen: drops the pill and its recipient
 * (the pill's tag) and offers the recipient among the suggestions again.
 */
class RecipientPillClickListener(private val view: NewMessageView, private val pill: View) : View.OnClickListener {

    override fun onClick(v: View?) {
        val recipient = pill.tag as Recipient
        view.recipients.remove(recipient)
        (pill.parent as? ViewGroup)?.removeView(pill)
        view.recipientAdapter.add(recipient)
    }
}
