/*
 * Performs a query-string request through the repository API and returns a NetworkResult rather
 * than throwing for ordinary failures.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

internal class NetworkRequestWithQueryLambda<out T : Any>(
    private val repository: DataRepository,
    private val path: String,
    private val query: Map<String, String>,
) {

    suspend operator fun invoke(): NetworkResult<T> =
        try {
            repository.api.requestWithQuery<T>(path, query)
                .let { response ->
                    if (response.isSuccessful) {
                        NetworkResult.Success(response.body()!!)
                    } else {
                        // On a non-2xx status, the error body text, if any, becomes the
                        // IOException message and the raw status code is kept.
                        NetworkResult.Error(
                            IOException(response.errorBody()?.string()),
                            response.raw().code,
                        )
                    }
                }
        } catch (e: CancellationException) {
            // Rethrowing cancellation keeps the coroutine cancellable; the broader catch below
            // would otherwise absorb it.
            throw e
        } catch (e: Exception) {
            // Other thrown failures become Error with no status code.
            NetworkResult.Error(e)
        }
}
