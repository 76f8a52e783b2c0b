/*
 * Holds three corner shapes, small, medium and large, each replaceable; by default the first two
 * are rounded by 4 dp and large is square.
 */
package o

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp
data class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(Dp(4f)),
    val medium: CornerBasedShape = RoundedCornerShape(Dp(4f)),
    val large: CornerBasedShape = RoundedCornerShape(Dp(0f))
)
