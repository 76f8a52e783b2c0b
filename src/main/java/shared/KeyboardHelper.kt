/*
 * Gets the input method service from the given context for each call. Hiding needs the window
 * token of some view in the window. Showing focuses the view first, so the keyboard has an editor
 * to attach to.
 */
package shared

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard for a view or for the activity's focused view. */
object KeyboardHelper {

    @JvmStatic
    fun hideKeyboardFromActivity(activity: Activity) {
        // The decor view stands in when nothing has focus, so a window token is still found.
        val view = activity.currentFocus ?: activity.window.decorView
        hideKeyboard(activity, view)
    }

    @JvmStatic
    fun hideKeyboard(context: Context, view: View) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .hideSoftInputFromWindow(view.windowToken, 0)
    }

    @JvmStatic
    fun showKeyboard(context: Context, view: View) {
        view.requestFocus()
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
            .showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
