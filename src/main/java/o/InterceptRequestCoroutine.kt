/*
 * Runs a WebView request in a coroutine and turns the result into a WebResourceResponse, or null
 * on error. The HTTP method picks the transport. A POST to upload-photo sends the first selected
 * file as multipart data through ServiceLocator.streamingHttpClient. Other POST and PUT requests,
 * and all remaining methods, go through the dispatcher from FileChooser.networkDispatcher on its
 * context. The awaited NetworkResult's content subtype then decides the response, and JSON bodies
 * also reach the app-scripts executor.
 */
package o

import android.content.Context
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.io.IOException

/**
 * mimeType labels every non-SVG response; encoding is used only in the error log message.
 */
suspend fun CoroutineScope.interceptRequest(
    mimeType: String,
    encoding: String,
    url: String,
    request: WebResourceRequest,
    range: FileChooser,
    params: FileChooser.RequestParams?,
    connectivity: FileChooser.ConnectivityHolder
): WebResourceResponse? {
    // Any exception thrown inside async is rethrown by the await below.
    val deferred = async {
        when (request.method) {
            "POST" -> params?.run {
                // Only a path whose last segment is upload-photo takes the direct multipart
                // upload.
                if (request.url.lastPathSegment == "upload-photo") {
                    val activity = connectivity.view.getActivity()
                    // Needs at least one selected file; only the first is uploaded.
                    val uri = activity?.selectedFiles?.get(0)

                    val toUploadFile =
                        File(UriPathResolver.resolveFilePath(ContextProvider.current() as Context, uri!!))

                    // Builds one form part named photo, always labelled image/jpeg whatever the
                    // file holds.
                    val requestBody = MultipartBody.Builder()
                        .setType(MultipartBody.FORM)
                        .addFormDataPart(
                            "photo",
                            toUploadFile.name,
                            toUploadFile.asRequestBody("image/jpeg".toMediaType())
                        )
                        .build()

                    val request = Request.Builder()
                        .url(url)
                        .post(requestBody)
                        .build()

                    // execute() blocks until the response arrives, within the async block.
                    val response = ServiceLocator.streamingHttpClient.newCall(request).execute()

                    if (response.isSuccessful) {
                        // The body stays open so it can be streamed into the WebView response.
                        NetworkResult.Success(response.body!!)
                    } else {
                        // Failed responses are closed because their body is never read.
                        response.close()
                        NetworkResult.Error(
                            IOException("Error while trying to upload the profile image"),
                            response.code
                        )
                    }
                } else {
                    val dispatcher = FileChooser.networkDispatcher(range)
                    withContext(dispatcher.context) {
                        dispatcher.postRequest(url, body, headers)
                    }
                }
            }
            "PUT" -> params?.run {
                val dispatcher = FileChooser.networkDispatcher(range)
                withContext(dispatcher.context) {
                    dispatcher.putRequest(url, body, headers)
                }
            }
            else -> {
                val dispatcher = FileChooser.networkDispatcher(range)
                // Without params, the GET is sent with no headers.
                val headers = params?.headers ?: mapOf()
                withContext(dispatcher.context) {
                    dispatcher.getRequest(url, headers)
                }
            }
        }
    }

    // Success bodies are routed by media subtype; any other result is logged and null is returned.
    when (val result = deferred.await()) {
        is NetworkResult.Success -> {
            when (result.data.contentType()?.subtype) {
                "svg", "svg+xml" -> {
                    // SVG gets an explicit image/svg+xml type instead of the caller's mimeType.
                    return WebResourceResponse("image/svg+xml", "", result.data.byteStream())
                }
                "png", "jpeg", "gif", null -> {
                    // Images and bodies without a content type are streamed through unread.
                    return WebResourceResponse(mimeType, "", result.data.byteStream())
                }
                "json" -> {
                    // Read fully as text because it is used twice, once for parsing and once for
                    // the response.
                    val response = result.data.byteStream().bufferedReader().use { it.readText() }

                    // JSON responses may carry app-script events that are run before passing the body on
                    val json = ObjectMapperFactory.objectMapper().readValue(response, Map::class.java)

                    ServiceLocator.appScriptsExecutor().handleEvents(json as Map<String, String>)

                    // byteInputStream encodes with UTF-8 by default, matching the declared
                    // encoding.
                    return WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        response.byteInputStream()
                    )
                }
                else -> {
                    // Other types are buffered in memory and served back as UTF-8 text.
                    val response = result.data.byteStream().bufferedReader().use { it.readText() }

                    return WebResourceResponse(
                        mimeType,
                        "UTF-8",
                        response.byteInputStream()
                    )
                }
            }
        }
        else -> {
            result as NetworkResult.Error
            ErrorLogger.logError(
                result.exception,
                "Unable to process url: \n $encoding \n $url,\n error code: ${result.httpCode}"
            )
        }
    }

    // Reached only after an error was logged.
    return null
}
