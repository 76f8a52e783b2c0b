/*
 * Declares the Retrofit HTTP endpoints the app calls, with every request taking its full address
 * through @Url rather than a base path. Each suspend method returns a Response wrapper except
 * postUnit, which returns nothing. Callers therefore read the status code and body themselves.
 * Most methods also take a header map, so callers pass any per-request headers on each call.
 */
package o

import com.prirero.android.activation.data.TplInvitationResponse
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.models.InvitationResponse
import com.prirero.android.models.pdf.PdfAnnotationAnswer
import com.prirero.android.models.pdf.PdfAnnotationDocument
import com.prirero.android.pushtoken.PushToken
import com.prirero.android.ui.livestream.model.Reactions

import okhttp3.MultipartBody
import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Url

/**
 * Retrofit builds the implementation at runtime, so each method's annotations and parameter types
 * define the request it sends.
 */
interface ApiService {
    /**
     * Returns the body parsed as a list of untyped JSON-like maps, so callers must look up keys
     * and cast values themselves.
     */
    @GET
    suspend fun getList(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>,
    ): Response<List<Map<String, Any>>>

    @GET
    suspend fun getResourceMap(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>,
    ): Response<Map<String, Any>>

    /**
     * Same signature and return type as getResourceMap.
     */
    @GET
    suspend fun getSecondaryMap(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>,
    ): Response<Map<String, Any>>

    /**
     * Returns the raw body unparsed; as with any OkHttp ResponseBody, the reader must consume or
     * close it to free the connection.
     */
    @GET
    suspend fun getBody(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>,
    ): Response<ResponseBody>

    /**
     * Omitted body or header arguments fall back to empty maps, so a call with only a URL still
     * sends a body.
     */
    @POST
    suspend fun postResponse(
        @Url url: String,
        @Body body: Map<String, Any> = emptyMap(),
        @HeaderMap headers: Map<String, Any> = emptyMap(),
    ): Response<Map<String, Any>>

    @POST
    suspend fun postBody(
        @Url url: String,
        @Body body: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>,
    ): Response<ResponseBody>

    /**
     * Sends one file part plus any number of audio parts in a single multipart request; an empty
     * list adds no audio parts.
     */
    @Multipart
    @POST
    suspend fun uploadMultipart(
        @Url url: String,
        @Part file: MultipartBody.Part,
        @Part audio: List<MultipartBody.Part>,
    ): Response<Map<String, Any>>

    /**
     * Unlike most methods here, takes no header map.
     */
    @GET
    suspend fun getReactions(@Url url: String): Response<Reactions>

    /**
     * Has no Response wrapper, so the caller gets no status code or body back.
     */
    @POST
    suspend fun postUnit(@Url url: String)

    /**
     * The body map allows null values, unlike postBody.
     */
    @POST
    suspend fun postInvitation(@Url url: String, @Body body: Map<String, Any?>): Response<InvitationResponse>

    @POST
    suspend fun postTplInvitation(
        @Url url: String,
        @Body body: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any>
    ): Response<TplInvitationResponse>

    @GET
    suspend fun getNodeInfo(
        @Url url: String,
        @HeaderMap headers: Map<String, Any>
    ): Response<NodeInfo>

    @POST
    suspend fun postEvent(
        @Url url: String,
        @Body body: Map<String, Any>,
        @HeaderMap headers: Map<String, Any>
    ): Response<PrireRoEvent>

    @POST
    suspend fun postPushToken(
        @Url url: String,
        @Body params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any>,
    ): Response<PushToken>

    @PUT
    suspend fun putBody(
        @Url url: String,
        @Body params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any>,
    ): Response<ResponseBody>

    /**
     * Takes no header map and parses the body straight into a PdfAnnotationDocument.
     */
    @GET
    suspend fun getDocument(@Url url: String): Response<PdfAnnotationDocument>

    @POST
    suspend fun postAnnotations(
        @Url url: String,
        @Body params: Map<String, Any?>,
        @HeaderMap headers: Map<String, Any>
    ): Response<DocumentAnnotations>

    @POST
    suspend fun postAnswer(@Url url: String, @Body body: Map<String, Any>): Response<PdfAnnotationAnswer>

    /**
     * Sends a DELETE with headers only and no body, and parses the reply as a map.
     */
    @DELETE
    suspend fun deleteMap(@Url url: String, @HeaderMap headers: Map<String, Any>): Response<Map<String, Any>>
}
