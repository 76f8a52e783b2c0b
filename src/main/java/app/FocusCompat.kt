/*
 * Sets a view's focusable mode and default focus highlight together.
 */
package app

import android.view.View

object FocusCompat {
    /**
     * focusState takes View's focusable constants, such as View.FOCUSABLE.
     */
    fun setFocusState(view: View, focusState: Int, isHighlight: Boolean) {
        view.setFocusable(focusState)
        view.setDefaultFocusHighlightEnabled(isHighlight)
    }
}
