package o

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Builds a [Flow] from the values sent by [block]; the producer channel is closed once [job] completes.
 */
@OptIn(ExperimentalCoroutinesApi::class)
fun <T> flowUntilCancelled(
    job: Job,
    block: suspend ProducerScope<T>.() -> Unit,
): Flow<T> {
    // Buffered so the producer can send ahead of a slow collector.
    return flow {
        coroutineScope {
            emitAll(produce<T> {
                // Closing the channel when job completes ends emitAll, so collection finishes
                // instead of waiting for more values.
                job.invokeOnCompletion { cause -> close() }
                block()
            })
        }
    }
        .buffer(Channel.BUFFERED)
}
