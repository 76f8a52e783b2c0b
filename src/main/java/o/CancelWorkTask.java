/*
 * Base for cancel tasks: run calls the subclass's performCancel and records either SUCCESS or the
 * caught Throwable as a Failure on the shared OperationTracker. Subclasses use
 * cancelWorkAndDependents for the actual database and scheduler work.
 */
package o;

import androidx.work.WorkInfo;
import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.DependencyDao;
import androidx.work.impl.model.WorkSpecDao;

import java.util.LinkedList;

public abstract class CancelWorkTask implements Runnable {
    public final OperationTracker operation = new OperationTracker();

    abstract void performCancel();

    @Override
    public void run() {
        try {
            performCancel();
            this.operation.setState(OperationState.SUCCESS);
        } catch (Throwable th) {
            this.operation.setState(new OperationState.Outcome.Failure(th));
        }
    }

    // Cancels the work and every work that depends on it, then stops it everywhere.
    static void cancelWorkAndDependents(WorkRuntime workRuntime, String str) {
        WorkDatabase workDatabase = workRuntime.database;
        WorkSpecDao workSpecDao = workDatabase.workSpecDao();
        DependencyDao dependencyDao = workDatabase.dependencyDao();
        // Breadth-first queue of ids with no visited set, so an id reachable through two parents
        // is handled twice.
        LinkedList linkedList = new LinkedList();
        linkedList.add(str);
        while (!linkedList.isEmpty()) {
            String str2 = (String) linkedList.remove();
            WorkInfo.State state = workSpecDao.getState(str2);
            // Finished work keeps its SUCCEEDED or FAILED state, but its dependents are still
            // queued.
            if (state != WorkInfo.State.SUCCEEDED && state != WorkInfo.State.FAILED) {
                workSpecDao.setState(WorkInfo.State.CANCELLED, str2);
            }
            linkedList.addAll(dependencyDao.getDependentWorkIds(str2));
        }
        // Only the starting id goes to the processor and the schedulers; dependents are only
        // marked in the database.
        workRuntime.processor.cancelWork(str);
        for (WorkScheduler scheduler : workRuntime.schedulers) {
            scheduler.cancel(str);
        }
    }
}
