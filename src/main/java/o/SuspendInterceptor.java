/*
 * Kotlin suspend-style contract: intercept gets a request exposing its body and headers and yields
 * an InterceptResult through the continuation.
 */
package o;

import kotlin.coroutines.Continuation;

public interface SuspendInterceptor {

    public interface Request {

        RequestBody getBody();

        RequestHeaders getHeaders();
    }

    Object intercept(Request request, Continuation<? super InterceptResult> continuation);
}
