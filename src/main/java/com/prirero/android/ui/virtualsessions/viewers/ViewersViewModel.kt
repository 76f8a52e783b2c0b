/*
 * Loads once the viewers of a live stream from the open event's node and exposes them through
 * questions. The request starts in init, inside viewModelScope, and there is no reload method, so
 * each ViewModel instance fetches at most once. Viewer's defaults let Jackson fill missing fields:
 * a missing pid or name becomes an empty string, a missing picture or subtitle stays null, and
 * unknown fields are ignored.
 */
package com.prirero.android.ui.virtualsessions.viewers

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import core.EventRepository
import kotlinx.coroutines.launch
import o.ApiServiceProvider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** Who is watching a virtual session, as the event's node lists them ("live-stream/<id>/viewers"). */
class ViewersViewModel(
    private val liveStreamId: String,
    private val api: ViewersApi = ApiServiceProvider.createService()
) : ViewModel() {

    /** One participant watching: name, picture and subtitle (company or role). */
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Viewer(
        @JsonProperty("pid") val pid: String = "",
        @JsonProperty("name") val name: String = "",
        @JsonProperty("picture") val picture: String? = null,
        @JsonProperty("subtitle") val subtitle: String? = null
    )

    interface ViewersApi {
        @GET
        suspend fun getViewers(@Url url: String): Response<List<Viewer>>
    }

    private val _viewers = MutableLiveData<List<Viewer>>()
    /**
     * Holds the viewers, not questions, and has no value until the first successful load.
     */
    val questions: LiveData<List<Viewer>> = _viewers

    init {
        // With no open event there is no request, and questions never gets a value.
        val event = EventRepository.event
        if (event != null) viewModelScope.launch {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/viewers", event.eid, liveStreamId)
            // With eid "e1" and stream "s9" the path is nodeUrl +
            // "/api/v1/eid/e1/live-stream/s9/viewers". Exceptions, failed statuses and null bodies
            // are dropped without touching the list.
            runCatching { api.getViewers(url) }.getOrNull()?.takeIf { it.isSuccessful }?.body()?.let { _viewers.value = it }
        }
    }

    class Factory(private val liveStreamId: String) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = ViewersViewModel(liveStreamId) as T
    }
}
