package o;

import java.util.HashMap;
import java.util.Map;

public final class DelayedWorkHelper {
    static final String TAG = WorkLogger.tag("DelayedWorkTracker");
    final WorkScheduler scheduler;
    final DelayedRunner launcher;
    /**
     * This is a plain HashMap, so access needs one thread or outside locking.
     */
    final Map<String, Runnable> scheduledRunnables = new HashMap();

    public DelayedWorkHelper(WorkScheduler schedulerParam, DelayedRunner launcher) {
        this.scheduler = schedulerParam;
        this.launcher = launcher;
    }
}
