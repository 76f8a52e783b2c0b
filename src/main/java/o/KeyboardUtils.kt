package o

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard that a view of the screen holds. */
object KeyboardUtils {
    @JvmStatic
    fun hideKeyboard(context: Context?, view: View?) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view?.let { manager.hideSoftInputFromWindow(it.windowToken, 0) }
    }

    @JvmStatic
    fun showKeyboard(context: Context?, view: View?) {
        val manager = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        view?.let { manager.showSoftInput(it, InputMethodManager.SHOW_IMPLICIT) }
    }

    /** Shows the keyboard once the view is laid out and can take it. */
    @JvmStatic
    fun showKeyboardDelayed(context: Context?, view: View?) {
        view?.post { showKeyboard(context, view) }
    }
}
