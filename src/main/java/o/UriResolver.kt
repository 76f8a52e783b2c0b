/*
 * Turns an Android Uri into a local file path string, and also offers small helpers for file
 * extensions and MIME types. resolveFilePath picks a strategy from the Uri: document Uris by
 * provider authority, other content Uris by querying the MediaStore DATA column through
 * queryDataPath, and file Uris by their path. When a content row has no usable DATA value,
 * copyUriToCache copies the content into the app's files directory and returns the path of that
 * copy. Failures come back as an empty string, while queryDataPath signals "no row" with the
 * literal text "null".
 */
package o

import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import common.AppContextHolder
object UriUtils {

    fun resolveFilePath(context: Context, uri: Uri): String? {
        var res: String? = ""

        // Document authorities that match no branch, and external-storage documents whose type is
        // not primary, fall out of the when and return the initial empty string.
        if (DocumentsContract.isDocumentUri(context, uri)) {

            when {
                "com.android.externalstorage.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    // Document ids have the form type:path, e.g. primary:Download/a.pdf resolves
                    // to the external storage directory plus /Download/a.pdf.
                    val split = docId.split(":")
                    val type = split[0]

                    if ("primary".equals(type, ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }

                "com.android.providers.downloads.documents" == uri.authority -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    // An id that does not parse as a Long cannot be appended to the public
                    // downloads Uri, so the content is copied instead.
                    val numericId = id.toLongOrNull() ?: return copyUriToCache(context, uri)
                    val contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"),
                        numericId
                    )
                    return queryDataPath(context, contentUri)
                }

                "com.android.providers.media.documents" == uri.authority -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":")
                    val selectionArgs = arrayOf(split[1])

                    return queryDataPath(context, uri)
                }
            }

        } else if ("content".equals(uri.scheme, ignoreCase = true)) {
            res = queryDataPath(context, uri)
            // Only here is the "null" text from queryDataPath checked; it is replaced by the
            // photos fallback for the two photos authorities and by an empty string for any other
            // authority.
            if (res == "null") {
                res = ""
                val authority = uri.authority
                if ("com.google.android.apps.photos.content" == authority ||
                    "com.google.android.apps.photos.contentprovider" == authority
                ) {
                    res = uri.lastPathSegment
                    if (res == null) {
                        return ""
                    }
                }
            }
        } else if ("file".equals(uri.scheme, ignoreCase = true)) {
            res = uri.path
            if (res == null) {
                res = ""
            }
        }

        // Any scheme other than content or file skips every branch and returns the empty string
        // set at the start.
        return res
    }

    /**
     * Asks only for the DATA column; a present, non-null value is returned directly, while a
     * missing column or a null value falls back to copyUriToCache.
     */
    private fun queryDataPath(context: Context, uri: Uri): String {
        var cursor: Cursor? = null
        try {
            val projection = arrayOf(MediaStore.Images.Media.DATA)
            cursor = context.getContentResolver().query(uri, projection, null, null, null)
            if (cursor != null && cursor.moveToFirst()) {
                return if (cursor.columnNames.contains(MediaStore.Images.Media.DATA)) {
                    val columnIndex =
                        cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                    val path = if (!cursor.isNull(columnIndex)) cursor.getString(columnIndex) else null
                    path ?: copyUriToCache(context, uri)
                } else {
                    copyUriToCache(context, uri)
                }
            }

        } finally {
            // Closes the cursor on every exit, including the returns inside the try and any thrown
            // exception.
            if (cursor != null) {
                cursor.close()
            }
        }
        return "null"
    }

    /**
     * Reads the display name from the first row, then streams the content into a file of that name
     * under context.filesDir, overwriting any existing file.
     */
    private fun copyUriToCache(context: Context, uri: Uri): String {
        val returnCursor = context.contentResolver.query(uri, null, null, null, null)?: return ""
        val nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.close()
        // Only the last path segment of the provider's display name is used
        val file = File(context.filesDir, File(name).name)
        try {
            val inputStream = context.contentResolver.openInputStream(uri) ?: return ""
            try {
                val outputStream = FileOutputStream(file)
                try {
                    var read: Int
                    val bufferSize = 1024
                    // The buffer is at least 1024 bytes, or larger when available() reports more,
                    // e.g. 5000 available bytes give a 5000-byte buffer.
                    val buffers = ByteArray(maxOf(inputStream.available(), bufferSize))
                    // Only the count returned by each read is written, so a short final read
                    // copies no stale bytes.
                    while ((inputStream.read(buffers).also { read = it }) != -1) outputStream.write(buffers, 0, read)
                } finally {
                    outputStream.close()
                }
            } finally {
                inputStream.close()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return ""
        }
        // The copy is removed only when the JVM exits normally; until then its path stays valid.
        file.deleteOnExit()
        return file.path
    }

    @JvmStatic
    fun extensionWithDot(path: String): String {
        // Returns the text from the last dot onward, e.g. "b.tar.gz" gives ".gz" and "noext" gives
        // "".
        val dotPos = path.lastIndexOf(".")
        return if (0 <= dotPos) path.substring(dotPos) else ""
    }

    fun getMimeType(uri: Uri): String? {
        // Content Uris ask the ContentResolver of the context held by AppContextHolder; other Uris
        // look up the lowercased extension of the Uri text in MimeTypeMap, and either lookup may
        // give null.
        val mimeType: String? = if (ContentResolver.SCHEME_CONTENT == uri.scheme) {
            val cr = AppContextHolder.instance.context().contentResolver
            cr.getType(uri)
        } else {
            val fileExtension = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
            MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension.lowercase(Locale.getDefault()))
        }
        return mimeType
    }
}
