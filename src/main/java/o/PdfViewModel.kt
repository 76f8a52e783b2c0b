/*
 * Turns a document's location into a URL, then on a background dispatcher gets a local PDF file
 * for it and posts that file to pdfFile. When an event is current, relative URLs and URLs on the
 * event's node are rebuilt by a reflectively loaded method from the node URL, eid and the first
 * and last path segments. File URIs point at the file itself, while http, https and undefined
 * schemes use a cache file named from title and id. An existing file is reused unless noCache is
 * set, otherwise the URL is downloaded into it.
 */
package o

import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import common.HttpClientHolder
import common.Logger
import common.ServiceLocator
import core.EventRepository
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.models.enums.UriScheme
import com.prirero.android.pdf.loading.PDFDocument
import java.io.File
import java.io.InputStream
import java.lang.reflect.Method
import java.net.URI
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.Request
import okio.buffer
import okio.sink
import okio.source
import common.ReflectionCache
internal class PdfViewModel(
    private val document: PDFDocument,
    private val repository: EventRepository = ServiceLocator.getEventRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    val pdfFile: MutableLiveData<File?> = MutableLiveData()

    init {
        val event: PrireRoEvent? = repository.event
        val pdfUrl: String = if (event != null) {
            val url = document.docLocation
            val containsNode = url.contains(event.nodeUrl)
            val isApi = url.contains("/api/")
            val isAbsolute = url.contains("https://") || url.contains("http://")
            if ((containsNode || !isAbsolute) && (!isApi || !isAbsolute)) {
                val segments = url.split("/")
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // split always returns at least one element: "a/b/c.pdf" gives "a" and "c.pdf",
                // and a URL with no "/" gives the whole string for both.
                val first = segments.firstOrNull() ?: ""
                val last = segments.lastOrNull() ?: ""
                try {
                    // The URL builder is resolved reflectively and its method cached by key.
                    var method = ReflectionCache.methodCache[873057629]
                    if (method == null) {
                        method = (ReflectionCache.loadClass(
                            (TextUtils.getCapsMode("", 0, 0) + 36026).toChar(),
                            32 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 1889
                        ) as Class<*>).getMethod(
                            "BuiltInFictitiousFunctionClassFactory",
                            String::class.java, String::class.java, String::class.java, String::class.java
                        )
                        ReflectionCache.methodCache.put(873057629, method)
                    }
                    (method as Method).invoke(null, nodeUrl, eid, first, last) as String
                } catch (e: Throwable) {
                    // Method.invoke wraps the builder's exception in one whose cause is the
                    // original, so the original is rethrown and escapes the constructor.
                    throw e.cause ?: e
                }
            } else {
                url
            }
        } else {
            // With no current event the location is used unchanged.
            document.docLocation
        }

        viewModelScope.launch(CoroutineExceptionHandler { _, ex -> Logger.logError(ex) } + dispatcher) {
            val context: Context = MainApplication.appContext()
            // The external cache is used only while external storage is mounted, and the internal
            // cache otherwise.
            val directory = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else context.cacheDir

            val pdfFile: File? = when (UriScheme.fromUriString(pdfUrl)) {
                UriScheme.FILE -> File(URI(pdfUrl))
                // The name depends only on title and id, so every view model for the same document
                // resolves to the same cache file.
                UriScheme.HTTPS, UriScheme.HTTP, UriScheme.UNDEFINED -> File(directory, fileName(document.title, document.id))
                else -> null
            }

            // Other schemes give null, so nothing is posted and pdfFile keeps its previous value.
            pdfFile?.let {
                val data: MutableLiveData<File?> = this@PdfViewModel.pdfFile
                data.postValue(
                    when {
                        // With noCache set, even an existing file is downloaded again and
                        // overwritten.
                        it.exists() && !document.noCache -> it.apply { DownloadedFiles.register(it) }
                        else -> openStream(pdfUrl)?.let { inputStream ->
                            inputStream.use { _ ->
                                try {
                                    // sink(false) truncates rather than appends, and a failed
                                    // write deletes the partial file, so no half-written PDF is
                                    // reused later; the exception then reaches the handler and
                                    // nothing is posted.
                                    it.sink(false).buffer().use { sink -> sink.writeAll(inputStream.source()) }
                                } catch (e: Throwable) {
                                    it.delete()
                                    throw e
                                }
                            }
                            // The file is registered only after the body has been fully written; a
                            // null stream posts null instead.
                            DownloadedFiles.register(it)
                            it
                        }
                    }
                )
            }
        }
    }

    companion object {
        /**
         * Network errors are reported and turned into null so the caller posts no file; so is a
         * refused download, whose body is the server's error and no document.
         */
        private fun openStream(url: String): InputStream? = try {
            // execute() blocks, which is acceptable because init runs this on the given
            // dispatcher; the returned stream owns the response body and is closed by the caller's
            // use block.
            HttpClientHolder.getClient().newCall(Request.Builder().url(url).build()).execute()
                .run { if (isSuccessful) body?.byteStream() else null.also { close() } }
        } catch (ex: Exception) {
            Logger.logError(ex)
            null
        }

        /**
         * Whitespace, ".", "/", "\" and dashes become "_". For example, "Annual report 2.0" with
         * valueId "7" gives "Annual_report_2_07.pdf". A document with no name gets "pdf_file"
         * followed by its valueId and ".pdf".
         */
        fun fileName(fullName: String?, valueId: String?): String =
            if (fullName.isNullOrEmpty()) "pdf_file${valueId.orEmpty()}.pdf"
            else "${fullName.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_")}${valueId.orEmpty()}.pdf"
    }

    /**
     * Only the document is passed, so the repository comes from ServiceLocator and work runs on
     * Dispatchers.IO.
     */
    class Factory(private val document: PDFDocument) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = PdfViewModel(document) as T
    }
}
