package o;

import io.reactivex.internal.util.ExceptionHelper;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class SchedulerCallables {
    public static TaskScheduler callNonNull(Callable<TaskScheduler> callable) {
        try {
            TaskScheduler call = callable.call();
            Objects.requireNonNull(call, "Scheduler Callable returned null");
            return call;
        } catch (Throwable th) {
            throw ExceptionHelper.native_onBookmarkMouseUpEvent(th);
        }
    }

}
