/*
 * Declares the live stream calls for one event. Each call takes the event, and most also take the
 * live stream's id. Eight of them suspend and wrap their outcome in a NetworkResult. stopWatching
 * neither suspends nor returns anything, so callers get no sign of whether it worked.
 */
package o

import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.ui.livestream.model.InitialState
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.virtualsessions.model.PollExecution

/** The node's live stream calls, for one event. */
interface LiveStreamDataSource {
    suspend fun getLiveStream(event: PrireRoEvent, liveStreamId: String): NetworkResult<LiveStream>
    suspend fun getInitialState(event: PrireRoEvent, liveStreamId: String): NetworkResult<InitialState>
    suspend fun postQuestion(event: PrireRoEvent, liveStreamId: String, question: String, anonymous: Boolean): NetworkResult<Any>
    suspend fun answerPoll(event: PrireRoEvent, liveStreamId: String, pollId: String, answers: List<String>): NetworkResult<PollExecution>
    suspend fun startWatching(event: PrireRoEvent, liveStreamId: String): NetworkResult<Interaction>
    fun stopWatching(event: PrireRoEvent, liveStreamId: String)
    /**
     * This call and getSignedAssets are not tied to one live stream and take no stream id.
     */
    suspend fun checkTargeting(event: PrireRoEvent, targets: List<Any>, exceptions: List<Any>): NetworkResult<Map<String, Any>>
    suspend fun voteQuestion(event: PrireRoEvent, liveStreamId: String, upvotes: List<String>, downvotes: List<String>): NetworkResult<Any>
    suspend fun getSignedAssets(event: PrireRoEvent, assetId: String): NetworkResult<Map<String, Any>>
}
