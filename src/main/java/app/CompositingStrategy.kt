/*
 * Wraps an Int in an inline value class with three named constants, 0, 1 and 2, that compare by
 * their number.
 */
package app

@JvmInline
value class CompositingStrategy internal constructor(
    val value: Int,
) {

    companion object {

        val Auto: CompositingStrategy = CompositingStrategy(0)
        val ModulateAlpha: CompositingStrategy = CompositingStrategy(1)
        val Offscreen: CompositingStrategy = CompositingStrategy(2)
    }

    /**
     * Prints the raw number, so Offscreen shows as value=2.
     */
    override fun toString(): String {
        return "CompositingStrategy(value=$value)"
    }
}
