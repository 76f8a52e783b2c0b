/*
 * Cancels every unfinished work carrying one tag, plus their dependents, in a single transaction,
 * then reschedules.
 */
package o;

import androidx.work.impl.WorkDatabase;

public final class ByTagRunnable extends CancelWorkTask {
    final String tag;
    final WorkRuntime workManagerImpl;

    public ByTagRunnable(WorkRuntime workRuntime, String str) {
        this.workManagerImpl = workRuntime;
        this.tag = str;
    }

    @Override
    final void performCancel() {
        WorkDatabase workDatabase = this.workManagerImpl.database;
        workDatabase.beginTransaction();
        try {
            // All matching ids share one transaction, so a failure on any id rolls back all of
            // them; an empty result commits nothing and still reschedules.
            for (String workId : workDatabase.workSpecDao().getUnfinishedWorkWithTag(this.tag)) {
                cancelWorkAndDependents(this.workManagerImpl, workId);
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        WorkRuntime workRuntime = this.workManagerImpl;
        // Scheduling runs after the commit, so the schedulers see the cancelled states.
        SchedulerDispatcher.schedule(workRuntime.configuration, workRuntime.database, workRuntime.schedulers);
    }
}
