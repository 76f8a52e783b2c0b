/*
 * Implements the four intrinsic-size queries by passing each one, with the same position, straight
 * to the given IndexMapper and ignoring the receiver.
 */
package o

/**
 * The overrides are final, so subclasses cannot change how intrinsic sizes are answered.
 */
abstract class IntrinsicMeasureDelegate : IntrinsicSizePolicy {
    final override fun minIntrinsicWidth(
        receiver: LayoutDirectionProvider,
        boundsProvider: IndexMapper,
        position: Int
    ): Int {
        return boundsProvider.minIntrinsicWidth(position)
    }

    final override fun maxIntrinsicWidth(
        receiver: LayoutDirectionProvider,
        boundsProvider: IndexMapper,
        position: Int
    ): Int {
        return boundsProvider.maxIntrinsicWidth(position)
    }

    final override fun minIntrinsicHeight(
        receiver: LayoutDirectionProvider,
        boundsProvider: IndexMapper,
        position: Int
    ): Int {
        return boundsProvider.minIntrinsicHeight(position)
    }

    final override fun maxIntrinsicHeight(
        receiver: LayoutDirectionProvider,
        boundsProvider: IndexMapper,
        position: Int
    ): Int {
        return boundsProvider.maxIntrinsicHeight(position)
    }
}
