package common

import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import java.io.File

/**
 * The file behind a picked image's URI: a file URI is the file itself; a content URI is copied
 * into the app's cache first.
 */
object FilePathResolver {

    @JvmStatic
    fun resolveFilePath(context: Context, uri: Uri): String {
        if (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) return uri.path.orEmpty()
        val target = File(context.cacheDir, "upload-" + (uri.lastPathSegment ?: "file").substringAfterLast('/'))
        context.contentResolver.openInputStream(uri).use { input ->
            requireNotNull(input) { "Cannot read $uri" }
            target.outputStream().use { input.copyTo(it) }
        }
        return target.path
    }
}
