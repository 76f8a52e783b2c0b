/*
 * Consumes leftover scroll delta and fling velocity on the axes chosen at construction. postScroll
 * takes the remainder only for fling-sourced scrolling, and postFling takes it only while the page
 * state's offset is exactly zero, otherwise returning zero.
 */
package o

class FlingConsumingConnection(
    private val consumeHorizontal: Boolean,
    private val consumeVertical: Boolean,
    private val state: PageState
) : ScrollConnection
{
    // only what a fling left over is taken, on the enabled axes
    override fun postScroll(consumed: Long, available: Long, source: Int): Long
    {
        val result: Long
        if (ScrollSource.isSame(source, ScrollSource.Companion.fling()))
        {
            val x = if (consumeHorizontal) FloatPacking.x(available) else 0.0f
            val y = if (consumeVertical) FloatPacking.y(available) else 0.0f
            // The bits of x fill the high 32 bits and those of y the low 32; masking y stops its
            // sign extension from overwriting x.
            result = FloatPacking.of(
                java.lang.Float.floatToIntBits(x).toLong() shl 32 or (java.lang.Float.floatToIntBits(y).toLong() and 4294967295L)
            )
        }
        else
            result = FloatPacking.Companion.zero()
        return result
    }

    // nothing is taken while the state's offset is not zero
    override suspend fun postFling(consumed: Long, available: Long): Velocity2
    {
        val offset: Float = state.offset.value
        val result: Long
        // This is an exact float comparison, so an offset of 0.001 already means nothing is
        // consumed.
        if (offset == 0.0f)
        {
            val x = if (consumeHorizontal) Velocity2.x(available) else 0.0f
            val y = if (consumeVertical) Velocity2.y(available) else 0.0f
            result = Velocity2.of(
                java.lang.Float.floatToIntBits(y).toLong() and 4294967295L or (java.lang.Float.floatToIntBits(x).toLong() shl 32)
            )
        }
        else
            result = Velocity2.Companion.zero()
        return Velocity2.box(result)
    }
}
