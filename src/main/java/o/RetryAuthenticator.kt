/*
 * Serves as an OkHttp authenticator that refreshes the session on an authentication challenge and,
 * if the refresh succeeds, repeats the original request. Calls are serialized, and the calling
 * thread blocks until the suspending refresh finishes.
 */
package o

import kotlinx.coroutines.runBlocking

import okhttp3.Authenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route

class RetryAuthenticator : Authenticator {

    // Repeats the request after a successful refresh, counting this response and all prior ones
    @Synchronized
    override fun authenticate(route: Route?, response: Response): Request? {
        try {
            val canRetry = runBlocking {
                AuthServices.sessionRefresher().refresh()
            }
            if (canRetry) {
                var responseCount = 1
                var priorResponse = response.priorResponse
                while (priorResponse != null) {
                    responseCount++
                    priorResponse = priorResponse.priorResponse
                }
                val maxRetries = 5
                // Fewer than five retries: for example, this response plus three prior ones counts
                // 4 and is retried, while a count of 5 stops.
                if (responseCount < maxRetries) {
                    return response.request.newBuilder().build()
                }
            }
            // Null tells OkHttp to stop and return the challenge response; failed refreshes and
            // thrown errors end the same way.
            return null
        } catch (ex: Exception) {
            ErrorLogger.log(ex)
            return null
        }
    }

}
