/*
 * Abstract entry point for scheduling work. create returns the instance that WorkEnqueuerHolder
 * provides for a context. The single-request unique enqueue wraps its request in a one-element
 * list before delegating to the list overload.
 */
package o;

import android.content.Context;

import androidx.work.ExistingWorkPolicy;

import java.util.Collections;
import java.util.List;

public abstract class WorkEnqueuer {

    public static WorkEnqueuer create(Context context) {
        return WorkEnqueuerHolder.getInstance(context);
    }

    public final WorkOperation enqueue(String name, ExistingWorkPolicy policy, WorkRequest request) {
        return this.enqueue(name, policy, Collections.singletonList(request));
    }

    public abstract WorkOperation enqueue(List<? extends WorkContinuation> continuations);

    public abstract WorkOperation enqueue(String name, ExistingWorkPolicy policy, List<WorkRequest> requests);

    public abstract WorkOperation cancelUniqueWork(String name);
}
