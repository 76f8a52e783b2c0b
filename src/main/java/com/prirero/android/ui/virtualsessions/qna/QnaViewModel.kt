/*
 * Fetches the questions of one live stream from the open event's node and publishes them as
 * LiveData. Construction runs the first load, and each refresh builds the URL from
 * EventRepository.event's nodeUrl and eid plus the stream id, then runs the request in
 * viewModelScope, so it is cancelled when the model is cleared. Factory is how the stream id
 * reaches the constructor.
 */
package com.prirero.android.ui.virtualsessions.qna

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.livestream.model.Question
import core.EventRepository
import kotlinx.coroutines.launch
import o.ApiServiceProvider
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

/** The questions asked in a virtual session, as the event's node lists them ("live-stream/<id>/questions"). */
class QnaViewModel(
    private val liveStreamId: String,
    private val api: QnaApi = ApiServiceProvider.createService()
) : ViewModel() {

    interface QnaApi {
        @GET
        suspend fun getQuestions(@Url url: String): Response<List<Question>>
    }

    private val _questions = MutableLiveData<List<Question>>()
    val questions: LiveData<List<Question>> = _questions

    init {
        refresh()
    }

    /** Loads the list again; a failed load leaves the one shown. */
    fun refresh() {
        // With no open event nothing is requested, and questions keeps what it held, which at
        // first is no value.
        val event = EventRepository.event ?: return
        viewModelScope.launch {
            val url = event.nodeUrl + String.format("/api/v1/eid/%s/live-stream/%s/questions", event.eid, liveStreamId)
            // A thrown exception, a non-2xx status and a null body all end as null here; a 404,
            // for example, gives null rather than an empty list.
            val list = runCatching { api.getQuestions(url) }.getOrNull()?.takeIf { it.isSuccessful }?.body()
            if (list != null) _questions.value = list
        }
    }

    class Factory(private val liveStreamId: String) : ViewModelProvider.Factory {
        /**
         * The cast is unchecked: a QnaViewModel comes back whatever class is asked for.
         */
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = QnaViewModel(liveStreamId) as T
    }
}
