package o

import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.Dp as dp

/**
 * Small and medium default to 4dp corners, large to square corners.
 */
data class Shapes(
    val small: CornerBasedShape = RoundedCornerShape(dp(4f)),
    val medium: CornerBasedShape = RoundedCornerShape(dp(4f)),
    val large: CornerBasedShape = RoundedCornerShape(dp(0f))
)
