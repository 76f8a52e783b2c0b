package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.postQueryCall(
    path: String,
    query: Map<String, Any?>,
    body: Map<String, Any?>
) = try {
    val response = service.postQuery(path, query, body)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        NetworkResult.Error(
            exception = IOException(response.errorBody()?.string()),
            code = response.raw().code
        )
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    // Any other exception thrown while calling, including network failures, is returned as an
    // Error, never rethrown.
    NetworkResult.Error(e)
}
