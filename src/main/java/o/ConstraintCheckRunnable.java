/*
 * Runs a one-shot lookup of a work spec by id. When the spec exists and has constraints, it adds
 * the spec to the dispatcher's shared collections and hands the dispatcher's whole constrained set
 * to its command executor for tracking.
 */
package o;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.model.WorkSpec;

/**
 * Loads a {@link WorkSpec} and, if it has constraints, starts tracking it
 * in the given {@link ForegroundDispatcher}.
 */
final class ConstraintCheckRunnable implements Runnable {
    final ForegroundDispatcher dispatcher;
    final WorkDatabase database;
    final String workSpecId;
    ConstraintCheckRunnable(
            ForegroundDispatcher dispatcher,
            WorkDatabase database,
            String workSpecId) {
        this.dispatcher = dispatcher;
        this.database = database;
        this.workSpecId = workSpecId;
    }

    @Override
    public final void run() {
        WorkSpec workSpec = database.workSpecDao().getWorkSpec(workSpecId);
        // Missing specs and specs without constraints are ignored, and nothing in the dispatcher
        // changes.
        if (workSpec == null || !workSpec.hasConstraints()) {
            return;
        }
        // The dispatcher's onExecuted removes entries from these collections under the same lock,
        // so the put, add and track happen as one step.
        synchronized (dispatcher.lock) {
            dispatcher.workSpecs.put(workSpecId, workSpec);
            dispatcher.constrainedWorkSpecs.add(workSpec);
            dispatcher.commandExecutor.track(
                    dispatcher.constrainedWorkSpecs);
        }
    }
}
