package common

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.MultiFormatWriter
import com.google.zxing.WriterException

/**
 * Draws a code (a QR code, say) of the given content as a square bitmap of [size] pixels: dark
 * modules black on white.
 */
class QrCodeGenerator {

    @Throws(WriterException::class)
    fun generateBitmap(content: String, format: BarcodeFormat, size: Int): Bitmap {
        val matrix = MultiFormatWriter().encode(content, format, size, size)
        val pixels = IntArray(matrix.width * matrix.height) { index ->
            if (matrix[index % matrix.width, index / matrix.width]) Color.BLACK else Color.WHITE
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
