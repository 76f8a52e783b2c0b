/*
 * Decides whether EXIF orientation should be read for an image, based on the orientation policy
 * and the MIME type. It also has two checks on the rotation in an ExifInfo.
 */
package o;

import coil.decode.ExifOrientationPolicy;

import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class ImageMimeTypes {
    private static final Set<String> SUPPORTED_MIME_TYPES = kotlin.collections.SetsKt.setOf("image/jpeg", "image/webp", "image/heic", "image/heif");

    public static final boolean supportsExif(ExifOrientationPolicy $this$supportsExif, String mimeType) {
        switch ($this$supportsExif) {
            // Only JPEG, WebP, HEIC and HEIF qualify. A null or unlisted type, such as
            // "image/png", gives false.
            case RESPECT_PERFORMANCE:
                if (mimeType == null || !SUPPORTED_MIME_TYPES.contains(mimeType)) {
                    return false;
                }
                return true;
            case IGNORE:
                return false;
            case RESPECT_ALL:
                return true;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final boolean hasRotation(ExifInfo $this$hasRotation) {
        // Only positive values count. With rotation 180 this gives true, and 0 gives false.
        return $this$hasRotation.rotation > 0;
    }

    public static final boolean isQuarterTurn(ExifInfo $this$isQuarterTurn) {
        // Only 90 and 270 count. For example, 180 gives false here but true from hasRotation.
        return $this$isQuarterTurn.rotation == 90 || $this$isQuarterTurn.rotation == 270;
    }
}
