/*
 * A Coil image transformation that draws the input bitmap into a new bitmap clipped to a rectangle
 * with its own radius at each corner. transform first picks the output size. It takes it from the
 * bitmap itself, from an exact pixel Size, or by scaling to fill the one known side. It then
 * scales the bitmap to fill that size, centers it through a shader matrix and paints a
 * rounded-rectangle path with it. Radii are checked to be non-negative at construction, and
 * cacheKey, equals and hashCode all derive from the four radii, so equal settings share cached
 * results.
 */
package shared

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import coil.size.Dimension
import coil.size.Size
import coil.transform.Transformation
import kotlin.math.roundToInt

class CornerRadiusTransformation(
    private val topLeft: Float = 0f,
    private val topRight: Float = 0f,
    private val bottomLeft: Float = 0f,
    private val bottomRight: Float = 0f
) : Transformation {
    /**
     * Negative radii are rejected with IllegalArgumentException when the transformation is built,
     * not when transform runs.
     */
    init {
        require(
            topLeft >= 0 &&
                topRight >= 0 &&
                bottomLeft >= 0 &&
                bottomRight >= 0
        ) { "All radii must be >= 0." }
    }

    /**
     * The key includes all four radii, so transformations that differ in only one corner are
     * cached separately.
     */
    override val cacheKey: String = "${javaClass.name}-" +
        "$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(bitmap: Bitmap, source: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        val (targetWidth, targetHeight) = if (source == Size.ORIGINAL) {
            // Draw the input bitmap to fill the full canvas.
            bitmap.width to bitmap.height
        } else {
            val widthPx = source.width
            val heightPx = source.height

            // An unknown side is passed as Int.MIN_VALUE, which gives a negative ratio, so FILL's
            // larger ratio comes from the known side. For example, a 400x200 bitmap with a width
            // of 100px gives scale 0.25 and an output of 100x50.
            if (widthPx is Dimension.Pixels && heightPx is Dimension.Pixels) {
                // The requested output size is known.
                widthPx.px to heightPx.px
            } else {
                // The requested output size has not been set.
                // Calculate the output size based on the requested input size and the fill scale.
                val fillScale = DecodeUtils.computeSizeMultiplier(
                    bitmap.width,
                    bitmap.height,
                    if (widthPx is Dimension.Pixels) widthPx.px else Int.MIN_VALUE,
                    if (heightPx is Dimension.Pixels) heightPx.px else Int.MIN_VALUE,
                    coil.size.Scale.FILL
                )
                (bitmap.width * fillScale).roundToInt() to (bitmap.height * fillScale).roundToInt()
            }
        }

        // Create a new result bitmap with the correct width and height.
        val outputBitmap = Bitmap.createBitmap(
            targetWidth,
            targetHeight,
            bitmap.config ?: Bitmap.Config.ARGB_8888
        )

        val canvas = Canvas(outputBitmap)
        // Clearing makes everything outside the rounded path transparent in the result.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        val matrix = Matrix()
        val fillScale = DecodeUtils.computeSizeMultiplier(
            bitmap.width,
            bitmap.height,
            targetWidth,
            targetHeight,
            coil.size.Scale.FILL
        ).toFloat()
        // These offsets center the scaled bitmap. For example, a 200x100 bitmap drawn into 100x100
        // gives scale 1, so the x shift is (100 - 200) / 2 = -50, which crops equally from both
        // sides.
        matrix.setTranslate(
            (targetWidth - bitmap.width * fillScale) / 2f,
            (targetHeight - bitmap.height * fillScale) / 2f
        )
        matrix.preScale(fillScale, fillScale)
        val shader = BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        shader.setLocalMatrix(matrix)
        paint.shader = shader

        // Each corner takes an x,y radius pair in clockwise order starting from top-left, which is
        // why bottomRight comes before bottomLeft.
        val radii = floatArrayOf(
            topLeft, topLeft, topRight, topRight,
            bottomRight, bottomRight, bottomLeft, bottomLeft
        )
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        canvas.drawPath(
            Path().apply { addRoundRect(rect, radii, Path.Direction.CW) },
            paint
        )
        return outputBitmap
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is CornerRadiusTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
