/*
 * Records pointer positions in two one-dimensional trackers, splitting each packed position into x
 * and y.
 */
package o

import androidx.compose.ui.input.pointer.util.VelocityTracker1D

class TwoDimensionalVelocityTracker {
    val xVelocityTracker = VelocityTracker1D()
    val yVelocityTracker = VelocityTracker1D()

    internal var packedIdentity: Long = DrawDefaults.zero()

    /**
     * The index advances before storing, so after reset the first sample lands at 1, and index 19
     * wraps to 0.
     */
    fun addPosition(timeMillis: Long, position: Long) {
        val xTracker = xVelocityTracker
        val x = DrawDefaults.xOf(position)
        // Samples are kept in a ring buffer of 20 entries.
        val xIndex = (xTracker.index + 1) % 20
        xTracker.index = xIndex
        DataPoints.store(xTracker.samples, xIndex, timeMillis, x)
        val yTracker = yVelocityTracker
        val y = DrawDefaults.yOf(position)
        val yIndex = (yTracker.index + 1) % 20
        yTracker.index = yIndex
        DataPoints.store(yTracker.samples, yIndex, timeMillis, y)
    }

    /**
     * Empties both buffers and rewinds their indices to 0.
     */
    fun reset() {
        val xTracker = xVelocityTracker
        xTracker.samples.fill(null)
        xTracker.index = 0
        val yTracker = yVelocityTracker
        yTracker.samples.fill(null)
        yTracker.index = 0
    }
}
