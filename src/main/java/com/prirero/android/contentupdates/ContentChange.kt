package com.prirero.android.contentupdates

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The parts that changed, by update type (SESSIONS_UPDATE, MENU_UPDATE, ...), each with its new version. */
data class ContentUUIDs(val updates: Map<String, String>, val bannerOnly: Boolean) {
    /** The new versions alone, as the screens that only reload read them. */
    val uuids: Collection<String> get() = updates.values
}

/** The node's current content versions of an event. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentChangeResponse(
    @JsonProperty("sessions") val sessions: String? = null,
    @JsonProperty("nav_spotman") val navSpotman: String? = null,
    @JsonProperty("i18n") val i18n: String? = null,
    @JsonProperty("feed_post") val feedPost: String? = null
)

/** A content signal the node sends over the WebSocket. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentChangeSignal(
    @JsonProperty("type") val type: String? = null,
    @JsonProperty("id") val id: String? = null,
    @JsonProperty("uuid") val uuid: String? = null
)

/** The event node's content calls, at the URLs the manager builds for the event. */
interface ContentChangeService {
    @GET
    suspend fun getContentChanges(@Url url: String): Response<ContentChangeResponse>

    @GET
    suspend fun getCurrentI18N(@Url url: String): Response<MutableMap<String, Any?>>

    @GET
    suspend fun getNavSpotman(@Url url: String): Response<Map<String, Any>>
}
