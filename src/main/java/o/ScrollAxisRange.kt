package o

/**
 * Represents a range of a scroll (on a scrolling container). The [value] property returns the
 * current scroll position, and the [maxValue] property returns the maximum scroll distance.
 *
 * The [reverseScrolling] property indicates whether or not the scroll direction is reversed.
 *
 * @param value The current scroll position on a scrollable.
 * @param maxValue The maximum scroll distance on the scrollable.
 * @param reverseScrolling Whether the scroll direction is reversed.
 */
class ScrollAxisRange(
  val value: () -> Float,
  val maxValue: () -> Float,
  val reverseScrolling: Boolean
) {
  /**
   * value and maxValue are lambdas, so this reports the positions at the moment of the call, not
   * at construction.
   */
  override fun toString(): String =
    "ScrollAxisRange(value=${value()}, maxValue=${maxValue()}, " +
      "reverseScrolling=$reverseScrolling)"
}
