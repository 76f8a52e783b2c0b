package o

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's alert dialog builder: title, positive and negative buttons, message. */
class isClosedForReceive0(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId) {
    fun native_onBookmarkMouseUpEvent(title: CharSequence?): isClosedForReceive0 = apply { setTitle(title) }

    fun aCM_(text: CharSequence?, listener: DialogInterface.OnClickListener?): isClosedForReceive0 =
        apply { setPositiveButton(text, listener) }

    fun aCA_(text: CharSequence?, listener: DialogInterface.OnClickListener?): isClosedForReceive0 =
        apply { setNegativeButton(text, listener) }

    fun effectTypeIsVoIP(message: CharSequence?): isClosedForReceive0 = apply { setMessage(message) }
}
