/*
 * Builds account and invitation-token endpoint URLs from ApiConfig.baseUrl() and turns an OkHttp
 * Response into a value. handleResponse passes a 200 body to parse and any other status to
 * handleError, which by default throws with the status message, then closes the body.
 */
package app

import core.ApiConfig
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import okhttp3.Response
import okhttp3.ResponseBody

open class BaseApiClient(
    protected val uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
){
    companion object {
        /**
         * Each call rebuilds the URL, so a changed base URL applies at once.
         */
        fun accountExistsUrl() : String = "${ApiConfig.baseUrl()}/account/exists"
        fun signInUrl() : String = "${ApiConfig.baseUrl()}/account/signin"
        fun signUpUrl() : String = "${ApiConfig.baseUrl()}/account/signup"
        fun revokeInvitationsUrl() : String = "${ApiConfig.baseUrl()}/tokens/invitations/revoke"
        fun validateInvitationsUrl() : String = "${ApiConfig.baseUrl()}/tokens/invitations/validate"
        fun resetPasswordUrl() : String = "${ApiConfig.baseUrl()}/account/password/reset"
        fun changePasswordUrl() : String = "${ApiConfig.baseUrl()}/account/password/change"
        fun checkPasswordUrl() : String = "${ApiConfig.baseUrl()}/account/password/check"
    }

    fun <T> handleResponse(response: Response, parse: (ResponseBody) -> T, handleError: (Response) -> T = ::handleResponseFail ): T {
        try {
            // Only 200 counts as success, so even 204 goes to handleError; a null body throws but
            // still reaches the finally.
            return if (response.code == 200) {
                parse(response.body ?: throw Throwable("Response is empty!"))
            } else {
                handleError(response)
            }
        } finally {
            // Runs after parse returns, so parse must finish reading the body first.
            closeResponse(response)
        }
    }

    private fun closeResponse(response: Response) {
        response.body?.close()
    }

    private fun <T> handleResponseFail(response: Response): T {
        val message = response.message
        throw Throwable(message)
    }
}
