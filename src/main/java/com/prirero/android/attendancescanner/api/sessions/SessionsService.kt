/*
 * Retrofit calls whose full URL each caller passes through @Url.
 */
package com.prirero.android.attendancescanner.api.sessions

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

/** The sessions API of the event's node. */
interface SessionsService {
    @GET
    suspend fun getSessionDetails(@Url url: String): Response<Map<String, Any>>

    @POST
    suspend fun checkIn(@Url url: String, @Body body: Map<String, @JvmSuppressWildcards Any?>): Response<Map<String, Any>>
}
