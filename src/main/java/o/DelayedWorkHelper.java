/*
 * Holds the Scheduler and RunnableScheduler used for delayed work, plus a map of Runnables keyed
 * by string; ScheduleWorkRunnable reads its scheduler and log tag.
 */
package o;

import androidx.work.Logger;
import androidx.work.RunnableScheduler;
import androidx.work.impl.Scheduler;

import java.util.HashMap;
import java.util.Map;

public final class DelayedWorkHelper {
    static final String TAG = Logger.tagWithPrefix("DelayedWorkTracker");
    final Scheduler scheduler;
    final RunnableScheduler runnableScheduler;
    final Map<String, Runnable> scheduledRunnables = new HashMap();

    public DelayedWorkHelper(Scheduler scheduler, RunnableScheduler runnableScheduler) {
        this.scheduler = scheduler;
        this.runnableScheduler = runnableScheduler;
    }
}
