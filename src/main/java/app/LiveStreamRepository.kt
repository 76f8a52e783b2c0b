package app

import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.models.result.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/** The one live stream a LiveStreamViewModel shows: its state, and what the viewer sends. */
interface LiveStreamRepository {
    fun observeLiveStream(): StateFlow<LiveStreamRepositoryObject>

    fun setLiveStreamId(liveStreamId: String)

    /** true when the player may start. */
    fun primarySignals(): Flow<Boolean>

    /** true when a poll was answered. */
    fun secondarySignals(): Flow<Boolean>

    suspend fun postQuestion(question: String, anonymous: Boolean): NetworkResult<Any>

    /** null when there is no event or no current poll to answer. */
    suspend fun answerPoll(answers: List<String>): NetworkResult<*>?

    fun clear()
}
