/*
 * Passes a chosen URI list to the wrapped ValueCallback as an array, skipping a null callback.
 */
package o

import android.net.Uri
import android.webkit.ValueCallback

class FileListCallback(
    private val callback: ValueCallback<Array<Uri>>?
) : (List<Uri>) -> Unit {

    override fun invoke(uris: List<Uri>) {
        callback?.onReceiveValue(uris.toTypedArray())
    }
}
