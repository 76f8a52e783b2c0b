/*
 * Posts formData with the given headers to url and turns the response, or any thrown exception,
 * into a NetworkResult.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun NetworkRepository.FormRequestCall(
    url: String,
    headers: Map<String, Any>,
    formData: Map<String, Any>
): NetworkResult<Any> {

    return try {

        val response = apiService.postForm(
            url, headers, formData
        )

        if (response.isSuccessful) NetworkResult.Success(response.body()!!)
        else NetworkResult.Error(IOException(response.errorBody()?.string()), response.raw().code())

    } catch (e: CancellationException) {
        // Rethrowing keeps coroutine cancellation working, since the catch below would otherwise
        // turn a cancelled call into an ordinary Error.
        throw e
    } catch (e: Exception) {
        // Any other thrown exception becomes Error without a status code.
        NetworkResult.Error(e)
    }
}
