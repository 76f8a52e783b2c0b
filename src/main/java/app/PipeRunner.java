/*
 * Declares a Kotlin continuation-style operation that takes an okio Pipe; runWithDefaults calls it
 * with a null pipe.
 */
package app;


import okio.Pipe;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface PipeRunner {
    // Runs without a pipe.
    static Object runWithDefaults(PipeRunner runner, Continuation continuation) {
        return runner.run((Pipe) null, continuation);
    }

    Object run(Pipe pipe, Continuation<? super Unit> continuation);
}
