/*
 * Cancels all unfinished work with a given name, plus dependents, in one transaction, and
 * reschedules afterwards only on request.
 */
package o;

import androidx.work.impl.WorkDatabase;

final class UnfinishedByNameRunnable extends CancelWorkTask {
    final String name;
    final boolean rescheduleEnabled;
    final WorkRuntime workManagerImpl;

    UnfinishedByNameRunnable(WorkRuntime workRuntime, String str, boolean z) {
        this.workManagerImpl = workRuntime;
        this.name = str;
        // The flag decides whether the schedulers run again after cancelling.
        this.rescheduleEnabled = z;
    }

    @Override
    final void performCancel() {
        WorkDatabase workDatabase = this.workManagerImpl.database;
        workDatabase.beginTransaction();
        try {
            // A failure on any id rolls back every cancellation made so far in this transaction
            // and propagates to run, which records it.
            for (String workId : workDatabase.workSpecDao().getUnfinishedWorkWithName(this.name)) {
                cancelWorkAndDependents(this.workManagerImpl, workId);
            }
            workDatabase.setTransactionSuccessful();
        } finally {
            workDatabase.endTransaction();
        }
        // Runs after the commit, so the schedulers see the cancelled states.
        if (this.rescheduleEnabled) {
            WorkRuntime workRuntime = this.workManagerImpl;
            SchedulerDispatcher.schedule(workRuntime.configuration, workRuntime.database, workRuntime.schedulers);
        }
    }
}
