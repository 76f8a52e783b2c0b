/*
 * Checks that a slot still holds the expected value, reports that value to dispatchRemembered,
 * then clears the slot to Composer.Empty.
 */
package o

class VerifySlotAndRecordLambda(
    private val expected: Any?,
    private val groupIndex: Int,
    private val slotIndex: Int,
) : Function3<TaskContext<*>, LineTable, EventDispatcher, Unit> {
    override fun invoke(p1: TaskContext<*>, p2: LineTable, p3: EventDispatcher) {
        record(p1,p2,p3)
    }

    fun record(context: TaskContext<*>, table: LineTable, dispatcher: EventDispatcher) {
        val actual = table.peekSlot(groupIndex, slotIndex)
        if (expected != actual) {
            ComposeRuntime.error("Slot table is out of sync".toString())
        }
        // Expected must be a LifecycleListener or this cast throws; the mismatch check comes
        // first.
        dispatcher.dispatchRemembered(expected as LifecycleListener)
        val slot = slotIndex
        table.replaceSlot(slot, Composer.Empty)
    }
}
