/*
 * Stores the given float in the mutable state without ever suspending.
 */
package o

import androidx.compose.runtime.MutableState
internal suspend fun animatedFloatCoroutine(value: Float, state: MutableState<Float>) {
    state.value = value;
}
