/*
 * Runs the password reset, password change and password-strength calls against a remote API and
 * hands each outcome back as observable state. Each public operation builds an OkHttp request from
 * a parameter map through the caller's loader, executes it on the IO dispatcher and parses the
 * JSON body with the shared object mapper. Every returned LiveData first receives Loading, then
 * one Success holding the parsed response or one Error holding the exception and any HTTP status
 * code. The builder and parser functions are only glue between those steps.
 */
package com.prirero.android.activation.data

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import app.BaseApiClient
import common.AppScopes
import common.RemoteUrlLoader
import common.ResultLiveData
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Implementation of [PasswordDataSource] that calls remote api using [RemoteUrlLoader].
 */
class PasswordNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseApiClient(uiDispatcher, ioDispatcher), PasswordDataSource {

    override fun resetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordRecoveryResponse>> {
        // The LiveData is returned at once, and the request work runs later in AppScopes.scope
        // rather than in a scope owned by the caller.
        return ResultLiveData<NetworkResult<DsAccountLoginPasswordRecoveryResponse>>().apply {
            AppScopes.scope.launch {
                // Loading is published before the switch to the IO dispatcher, so observers see
                // progress before any network work begins.
                publish(NetworkResult.Loading)
                val result: NetworkResult<DsAccountLoginPasswordRecoveryResponse> = withContext(ioDispatcher) {
                    // The response is declared outside the try so the catch block can report its
                    // status code. If building or executing the request throws, it stays null and
                    // the Error carries a null code.
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(
                            buildResetPassword(
                                remoteUrlLoader,
                                email,
                                appSchemeId,
                                appBranding
                            )
                        )
                        // Exceptions from handleResponse or the parser reach the catch below with
                        // the response already set. For example, a 500 response whose body fails
                        // to parse becomes Error(e, 500).
                        NetworkResult.Success(
                            handleResponse(
                                response,
                                ::parseDsAccountLoginPasswordRecoveryResponse
                            )
                        )
                    } catch (e: Throwable) {
                        // Catching Throwable turns request, network and parsing failures into a
                        // result value instead of letting them escape the coroutine.
                        NetworkResult.Error(e, response?.code)
                    }
                }
                // Runs after withContext returns, back on the dispatcher the launch started on, so
                // the final state is published there.
                publish(result)
            }
        }
    }

    /**
     * Follows the same Loading, IO, then Success-or-Error sequence as resetPassword, using the
     * token and new password.
     */
    override fun changePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): LiveData<out NetworkResult<DsAccountLoginRecoveryResponse>> {
        return ResultLiveData<NetworkResult<DsAccountLoginRecoveryResponse>>().apply {
            AppScopes.scope.launch {
                publish(NetworkResult.Loading)
                val result: NetworkResult<DsAccountLoginRecoveryResponse> = withContext(ioDispatcher) {
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(buildChangePassword(remoteUrlLoader, token, newPassword))
                        NetworkResult.Success(
                            handleResponse(
                                response,
                                ::parseDsAccountLoginRecoveryResponse
                            )
                        )
                    } catch (e: Throwable) {
                        NetworkResult.Error(e, response?.code)
                    }
                }
                publish(result)
            }
        }
    }

    /**
     * Follows the same publish sequence, sending only the candidate password to be rated by the
     * server.
     */
    override fun checkPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): LiveData<out NetworkResult<DsAccountLoginPasswordCheckResponse>> {
        return ResultLiveData<NetworkResult<DsAccountLoginPasswordCheckResponse>>().apply {
            AppScopes.scope.launch {
                publish(NetworkResult.Loading)
                val result: NetworkResult<DsAccountLoginPasswordCheckResponse> = withContext(ioDispatcher) {
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(buildCheckPasswordStrength(remoteUrlLoader, password))
                        NetworkResult.Success(
                            handleResponse(
                                response,
                                ::parseDsAccountLoginPasswordCheckResponse
                            )
                        )
                    } catch (e: Throwable) {
                        NetworkResult.Error(e, response?.code)
                    }
                }
                publish(result)
            }
        }
    }

    /**
     * The three values go to the loader as named parameters "email", "branding" and "scheme". How
     * they are encoded is left to createRequest.
     */
    @Throws(IOException::class)
    fun buildResetPassword(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String
    ): Request = remoteUrlLoader.createRequest(
        mapOf(
            "email" to email,
            "branding" to appBranding,
            "scheme" to appSchemeId
        )
    )

    /**
     * Sends a single "password" parameter.
     */
    @Throws(IOException::class)
    fun buildCheckPasswordStrength(
        remoteUrlLoader: RemoteUrlLoader,
        password: String
    ): Request = remoteUrlLoader.createRequest(mutableMapOf("password" to password))

    /**
     * Pairs the token with the new password so the server can check the token before accepting the
     * change.
     */
    @Throws(IOException::class)
    fun buildChangePassword(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
        newPassword: String
    ): Request = remoteUrlLoader.createRequest(
        mapOf(
            "token" to token,
            "newPassword" to newPassword
        )
    )

    /**
     * The whole body is read into memory as bytes before mapping. A read failure or JSON that does
     * not match the target class throws, and resetPassword-style callers turn that into an Error.
     */
    @Throws(IOException::class)
    private fun parseDsAccountLoginRecoveryResponse(responseBody: ResponseBody): DsAccountLoginRecoveryResponse {
        return ObjectMapperFactory.getObjectMapper().readValue(
            responseBody.bytes(),
            DsAccountLoginRecoveryResponse::class.java
        )
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordCheckResponse(responseBody: ResponseBody): DsAccountLoginPasswordCheckResponse {
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordCheckResponse::class.java)
    }

    @Throws(IOException::class)
    private fun parseDsAccountLoginPasswordRecoveryResponse(responseBody: ResponseBody): DsAccountLoginPasswordRecoveryResponse {
        return ObjectMapperFactory.getObjectMapper().readValue(responseBody.bytes(), DsAccountLoginPasswordRecoveryResponse::class.java)
    }
}
