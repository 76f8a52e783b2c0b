/*
 * Runs work inside the app process. schedule sorts each enqueued WorkSpec: a future one goes to
 * DelayedScheduler, a due one with constraints joins constrainedWorkSpecs for ConstraintsMonitor
 * to watch, and the rest start at once on the task executor. ConstraintsMonitor calls back
 * onAllConstraintsMet and onAllConstraintsNotMet to start or stop work. WorkProcessor calls
 * onExecuted so that finished specs leave the watched set. constrainedWorkSpecs is shared by these
 * paths and guarded by lock.
 */
package o;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkSpec;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class EagerScheduler implements WorkScheduler, ConstraintsCallback, ExecutionCallback {
    static {
        // Registers the log tag; the result is not kept.
        WorkLog.tagWithPrefix("GreedyScheduler");
    }

    private final Context context;
    private final WorkRuntime workRuntime;
    private DelayedScheduler delayedScheduler;
    /**
     * Null until the first schedule or cancel, then caches whether this is the default process; in
     * any other process both calls return early.
     */
    private Boolean inDefaultProcess;
    /**
     * Guards constrainedWorkSpecs between schedule and onExecuted.
     */
    private final Object lock;
    private final ConstraintsMonitor constraintsMonitor;
    private final Set<WorkSpec> constrainedWorkSpecs = new HashSet();
    /**
     * Ensures this instance is added to the processor's callbacks only once.
     */
    private boolean registeredExecutionCallback;

    public EagerScheduler(Context context, WorkSettings workSettings, BackgroundExecutor backgroundExecutor, WorkRuntime workRuntime) {
        this.context = context;
        this.workRuntime = workRuntime;
        this.constraintsMonitor = new ConstraintsMonitor(context, backgroundExecutor, this);
        this.delayedScheduler = new DelayedScheduler(this, workSettings.runnableScheduler);
        this.lock = new Object();
    }

    @Override
    public final void schedule(WorkSpec... workSpecArr) {
        if (this.inDefaultProcess == null) {
            WorkSettings workSettings = this.workRuntime.configuration;
            this.inDefaultProcess = ProcessChecker.isDefaultProcess(this.context, workSettings);
        }
        if (!this.inDefaultProcess.booleanValue()) {
            WorkLog.get();
            return;
        }
        // Registered before anything starts, so onExecuted can drop tracked specs when they
        // finish.
        registerExecutionCallbackIfNeeded();
        HashSet hashSet = new HashSet();
        HashSet hashSet2 = new HashSet();
        // Specs in any state other than ENQUEUED fall through with no action.
        for (WorkSpec workSpec : workSpecArr) {
            long nextRunTime = workSpec.calculateNextRunTime();
            long currentTimeMillis = System.currentTimeMillis();
            if (workSpec.state == WorkInfo.State.ENQUEUED) {
                // Any pending runnable for the same id is replaced, so a spec scheduled twice runs
                // once. The delay is the next run time minus now, e.g. 1000 ms for a spec due at
                // now plus 1000.
                if (currentTimeMillis < nextRunTime) {
                    DelayedScheduler scheduler = this.delayedScheduler;
                    if (scheduler != null) {
                        Runnable remove = scheduler.pendingRunnables.remove(workSpec.id);
                        if (remove != null) {
                            scheduler.runnableScheduler.cancel(remove);
                        }
                        DelayedWorkRunnable runnable = new DelayedWorkRunnable(scheduler, workSpec);
                        scheduler.pendingRunnables.put(workSpec.id, runnable);
                        long currentTimeMillis2 = System.currentTimeMillis();
                        scheduler.runnableScheduler.scheduleWithDelay(workSpec.calculateNextRunTime() - currentTimeMillis2, runnable);
                    }
                } else if (workSpec.hasConstraints()) {
                    // A due spec is tracked only when neither check applies. With SDK 23 or higher
                    // and onScreenBlur true, or with SDK 24 or higher and a non-empty
                    // ProtoBufTypeBuilder, it is only logged.
                    if (Build.VERSION.SDK_INT >= 23 && workSpec.constraints.onScreenBlur) {
                        WorkLog.get();
                        Object[] objArr = new Object[1];
                        objArr[0] = workSpec;
                    } else if (Build.VERSION.SDK_INT < 24 || workSpec.constraints.findIgnoreUnknownProperties.ProtoBufTypeBuilder.size() <= 0) {
                        hashSet.add(workSpec);
                        hashSet2.add(workSpec.id);
                    } else {
                        WorkLog.get();
                        Object[] objArr2 = new Object[1];
                        objArr2[0] = workSpec;
                    }
                } else {
                    // No constraints and already due, so it is started at once on the task
                    // executor.
                    WorkLog.get();
                    Object[] objArr3 = new Object[1];
                    objArr3[0] = workSpec.id;
                    WorkRuntime runtime = this.workRuntime;
                    runtime.taskExecutor.execute(new StartWorkTask(runtime, workSpec.id, null));
                }
            }
        }
        synchronized (this.lock) {
            // The monitor gets every tracked spec, old ones included, not just the new ones;
            // nothing is re-tracked when no new spec was added.
            if (!hashSet.isEmpty()) {
                WorkLog.get();
                String str = ",";
                TextUtils.join(str, hashSet2);
                this.constrainedWorkSpecs.addAll(hashSet);
                this.constraintsMonitor.track(this.constrainedWorkSpecs);
            }
        }
    }

    @Override
    public final void cancel(String str) {
        if (this.inDefaultProcess == null) {
            WorkSettings workSettings = this.workRuntime.configuration;
            this.inDefaultProcess = ProcessChecker.isDefaultProcess(this.context, workSettings);
        }
        if (!this.inDefaultProcess.booleanValue()) {
            WorkLog.get();
            return;
        }
        registerExecutionCallbackIfNeeded();
        WorkLog.get();
        Object[] objArr = new Object[1];
        objArr[0] = str;
        // Drops a pending delayed run for this id before stopping it; constrainedWorkSpecs is not
        // touched here.
        DelayedScheduler scheduler = this.delayedScheduler;
        if (scheduler != null) {
            Runnable remove = scheduler.pendingRunnables.remove(str);
            if (remove != null) {
                scheduler.runnableScheduler.cancel(remove);
            }
        }
        WorkRuntime runtime = this.workRuntime;
        // Stopping goes through StopWorkTask on the task executor, as in onAllConstraintsNotMet.
        runtime.taskExecutor.execute(new StopWorkTask(runtime, str, false));
    }

    @Override
    public final void onAllConstraintsMet(List<String> list) {
        // Each id whose constraints are all met is started on the task executor.
        for (String str : list) {
            Object[] objArr = new Object[1];
            objArr[0] = str;
            WorkLog.get();
            WorkRuntime runtime = this.workRuntime;
            runtime.taskExecutor.execute(new StartWorkTask(runtime, str, null));
        }
    }

    @Override
    public final void onAllConstraintsNotMet(List<String> list) {
        // Each id whose constraints are no longer met is stopped with the same false flag that
        // cancel passes.
        for (String str : list) {
            Object[] objArr = new Object[1];
            objArr[0] = str;
            WorkLog.get();
            WorkRuntime runtime = this.workRuntime;
            runtime.taskExecutor.execute(new StopWorkTask(runtime, str, false));
        }
    }

    private void registerExecutionCallbackIfNeeded() {
        if (!this.registeredExecutionCallback) {
            WorkProcessor processor = this.workRuntime.processor;
            // Added under the processor's own lock, because the callback list belongs to the
            // processor.
            synchronized (processor.lock) {
                processor.executionCallbacks.add(this);
            }
            this.registeredExecutionCallback = true;
        }
    }

    @Override
    public final void onExecuted(String str, boolean z) {
        synchronized (this.lock) {
            // Removes at most one spec with the matching id. Breaking right after remove avoids
            // calling next on an iterator whose set has changed. The monitor then gets the smaller
            // set.
            Iterator it = this.constrainedWorkSpecs.iterator();
            while (true) {
                if (it.hasNext()) {
                    WorkSpec workSpec = (WorkSpec) it.next();
                    if (workSpec.id.equals(str)) {
                        WorkLog.get();
                        Object[] objArr = new Object[1];
                        objArr[0] = str;
                        this.constrainedWorkSpecs.remove(workSpec);
                        this.constraintsMonitor.track(this.constrainedWorkSpecs);
                        break;
                    }
                } else {
                    break;
                }
            }
        }
    }

    @Override
    public final boolean hasLimitedSchedulingSlots() {
        // Returns a constant false that depends on no state.
        return false;
    }
}
