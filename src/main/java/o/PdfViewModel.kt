package o

import android.content.Context
import android.graphics.Color
import android.os.Environment
import android.text.TextUtils
import android.view.ViewConfiguration
import androidx.lifecycle.LiveData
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

internal class PdfViewModel(
    private val document: PDFDocument,
    private val repository: DocumentRepository = Injector.documentRepository(),
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseViewModel() {

    val pdfFile: MutableLiveValue<File?> = MutableLiveValue()

    init {
        val event: PrireRoEvent? = repository.event
        val pdfUrl: String = if (event != null) {
            val url = document.url
            val containsNode = url.contains(event.nodeUrl)
            val isApi = url.contains("/api/")
            val isAbsolute = url.contains("https://") || url.contains("http://")
            // Rewrite relative URLs, and absolute ones that contain the event's node URL unless
            // they also contain "/api/". Other absolute URLs, including absolute "/api/" ones, are
            // used as given.
            if ((containsNode || !isAbsolute) && (!isApi || !isAbsolute)) {
                val segments = url.split("/")
                val nodeUrl = event.nodeUrl
                val eid = event.eid
                // split() always returns at least one element, so for a URL without "/" both first
                // and last are the whole URL.
                val first = segments.firstOrNull() ?: ""
                val last = segments.lastOrNull() ?: ""
                try {
                    // The URL builder is resolved reflectively and its method cached by key.
                    var method = ReflectionHelper.methodCache[873057629]
                    if (method == null) {
                        method = (ReflectionHelper.loadClass(
                            (TextUtils.getCapsMode("", 0, 0) + 36026).toChar(),
                            32 - Color.argb(0, 0, 0, 0),
                            (ViewConfiguration.getScrollBarSize() shr 8) + 1889
                        ) as Class<*>).getMethod(
                            "BuiltInFictitiousFunctionClassFactory",
                            String::class.java, String::class.java, String::class.java, String::class.java
                        )
                        ReflectionHelper.methodCache.put(873057629, method)
                    }
                    (method as Method).invoke(null, nodeUrl, eid, first, last) as String
                } catch (e: Throwable) {
                    // Rethrow the invoked method's own exception rather than the reflection
                    // wrapper around it.
                    throw e.cause ?: e
                }
            } else {
                url
            }
        } else {
            // With no event there is nothing to build from, so the document URL is used unchanged.
            document.url
        }

        // Failures are reported instead of crashing, and the file work runs on the given
        // dispatcher (IO by default).
        ViewModelScopes.scopeOf(this).launch(CoroutineExceptionHandler { _, ex -> ErrorReporter.report(ex) } + dispatcher) {
            val context = ContextHolder.provider.get() as Context
            // Use the external cache only while storage is mounted; otherwise use the app's
            // internal cache.
            val directory = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) context.externalCacheDir else context.cacheDir

            val pdfFile: File? = when (UriScheme.fromUriString(pdfUrl)) {
                UriScheme.FILE -> File(URI(pdfUrl))
                // URLs with no recognised scheme are also fetched into a cache file. Any other
                // scheme gives null and nothing is posted.
                UriScheme.HTTPS, UriScheme.HTTP, UriScheme.UNDEFINED -> File(directory, fileName(document.fullName, document.valueId))
                else -> null
            }

            pdfFile?.let {
                val data: LiveData<File?> = this@PdfViewModel.pdfFile
                data.BuiltInFictitiousFunctionClassFactory(
                    when {
                        // Reuse the cached file only when it exists and the document allows it;
                        // otherwise download again and overwrite it. If the stream can't be
                        // opened, null is posted.
                        it.exists() && document.useCachedFile -> it.apply { DownloadedFiles.register(it) }
                        else -> openStream(pdfUrl)?.let { inputStream ->
                            BufferedByteSinkImpl(Streams.sink(it, false, 1)).apply {
                                writeAll(Streams.source(inputStream))
                                flush()
                                close()
                            }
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
         * Network errors are reported and turned into null so the caller posts no file.
         */
        private fun openStream(url: String): InputStream? = try {
            Injector.httpClient().newCall(Request.Builder().url(url).build()).execute().body()?.byteStream()
        } catch (ex: Exception) {
            ErrorReporter.report(ex)
            null
        }

        /**
         * Whitespace, ".", "/", "\" and dashes become "_". For example, "Annual report 2.0" with
         * valueId "7" gives "Annual_report_2_07.pdf". Every document with no name shares
         * "pdf_file.pdf".
         */
        fun fileName(fullName: String?, valueId: String?): String =
            if (fullName.isNullOrEmpty()) "pdf_file.pdf"
            else "${fullName.replace("[\\s./\\\\\\p{Pd}]".toRegex(), "_")}${valueId.orEmpty()}.pdf"
    }

    class Factory(private val document: PDFDocument) : ViewModelSupplier.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : BaseViewModel> create(modelClass: Class<T>): T = PdfViewModel(document) as T
    }
}
