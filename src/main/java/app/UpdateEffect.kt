/*
 * Embeds a RefreshingView in composition. On creation and on each update, it sets the view's value
 * and flag, clears the view's queued handler work, and starts the view again.
 */
package app

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
fun updateEffect(
    modifier: Modifier2,
    value: Long,
    flag: Boolean,
) {
    // Both lambdas are remembered with value and flag as keys, so new ones are built only when
    // either changes.
    val factory = remember(value, flag) {
        { context: Context ->
            val view = RefreshingView(context)
            view.value = value
            view.flag = flag
            // Drop pending callbacks before starting again
            view.pendingHandler?.removeCallbacksAndMessages(null)
            view.start()
            view
        }
    }
    val update = remember(value, flag) {
        { view: RefreshingView ->
            view.value = value
            view.flag = flag
            // Queued messages from an earlier start are cleared, so they do not run after this
            // restart.
            view.pendingHandler?.removeCallbacksAndMessages(null)
            view.start()
        }
    }
    EmbeddedView(factory, modifier, update)
}
