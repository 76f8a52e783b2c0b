/*
 * Each public call builds an OkHttp request and hands it to call, which runs it on the IO
 * dispatcher and maps the reply to a NetworkResult. fetchNodeInfo sends a GET to the configured
 * base URL plus "node/" and the code. activateEvent and fetchDataSource go through post, which
 * sends the map as a JSON body with the extra headers. A successful reply body is read with the
 * shared object mapper into the requested class. Any exception ends in an Error with no status.
 */
package app

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import common.HttpClientHolder
import core.ApiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The event calls of activation: the node that serves an event code, the activation on that node,
 * and an event's data source. A failed call reports the server's error text and the HTTP status.
 */
open class EventApi {

    /**
     * The code is appended to the path as given, so the caller must pass it already encoded as a
     * path segment.
     */
    suspend fun fetchNodeInfo(encodedCode: String): NetworkResult<NodeInfo> =
        call(Request.Builder().url(ApiConfig.baseUrl() + "node/" + encodedCode).get(), NodeInfo::class.java)

    suspend fun activateEvent(url: String, body: Map<String, Any?>, deviceInfo: Map<String, Any?>): NetworkResult<PrireRoEvent> =
        call(post(url, body, deviceInfo), PrireRoEvent::class.java)

    /**
     * A null header map is sent as no extra headers.
     */
    suspend fun fetchDataSource(url: String, params: Map<String, Any?>, headers: Map<String, Any?>?): NetworkResult<Any?> =
        call(post(url, params, headers.orEmpty()), Any::class.java)

    private fun post(url: String, body: Map<String, Any?>, headers: Map<String, Any?>): Request.Builder {
        val builder = Request.Builder().url(url)
            .post(ObjectMapperFactory.getObjectMapper().writeValueAsBytes(body).toRequestBody(JSON))
        // Entries with a null value are skipped; others go out as their toString(), and header()
        // replaces any earlier value under the same name.
        headers.forEach { (name, value) -> if (value != null) builder.header(name, value.toString()) }
        return builder
    }

    private suspend fun <T> call(request: Request.Builder, type: Class<T>): NetworkResult<T> = withContext(Dispatchers.IO) {
        try {
            HttpClientHolder.getClient().newCall(request.build()).execute().use { response ->
                val text = response.body?.string().orEmpty()
                if (response.isSuccessful) {
                    NetworkResult.Success(ObjectMapperFactory.getObjectMapper().readValue(text, type))
                } else {
                    // When the server's error text can't be found, the HTTP reason phrase becomes
                    // the message; the status code is kept either way.
                    NetworkResult.Error(Exception(ServiceErrorInfo.fromErrorResponse(text).errorText ?: response.message), response.code)
                }
            }
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    private companion object {
        val JSON = "application/json; charset=utf-8".toMediaType()
    }
}
