/*
 * Holds immutable image decoding options with defaults, and the companion builds a copy that
 * differs from its source only in having inexact sizing turned off.
 */
package o

import coil.decode.ExifOrientationPolicy

class BatchSize(
    @JvmField val allowHardware: Boolean = true,
    @JvmField val allowRgb565: Boolean = true,
    @JvmField val allowInexactSize: Boolean = true,
    @JvmField val sampleSize: Int = 4,
    @JvmField val exifPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE
) {

    companion object {
        // Always turns allowInexactSize off; the flag argument is not read
        @JvmStatic
        fun copyWithoutInexactSize(size: BatchSize, allowInexactSize: Boolean): BatchSize {
            // The source instance is left as it was, and every other field is carried over.
            return BatchSize(size.allowHardware, size.allowRgb565, false, size.sampleSize, size.exifPolicy)
        }
    }

}
