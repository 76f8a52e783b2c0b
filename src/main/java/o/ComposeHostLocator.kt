package o

import android.view.View

/**
 * Locates the [ComposeHost] of the current composition.
 */
internal object ComposeHostLocator {
  private val cachedHost = createCompositionLocal<ComposeHost?> { null }

  /**
   * Returns the [ComposeHost] provided through [cachedHost], or else the nearest one among
   * the current [LocalView] and its ancestors.
   */
  @JvmStatic
  fun Composer.locate(): ComposeHost? {
    startReplaceableGroup(-584162872)
    // A provided host wins; else the nearest ComposeHost from LocalView upward, or null if none.
    val host = consume(cachedHost) ?: generateSequence(consume(LocalView)) {
        it.parent as? View
      }
      .mapNotNull {
        it as? ComposeHost
      }
      .firstOrNull()
    // Must pair with the start above.
    endReplaceableGroup()

    return host
  }
}
