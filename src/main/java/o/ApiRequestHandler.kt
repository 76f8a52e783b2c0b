package o

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import retrofit2.Response
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.util.Locale
import java.util.TimeZone

/** Sends requests through [ApiService] on [dispatcher] and wraps the responses in [NetworkResult].
 *
 *  Params built from JSON input are enriched with:
 *  - `{ "platform": "android", "env": "native" }`
 *  - `timezone` and `lang`
 *  - `session_id` when one is known
 *  - `version` */
class ApiRequestHandler(
    @JvmField val api: ApiService,
    @JvmField val dispatcher: CoroutineDispatcher = Dispatchers.IO
) {
    /** Posts [body] as it is. */
    suspend fun sendPlain(
        endpoint: String,
        body: Map<String, Any>
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            val response = api.postResponse(endpoint, body)
            response.toResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /** Posts params built from [jsonData] together with [formFields]. */
    suspend fun sendWithParams(
        endpoint: String,
        jsonData: String?,
        formFields: Map<String, Any>
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            // Malformed jsonData throws from buildParams and comes back as an Error instead of
            // propagating.
            val params = buildParams(jsonData)
            val response = api.postWithParams(endpoint, params, formFields)
            response.toResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    /** Posts metadata built from [jsonData] together with [formFields]. */
    suspend fun sendWithMetadata(
        endpoint: String,
        jsonData: String?,
        formFields: Map<String, Any>
    ): NetworkResult<Any> = withContext(dispatcher) {
        try {
            val metadata = buildParams(jsonData)
            val response = api.postWithMetadata(endpoint, metadata, formFields)
            response.toResult()
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
    }

    private fun <T : Any> Response<T>.toResult(): NetworkResult<Any> {
        return if (isSuccessful) {
            // A successful response without a body throws here, and the caller's catch turns that
            // into an Error.
            NetworkResult.Success(body()!!)
        } else {
            // The message is null when there is no error body; the HTTP status code is passed
            // alongside it.
            NetworkResult.Error(IOException(errorBody()?.string()), raw().code())
        }
    }

    companion object {
        /** Builds the params map from JSON input (empty when absent), adding standard context fields.
         *  Sets platform/env, timezone, lang, session_id, and version. */
        @JvmStatic
        @Throws(JsonProcessingException::class)
        fun buildParams(json: String?): MutableMap<String, Any> {
            // Null input gives an empty map, and so does the JSON literal null, because readValue
            // returns null for it.
            val params = json?.let {
                ObjectMapperFactory.getObjectMapper().readValue(
                    it,
                    object : TypeReference<Map<String, Any>>() {}
                ) as MutableMap<String, Any>?
            } ?: mutableMapOf()
            // Context keys are written after parsing, so they override same-named keys from the
            // JSON input.
            params["platform"] = "android"
            params["env"] = "native"
            params["timezone"] = TimeZone.getDefault()
            params["lang"] = Locale.getDefault().toLanguageTag()
            // session_id is left out entirely when no session is known, rather than sent as null.
            SessionStore.getInstance().sessionId?.let { params["session_id"] = it }
            params["version"] = "2.31.0"
            return params
        }
    }
}
