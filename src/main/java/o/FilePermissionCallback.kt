/*
 * Handles a permission result: a denial sends null to the web callback and clears state via
 * FileChooser, while a grant continues to launchFileChooser.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback
import com.prirero.android.PrireRoActivity

class FilePermissionCallback(
    private val callback: ValueCallback<Array<Uri>>?,
    private val range: FileChooser,
    private val activity: PrireRoActivity
) : (Boolean) -> Unit {

    override fun invoke(granted: Boolean) {
        if (!granted) {
            callback?.onReceiveValue(null)
            FileChooser.clearPendingCallback(activity)
            // Returning here keeps the chooser from opening after a denial.
            return
        }
        FileChooser.launchFileChooser(range, activity, granted, callback)
    }
}
