/*
 * Task that builds a value from the table, has the table remember it, and stores the remembered
 * result at a fixed index of the context.
 */
package o

class ComposeWriteLambda(
    private val valueFactory: ValueFactory,
    private val index: Int,
) : Function3<TaskContext<*>, LineTable, EventDispatcher, Unit> {
    override fun invoke(p1: TaskContext<*>, p2: LineTable, p3: EventDispatcher) {
        write(p1,p2,p3)
    }

    @Suppress("UNCHECKED_CAST")
    fun write(context: TaskContext<*>, table: LineTable, dispatcher: EventDispatcher) {
        val created = valueFactory.create(table)
        val remembered = table.remember(created)
        // The context is finished before the indexed write.
        context.finish()
        (context as TaskContext<Any?>).set(index, remembered)
    }
}
