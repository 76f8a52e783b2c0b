package o

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/** The app's alert dialog builder: title, positive and negative buttons, message. */
class AppAlertDialogBuilder(context: Context, themeResId: Int) : AlertDialog.Builder(context, themeResId) {
    fun withTitle(title: CharSequence?): AppAlertDialogBuilder = apply { setTitle(title) }

    fun withPositiveButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AppAlertDialogBuilder =
        apply { setPositiveButton(text, listener) }

    fun withNegativeButton(text: CharSequence?, listener: DialogInterface.OnClickListener?): AppAlertDialogBuilder =
        apply { setNegativeButton(text, listener) }

    fun withMessage(message: CharSequence?): AppAlertDialogBuilder = apply { setMessage(message) }
}
