/*
 * Uploads one multipart part together with a list of attachment requests to path through
 * service.uploadPart, and maps the reply to Success or Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.MultipartBody

suspend fun ApiRepository.uploadPartCall(
    path: String,
    part: MultipartBody.Part,
    body: List<AttachmentPartRequest>
) = try {
    val response = service.uploadPart(path, part, body)
    if (response.isSuccessful) {
        // A successful reply with a null body throws here, and the catch below returns that as an
        // Error.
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
