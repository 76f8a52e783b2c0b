/*
 * Returns a subscriber's participant id and name, parsing them from the stream's connection data
 * on first request. The pair is cached in the manager's subscriber info flow.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.opentok.android.Subscriber
import com.prirero.android.utils.ObjectMapperFactory

internal object SubscriberInfoLoader {
    suspend fun load(manager: VideoCallManager, subscriber: Subscriber): Pair<String, String> {
        val stream = subscriber.stream
        if (!VideoCallManager.subscriberInfoFlow(manager).value.containsKey(subscriber)) {
            // The stream's connection data holds the participant's id and name as JSON
            val payload = ObjectMapperFactory.getObjectMapper().readValue(
                stream.connection.data,
                object : TypeReference<Map<String, String>>() {},
            )
            // A missing key yields an empty string, so neither part of the pair is null.
            val participantId = payload["id"].orEmpty()
            val participantName = payload["name"].orEmpty()
            // This emits a copied map with the new entry rather than changing the current map in
            // place.
            VideoCallManager.subscriberInfoFlow(manager).emit(
                VideoCallManager.subscriberInfoFlow(manager).value.toMutableMap().also {
                    it[subscriber] = participantId to participantName
                },
            )
        }
        return VideoCallManager.subscriberInfoFlow(manager).value[subscriber]!!
    }
}
