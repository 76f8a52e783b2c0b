package o

import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.flow.FlowCollector

/** Collects values by sending each one to [channel]. */
class SendChannelCollector<T>(channel: SendChannel<in T>) :
    FlowCollector<T> {
    private val channel = channel

    override suspend fun emit(value: T) {
        // Suspends while the channel cannot take the value, so a slow receiver holds back the
        // flow.
        channel.send(value)
    }
}
