/*
 * Sends invitationToken in a one-entry body to the path given by effectTypeIsVoIP, through
 * service.validateInvitation, and returns Success with the body or an Error.
 */
package o

import com.prirero.android.models.result.NetworkResult
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

suspend fun ApiRepository.validateInvitationCall(
    invitationToken: String
) = try {
    val path = effectTypeIsVoIP()
    val body = mapOf(
        "invitationToken" to invitationToken
    )

    val response = service.validateInvitation(path, body)
    if (response.isSuccessful) {
        NetworkResult.Success(response.body()!!)
    } else {
        // The IOException message is null when the reply has no error body, and code is the raw
        // HTTP status, e.g. 404.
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
