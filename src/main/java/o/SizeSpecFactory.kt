package o

class SizeSpecFactory(private val width: ValueState<Float>, private val height: ValueState<Float>) : () -> SizeSpec {
    /**
     * Reads both states on every call, so each spec reflects the current size.
     */
    override fun invoke(): SizeSpec =
        SizeSpec(
            this.width.current().toFloat(),
            this.height.current().toFloat()
        )
}
