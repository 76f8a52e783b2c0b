/*
 * Resumes a suspended coroutine with a view's size once a pre-draw pass can compute both its width
 * and height constraints.
 */
package o

import android.view.ViewTreeObserver
import coil.size.Size
import kotlin.Result
import kotlinx.coroutines.CancellableContinuation

class PreDrawContinuation(
    private val host: ViewHost<*>,
    private val observer: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>
)  : android.view.ViewTreeObserver.OnPreDrawListener {
    private var done = false
    public override fun onPreDraw(): Boolean {
        val size =
            ViewHost.ViewSizing.widthConstraint(host)?.let { widthConstraint ->
                ViewHost.ViewSizing.heightConstraint(host)?.let { heightConstraint -> Size(widthConstraint, heightConstraint) }
            }

        // Until both sides resolve, the listener stays registered and tries again on the next
        // pre-draw.
        if (size !== null) {
            ViewHost.ViewSizing.removePreDrawListener(host, observer, this@PreDrawContinuation)
            // The flag keeps the continuation from being resumed a second time.
            if (!done) {
                done = true
                continuation.resumeWith(Result.success(size))
            }
        }
        return true
    }
}
