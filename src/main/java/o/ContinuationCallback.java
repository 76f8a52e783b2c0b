/*
 * Links an OkHttp asynchronous Call to a suspended coroutine. A response resumes the continuation
 * with that Response. An I/O failure resumes it with the exception, unless the call was already
 * cancelled. Calling it as a one-argument function cancels the call, which fits it for use as a
 * coroutine cancellation handler.
 */
package o;

import java.io.IOException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.CancellableContinuation;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class ContinuationCallback implements Callback, Function1 {
    private final Call call;
    private final CancellableContinuation<Response> continuation;

    public ContinuationCallback(Call call, CancellableContinuation<? super Response> continuation) {
        this.call = call;
        this.continuation = (CancellableContinuation<Response>) continuation;
    }

    /**
     * The argument is ignored, and any throwable from cancel is swallowed so the handler itself
     * never throws.
     */
    public final Object invoke(Object obj) {
        try {
            this.call.cancel();
        } catch (Throwable th) {
        }
        return Unit.INSTANCE;
    }

    // kotlin.Result is an inline class: a success is passed as the bare value, a failure as createFailure's result
    public final void onResponse(Call call, Response response) {
        Continuation waiting = this.continuation;
        kotlin.Result.Companion companion = kotlin.Result.Companion;
        waiting.resumeWith(response);
    }

    public final void onFailure(Call call, IOException iOException) {
        // Failures of a cancelled call do not resume the continuation at all.
        if (!call.isCanceled()) {
            Continuation waiting = this.continuation;
            kotlin.Result.Companion companion = kotlin.Result.Companion;
            waiting.resumeWith(ResultKt.createFailure(iOException));
        }
    }
}
