/*
 * Kotlin suspend-style callback that processes a float inside a scroll scope and yields a Float.
 */
package app;

import androidx.compose.foundation.gestures.ScrollScope;

import kotlin.coroutines.Continuation;

public interface SuspendFloatHandler {
    /**
     * The Object return carries either the Float result or the coroutine suspension marker.
     */
    Object process(ScrollScope scope, float value, Continuation<? super Float> continuation);
}
