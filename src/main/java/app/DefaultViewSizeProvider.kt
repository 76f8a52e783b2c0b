/*
 * Supplies a view's pixel size, suspending until layout yields both dimensions. awaitLayout first
 * reads width and height through ViewSizeProvider.Dimensions and returns at once if both are
 * known. Otherwise it registers a pre-draw listener that checks again on each draw pass and
 * resumes the coroutine once both are non-null. Cancelling the coroutine removes the listener.
 * Equality and hashing use the view and the shouldDraw flag.
 */
package app

import android.view.View
import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

internal class DefaultViewSizeProvider<T : View>(override val view: T, shouldDraw: Boolean) : ViewSizeProvider<T> {

    // The flag comes from the constructor argument.
    override val shouldDraw: Boolean = shouldDraw

    override suspend fun awaitLayout() : PixelSize {
        val maxWidth = ViewSizeProvider.Dimensions.width(this)
        // Height is read only when width is known, since a null width already means waiting.
        val maxHeight = if (maxWidth != null) ViewSizeProvider.Dimensions.height(this) else null
        val initialSize = if (maxWidth != null && maxHeight != null) {
            PixelSize(maxWidth, maxHeight)
        } else {
            null
        }
        if (initialSize != null) {
            return initialSize
        }

        val viewTreeObserver = view.viewTreeObserver
        return suspendCancellableCoroutine { continuation ->
            // Waits until the view has been laid out, then resumes with its size.
            val preDrawListener = object : ViewTreeObserver.OnPreDrawListener {
                // Stops a second onPreDraw call from resuming the continuation twice before the
                // listener is gone.
                private var isResumed = false

                override fun onPreDraw(): Boolean {
                    val width = ViewSizeProvider.Dimensions.width(this@DefaultViewSizeProvider)
                    val height = if (width != null) ViewSizeProvider.Dimensions.height(this@DefaultViewSizeProvider) else null
                    if (width != null && height != null) {
                        // Removing a listener from a dead observer throws, so it is checked first.
                        if (viewTreeObserver.isAlive) {
                            viewTreeObserver.removeOnPreDrawListener(this)
                        }
                        if (!isResumed) {
                            isResumed = true
                            continuation.resume(PixelSize(width, height))
                        }
                    }
                    // Returning true lets the current draw go ahead, even while still waiting.
                    return true
                }
            }
            viewTreeObserver.addOnPreDrawListener(preDrawListener)
            // Keeps the listener from staying attached to the view after the caller stops waiting.
            continuation.invokeOnCancellation {
                if (viewTreeObserver.isAlive) {
                    viewTreeObserver.removeOnPreDrawListener(preDrawListener)
                }
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        return other is DefaultViewSizeProvider<*> && view == other.view && shouldDraw == other.shouldDraw
    }

    override fun hashCode(): Int = view.hashCode() * 31 + shouldDraw.hashCode()
}
