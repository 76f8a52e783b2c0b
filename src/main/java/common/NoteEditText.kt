package common

import android.content.Context
import android.view.KeyEvent
import android.widget.EditText

/** A note row's text field that tells its screen when the user closes the keyboard with back. */
class NoteEditText(context: Context?, private val onKeyboardDismissed: () -> Unit) :
    EditText(requireNotNull(context)) {

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) onKeyboardDismissed()
        return super.onKeyPreIme(keyCode, event)
    }
}
