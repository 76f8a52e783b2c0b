/*
 * Fetches the branding resource named by file on the IO dispatcher, hands the response to
 * handleResponse with a parser that reads the body as a string-keyed JSON map, and wraps any
 * thrown failure in NetworkResult.Error.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Response
import okhttp3.ResponseBody

class TrTreeBrandingClient(private val file: String) : BaseApiClient() {
    suspend fun fetchTrTreeBranding() = withContext(Dispatchers.IO) {
        // Declared outside the try so the catch can attach the HTTP status, which stays null when
        // execute itself throws.
        var response: Response? = null
        try {
            response = BrandingRequest(file.toUrl()).execute()
            NetworkResult.Success(handleResponse(response, ::parseTrTreeBrandingResponse))
        } catch (e: Throwable) {
            // The status code is only known once a response was received
            NetworkResult.Error(e, response?.code)
        }
    }

    private fun parseTrTreeBrandingResponse(body: ResponseBody): Map<String, Any> {
        return ObjectMapperFactory
            .create()
            .readValue(body.byteStream(), object : TypeReference<Map<String, Any>>() {})
    }
}
