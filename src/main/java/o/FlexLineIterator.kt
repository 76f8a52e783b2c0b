package o

/**
 * [FlexIterator] that reads its values from [container].
 *
 * @param container the data to iterate
 */
internal class FlexLineIterator(private val container: FlexContainer) : FlexIterator() {

    /**
     * Returns the first value of the container
     */
    public override fun nextFirst(): Int {
        // No position is kept here; each value comes from the container on every call.
        return container.firstValue()
    }

    /**
     * Returns the second value of the container
     */
    public override fun nextSecond(): Int {
        return container.secondValue()
    }

    /**
     * Returns the third value of the container
     */
    public override fun nextThird(): Int {
        return container.thirdValue()
    }
}
