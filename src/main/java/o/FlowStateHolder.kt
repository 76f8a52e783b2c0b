/*
 * Pairs a CombinedFlow with an atomically swappable FlowHolder reference that starts as null.
 */
package o

import java.util.concurrent.atomic.AtomicReference

class FlowStateHolder(@JvmField val combinedFlow: CombinedFlow) {
    @JvmField
    val state = AtomicReference<FlowHolder>(null)
}
