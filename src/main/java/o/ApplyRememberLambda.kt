/*
 * Task that, when run, reports its captured lifecycle object to the dispatcher's dispatchApplied.
 */
package o

class ApplyRememberLambda(
    private val lifecycle: Any,
) : Function3<TaskContext<*>, LineTable, EventDispatcher, Unit> {
    override fun invoke(p1: TaskContext<*>, p2: LineTable, p3: EventDispatcher) {
        applyRemember(p1,p2,p3)
    }

    fun applyRemember(context: TaskContext<*>, table: LineTable, dispatcher: EventDispatcher) {
        // Throws ClassCastException unless the captured object is a Lifecycle2.
        lifecycle as Lifecycle2
        dispatcher.dispatchApplied(lifecycle)
    }
}
