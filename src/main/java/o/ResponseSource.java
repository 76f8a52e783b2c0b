/*
 * Suspending supplier of an ExchangeResponseBody in Kotlin continuation-passing form.
 */
package o;

import kotlin.coroutines.Continuation;

public interface ResponseSource {
    Object provide(Continuation<? super ExchangeResponseBody> continuation);
}
