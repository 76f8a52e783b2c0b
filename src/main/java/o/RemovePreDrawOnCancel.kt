/*
 * Whatever the cause, including null, it unregisters the given pre-draw listener from the view's
 * observer.
 */
package o

import android.view.ViewTreeObserver

class RemovePreDrawOnCancel(
    private val host: ViewHost<*>,
    private val observer: ViewTreeObserver,
    private val listener:PreDrawContinuation
) : (Throwable?) -> Unit {

    override fun invoke(cause: Throwable?) {
        ViewHost.ViewSizing.removePreDrawListener(host, observer, listener)
    }
}
