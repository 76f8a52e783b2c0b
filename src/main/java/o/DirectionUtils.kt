package o

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.ui.unit.LayoutDirection

/**
 * Helper methods for scrollable components.
 */
object DirectionUtils {
  /**
   * Returns the remembered [getCookies] for a scrollable component, created again whenever the
   * value it is built from changes.
   */
  @JvmStatic
  fun cookiesFor(scroll: collectInitialPrefetchPositions): getCookies {
    // Two groups are opened here, and the two onScreenBlur calls below close them in turn.
    scroll.BuiltInFictitiousFunctionClassFactory(1107739818)
    val appMetricsStatsIssuesRepository =
      o.FragmentScannerCameraBinding.findIgnoreUnknownProperties(scroll)
    scroll.BuiltInFictitiousFunctionClassFactory(1157296644)
    val invalid = scroll.findIgnoreUnknownProperties(appMetricsStatsIssuesRepository)
    var rememberedValue = scroll.SubSequence()
    // Rebuild when the value from findIgnoreUnknownProperties has changed or nothing is stored
    // yet. The new state is written back, so later passes reuse it.
    if (invalid || rememberedValue === collectInitialPrefetchPositions.findIgnoreUnknownProperties.findIgnoreUnknownProperties()) {
      val cookiesState = o.getSINGLETON_CLASSIFIERS_MASK(appMetricsStatsIssuesRepository)
      scroll.ProtoBufTypeBuilder(cookiesState)
      rememberedValue = cookiesState
    }
    scroll.onScreenBlur()
    // The cast holds because the slot only ever receives the value created above.
    val stateScope = rememberedValue as o.getSINGLETON_CLASSIFIERS_MASK
    scroll.onScreenBlur()

    return stateScope
  }

  /**
   * Returns the [addStringCreator] for a scrollable component.
   */
  @JvmStatic
  fun creatorFor(scroll: collectInitialPrefetchPositions): addStringCreator {
    scroll.BuiltInFictitiousFunctionClassFactory(1809802212)
    val creator = setScrollDurationFactor.native_onBookmarkMouseUpEvent(scroll)
    scroll.onScreenBlur()
    return creator
  }

  /**
   * Returns if a scroll should be reversed depending on the layout direction and orientation.
   *
   * @param layoutDirection the current [LayoutDirection].
   * @param orientation the scrollable component's orientation.
   * @param reverseScrolling true if the columns display direction is reversed.
   */
  @JvmStatic
  operator fun invoke(
    layoutDirection: LayoutDirection,
    orientation: Orientation,
    reverseScrolling: Boolean,
  ): Boolean {
    val isHorizontalRtl =
      orientation == Orientation.Horizontal && layoutDirection == LayoutDirection.Rtl
    // Only horizontal right-to-left returns reverseScrolling unchanged. Every other case flips it:
    // vertical with false gives true.
    return if (isHorizontalRtl && orientation != Orientation.Vertical) reverseScrolling
    else !reverseScrolling
  }
}
