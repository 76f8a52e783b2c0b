package o

/**
 * Style to apply on edges and surfaces of shape outlines when painting.
 */
@kotlin.jvm.JvmInline
internal value class PaintStyle2 private constructor(private val value: Int) {
    companion object {
        /**
         * Fills the area within the shape outline.
         */
        val Fill = PaintStyle2(0)

        /**
         * Draws a line following the shape outline.
         */
        val Stroke = PaintStyle2(1)
    }

    /**
     * The private constructor limits instances to Fill (0) and Stroke (1); "Unknown" covers any
     * other value.
     */
    override fun toString(): String {
        val receiver = this.value
        return if (receiver == Fill.value) "Fill" else if (receiver == Stroke.value) "Stroke" else "Unknown"
    }
}
