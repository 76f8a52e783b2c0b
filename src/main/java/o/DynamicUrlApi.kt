/*
 * Retrofit GET calls against a full URL supplied by the caller, returning a decoded map or no
 * body.
 */
package o

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface DynamicUrlApi {

    @GET
    suspend fun fetchMap(@Url url: String): Response<Map<String, Any>>

    @GET
    suspend fun fetch(@Url url: String): Response<Unit>

    companion object
}
