/*
 * Each method loops over component indices and calls the matching FloatMotionSpec method for each
 * one. The loop length comes from the cached result vector's size, so every vector passed must
 * match the first a's size. Returned vectors are overwritten on the next call, so callers must
 * copy any result they keep.
 */
package app

import kotlin.math.max

/**
 * Applies a float spec to every component of a vector, reusing lazily created result vectors.
 */
internal class PerComponentVectorSpec<T : ValueVector>(private val source: FloatMotionSpec) : VectorMotionSpec<T> {
    /**
     * Returned by valueAt and mutated on every call.
     */
    private lateinit var blended: T

    /**
     * Shared by durationOf, which reads only its size, and velocityAt, which writes its results;
     * whichever runs first creates it.
     */
    private lateinit var target: T
    private lateinit var merged: T
    /**
     * Read once at construction; threshold() returns this stored value.
     */
    private val baseValue: Float = source.floatThreshold()

    override fun threshold() = baseValue

    override fun valueAt(value: Long, a: T, b: T): T {
        if (!::blended.isInitialized) {
            blended = a.newInstance() as T
        }
        val len = blended.size()
        var i = 0
        while (i < len) {
            blended.set(i, source.floatValueAt(value, a.get(i), b.get(i)))
            i++
        }
        return blended
    }

    override fun durationOf(a: T, b: T): Long {
        if (!::target.isInitialized) {
            target = a.newInstance() as T
        }

        var out = 0L
        val len = target.size()
        var i = 0
        while (i < len) {
            // Only the second vector's component drives the duration.
            a.get(i)
            // The duration is the maximum over components: 200 and 350 give 350, and a zero-length
            // vector gives 0.
            out = max(out, source.floatDuration(b.get(i)))
            i++
        }
        return out
    }

    override fun velocityAt(value: Long, a: T, b: T): T {
        if (!::target.isInitialized) {
            target = a.newInstance() as T
        }
        val len = target.size()
        var i = 0
        while (i < len) {
            a.get(i)
            // Each velocity component depends only on value and b's component.
            target.set(i, source.floatVelocityAt(value, b.get(i)))
            i++
        }
        return target
    }

    override fun targetOf(a: T, b: T): T {
        if (!::merged.isInitialized) {
            merged = a.newInstance() as T
        }
        val len = merged.size()
        var i = 0
        while (i < len) {
            merged.set(i, source.floatTarget(a.get(i), b.get(i)))
            i++
        }
        return merged
    }

}
