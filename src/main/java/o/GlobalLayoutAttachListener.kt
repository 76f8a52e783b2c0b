/*
 * Runs a callback on every global layout pass of a view, but only while that view is attached to a
 * window. The layout listener is added on attach and removed on detach, and isListening stops it
 * being added twice.
 */
package o

import android.view.View
import android.view.ViewTreeObserver

class GlobalLayoutAttachListener(
    val view: View,
    private val onLayout: () -> Unit
) : View.OnAttachStateChangeListener, ViewTreeObserver.OnGlobalLayoutListener {
    var isListening = false

    init {
        view.addOnAttachStateChangeListener(this)
        registerListener()
    }

    override fun onViewAttachedToWindow(v: View) {
        registerListener()
    }

    override fun onGlobalLayout() {
        onLayout()
    }

    private fun registerListener() {
        if (!isListening && view.isAttachedToWindow) {
            // The tree observer is fetched only while the view is attached, so the listener is
            // added to the window's own observer.
            view.viewTreeObserver.addOnGlobalLayoutListener(this)
            isListening = true
        }
    }

    override fun onViewDetachedFromWindow(v: View) {
        if (isListening) {
            view.viewTreeObserver.removeOnGlobalLayoutListener(this)
            isListening = false
        }
    }
}
