package app

import android.content.Context
import android.net.Uri
import java.io.File

/**
 * Stand-in for the app's video converter, a transcoder that no served library provides here: it
 * copies the video unchanged into the output folder, so the upload carries the original file. The
 * requested size and rotation are not applied.
 */
class VideoConverter private constructor() {

    /** Copies [videoUri] to [outName] in [outDir]; false when the video can't be read. */
    fun convert(context: Context, videoUri: Uri, outDir: File, outName: String, width: Int, height: Int, rotation: Int): Boolean {
        outDir.mkdirs()
        val out = File(outDir, outName)
        context.contentResolver.openInputStream(videoUri)?.use { input ->
            out.outputStream().use { input.copyTo(it) }
        } ?: return false
        outputFile = out
        return true
    }

    companion object {
        private val instance = VideoConverter()

        /** The file the last conversion wrote. */
        @JvmStatic
        var outputFile: File? = null

        @JvmStatic
        fun getInstance(): VideoConverter = instance
    }
}
