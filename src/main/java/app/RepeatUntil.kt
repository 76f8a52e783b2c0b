package app

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember

@Composable
fun RepeatUntil(
    key: Any?,
    count: Int,
    target: RepeatTarget,
    content: @Composable () -> Unit
) {
    // A new key or target creates a fresh state, while count is reassigned on every recomposition.
    val state = remember(key, target) {
        RepeatState(key, target)
    }.apply {
        this.count = count
        // Links to the state provided by an enclosing call, if any.
        this.parent = CompositionKey.current
    }
    DisposableEffect(state) {
        onDispose {
            // Releases every hold still counted on the state.
            for (i in 0 until state.activeCount) {
                state.dispose()
            }
        }
    }
    CompositionLocalProvider(
        CompositionKey provides state,
        content = content
    )
}
