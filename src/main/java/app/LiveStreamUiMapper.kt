/*
 * Turns the repository's stream object into the screen's sections, each built only from that
 * object and the screen's own inputs. Sections that need the stream or a poll come back null until
 * the load has filled them. Engagement, appearance and controls are always built, with false or
 * null for anything the stream lacks.
 */
package app

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import livestream.LiveStreamUiState

/** Builds the sections of the live stream screen's state from the repository's stream object. */
object LiveStreamUiMapper {

    fun questionsSection(
        streamObject: LiveStreamRepositoryObject,
        emptyText: String,
        eventToken: String,
        viewerIds: List<String>
    ): LiveStreamUiState.Questions? {
        // Nullable flags count as off: a stream whose qnaModerationEnabled is null gets a section
        // with moderation false.
        val stream = streamObject.stream ?: return null
        return LiveStreamUiState.Questions(
            stream.qnaModerationEnabled == true,
            stream.qnaPrivateEnabled == true,
            emptyText,
            eventToken,
            viewerIds,
            null
        )
    }

    fun engagementSection(streamObject: LiveStreamRepositoryObject, viewerIds: List<String>): LiveStreamUiState.Engagement =
        LiveStreamUiState.Engagement(streamObject.stream?.clapping == true, viewerIds)

    /** The current poll execution; limitedPollIds are the executions the viewer may answer no more. */
    fun pollSection(streamObject: LiveStreamRepositoryObject, limitedPollIds: List<String>): LiveStreamUiState.PollSection? {
        val poll = streamObject.poll ?: return null
        // A poll with no running execution shows nothing.
        val execution = poll.pollExecution ?: return null
        return LiveStreamUiState.PollSection(
            execution.id,
            execution.question,
            execution.answers,
            poll.results,
            poll.userAnswer,
            execution.id in limitedPollIds
        )
    }

    fun appearanceSection(streamObject: LiveStreamRepositoryObject, isDark: Boolean): LiveStreamUiState.Appearance =
        LiveStreamUiState.Appearance(isDark, streamObject.stream?.backgroundImageUrl)

    /**
     * A session type the viewer chose wins; the stream's resolved type applies only when that is
     * null.
     */
    fun controlsSection(
        streamObject: LiveStreamRepositoryObject,
        sessionType: LiveStream.SessionType?,
        isQualityOptionEnabled: Boolean
    ): LiveStreamUiState.Controls = LiveStreamUiState.Controls(
        sessionType ?: streamObject.stream?.resolvedSessionType,
        isQualityOptionEnabled,
        streamObject.stream?.liveCaptionsEnabled == true
    )

    fun hlsConfig(hls: Map<String, Any?>?): LiveStreamUiState.HlsConfig? = hls?.let { LiveStreamUiState.HlsConfig(it) }
}
