/*
 * Retrofit interface that POSTs to a full URL given per call, with caller-supplied headers, and
 * maps the response to Unit.
 */
package app

import retrofit2.Call
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

interface DeviceRequestApi {
    @POST
    fun post(
        @Url deviceUrl: String,
        @HeaderMap headers: Map<String, String>
    ): Call<Unit>
}
