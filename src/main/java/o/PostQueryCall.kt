package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException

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
} catch (e: Exception) {
    // Any exception thrown while calling, including network failures, is returned as an Error,
    // never rethrown.
    NetworkResult.Error(e)
}
