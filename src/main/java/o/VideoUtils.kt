/*
 * Works on a video content Uri through MediaMetadataRetriever and the platform thumbnail APIs. It
 * re-encodes the video into app-specific movies storage, builds a thumbnail or a half-size frame,
 * and compares the duration. The private size lookup feeds both the conversion and the Android Q
 * thumbnail path.
 */
package o

import android.content.Context
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.media.ThumbnailUtils
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.util.Size
import java.io.File
import app.VideoConversion
import common.ErrorReporter
import androidx.core.os.BuildCompat
import o.MainApplication
import o.UriUtils
object VideoUtils {

    /**
     * Every call targets the same fixed file name in the same folder. It returns null when the
     * conversion produces no file.
     */
    fun copyVideoToAppDir(videoUri: Uri): String? {
        val context = MainApplication.instance
        val outDir = File(
            context.baseContext.getExternalFilesDir(Environment.DIRECTORY_MOVIES),
            "Brightmeet/Videos"
        )
        // Throws if the Uri cannot be opened, and the exception reaches the caller.
        val size = getVideoSize(videoUri)

        val outFile = VideoConversion.convertVideo(
            context = context,
            videoUri = videoUri,
            outputFileDir = outDir.path,
            outputFileName = "file.mp4",
            videoWidth = size.width,
            videoHeight = size.height
        )
        return outFile?.absolutePath
    }

    fun getVideoThumbnail(videoUri: Uri): Bitmap? {
        var bitmap: Bitmap? = null
        try {
            val path = UriUtils.resolveFilePath(MainApplication.instance, videoUri)

            // From Android Q, the content resolver builds the thumbnail at the video's own
            // dimensions. Earlier releases need the resolved file path. Any failure on either path
            // is swallowed and yields null.
            if (BuildCompat.isAtLeastQ()) {
                val size = getVideoSize(videoUri)
                bitmap = MainApplication.instance.contentResolver.loadThumbnail(
                    videoUri, size, null
                )
            } else {
                bitmap = ThumbnailUtils.createVideoThumbnail(
                    path!!,
                    MediaStore.Video.Thumbnails.MINI_KIND
                )
            }
        } catch (e: Exception) {
        }
        return bitmap
    }

    fun getFrameBitmap(context: Context, videoUri: Uri): Bitmap? {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            mediaMetadataRetriever.setDataSource(context, videoUri)
            val bitmap = mediaMetadataRetriever.frameAtTime
            if (bitmap != null) {
                // Halving uses integer division, so a 1920x1080 frame becomes 960x540. A 1x1 frame
                // becomes 0x0, which createScaledBitmap rejects; the catch then reports the error
                // and returns null.
                Bitmap.createScaledBitmap(
                    bitmap,
                    bitmap.width / 2,
                    bitmap.height / 2,
                    false
                )
            } else {
                null
            }
        } catch (e: Exception) {
            ErrorReporter.reportError(e)
            null
        } finally {
            mediaMetadataRetriever.release()
        }
    }

    fun isLongerThan(videoUri: Uri, minDurationInMillis: Long): Boolean {
        val context = MainApplication.instance
        val retriever = MediaMetadataRetriever()
        val durationInMillis = try {
            retriever.setDataSource(context, videoUri)

            // A missing or non-numeric duration throws rather than returning false. The finally
            // block still releases the retriever.
            retriever.extractMetadata(
                MediaMetadataRetriever.METADATA_KEY_DURATION
            )!!.toLong()
        } finally {
            retriever.release()
        }

        // The comparison is strictly greater, so a 5000 ms video against a 5000 ms minimum gives
        // false.
        return durationInMillis > minDurationInMillis
    }

    /**
     * Missing width or height metadata defaults to 0. The retriever is released by hand on both
     * the failing and the normal path.
     */
    private fun getVideoSize(uri: Uri): Size {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        try {
            mediaMetadataRetriever.setDataSource(MainApplication.instance, uri)
        } catch (e: Exception) {
            mediaMetadataRetriever.release()
            throw e
        }

        // Get width and height
        val height = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT
        )
            ?: "0"
        val width = mediaMetadataRetriever.extractMetadata(
            MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH
        )
            ?: "0"

        mediaMetadataRetriever.release()
        return Size(width.toInt(), height.toInt())
    }
}
