package common

import com.fasterxml.jackson.databind.ObjectMapper
import java.io.IOException
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

/**
 * One endpoint of the app's server with the headers that go with every request to it. Request
 * bodies are JSON objects; requests run on the shared [HttpClientHolder] client.
 */
class RemoteUrlLoader @JvmOverloads constructor(
    val url: String,
    headers: Map<String, String> = emptyMap()
) {
    val headers: Headers = headers.toHeaders()

    /** A POST of params as a JSON object to this endpoint. */
    @Throws(IOException::class)
    fun createRequest(params: Map<String, Any?>): Request = Request.Builder()
        .url(url)
        .headers(headers)
        .post(mapper.writeValueAsBytes(params).toRequestBody(JSON))
        .build()

    @Throws(IOException::class)
    fun buildPostRequest(params: Map<String, Any?>): Request = createRequest(params)

    /** Posts params to this endpoint; the caller closes the response. */
    @Throws(IOException::class)
    fun load(params: Map<String, Any?>): Response = execute(createRequest(params))

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        private val mapper = ObjectMapper()

        @JvmStatic
        @Throws(IOException::class)
        fun execute(request: Request): Response = HttpClientHolder.getClient().newCall(request).execute()
    }
}
