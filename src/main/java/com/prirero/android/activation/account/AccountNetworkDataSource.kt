/*
 * Runs the account calls of the activation flow against a remote service: checking an invitation
 * token with a PIN, revoking a token, singUp, singIn, and checking whether an account exists. Each
 * public method returns a ResultLiveData at once and starts a coroutine. That coroutine publishes
 * Loading, then builds a request on the IO dispatcher, executes it and turns the response into
 * Success or Error. Builders turn the inputs into key/value maps: four become POST requests
 * through the given RemoteUrlLoader, and the existence check becomes a GET. Private parsers read a
 * body's bytes with the shared object mapper into the expected response type.
 */
package com.prirero.android.activation.account

import androidx.lifecycle.LiveData

import com.prirero.android.activation.data.DsPublicLoginExtraResponse
import com.prirero.android.activation.data.EmailPinRequestData
import com.prirero.android.dto.ServiceErrorInfo
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import app.BaseApiClient
import common.AppScopes
import common.RemoteUrlLoader
import common.ResultLiveData
import common.UrlUtils

import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * The two dispatchers go only to BaseApiClient, so the request methods read the IO dispatcher back
 * as the inherited ioDispatcher when they move blocking network work off the caller's thread.
 */
class AccountNetworkDataSource(
    uiDispatcher: CoroutineDispatcher = Dispatchers.Main,
    ioDispatcher: CoroutineDispatcher = Dispatchers.IO
) : BaseApiClient(uiDispatcher, ioDispatcher), AccountDataSource {

    /**
     * Only this call passes a failure handler to handleResponse, so an error body can reach the
     * caller as its own text and code rather than just the HTTP status.
     */
    override fun validateTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {

        val data = ResultLiveData<NetworkResult<DsInvitationTokenResponse>>()
        // The work runs in AppScopes.applicationScope rather than a scope of the caller, so this
        // method returns before any result is published.
        AppScopes.applicationScope.launch {
            // Loading is published before the switch to IO, so observers see it before the final
            // Success or Error.
            data.publish(NetworkResult.Loading)
            data.publish(
                withContext(ioDispatcher) {
                    // Declared outside the try so the catch can still report a status code; it
                    // stays null if execute throws, and the error then carries a null code.
                    var response: Response? = null
                    try {
                        response = RemoteUrlLoader.execute(
                            buildValidateTokenInvitation(
                                remoteUrlLoader, emailPinRequestData, pageIndex
                            )
                        )
                        // Success bodies parse as a token response, failed ones as service error info
                        val processedResult = handleResponse(
                            response, ::parseDsInvitationTokenResponse, ::handleFailedTokenValidation
                        )
                        // Example: with no result, or a result of an unexpected type, the error
                        // uses the HTTP message and code. A token response becomes Success, and a
                        // ServiceErrorInfo becomes an Error with its errorText and errorCode
                        // instead of the HTTP status.
                        when {
                            processedResult == null -> NetworkResult.Error(Exception(response.message), response.code)
                            processedResult is DsInvitationTokenResponse -> NetworkResult.Success(processedResult)
                            processedResult is ServiceErrorInfo -> NetworkResult.Error(Exception(processedResult.errorText), processedResult.errorCode)
                            else -> NetworkResult.Error(Exception(response.message), response.code)
                        }

                    } catch (e: Throwable) {
                        // Catching Throwable also turns parse failures from the mapper into an
                        // Error rather than letting them end the coroutine.
                        NetworkResult.Error(e, response?.code)
                    }
                })
        }
        // The LiveData comes back empty; Loading and the result arrive later through publish.
        return data
    }

    override fun revokeTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        token: String,
    ): LiveData<out NetworkResult<DsPublicLoginExtraResponse>> {

        // Same flow as token validation but with no failure handler, so whatever handleResponse
        // returns is wrapped in Success without a type check.
        return ResultLiveData<NetworkResult<DsPublicLoginExtraResponse>>().also { data ->
            AppScopes.applicationScope.launch {
                data.publish(NetworkResult.Loading)
                data.publish(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(buildRevokeTokenInvitation(remoteUrlLoader, token))
                            NetworkResult.Success(handleResponse(response, ::parseDsPublicLoginExtraResponse))

                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    })
            }
        }
    }

    /**
     * The body comes from buildSignUpRequest and is parsed as DsAccountLoginSignUpResponse.
     */
    override fun singUp(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsAccountLoginSignUpResponse>> {

        return ResultLiveData<NetworkResult<DsAccountLoginSignUpResponse>>().also { data ->
            AppScopes.applicationScope.launch {
                data.publish(NetworkResult.Loading)
                data.publish(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(
                                buildSignUpRequest(remoteUrlLoader, email, password, branding, scheme)
                            )
                            NetworkResult.Success(handleResponse(response, ::parseDsAccountLoginSignUpResponse))

                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    })
            }
        }
    }

    /**
     * Parses into the same DsInvitationTokenResponse type that token validation uses.
     */
    override fun singIn(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String,
    ): LiveData<out NetworkResult<DsInvitationTokenResponse>> {

        return ResultLiveData<NetworkResult<DsInvitationTokenResponse>>().also { data ->
            AppScopes.applicationScope.launch {
                data.publish(NetworkResult.Loading)
                data.publish(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(
                                buildSignInRequest(remoteUrlLoader, email, password, branding, scheme)
                            )
                            NetworkResult.Success(handleResponse(response, ::parseDsInvitationTokenResponse))

                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    })
            }
        }
    }

    /**
     * Unlike the other calls this sends a GET, with its inputs in the URL instead of a body.
     */
    override fun checkExists(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String,
    ): LiveData<out NetworkResult<DsPrireRoAccountExistsResponse>> {

        return ResultLiveData<NetworkResult<DsPrireRoAccountExistsResponse>>().also { data ->
            AppScopes.applicationScope.launch {
                data.publish(NetworkResult.Loading)
                data.publish(
                    withContext(ioDispatcher) {
                        var response: Response? = null
                        try {
                            response = RemoteUrlLoader.execute(buildCheckExistsRequest(remoteUrlLoader, email, appSchemeId, appBranding))
                            NetworkResult.Success(handleResponse(response, ::parseDsPrireRoAccountExistsResponse))

                        } catch (e: Throwable) {
                            NetworkResult.Error(e, response?.code)
                        }
                    })
            }
        }
    }

    fun buildValidateTokenInvitation(
        remoteUrlLoader: RemoteUrlLoader,
        emailPinRequestData: EmailPinRequestData,
        pageIndex: Int
    ): Request {
        // Mixed values: the PIN digits and temporary token as given, the page index as an Int, and
        // the form values nested as a map under "form".
        return mapOf(
            "code" to emailPinRequestData.pinDigits,
            "token" to emailPinRequestData.temporaryPinToken,
            "page" to pageIndex,
            "form" to emailPinRequestData.formValues.toMap()
        ).run(remoteUrlLoader::buildPostRequest)
    }

    fun buildRevokeTokenInvitation(remoteUrlLoader: RemoteUrlLoader, token: String): Request {
        // The token is the only field sent.
        return buildMap { put("token", token) }.run(remoteUrlLoader::buildPostRequest)
    }

    fun buildSignUpRequest(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request = buildMap {
        // These four keys match buildSignInRequest exactly, so the two requests differ only
        // through the RemoteUrlLoader that builds them.
        put("email", email)
        put("password", password)
        put("branding", branding)
        put("scheme", scheme)
    }.run(remoteUrlLoader::buildPostRequest)

    fun buildSignInRequest(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        password: String,
        branding: String,
        scheme: String
    ): Request = buildMap {
        put("email", email)
        put("password", password)
        put("branding", branding)
        put("scheme", scheme)
    }.run(remoteUrlLoader::buildPostRequest)

    fun buildCheckExistsRequest(
        remoteUrlLoader: RemoteUrlLoader,
        email: String,
        appSchemeId: String,
        appBranding: String,
    ): Request {
        // The query keys are "branding" and "scheme", not the parameter names appBranding and
        // appSchemeId.
        val map: Map<String, String> = buildMap {
            put("email", email)
            put("branding", appBranding)
            put("scheme", appSchemeId)
        }

        // The loader's url and headers are used directly; UrlUtils.buildUrl adds the three entries
        // to the URL, and the request has no body.
        return Request.Builder().url(UrlUtils.buildUrl(remoteUrlLoader.url, map))
            .headers(remoteUrlLoader.headers)
            .get()
            .build()
    }

    /**
     * Returns null when the response has no body, which the validation mapping turns into an Error
     * with the HTTP message and code.
     */
    private fun handleFailedTokenValidation(response: Response): ServiceErrorInfo? = response.body?.let { parseServiceErrorInfo(it) }


    /**
     * bytes() reads the whole body into memory, and an OkHttp body can be read only once, so each
     * response gets at most one parser.
     */
    private fun parseDsPrireRoAccountExistsResponse(responseBody: ResponseBody): DsPrireRoAccountExistsResponse = ObjectMapperFactory.getObjectMapper()
        .readValue(responseBody.bytes(), DsPrireRoAccountExistsResponse::class.java)

    private fun parseDsInvitationTokenResponse(responseBody: ResponseBody): DsInvitationTokenResponse = ObjectMapperFactory.getObjectMapper()
        .readValue(responseBody.bytes(), DsInvitationTokenResponse::class.java)

    private fun parseDsAccountLoginSignUpResponse(responseBody: ResponseBody): DsAccountLoginSignUpResponse = ObjectMapperFactory.getObjectMapper()
        .readValue(responseBody.bytes(), DsAccountLoginSignUpResponse::class.java)

    private fun parseDsPublicLoginExtraResponse(responseBody: ResponseBody): DsPublicLoginExtraResponse = ObjectMapperFactory.getObjectMapper()
        .readValue(responseBody.bytes(), DsPublicLoginExtraResponse::class.java)

    /**
     * Used only on the token-validation failure path to read the service's own error text and
     * code.
     */
    private fun parseServiceErrorInfo(responseBody: ResponseBody): ServiceErrorInfo = ObjectMapperFactory.getObjectMapper()
        .readValue(responseBody.bytes(), ServiceErrorInfo::class.java)
}
