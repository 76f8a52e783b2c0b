package o

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.ContextWrapper
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.prirero.android.PrireRoActivity
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Convenience to make getting the `touchTargetSize` more succinct.
 */
val touchTargetSize = 48f.dpToPx()

/**
 * Set a listener for `WindowInsets` changes and invoke the setter with padding from the
 * starting dimensions.
 */
fun View.applyWindowInsets(
    setInsets: (v: View, insets: WindowInsetsCompat, initialPadding: PaddingRange) -> Unit
) {
    // Padding is captured once, at call time, so every insets pass gets the original padding and
    // adding insets to it never compounds across passes.
    val startingDimensions = PaddingRange(
        paddingLeft,
        paddingTop,
        paddingRight,
        paddingBottom
    )

    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        setInsets(view, insets, startingDimensions)
        // The insets are returned unchanged, so this listener does not consume them.
        insets
    }

    // Don't call `requestApplyInsets()` if not attached to window.
    if (isAttachedToWindow) {
        // Forces a dispatch so the listener runs for the current insets right away.
        requestApplyInsets()
    } else {
        addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                // Removes itself first so insets are requested only on the first attach.
                v.removeOnAttachStateChangeListener(this)
                v.requestApplyInsets()
            }

            override fun onViewDetachedFromWindow(v: View) {}
        })
    }
}

/**
 * Vararg argument of y-value with simple update listener, call View.requestLayout() on update
 */
fun View.animateY(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values)
        .apply {
            addUpdateListener { valueAnimator ->
                y = valueAnimator.animatedValue as Float
                requestLayout()
            }
        }

/**
 * Vararg argument of x-scale values with simple update listener, call View.requestLayout() on update
 */
fun View.animateScaleX(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values)
        .apply {
            addUpdateListener { valueAnimator ->
                scaleX = valueAnimator.animatedValue as Float
                requestLayout()
            }
        }

/**
 * Vararg argument of y-scale values with simple update listener, call View.requestLayout() on update
 */
fun View.animateScaleY(vararg values: Float): ValueAnimator =
    ValueAnimator.ofFloat(*values)
        .apply {
            addUpdateListener { valueAnimator ->
                scaleY = valueAnimator.animatedValue as Float
                requestLayout()
            }
        }

/**
 * Vararg argument of alpha values with simple update listener, call View.requestLayout() on update
 */
fun View.animateAlpha(vararg alphaValues: Float): ValueAnimator =
    ValueAnimator.ofFloat(*alphaValues)
        .apply {
            addUpdateListener { valueAnimator ->
                alpha = valueAnimator.animatedValue as Float
                requestLayout()
            }
        }

/**
 * Extension function for setting a View's visibility to View.VISIBLE
 */
fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Extension function for setting a View's visibility to View.INVISIBLE
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

/**
 * Extension function for setting a View's visibility to View.GONE
 */
fun View.makeGone() {
    visibility = View.GONE
}

/**
 * Extension function for fading out a View to a visibility of View.GONE
 */
fun View.fadeOut() {

    // Only a visible view is animated; an invisible or gone view becomes GONE at once.
    if (visibility == View.VISIBLE) {
        // Fade to transparent, then hide the View and restore its full alpha.
        animate()
            .alpha(0f)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    visibility = View.GONE
                    // Alpha is restored so a later show() does not leave the view transparent.
                    alpha = 1f
                }
            })
    } else {
        visibility = View.GONE
    }
}

/**
 * Convenience function to map a boolean to `View.VISIBLE` or `View.GONE` where true == `View.VISIBLE`.
 */
fun View.setVisibleOrGone(b: Boolean) {
    if (b) {
        show()
    } else {
        makeGone()
    }
}

/**
 * Convenience function to map a boolean to `View.VISIBLE` or `View.INVISIBLE` where true == `View.VISIBLE`.
 */
fun View.setVisibleOrInvisible(b: Boolean) {
    if (b) {
        show()
    } else {
        makeInvisible()
    }
}

/**
 * Adds an `OnClickListener` which ignores clicks which occur too frequently.
 *
 * @param delay The amount of milliseconds to delay before a click will not occur.
 * @param function Called when not within [delay] of another click.
 */
fun View.setDebouncedClickListener(
    delay: Long = 500L /* ms */,
    function: () -> Unit
) {
    setOnClickListener(object : View.OnClickListener {
        private var lastClickTime: Long = 0

        override fun onClick(v: View) {
            // lastClickTime starts at 0 and elapsedRealtime counts from boot, so the first click
            // passes. With delay 500, a click 300 ms after the last accepted one is dropped.
            if (SystemClock.elapsedRealtime() - lastClickTime < delay) return
            function()
            // Time is taken after function() returns, so the window starts when the handler ends.
            lastClickTime = SystemClock.elapsedRealtime()
        }
    })
}

/**
 * Adds debounced after text change listener which ignores input changes which occur too frequently.
 *
 * @param delay The amount of milliseconds to delay before a text change will not occur.
 * @param onChanged Called when not within [delay] of another change.
 * @return The [TextWatcher] associated with this [EditText], supplying it back to the [EditText]
 * itself may be necessary for disabling the listener in some situations.
 */
@Deprecated("use `textChanges` instead")
fun EditText.addDebouncedTextWatcher(
    delay: Long,
    onChanged: (input: String) -> Unit
): TextWatcher {
    val watcher = object : TextWatcher {
        private var lastChangeTime: Long = 0

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            // A change fires only after a pause longer than delay.
            if (SystemClock.elapsedRealtime() - lastChangeTime > delay) {
                onChanged(s.toString())
            }
            // The timestamp moves on every change, even a skipped one, so edits spaced under delay
            // apart are all dropped after the first.
            lastChangeTime = SystemClock.elapsedRealtime()
        }
    }

    addTextChangedListener(watcher)

    return watcher
}

/** Generates a flow of text changes, starting with the current text field value. */
fun EditText.textChangesFlow(): Flow<CharSequence?> = callbackFlow {
    val watcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // trySend never suspends, so it can run inside the UI callback. Its result is ignored,
            // so a value is dropped if the channel cannot take it.
            trySend(s)
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    addTextChangedListener(watcher)

    // Keeps the flow open until the collector stops, then unregisters the watcher.
    awaitClose { removeTextChangedListener(watcher) }
}.onStart {
    // Emits the current text before any change is seen.
    emit(text)
}

/** Ensure this view is a child of [parent]. */
fun View.moveToParent(parent: ViewGroup) {
    val oldParent = this.parent
    // Already a child of parent: nothing happens, so its position among siblings is kept.
    if (parent != oldParent) {
        (oldParent as? ViewGroup)?.removeView(this)
        // The view was detached from its old ViewGroup first, since a view can have only one
        // parent.
        parent.addView(this)
    }
}

/**
 * Unwraps ContextWrapper layers through baseContext until a PrireRoActivity is found. A null
 * context or a non-wrapper yields null.
 */
tailrec fun Context?.findActivity(): PrireRoActivity? = when (this) {
    is PrireRoActivity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

fun View.getActivity(): PrireRoActivity? = context?.findActivity()
