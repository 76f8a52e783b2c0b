/*
 * Posts a JSON map to an invitation endpoint and reports progress as a flow of NetworkResult
 * values. The caller's collector gets Loading first. After that it gets the values from an inner
 * flow that runs on ioDispatcher. That inner flow makes the blocking OkHttp call and emits either
 * Success with the parsed body or Error. The request URL is resolved through prepareRequest before
 * any value is emitted. parseTplInvitationResponse turns the reply body into a
 * TplInvitationResponse using the shared object mapper.
 */
package app

import android.content.Context
import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody
import java.net.URI
import java.net.URISyntaxException

/**
 * Loads TPL invitations from the remote server.
 */
class TplInvitationSource: BaseRemoteSource() {

    /**
     * Reads the body as a byte stream straight into the mapper, so any JSON error is thrown to the
     * caller.
     */
    fun parseTplInvitationResponse(body: ResponseBody): TplInvitationResponse {
        return ObjectMapperFactory.getObjectMapper().readValue(body.byteStream(),
            TplInvitationResponse::class.java)
    }

    /**
     * Posts the body to the given URL and emits the loading, success or error result.
     */
    private suspend inline fun <T> FlowCollector<NetworkResult<T>>.loadWith(
        requestUrl: String,
        brandingId: String,
        kotlinCodeChunk: Map<String, String>,
        noinline responseParser: (ResponseBody) -> T
    ) {

        // Every request carries these JSON, branding, scheme, language and device headers. The
        // scheme value comes from DeviceProfile.dispatch using the application's resources.
        val headers = mutableMapOf(
            Pair("Accept", "application/json"),
            Pair("Content-Type", "application/json"),
            Pair("branding", brandingId),
            Pair("scheme", DeviceProfile.dispatch(
                arrayOf<Any>(DeviceProfile.getInstance()),
                712770067,
                -712770064,
                (Class.forName("android.app.ActivityThread").getMethod("currentApplication")
                    .invoke(null) as Context).applicationContext.resources
                    .getString(com.pspdfkit.R.string.mtrl_picker_date_header_selected)
                    .substring(0, 4).length - 1019862530
            ) as String),
            Pair("language", LocaleHelper.getLanguage()),
            Pair("deviceId", DeviceProfile.getInstance().deviceId())
        )

        // prepareRequest runs before Loading is emitted, so a malformed URL throws to the
        // collector instead of producing an Error result.
        val requestModel = RequestModel(prepareRequest(requestUrl), headers)

        // The local address is sent as a query parameter, not as a header or inside the body.
        val localIp = mutableMapOf<String, String>(Pair("localip", NetworkUtils.getLocalIpAddress()))

        emit(NetworkResult.Loading)

        // flowOn moves only this inner flow, and therefore the network call, onto ioDispatcher.
        // Loading is still emitted in the collector's context.
        emitAll(flow<NetworkResult<T>> {
            sendAndEmit(requestModel, kotlinCodeChunk, localIp, responseParser)
        }.flowOn(ioDispatcher))
    }

    private suspend inline fun <T> FlowCollector<NetworkResult<T>>.sendAndEmit(
            requestModel: RequestModel,
            kotlinCodeChunk: Map<String, String>,
            localIp: Map<String, String>,
            noinline responseParser: (ResponseBody) -> T
    ) {

        // The response is declared outside the try so that its status code can still be read in
        // the catch.
        var response: Response? = null

        try {
            val body = RequestBody.create(requestModel.mediaType,
                    ObjectMapperFactory.getObjectMapper().writeValueAsBytes(kotlinCodeChunk))

            val urlWithAddedParams = requestModel.url.addQueryParameters(localIp)

            val request = Request.Builder()
                    .url(urlWithAddedParams)
                    .post(body)
                    .headers(requestModel.headers)
                    .build()

            response = httpClient().newCall(request).execute()

            // If sending, reading or parsing throws, nothing is emitted here and the catch emits
            // Error instead.
            emit(NetworkResult.Success(response.handleResponse(responseParser)))
        } catch (error: Throwable) {
            // The code is null when execute itself threw, because no response was received.
            emit(NetworkResult.Error(error, response?.code()))
        }
    }

    companion object {

        /**
         * Normalizes double slashes of the URL caused by simple String concatenation. Also prepends
         * the server base URL when the given URL starts with neither http:// nor https://.
         */
        @Throws(URISyntaxException::class)
        fun prepareRequest(requestUrl: String): String {

            val result = URI(if (!requestUrl.startsWith("http://") &&
                !requestUrl.startsWith("https://")
            ) {
                "${serverBaseUrl()}$requestUrl"
            } else {
                requestUrl
            }).normalize().toString()

            return result
        }
    }
}
