/*
 * Holds one measured entry of a flex layout: it answers LayoutInfo from its constructor values and
 * forwards every MeasuredLayout member to the wrapped flow object.
 */
package app

import androidx.compose.foundation.gestures.Orientation

class LayoutResult(
  @JvmField val button: LayoutItem?,
  @JvmField val index: Int,
  @JvmField val isLastChild: Boolean,
  @JvmField val weight: Float,
  flow: MeasuredLayout,
  private val items: List<FlexContainer>,
  private val count: Int,
  private val start: Int,
  @JvmField val end: Int,
  private val wrap: Boolean,
  private val orientation: Orientation,
  private val padding: Int,
  private val spacing: Int,
) : LayoutInfo, MeasuredLayout by flow {
  /**
   * Returns the list passed to the constructor itself, not a copy.
   */
  override fun getItems() = items

  override fun getCount() = count

  override fun getStart() = start

  override fun getEnd() = end

  override fun getPad() = padding
}
