/*
 * Calls service.getLocalized for a path with no query parameters and wraps the reply in a
 * NetworkResult: Success with the body, or Error with the cause and, for HTTP failures, the status
 * code.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import java.util.Locale

suspend fun ApiRepository.getLocalizedCall(
    path: String
) = try {
    val params: Map<String, Any?> = emptyMap()

    // Accept-Language carries the device's default locale as a BCP 47 tag, e.g. "en-US".
    val headers = mapOf(
        "scheme" to AppConfig.currentEnvironment().scheme,
        "Accept-Language" to Locale.getDefault().toLanguageTag()
    )

    val response = service.getLocalized(path, params, headers)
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
    NetworkResult.Error(e)
}
