/*
 * Reads the EXIF Orientation tag of an image and redraws a decoded bitmap so that it appears
 * upright. readOrientation turns the tag into an ExifInfo that holds a mirror flag and a rotation
 * in degrees. applyOrientation takes that ExifInfo, builds a matrix around the bitmap centre and
 * draws into a new bitmap. Call readOrientation first and pass its result to applyOrientation,
 * which recycles its input whenever it mirrors or rotates it.
 */
package o

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import coil.decode.ExifOrientationPolicy

internal object BitmapOrientation {
    /**
     * A [Paint] object that uses anti-alias and bilinear filtering.
     */
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    fun readOrientation(
        path: String,
        source: SourceData,
        exifOrientationPolicy: ExifOrientationPolicy,
    ): ExifInfo {
        // Check if we should read exif orientation metadata.
        val exifInfo = if (shouldReadExif(exifOrientationPolicy, path)) {
            val exifReader = source.content()
                .inputStream()
                .use { ExifReader(ExifInputStream(it)) }
            // EXIF orientation values: 1 is normal, 2, 4, 5 and 7 are mirrored.
            val flipped = when (exifReader.getAttributeInt("Orientation", 1)) {
                2,
                7,
                4,
                5
                -> true

                else -> false
            }
            // Example: orientation 7 gives flipped true and 90 degrees, and 5 gives flipped true
            // and 270 degrees.
            val rotationDegrees = when (exifReader.getAttributeInt("Orientation", 1)) {
                3,
                4
                -> 180

                5,
                8
                -> 270

                6,
                7
                -> 90

                else -> 0
            }
            ExifInfo(flipped, rotationDegrees)
        } else {
            ExifInfo.NONE
        }
        return exifInfo
    }

    /**
     * Apply the orientation in [exifInfo] to [bitmap].
     */
    fun applyOrientation(bitmap: Bitmap, exifInfo: ExifInfo): Bitmap {
        // When there is nothing to do, the same instance is returned and it is not recycled.
        if (!exifInfo.flipped && !exifInfo.isRotated) return bitmap
        val matrix = Matrix()
        val cx = bitmap.width / 2f
        val cy = bitmap.height / 2f
        // The mirror is applied before the rotation, and both pivot on the centre.
        if (exifInfo.flipped) matrix.postScale(-1f, 1f, cx, cy)
        if (exifInfo.isRotated) {
            matrix.postRotate(exifInfo.rotationDegrees.toFloat(), cx, cy)
        }
        // Example: a 100x50 bitmap rotated 90 degrees about (50, 25) maps to left 25, top -25,
        // right 75, bottom 75, so a translate of (-25, 25) moves it to the origin of a 50x100
        // output.
        val rect = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        matrix.mapRect(rect)
        if (rect.left != 0f || rect.top != 0f) {
            matrix.postTranslate(-rect.left, -rect.top)
        }
        // If the bitmap reports no config, ARGB_8888 is used.
        val config = bitmap.config ?: Bitmap.Config.ARGB_8888
        // When isTransposed is set, width and height are swapped to hold the quarter-turned image.
        val outputBitmap = if (exifInfo.isTransposed) {
            Bitmap.createBitmap(bitmap.height, bitmap.width, config)
        } else {
            Bitmap.createBitmap(bitmap.width, bitmap.height, config)
        }
        val canvas = Canvas(outputBitmap)
        canvas.drawBitmap(bitmap, matrix, paint)
        // The input is recycled after drawing, so callers must use only the returned bitmap.
        bitmap.recycle()
        return outputBitmap
    }
}
