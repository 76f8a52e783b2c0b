package o

/**
 * Fixed sizes of 80dp and 56dp, computed once at initialization.
 */
object ComponentSizes {
    val largeSize: Float
    val smallSize: Float

    init {
        val value = DensityUnits.dp(80.0f)
        largeSize = value
        val value1 = DensityUnits.dp(56.0f)
        smallSize = value1
    }
}
