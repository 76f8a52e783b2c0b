/*
 * Builds a FlowHolder whose flow re-emits each value of the given holder's flow through transform,
 * keeping its effect and scope. The source is collected only when the new flow is collected.
 */
package o

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

fun mapFlow(
    policy: FlowHolder<*>,
    transform: suspend (Any) -> Any
): FlowHolder<*> {
    val source = policy.flow
    val flow = object : Flow<Any> {
        override suspend fun collect(collector: FlowCollector<Any>) {
            source.collect(MappingCollector<Any>(collector, transform))
        }
    }
    return FlowHolder(
        flow = flow,
        effect = policy.effect,
        scope = policy.scope
    )
}
