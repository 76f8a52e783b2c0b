/*
 * Provides the shared single, computation, IO and trampoline schedulers, each built once in the
 * static initializer. Each default scheduler lives in a nested holder class. The holder's Callable
 * task is passed to the matching RxJavaPlugins init hook, which calls it or may substitute another
 * scheduler, and the result is stored in a static field. The getters return those fields. from
 * wraps any Executor in a new ExecutorScheduler with its interruptible flag set to false.
 */
package o;

import io.reactivex.internal.schedulers.ExecutorScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import io.reactivex.Scheduler;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.schedulers.ComputationScheduler;
import io.reactivex.internal.schedulers.IoScheduler;
import io.reactivex.internal.schedulers.NewThreadScheduler;
import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;
import io.reactivex.plugins.RxJavaPlugins;

public final class Schedulers {

    private final static Scheduler SINGLE_INSTANCE;
    private final static Scheduler COMPUTATION_INSTANCE;
    private final static Scheduler IO_INSTANCE;
    private final static Scheduler TRAMPOLINE_INSTANCE;

    static {
        SingleTask singleTask = new SingleTask();
        // requireNonNull throws NullPointerException with this message on null; a freshly
        // constructed task is never null, so the check always passes here.
        ObjectHelper.requireNonNull(singleTask, "Scheduler Callable can't be null");
        SINGLE_INSTANCE = RxJavaPlugins.initSingleScheduler(singleTask);
        ComputationTask computationTask = new ComputationTask();
        ObjectHelper.requireNonNull(computationTask, "Scheduler Callable can't be null");
        COMPUTATION_INSTANCE = RxJavaPlugins.initComputationScheduler(computationTask);
        IoTask ioTask = new IoTask();
        ObjectHelper.requireNonNull(ioTask, "Scheduler Callable can't be null");
        IO_INSTANCE = RxJavaPlugins.initIoScheduler(ioTask);
        // The trampoline scheduler comes straight from its singleton and bypasses any plugin hook.
        TRAMPOLINE_INSTANCE = TrampolineScheduler.instance();
        NewThreadTask newThreadTask = new NewThreadTask();
        ObjectHelper.requireNonNull(newThreadTask, "Scheduler Callable can't be null");
        // The new-thread scheduler is initialised but not kept.
        RxJavaPlugins.initNewThreadScheduler(newThreadTask);
    }

    /**
     * Returns the instance fixed at class initialisation, so every call yields the same scheduler.
     */
    public static Scheduler getComputation() {
        return COMPUTATION_INSTANCE;
    }

    public static Scheduler getIo() {
        return IO_INSTANCE;
    }

    public static Scheduler getTrampoline() {
        return TRAMPOLINE_INSTANCE;
    }

    public static Scheduler getSingle() {
        return SINGLE_INSTANCE;
    }

    /**
     * Wraps an Executor instance into a new Scheduler instance.
     *
     * @param executor the executor to wrap
     * @return the new Scheduler wrapping the Executor
     */
    public static Scheduler from(Executor executor) {
        return new ExecutorScheduler(executor, false);
    }

    static final class ComputationHolder {
        /**
         * A holder class's static field is initialised only when the class is first used, so each
         * default scheduler is constructed when its task's call first reads it.
         */
        static final Scheduler DEFAULT = new ComputationScheduler();
    }

    /**
     * The raw Callable returns the holder's scheduler, which the plugin init hook uses as the
     * default.
     */
    static final class ComputationTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return ComputationHolder.DEFAULT;
        }
    }

    static final class IoTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return IoHolder.DEFAULT;
        }
    }

    static final class IoHolder {
        static final Scheduler DEFAULT = new IoScheduler();
    }

    static final class NewThreadHolder {
        static final Scheduler DEFAULT = new NewThreadScheduler();
    }

    static final class NewThreadTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return NewThreadHolder.DEFAULT;
        }
    }

    static final class SingleHolder {
        static final Scheduler DEFAULT = new SingleScheduler();
    }

    static final class SingleTask implements Callable {
        @Override
        public final Object call() throws Exception {
            return SingleHolder.DEFAULT;
        }
    }
}
