/*
 * Issues a request with parameters and headers through the repository API, mapping success to
 * Success with the body and any failure to Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class NetworkRequestWithParamsLambda<out T : Any>(
    private val repository: DataRepository,
    private val path: String,
    private val params: Map<String, String>?,
    private val headers: Map<String, String>,
) {

    suspend operator fun invoke(): NetworkResult<T> =
        try {
            // Null params are sent as an empty map, so the API call always receives a non-null
            // map.
            repository.api.requestWithParams<T>(path, params?: emptyMap(), headers)
                .let { response ->
                    if (response.isSuccessful) {
                        NetworkResult.Success(response.body()!!)
                    } else {
                        // Non-2xx responses keep the error body text as the message, plus the HTTP
                        // status code.
                        NetworkResult.Error(
                            IOException(response.errorBody()?.string()),
                            response.raw().code,
                        )
                    }
                }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            NetworkResult.Error(e)
        }
}
