/*
 * Dialog click handler that, whichever button is pressed, has the activity launch a
 * ValueCallbackAction wrapping the stored callback.
 */
package o

import android.content.DialogInterface
import android.webkit.ValueCallback
import com.prirero.android.PrireRoActivity

class ValueCallbackClickListener(private val activity: PrireRoActivity, private val callback: ValueCallback<Any>) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        activity.launchForResult(ValueCallbackAction(callback))
    }
}
