/*
 * Declares a suspending call, in Kotlin's continuation form, that applies a transformer to content
 * supplied on demand by a factory.
 */
package app;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;

public interface ContentProcessor {
    Object process(Transformer transformer, Function0<Content> contentFactory, Continuation<? super Unit> continuation);
}
