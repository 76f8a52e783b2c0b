package o

import androidx.compose.runtime.MutableState as ContentBase

/**
 * Sets the value immediately; the body never suspends despite the modifier.
 */
internal suspend fun animatedFloatCoroutine(value: Float, state: ContentBase<Float>) {
    state.value = value;
}
