/*
 * Runnable bound to a DelayedWorkHelper and one WorkSpec; running it passes that spec to the
 * helper's scheduler.
 */
package o;

import androidx.work.Logger;
import androidx.work.impl.model.WorkSpec;

final class ScheduleWorkRunnable implements Runnable {
    final DelayedWorkHelper helper;
    final WorkSpec workSpec;

    ScheduleWorkRunnable(DelayedWorkHelper helper, WorkSpec workSpec) {
        this.helper = helper;
        this.workSpec = workSpec;
    }

    @Override
    public final void run() {
        Logger.get();
        String tag = DelayedWorkHelper.TAG;
        // log arguments that are built but never logged
        (new Object[1])[0] = this.workSpec.id;
        this.helper.scheduler.schedule(this.workSpec);
    }
}
