/*
 * Converts a video to half the given width and height through the VideoConverter singleton.
 * Returns the converter's output file, or null after logging a URI syntax error.
 */
package app

import android.content.Context
import android.net.Uri
import java.io.File
import java.net.URISyntaxException
import common.Logger
object VideoConversion {

    @JvmStatic
    fun convertVideo(context: Context, videoUri: Uri, outputFileDir: String, outputFileName: String, videoWidth: Int, videoHeight: Int): File? {
        var convertedVideo: File? = null
        try {
            // Integer division rounds down, so an odd height of 1081 is decoded at 540.
            val decodeWidth = videoWidth / 2
            val decodeHeight = videoHeight / 2
            val isProcessed = VideoConverter.getInstance().convert(context, videoUri, File(outputFileDir), outputFileName, decodeWidth, decodeHeight, 0)
            if (isProcessed) Logger.debug("Video Conversion Complete") else Logger.debug("Video conversion in progress")
            convertedVideo = VideoConverter.outputFile
        } catch (throwable: URISyntaxException) {
            Logger.error(throwable)
        }
        return convertedVideo
    }
}
