/*
 * Builds ACTION_SEND intents and opens them through the system chooser. shareItems sends one
 * plain-text body. shareImage shares a content URI as it is. Any other URL is first downloaded on
 * a worker thread into the cache and exposed through FileProvider, and the share then starts back
 * on the main thread.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.util.Log
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.net.URL
import kotlin.concurrent.thread

/**
 * Hands note content to the system share sheet: a whole note as text ("data" rows of type text and
 * image, images as their URLs), or one image as a file.
 */
class ShareHelper {

    fun shareItems(fragment: Fragment, map: Map<String, *>) {
        val title = map["title"] as? String
        // A missing or non-list "data" gives no rows, and entries that are not maps are dropped.
        val rows = (map["data"] as? List<*>).orEmpty().filterIsInstance<Map<*, *>>()
        // Rows [{content:"A"}, {content:""}, {content:"B"}] give "A\nB"; rows without a string
        // content are skipped, so no usable rows give empty text.
        val text = rows.mapNotNull { it["content"] as? String }.filter { it.isNotEmpty() }.joinToString("\n")
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, title)
            putExtra(Intent.EXTRA_TEXT, text)
        }
        fragment.startActivity(Intent.createChooser(intent, title))
    }

    /** A remote image is first saved in the cache under fileName, then shared from there. */
    fun shareImage(fragment: Fragment, url: String, fileName: String) {
        val context = fragment.requireContext().applicationContext
        val uri = Uri.parse(url)
        // A content URI can already be granted to the receiver, so no download is needed.
        if (uri.scheme == "content") {
            startImageShare(fragment, uri)
            return
        }
        thread {
            try {
                val folder = File(context.cacheDir, "internal_media").apply { mkdirs() }
                // The same fileName overwrites the file an earlier share left in this folder.
                val file = File(folder, fileName)
                URL(url).openStream().use { input -> file.outputStream().use { input.copyTo(it) } }
                val fileUri = FileProvider.getUriForFile(context, FILE_PROVIDER, file)
                // startActivity runs on the main thread, and isAdded stops it if the fragment was
                // removed while the download ran.
                Handler(Looper.getMainLooper()).post {
                    if (fragment.isAdded) startImageShare(fragment, fileUri)
                }
            } catch (e: Exception) {
                // A failed download or FileProvider lookup is only logged, and no chooser opens.
                Log.w(TAG, "Unable to share image $url", e)
            }
        }
    }

    private fun startImageShare(fragment: Fragment, uri: Uri) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "image/*"
            putExtra(Intent.EXTRA_STREAM, uri)
            // Lets the receiving app read the URI without a permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.startActivity(Intent.createChooser(intent, null))
    }

    companion object {
        private const val TAG = "ShareHelper"
        private const val FILE_PROVIDER = "com.prirero.eventspace.fileprovider"
    }
}
