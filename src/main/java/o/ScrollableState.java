/*
 * Contract for scrollable state: raw scroll deltas can be applied directly, or a block can run
 * inside a scroll scope at a chosen mutate priority.
 */
package o;


import androidx.compose.foundation.gestures.ScrollScope;
import androidx.compose.foundation.MutatePriority;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface ScrollableState {

    // Scrolls with the default mutate priority.
    static Object scroll(ScrollableState scrollableState, Function2 function2, Continuation continuation) {
        return scrollableState.scroll(MutatePriority.Default, function2, continuation);
    }

    void dispatchRawDelta(float f);

    /**
     * This is the continuation-passing form of a Kotlin suspend call; the returned object is
     * either the result or a suspension marker.
     */
    Object scroll(MutatePriority mutatePriority, Function2<? super ScrollScope, ? super Continuation<? super Unit>, ? extends Object> function2, Continuation<? super Unit> continuation);
}
