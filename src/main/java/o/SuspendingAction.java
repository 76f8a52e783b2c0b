package o;

import kotlin.coroutines.Continuation;

/**
 * Action with three invoke forms: none, with a context, or with a coroutine continuation.
 */
public interface SuspendingAction {
    Object invoke();

    Object invoke(ActionContext context);

    Object invoke(ActionContext context, Continuation<Object> continuation);
}
