/*
 * Holds two fixed sizes, 80 and 56, kept as raw dp floats.
 */
package o

import androidx.compose.ui.unit.Dp
object ComponentSizes {
    val largeSize: Float
    val smallSize: Float

    init {
        val value = Dp(80.0f).value
        largeSize = value
        val value1 = Dp(56.0f).value
        smallSize = value1
    }
}
