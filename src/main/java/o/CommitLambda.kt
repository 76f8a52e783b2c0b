/*
 * Stateless task that deactivates the context's current object through onDeactivate; that object
 * must be a Lifecycle2.
 */
package o

object CommitLambda : Function3<TaskContext<*>, LineTable, EventDispatcher, Unit> {
    override fun invoke(p1: TaskContext<*>, p2: LineTable, p3: EventDispatcher) {
        commit(p1, p2, p3)
    }

    fun commit(context: TaskContext<*>, table: LineTable, dispatcher: EventDispatcher) {
        (context.current() as Lifecycle2).onDeactivate()
    }
}
