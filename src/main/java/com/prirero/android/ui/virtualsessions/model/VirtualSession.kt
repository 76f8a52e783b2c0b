package com.prirero.android.ui.virtualsessions.model

import com.prirero.android.domain.model.livestream.LiveStream

/** A live stream as the virtual session screen shows it: its player url, state and interactive options. */
data class VirtualSession(
    val id: String,
    val url: String?,
    val cookies: Map<String, String>?,
    val startTime: Long?,
    val isLive: Boolean,
    val isPublished: Boolean,
    val isFinished: Boolean,
    val alreadyStarted: Boolean,
    val is3rdParty: Boolean,
    val clapping: Boolean,
    val qna: Boolean,
    val anonymousEnabled: Boolean,
    val whoIsWatching: Boolean,
    val width: Int,
    val height: Int,
    val analyticParams: Map<String, Any?>?
) {
    companion object {
        /** The stream's own document (Q&A, anonymous questions and who is watching as it turns them on); 16:9. */
        @JvmStatic
        fun from(stream: LiveStream): VirtualSession = VirtualSession(
            id = stream.id,
            url = stream.url,
            cookies = stream.cookies,
            startTime = stream.startTime,
            isLive = stream.isLive(),
            isPublished = stream.isPublished(),
            isFinished = stream.state == LiveStream.State.FINISHED,
            alreadyStarted = stream.state != LiveStream.State.PENDING,
            is3rdParty = stream.provider == LiveStream.Provider.THIRD_PARTY,
            clapping = stream.clapping,
            qna = stream.qna,
            anonymousEnabled = stream.anonymousEnabled,
            whoIsWatching = stream.whoIsWatching,
            width = 16,
            height = 9,
            analyticParams = stream.analyticParams
        )
    }
}
