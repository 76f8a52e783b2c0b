/*
 * Vector animation spec built from two float parameters that forwards every VectorSpec query
 * unchanged to a CurveVectorSpec wrapping a curve source. Only the public constructor decides
 * which curve source is used.
 */
package app

class ParameterizedVectorSpec<V : ValueVector> private constructor(
    val first: Float,
    val second: Float,
    curves: CurveSource
) : VectorSpec<V> {

    val holder: CurveVectorSpec<V> = CurveVectorSpec(curves)

    /**
     * With a model vector, the curves come from CurveSources.ForVector over that model. With null,
     * a CurveSources.Uniform built from the same two floats is used.
     */
    constructor(
        first: Float,
        second: Float,
        model: V?
    ) : this(
            first,
            second,
            model?.let { CurveSources.ForVector(it, first, second) }
                ?: CurveSources.Uniform(
                    first,
                    second
                )
    )

    override fun isUnbounded() = holder.isUnbounded()

    override fun valueAt(time: Long, start: V, end: V, initialRate: V): V =
        holder.valueAt(time, start, end, initialRate)

    override fun rateAt(time: Long, start: V, end: V, initialRate: V): V =
        holder.rateAt(time, start, end, initialRate)

    override fun endRate(start: V, end: V, initialRate: V): V =
        holder.endRate(start, end, initialRate)

    override fun durationOf(start: V, end: V, initialRate: V): Long =
        holder.durationOf(start, end, initialRate)
}
