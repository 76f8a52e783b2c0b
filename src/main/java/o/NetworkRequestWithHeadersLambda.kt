/*
 * Sends a request with caller-supplied headers through the repository API and folds every outcome
 * into a NetworkResult instead of throwing, except coroutine cancellation.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

class NetworkRequestWithHeadersLambda<out T : Any>(
        private val repository: DataRepository,
        private val path: String,
        private val headers: Map<String, String>,
) {

    suspend operator fun invoke(): NetworkResult<T> =
            try {
                repository.api.requestWithHeaders<T>(path, headers = headers)
                        .let { response ->
                            if (response.isSuccessful) {
                                // A 2xx status lands here; a null body makes the !! throw, which
                                // the generic catch below turns into Error.
                                NetworkResult.Success(response.body()!!)
                            } else {
                                NetworkResult.Error(
                                        IOException(response.errorBody()?.string()),
                                        response.raw().code,
                                )
                            }
                        }
            } catch (e: CancellationException) {
                // Caught first because CancellationException is itself an Exception and would
                // otherwise be swallowed into Error.
                throw e
            } catch (e: Exception) {
                NetworkResult.Error(e)
            }
}
