/*
 * Cancels one work by its UUID, plus everything depending on it, inside one database transaction,
 * then has SchedulerDispatcher schedule again with the runtime's configuration, database and
 * schedulers.
 */
package o;

import androidx.room.RoomDatabase;

import java.util.UUID;

public final class ByIdRunnable extends CancelWorkTask {
    final UUID id;
    final WorkRuntime workManagerImpl;

    public ByIdRunnable(WorkRuntime workRuntime, UUID uuid) {
        this.workManagerImpl = workRuntime;
        this.id = uuid;
    }

    @Override
    final void performCancel() {
        RoomDatabase workDatabase = this.workManagerImpl.database;
        workDatabase.beginTransaction();
        try {
            cancelWorkAndDependents(this.workManagerImpl, this.id.toString());
            workDatabase.setTransactionSuccessful();
        } finally {
            // Always ends the transaction; if cancelling threw, the success mark is unset, so Room
            // rolls the changes back and the exception skips rescheduling.
            workDatabase.endTransaction();
        }
        WorkRuntime workRuntime = this.workManagerImpl;
        SchedulerDispatcher.schedule(workRuntime.configuration, workRuntime.database, workRuntime.schedulers);
    }
}
