/*
 * Keeps the context, start id and dispatcher for a constraints command, and builds an Executor
 * from the dispatcher's task executor at construction time.
 */
package o;

import android.content.Context;

final class ConstraintsCommandHandler
{
    final Executor constraintsTracker;
    final int startId;
    final CommandDispatcher dispatcher;
    final Context context;
    
    static {
        WorkLogger.tagWithPrefix("ConstraintsCmdHandler");
    }
    
    ConstraintsCommandHandler(final Context context, final int startId, final CommandDispatcher dispatcher) {
        this.context = context;
        this.startId = startId;
        this.dispatcher = dispatcher;
        // The dispatcher must be non-null here, since its taskExecutor field is read.
        this.constraintsTracker = new Executor(context, dispatcher.taskExecutor, null);
    }
}
