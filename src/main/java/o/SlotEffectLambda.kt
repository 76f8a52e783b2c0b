/*
 * Writes a value into a table slot and notifies the dispatcher about listeners on both sides of
 * the swap.
 */
package o

class SlotEffectLambda(
    private val value: Any?,
    private val index: Int,
) : Function3<TaskContext<*>, LineTable, EventDispatcher, Unit> {
    override fun invoke(p1: TaskContext<*>, p2: LineTable, p3: EventDispatcher) {
        applyEffect(p1,p2,p3)
    }

    fun applyEffect(context: TaskContext<*>, table: LineTable, dispatcher: EventDispatcher) {
        val current = this.value
        // The incoming value goes to dispatchForgotten before the write, and the replaced one goes
        // to dispatchRemembered after it.
        if (current is LifecycleListener) {
            dispatcher.dispatchForgotten(current)
        }
        val previous = table.replaceSlot(this.index, this.value)
        if (previous is LifecycleListener) {
            dispatcher.dispatchRemembered(previous)
        } else if (previous is ScopeHolder<*>) {
            val holder = previous as ScopeHolder<*>
            val starter = holder.starter
            // A holder whose starter is already null is left untouched.
            if (starter != null) {
                holder.starter = null
                holder.job = null
                holder.result = null
                starter.isRemoved = true
            }
        }
    }
}
