/*
 * Converts each received Constraints into Bounds and passes it downstream, dropping empty
 * constraints; each axis becomes a fixed bound at its maximum when bounded, otherwise unbounded.
 */
package o

import kotlinx.coroutines.flow.FlowCollector

class RangeFlowCollector(private val collector: FlowCollector<Bounds>) : FlowCollector<Constraints> {

    override suspend fun emit(value: Constraints) {
        val packed = value.packed

        // Empty constraints produce no bounds and nothing is emitted.
        val bounds = if (Constraints.isEmpty(packed)) {
            null
        } else {
            val width = if (Constraints.hasBoundedWidth(packed)) {
                Bound.Fixed(Constraints.maxWidth(packed))
            } else {
                Bound.Unbounded
            }

            val height = if (Constraints.hasBoundedHeight(packed)) {
                Bound.Fixed(Constraints.maxHeight(packed))
            } else {
                Bound.Unbounded
            }

            Bounds(width, height)
        }

        // Emission suspends until the downstream collector returns, so slow consumers hold back
        // upstream.
        bounds?.let { collector.emit(it) }
    }
}
