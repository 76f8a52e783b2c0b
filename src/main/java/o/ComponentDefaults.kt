/*
 * Supplies shared component defaults: a padding from 16f.dpToPx(), and the theme override's
 * content color with alpha set to 0.32.
 */
package o

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

internal object ComponentDefaults {
  val defaultPadding = 16f.dpToPx()

  @Composable
  @ReadOnlyComposable
  fun contentColor(): Long {
    val onSurface = ThemeOverrides.current().contentColor.resolve().packed
    return onSurface.setAlpha(0.32f)
  }
}
