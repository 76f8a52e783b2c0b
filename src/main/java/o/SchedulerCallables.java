/*
 * Calls a Callable for a Scheduler and returns its result, which must be non-null.
 */
package o;

import io.reactivex.Scheduler;
import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerCallables {
    public static Scheduler callNonNull(Callable<Scheduler> callable) {
        try {
            Scheduler call = callable.call();
            // A null result throws inside the try, so it also goes through wrapOrThrow.
            Objects.requireNonNull(call, "Scheduler Callable returned null");
            return call;
        } catch (Throwable th) {
            throw ExceptionHelper.wrapOrThrow(th);
        }
    }

}
