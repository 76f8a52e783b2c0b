/*
 * Declares a condition whose evaluate works as a Kotlin suspend function yielding Boolean.
 */
package o;

import kotlin.coroutines.Continuation;

public interface AsyncCondition extends ConditionBase {
    Object evaluate(Continuation<? super Boolean> continuation);
}
