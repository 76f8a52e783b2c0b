package app;

import kotlin.coroutines.Continuation;

public interface SuspendFloatHandler {
    /**
     * Kotlin suspend form that returns the Float or a suspension marker.
     */
    Object process(ProcessScope scope, float value, Continuation<? super Float> continuation);
}
