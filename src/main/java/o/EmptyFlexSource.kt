/*
 * Acts as a flex source with no items: order, shrink, grow and basis all read as zero.
 */
package o

import androidx.compose.foundation.gestures.Orientation

internal object EmptyFlexSource : FlexSource {
  private val emptyItems: List<FlexContainer> = emptyList()

  init {
    // Evaluated for initialization only; the results are unused.
    LayoutSize.empty()
    Orientation.Vertical
  }

  public override val order: Int
    get() {
      return 0;
    }

  public override val shrink: Int
    get() {
      return 0;
    }

  public override val grow: Int
    get() {
      return 0;
    }

  public override val basis: Int
    get() {
      return 0;
    }

  /**
   * Hands back the one stored empty list on every read instead of building a new one.
   */
  public override val items: List<FlexContainer>
    get() {
      return emptyItems;
    }
}
