/*
 * Once a session connects, this waits one second and then either stops because more than fifty
 * participants are listed or publishes the local stream. In the limit case it launches
 * ParticipantLimitLambda on the owner's scope and dispatcher, clears the call state and publishes
 * nothing. Otherwise it builds a publisher named after the event's representation name, attaches
 * the owner's audio level listener, publishes it to the session and emits it on the owner's
 * publisher flow.
 */
package o

import android.content.Context
import com.opentok.android.Publisher
import com.opentok.android.PublisherKit
import com.opentok.android.Session
import com.prirero.android.domain.data.model.PrireRoEvent
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PublisherStartLambda(
    private val session:   Session,
    private val owner:  VideoCallManager,
    private val holder: VideoCallManager.SessionListener,
    ) {
    suspend fun run() {
        CallLogger.debug("onConnected: ${session.sessionId}")
        val event: PrireRoEvent     = owner.repository.event
        val name         = event.representationName
        delay(1000)

        // With more than 50 participants nothing is published
        if (owner.participants.value.size > 50) {
            owner.scope.launch(owner.dispatcher) { ParticipantLimitLambda(owner).run() }
            owner.callState.update(null)
            return
        }

        holder.prepareToPublish()
        val selfPublisher: PublisherKit = Publisher.Builder(AppContextProvider.instance.getContext() as Context).name(name).build()
        selfPublisher.setAudioLevelListener(owner.audioLevelListener)
        // The publisher is handed to the session before the emit, so collectors of publisherFlow
        // receive one that is already being published.
        session.publish(selfPublisher)
        owner.publisherFlow.emit(
            selfPublisher
        )
    }}
