/*
 * Converts a LiveStreamRepositoryObject into the separate state objects the live stream screen
 * uses for hybrid sessions, Q&A, participants, the Wordly frame and polls. Most converters return
 * null when the stream's flag for that feature is off or the stream is missing. Callers pass lists
 * of soft-deleted ids, and matching questions or participants are filtered out here before the
 * state is built.
 */
package o

import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.domain.model.livestream.LiveStreamRepositoryObject
import com.prirero.android.ui.livestream.model.Poll

/**
 * Returns a value only when the stream is hybrid, not in the PUBLISHED state and the caller
 * reports a connection; a null stream gives null.
 */
fun LiveStreamRepositoryObject.toHybridSessionInfo(
    requiredSessionType: LiveStream.SessionType,
    isConnected: Boolean,
): HybridSessionInfo? =
    if (stream?.isHybrid == true && stream.state != LiveStream.State.PUBLISHED && isConnected) {
        HybridSessionInfo(requiredSessionType)
    } else {
        null
    }

/**
 * Works on a nullable receiver: a null config starts at position 0 and caps height and width at
 * Int.MAX_VALUE, which puts no limit on size.
 */
fun LiveStream.ConfigOverwrites.Hls?.toStartConfig() = StreamPlayer.HlsSource.VideoStartConfig(
    startPosition = this?.startPosition?.toLong() ?: 0,
    maxHeight = this?.maxHeight ?: Int.MAX_VALUE,
    maxWidth = this?.maxWidth ?: Int.MAX_VALUE,
)

fun LiveStreamRepositoryObject.toQnaState(
    resetLabelIncoming: String,
    resetLabelDefault: String,
    softDeletedQuestionsIds: List<String>
): QnaState? {
    // Upvoting is turned off whenever private questions are on, even if the upvoting flag is true.
    if (stream?.qna == true) {
        return QnaState(
            upvotingEnabled = stream.qnaUpvotingEnabled && !stream.qnaPrivateEnabled,
            privateQuestionsEnabled = stream.qnaPrivateEnabled,
            anonymousModeEnabled = stream.anonymousEnabled,
            highlightedQuestion = highlightedQuestion,
            questions = questions?.filter { it.pid !in softDeletedQuestionsIds } ?: emptyList(),
            upVotedQuestions = questionsSortedByUpvotes?.filter { it.pid !in softDeletedQuestionsIds } ?: emptyList(),
            votedQuestionIds = upvotedQuestionsIds ?: emptyList(),
            resetLabelIncoming = resetLabelIncoming,
            resetLabelDefault = resetLabelDefault
        )
    }
    return null
}

fun LiveStreamRepositoryObject.toParticipantsInfo(
    softDeletedAudienceParticipantIds: List<String>
): ParticipantsInfo? {
    // Length and count stay null when there is no interaction data, while the participant list
    // falls back to empty.
    return if (stream?.whoIsWatching == true) {
        ParticipantsInfo(
            length = interaction?.viewers?.length,
            count = interaction?.viewers?.count,
            participants = interaction?.viewers?.participants?.filter { it.pid !in softDeletedAudienceParticipantIds }
                ?: emptyList()
        )
    } else {
        null
    }
}

fun LiveStreamRepositoryObject.toWordlyFrame(isDarkTheme: Boolean): WordlyFrame? {
    // Returns null when Wordly is off. Otherwise the frame is built for a live stream that is not
    // PUBLISHED, or for an IN_PERSON session whatever its live state; an in-person stream that is
    // not live still gets a frame.
    if (!wordlyEnabled ||
        ((stream?.isLive != true || stream.state == LiveStream.State.PUBLISHED) && stream?.resolvedSessionType != LiveStream.SessionType.IN_PERSON)
    ) {
        return null
    }
    // Colours are hex digits without a leading #, placed directly into the frame's query string.
    val textColor = if (isDarkTheme) "E4E6EB" else "18191A"
    val backgroundColor = if (isDarkTheme) "18191A" else "FFFFFF"
    return WordlyFrame(
        iframe = "https://attend.wordly.ai/frame/$wordlySessionId?lang=en&fgcolor=$textColor&bgcolor=$backgroundColor&enableTTS=true"
    )
}

fun LiveStreamRepositoryObject.toPollState(
    softDeletedQuestionsIds: List<String>
): PollState? {
    // The test is != false, so a null stream or a null poll flag still builds a poll state; only
    // an explicit false returns null.
    if (stream?.poll != false) {
        val execution = poll?.pollExecution
        @Suppress("UNCHECKED_CAST")
        val resultsCast = execution?.results as? Map<String, Number>
        val realTimeResults = execution?.showResultsLive ?: false
        // Live results sum the result map's values, for example {a: 3, b: 1} gives 4; otherwise
        // the answers' vote fields are summed.
        val votesCount = if (realTimeResults) {
            resultsCast?.takeIf { it.isNotEmpty() }?.values?.sumOf { it.toInt() } ?: 0
        } else {
            poll?.pollExecution?.answers?.sumOf { it.votes } ?: 0
        }
        // A floor of 1 keeps the percentage division from dividing by zero, so zero votes give 0%
        // for every answer.
        val votesCountWithoutZeroState = maxOf(votesCount, 1)
        // Each entry becomes a share of the total, for example 3 of 4 votes is 75.0; live results
        // are keyed by the result map's keys, and the other case by answer id.
        val supersededPollResults = if (realTimeResults) {
            resultsCast?.mapValues {
                it.value.toInt() / votesCountWithoutZeroState.toFloat() * 100F
            }
        } else {
            poll?.pollExecution?.answers?.associate { it.id to it.votes / votesCountWithoutZeroState.toFloat() * 100F }
        }

        // Because ?: binds tighter than &&, hasAnsweredAgainstSurvey is realTimeResults &&
        // (userAnswers non-empty, else false). Each poll colour value is cast to String.
        return PollState(
            pollId = execution?.id,
            userAnswers = poll?.userAnswers ?: emptyList(),
            blockedUserAnswers = poll?.blockedUserAnswers ?: emptyList(),
            supersededPollResults = supersededPollResults,
            question = execution?.question,
            answers = execution?.answers ?: emptyList(),
            showUserPollResults = execution?.showResults ?: false,
            answerLimit = execution?.answerLimit ?: 1,
            pollType = execution?.type,
            wordCloudConfig = WordCloudConfig(
                allowMultiWords = execution?.allowMultiWords ?: false,
                characterLimit = execution?.characterLimit ?: 30,
                moderatedWords = execution?.wordCloudResults ?: emptyList(),
                colours = stream?.pollsColours?.values?.map { it as String } ?: emptyList()
            ),
            countdown = poll?.countdownTimer(),
            isPollSoftDeleted = (execution?.id ?: "") in softDeletedQuestionsIds,
            hasAnsweredAgainstSurvey = realTimeResults && poll?.userAnswers?.isNotEmpty() ?: false,
            hasIncomingPoll = incomingPoll
        )
    }
    return null
}

/**
 * Builds a timer only when both the duration and the voting-opened timestamp are present and the
 * duration is not 0. Both values are multiplied by 1000, so a duration of 30 becomes 30000.
 */
private fun Poll.countdownTimer(): CountdownTimer? {
    val duration = pollExecution?.countdownDuration
    val votingStart = pollExecution?.votingOpenedTimestamp
    val isCountdownEnabled = duration != null && pollExecution != null && duration != 0 && votingStart != null
    return if (isCountdownEnabled) {
        val millisInFuture = votingStart * 1_000L
        val countDownInterval = duration * 1_000
        CountdownTimer(millisInFuture, countDownInterval)
    } else {
        null
    }
}
