package o

/**
 * Groups a transition animation state with its segment and label into one immutable entry.
 */
class TransitionEntry(
    @JvmField val lambda: TransitionAnimationState,
    @JvmField val segment: TransitionSegment,
    @JvmField val name: TransitionLabel,
) {
}
