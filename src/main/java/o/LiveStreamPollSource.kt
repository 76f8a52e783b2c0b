/*
 * Connects one live stream's hub channels and connection metadata to a single LiveStreamListener,
 * turning raw maps into Poll, Question, Slide, LiveStream and Interaction objects with the Jackson
 * mapper. attach stores the stream id and listener, registers the metadata listener and
 * (re)creates the live-stream, questions and interactions subscriptions. attachPollSubscriptions
 * adds the executed, update and hide-results poll channels, but only after setPollActive(true).
 * Metadata handling and the poll handlers share currentPollExecution and currentQuestion to tell
 * whether an incoming poll or question is new, and that decides the animation flag passed to the
 * listener. attach must run before any call that builds a channel name, since streamId is
 * lateinit.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.ObjectMapper
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.ui.livestream.model.Poll
import com.prirero.android.ui.livestream.model.PollExecution
import com.prirero.android.ui.livestream.model.Question
import com.prirero.android.ui.livestream.model.Slide
import com.prirero.android.ui.livestream.model.Type
import com.prirero.android.utils.ObjectMapperFactory
import o.HubConnection.Subscription
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Both collaborators can be passed in; otherwise the shared hub connection and a mapper from
 * ObjectMapperFactory are used.
 */
class LiveStreamPollSource(
        private val hub: HubConnection = HubConnectionProvider.getHubConnection(),
        private val mapper: ObjectMapper = ObjectMapperFactory.create()
) : LiveStreamService {

    /**
     * When true, handleMetadata forwards only is_live and skips poll, question and slide handling,
     * and attachPollSubscriptions goes ahead; when false, poll state is driven by metadata
     * instead.
     */
    private var pollActive = false

    /**
     * Read by every method that builds a channel name, so calling one before attach throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var streamId: String

    private var listener: LiveStreamListener? = null

    /**
     * Each field keeps the latest subscription of its kind so it can be removed before being
     * replaced, and again on detach.
     */
    private var liveStreamSubscription: Subscription? = null
    private var questionsSubscription: Subscription? = null
    private var interactionsSubscription: Subscription? = null
    private var pollResultsSubscription: Subscription? = null
    private var wordCloudSubscription: Subscription? = null
    private var pollExecutedSubscription: Subscription? = null
    private var pollExecutionUpdateSubscription: Subscription? = null
    private var pollHideSubscription: Subscription? = null

    /**
     * Random per instance and prepended to every subscription id, so two instances watching stream
     * "abc" register different ids such as prefix + "questions_abc".
     */
    private val prefix = UUID.randomUUID().toString()

    /**
     * getAndSet lets handleMetadata read the previous execution and store the new one in a single
     * step, so it can compare the two afterwards.
     */
    private val currentPollExecution = AtomicReference<PollExecution?>()
    private val currentQuestion = AtomicReference<Question?>()

    /**
     * Held in a field so the same object can be removed from the registry's listeners in detach; a
     * fresh object would not match.
     */
    private val metadataListener = object : ConnectionEventListener {
        override fun onEvent(metadata: Map<String, Any>?) {
            super.onEvent(metadata)
            handleMetadata(metadata)
        }
    }

    override fun attach(listener: LiveStreamListener, streamId: String) {
        this.streamId = streamId
        this.listener = listener

        SubscriptionRegistry.connection().listeners.add(metadataListener)

        // Removing before reassigning means a repeated attach, possibly for another stream id,
        // drops the previous handler instead of leaving it registered.
        hub.removeSubscription(liveStreamSubscription)
        liveStreamSubscription = LiveStreamSubscription(
                prefix + "liveStream_$streamId", "liveStream/$streamId/appUpdate")
        hub.addSubscription(liveStreamSubscription)

        hub.removeSubscription(questionsSubscription)
        questionsSubscription = QuestionsSubscription(
                prefix + "questions_$streamId", "liveStream/$streamId/questions")
        hub.addSubscription(questionsSubscription)

        hub.removeSubscription(interactionsSubscription)
        interactionsSubscription = InteractionsSubscription(
                prefix + "vm_interactions_$streamId", "liveStream/$streamId/interactions")
        hub.addSubscription(interactionsSubscription)
    }

    override fun detach() {
        // Clearing the stored poll and question makes the first ones after a later attach count as
        // new, so they are sent with the animation flag.
        currentPollExecution.set(null)
        currentQuestion.set(null)

        // Callbacks that still arrive after this reach no listener, because every handler calls it
        // through ?.
        listener = null

        SubscriptionRegistry.connection().listeners.remove(metadataListener)

        hub.removeSubscription(liveStreamSubscription)
        hub.removeSubscription(interactionsSubscription)
        hub.removeSubscription(pollResultsSubscription)
        hub.removeSubscription(wordCloudSubscription)
        hub.removeSubscription(questionsSubscription)
        hub.removeSubscription(pollExecutedSubscription)
        hub.removeSubscription(pollExecutionUpdateSubscription)
        hub.removeSubscription(pollHideSubscription)
    }

    /**
     * Only the three poll channels are removed; the results and word-cloud subscriptions and the
     * pollActive flag stay as they are.
     */
    override fun detachPollSubscriptions() {
        hub.removeSubscription(pollExecutedSubscription)
        hub.removeSubscription(pollExecutionUpdateSubscription)
        hub.removeSubscription(pollHideSubscription)
    }

    override fun attachPollSubscriptions() {
        // setPollActive(true) must come first, or this subscribes to nothing.
        if (pollActive.not()) {
            return
        }

        hub.removeSubscription(pollExecutedSubscription)
        pollExecutedSubscription = PollExecutedSubscription(
                prefix + "poll_$streamId", "$streamId/poll/executed")
        hub.addSubscription(pollExecutedSubscription)

        hub.removeSubscription(pollExecutionUpdateSubscription)
        pollExecutionUpdateSubscription = PollExecutionUpdateSubscription(
                prefix + "poll_execution_update_$streamId", "$streamId/poll/execution/update")
        hub.addSubscription(pollExecutionUpdateSubscription)

        hub.removeSubscription(pollHideSubscription)
        pollHideSubscription = PollHideResultsSubscription(
                prefix + "poll_hide-results_$streamId", "$streamId/poll/hide-results")
        hub.addSubscription(pollHideSubscription)
    }

    /**
     * Only stores the flag; it takes effect at the next attachPollSubscriptions call or metadata
     * event.
     */
    override fun setPollActive(pollActive: Boolean) {
        this.pollActive = pollActive
    }

    /**
     * The subscription id leaves out pollId and only the channel includes it, so each call
     * replaces the one results subscription held for this stream.
     */
    override fun subscribeToPollResults(pollId: String) {
        hub.removeSubscription(pollResultsSubscription)
        pollResultsSubscription = object : Subscription(prefix + "poll_results_$streamId", "$streamId/poll/results/$pollId") {
            override fun onSignalReceived(response: Map<String, Any>) {
                super.onSignalReceived(response)
                val poll = mapper.convertValue(response, Poll::class.java)
                // While not live, results of revealed or closed polls are ignored
                if (listener?.isLive() != true) {
                    if (poll.pollExecution?.showResults == true) return
                    if (poll.pollExecution?.votingClosed == true) return
                }
                val currentPoll = currentPollExecution.get()
                // True for a different execution id, including when none is stored, or when
                // results have just been turned on. Stored {id a, showResults false} with incoming
                // {a, true} gives true; incoming {a, false} gives false. This handler never
                // updates currentPollExecution.
                val showAnim = currentPoll?.id != poll.pollExecution?.id || (currentPoll?.showResults != true &&
                        poll.pollExecution?.showResults == true)
                listener?.onPoll(poll, showAnim)
            }
        }
        hub.addSubscription(pollResultsSubscription)
    }

    /**
     * Uses the same filtering and animation rule as subscribeToPollResults; only the id and the
     * word-cloud channel differ.
     */
    override fun subscribeToWordCloud(pollId: String) {
        hub.removeSubscription(wordCloudSubscription)
        wordCloudSubscription = object : Subscription(prefix + "word_cloud_$streamId", "$streamId/word-cloud/results/$pollId") {
            override fun onSignalReceived(response: Map<String, Any>) {
                super.onSignalReceived(response)
                val poll = mapper.convertValue(response, Poll::class.java)
                // While not live, results of revealed or closed polls are ignored
                if (listener?.isLive() != true) {
                    if (poll.pollExecution?.showResults == true) return
                    if (poll.pollExecution?.votingClosed == true) return
                }
                val currentPoll = currentPollExecution.get()
                val showAnim = currentPoll?.id != poll.pollExecution?.id || (currentPoll?.showResults != true &&
                        poll.pollExecution?.showResults == true)
                listener?.onPoll(poll, showAnim)
            }
        }
        hub.addSubscription(wordCloudSubscription)
    }

    /**
     * is_live is forwarded whenever it is a Boolean. The poll, qna and slide sections below run
     * independently of each other, and only when pollActive is false and metadata is present.
     */
    private fun handleMetadata(metadata: Map<String, Any>?) {
        DebugLog.log("metadata: $metadata")
        var stateChanged = false
        (metadata?.get("is_live") as? Boolean)?.let { listener?.setLive(it) }
        if (pollActive.not() && metadata != null) {
            val pollMap = metadata["poll"]
            // Converts the value to a string-keyed map; if it is not a map or the conversion
            // throws, the result is null, which leaves no pollExecution and clears the poll.
            val safePollMap = pollMap?.let {
                try {
                    ObjectMapperFactory.create().convertValue(it, object : TypeReference<Map<String, Any>>() {})
                } catch (e: Throwable) {
                    null
                }
            }
            // Wrapping the map under "pollExecution" lets the Poll deserializer build the
            // execution.
            val poll = mapper.convertValue(mapOf("pollExecution" to safePollMap), Poll::class.java)
            val newPollExecution = poll.pollExecution
            // The poll is cleared when there is no execution, or when voting is closed and results
            // stay hidden.
            if (newPollExecution == null || (newPollExecution.votingClosed && newPollExecution.showResults.not())) {
                currentPollExecution.set(null)

                listener?.clearPoll()

                hub.removeSubscription(wordCloudSubscription)
                hub.removeSubscription(pollResultsSubscription)
            } else {
                // This local shadows the field and holds the previous execution; the field now
                // holds the new one.
                val currentPollExecution = currentPollExecution.getAndSet(newPollExecution)

                // Channels are only switched when the execution id changes. Multiple-choice polls
                // subscribe only when showResultsLive is set, and other types leave the existing
                // subscriptions as they are.
                if (currentPollExecution?.id != newPollExecution.id) {
                    when(newPollExecution.type) {
                        Type.MULTIPLE_CHOICE -> if (newPollExecution.showResultsLive) subscribeToPollResults(newPollExecution.id)
                        Type.WORD_CLOUD -> subscribeToWordCloud(newPollExecution.id)
                        else -> {}
                    }
                }

                // Previous null gives true; previous {a, showResults false} with new {a, true}
                // gives true; the same id with results unchanged gives false.
                if (currentPollExecution?.id != newPollExecution.id ||
                        (currentPollExecution?.showResults == false && newPollExecution.showResults)) {
                    stateChanged = true
                }

                // An execution with the same id and hidden results is sent again only while the
                // listener's state is PUBLISHED.
                if (newPollExecution.showResults || newPollExecution.id != currentPollExecution?.id ||
                        listener?.state == LiveStream.State.PUBLISHED) {
                    listener?.onPoll(poll, stateChanged)
                }
            }

            // A missing or unconvertible qna entry clears the question; otherwise the flag is true
            // only when the question id differs from the stored one.
            val qnaMap = metadata["qna"]
            val question = qnaMap?.let {
                try {
                    mapper.convertValue(it, Question::class.java)
                } catch (e: Throwable) {
                    null
                }
            }
            if (question == null) {
                listener?.clearQuestion()
            } else {
                val currentQuestion = currentQuestion.getAndSet(question)
                listener?.onQuestion(question, currentQuestion?.id != question.id)
            }

            // Both fields must be present for a Slide. A slideIndex that converts to something
            // other than Int, such as a Long or a string, counts as missing and gives
            // onSlide(null).
            val slideMap = metadata["slide"]
            val safeSlideMap = slideMap?.let {
                try {
                    mapper.convertValue(it, object : TypeReference<Map<String, Any>>() {})
                } catch (e: Throwable) {
                    null
                }
            }
            val slideShowId = safeSlideMap?.get("slideshowDocId") as? String
            val slideIndex = safeSlideMap?.get("slideIndex") as? Int
            if (slideShowId != null && slideIndex != null) {
                listener?.onSlide(Slide(slideShowId, slideIndex))
            } else {
                listener?.onSlide(null)
            }
        }
    }

    /**
     * Messages without a "liveStream" key are ignored. On reconnect it asks the listener to
     * schedule a reconnect with 5000 and false.
     */
    private inner class LiveStreamSubscription(id: String, channelName: String) : Subscription(id, channelName) {
        override fun onSignalReceived(response: Map<String, Any>) {
            super.onSignalReceived(response)
            val liveStreamValue = response["liveStream"] ?: return
            val liveStream = mapper.convertValue(liveStreamValue, LiveStream::class.java)
            listener?.onLiveStream(liveStream)
        }

        override fun onSignalReconnected() {
            super.onSignalReconnected()
            listener?.scheduleReconnect(5000, false)
        }
    }

    /**
     * Subscribes to results for the executed poll by its type, with no showResultsLive check,
     * unlike the metadata path. It always forwards the poll with the animation flag and does not
     * store the execution.
     */
    private inner class PollExecutedSubscription(id: String, channelName: String) : Subscription(id, channelName) {
        override fun onSignalReceived(response: Map<String, Any>) {
            super.onSignalReceived(response)
            val poll = mapper.convertValue(response, Poll::class.java)
            // When the execution or its id is missing, no channel is added, but the poll is still
            // forwarded below.
            poll?.pollExecution?.id?.let { executionId ->
                val type = poll.pollExecution.type
                if (type == Type.MULTIPLE_CHOICE) {
                    subscribeToPollResults(executionId)
                } else if (type == Type.WORD_CLOUD) {
                    subscribeToWordCloud(executionId)
                }
            }
            listener?.onPoll(poll, true)
        }

        override fun onSignalReconnected() {
            super.onSignalReconnected()
            listener?.scheduleReconnect(5000)
        }
    }

    /**
     * Stores the execution, which may be null, so later results messages compare against it, and
     * always animates.
     */
    private inner class PollExecutionUpdateSubscription(id: String, channelName: String) : Subscription(id, channelName) {
        override fun onSignalReceived(response: Map<String, Any>) {
            super.onSignalReceived(response)
            val poll = mapper.convertValue(response, Poll::class.java)
            currentPollExecution.set(poll?.pollExecution)
            listener?.onPoll(poll, true)
        }
    }

    /**
     * Ignored while no execution is stored. runCatching swallows any exception from the cast or
     * the listener call, and the return leaves onSignalReceived.
     */
    private inner class PollHideResultsSubscription(id: String, channelName: String) : Subscription(id, channelName) {
        override fun onSignalReceived(response: Map<String, Any>) {
            super.onSignalReceived(response)
            runCatching {
                if (currentPollExecution.get() == null) {
                    return
                }
                (response["hiddenExecutionsIds"] as? List<String>)?.also { hiddenExecutionIds ->
                    listener?.onHiddenExecutions(hiddenExecutionIds)
                }
            }
        }
    }

    /**
     * Each message becomes one Interaction. On reconnect the listener gets onInteraction(true,
     * 5000).
     */
    private inner class InteractionsSubscription(id: String, channelName: String) : Subscription(id, channelName) {
        override fun onSignalReceived(response: Map<String, Any>) {
            super.onSignalReceived(response)

            listener?.onInteraction(
                    interaction = mapper.convertValue(response, Interaction::class.java))
        }

        override fun onSignalReconnected() {
            super.onSignalReconnected()
            listener?.onInteraction(true, 5000)
        }
    }

    /**
     * A message is dropped only when both lists are missing; a missing list is converted from an
     * empty list, so the listener always receives two lists.
     */
    private inner class QuestionsSubscription(id: String, channelName: String): Subscription(id, channelName) {
        override fun onSignalReceived(response: Map<String, Any>) {
            super.onSignalReceived(response)
            val questions = response["questions"] as? List<*>
            val topQuestions = response["questionsSortedByUpvotes"] as? List<*>

            if (questions == null && topQuestions == null) {
                return
            }

            listener?.onQuestions(mapper.convertValue(questions ?: listOf<Any>(), object : TypeReference<List<Question>>() {}),
                    mapper.convertValue(topQuestions ?: listOf<Any>(), object : TypeReference<List<Question>>() {}))
        }
    }

    companion object
}
