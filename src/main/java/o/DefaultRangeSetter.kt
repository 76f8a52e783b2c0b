/*
 * Function object that sets a receiver's RangeInfoProperty to SemanticsRangeValue's default value.
 */
package o

internal object DefaultRangeSetter : (TaskInput) -> Unit {
    override fun invoke(receiver: TaskInput) {
        RangeInfoProperty.set(receiver, SemanticsRangeValue.defaultValue())
    }
}
