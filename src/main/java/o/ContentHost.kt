package o

import androidx.compose.runtime.Composable

/**
 * EmptyCompositionScope must be an EqualityChecker, or creating state throws.
 */
class ContentHost {
    /**
     * The state holding the content; it starts out empty.
     */
    val state: ValueState<(@Composable () -> Unit)?> = StateFactory.create(
            null,
            EmptyCompositionScope as EqualityChecker
    )

    interface Factory {
        fun create(id: Int, time: Long): Callback
    }

    interface Callback {
        fun onDone()
    }
}
