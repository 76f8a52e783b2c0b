package com.prirero.android.contentupdates

import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The event's documents on its node, as the event loader reads them. */
interface ContentChangeService {

    /** The event's navigation: its nav docs by id, "home" first. */
    @GET
    suspend fun getNavSpotman(@Url path: String): Response<Map<String, Any>>
}
