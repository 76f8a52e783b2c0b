package o

/**
 * Small and medium default to 4dp corners, large to square corners.
 */
data class Shapes(
    val small: CornerBasedShape = ShapeDefaults.roundedCorner(dp(4f)),
    val medium: CornerBasedShape = ShapeDefaults.roundedCorner(dp(4f)),
    val large: CornerBasedShape = ShapeDefaults.roundedCorner(dp(0f))
)
