/*
 * Turns two-dimensional scroll and fling velocities into vertical-only results, with the x part of
 * the result always 0. For scroll events, the y part goes through decay. For flings, it goes
 * through suspendDecay. Scroll events count only from the primary source kind, with handleScroll
 * taking negative y and handleRemainingScroll taking positive y.
 */
package o

class BoundedDecay(
    private val decay: (Float) -> Float,
    private val suspendDecay: suspend (Float) -> Float,
    @Suppress("UNUSED_PARAMETER") enabled: Boolean
) : ScrollHandler {

    // Always enabled, whatever is passed in.
    private val enabled: Boolean = true

    /**
     * Returns zero for other source kinds and for a y of 0 or above.
     */
    override fun handleScroll(
        velocity: Long,
        pixelsPerSecond: Int
    ): Long {
        return if (!enabled) {
            PackedOffset.Constants.zero()
        } else if (
            ScrollSource.sameKind(
                pixelsPerSecond,
                ScrollSource.Kinds.primaryKind()
            ) &&
            PackedOffset.y(velocity) < 0f
        ) {
            // The mask keeps the sign-extended high bits of offset out of the x half: -2f has bits
            // 0xC0000000, which toLong widens to 0xFFFFFFFFC0000000.
            val offset = decay(PackedOffset.y(velocity))
            // (0, offset) packed into one long
            PackedOffset.ofPacked((0.0f.toBits().toLong() shl 32) or (offset.toBits().toLong() and 0xffffffffL))
        } else {
            PackedOffset.Constants.zero()
        }
    }

    /**
     * Mirrors handleScroll but acts only on a y above 0, so a y of exactly 0 gives zero in both.
     */
    override fun handleRemainingScroll(
        offset: Long,
        velocity: Long,
        pixelsPerSecond: Int
    ): Long {
        return if (!enabled) {
            PackedOffset.Constants.zero()
        } else if (
            ScrollSource.sameKind(
                pixelsPerSecond,
                ScrollSource.Kinds.primaryKind()
            ) &&
            PackedOffset.y(velocity) > 0f
        ) {
            val remaining = decay(PackedOffset.y(velocity))
            // (0, remaining) packed into one long
            PackedOffset.ofPacked((0.0f.toBits().toLong() shl 32) or (remaining.toBits().toLong() and 0xffffffffL))
        } else {
            PackedOffset.Constants.zero()
        }
    }

    /**
     * There is no source or sign check here, and the x part of velocity is ignored.
     */
    override suspend fun handleFling(velocity: Long): PackedVelocity {
        val remaining = suspendDecay(PackedVelocity.y(velocity))
        // (0, remaining) packed into one long
        return PackedVelocity.box(
            PackedVelocity.ofPacked((0.0f.toBits().toLong() shl 32) or (remaining.toBits().toLong() and 0xffffffffL))
        )
    }
}
