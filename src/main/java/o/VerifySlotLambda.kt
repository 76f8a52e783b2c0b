/*
 * Checks that the slot at the given group and slot index holds the expected value, raising an
 * error otherwise, and then resets it to Composer.Empty.
 */
package o

class VerifySlotLambda(
    private val expected: Any?,
    private val groupIndex: Int,
    private val slotIndex: Int,
) : Function3<TaskContext<*>, LineTable, EventDispatcher, Unit> {
    override fun invoke(p1: TaskContext<*>, p2: LineTable, p3: EventDispatcher) {
        verify(p1,p2,p3)
    }

    fun verify(context: TaskContext<*>, table: LineTable, dispatcher: EventDispatcher) {
        val actual = table.peekSlot(this.groupIndex, this.slotIndex)
        if (this.expected != actual) {
            ComposeRuntime.error("Slot table is out of sync".toString())
        }
        val slot = this.slotIndex
        // The reset uses slotIndex alone; groupIndex only serves the lookup.
        table.replaceSlot(slot, Composer.Empty)
    }
}
