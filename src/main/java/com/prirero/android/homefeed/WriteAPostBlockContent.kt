/*
 * Shows the translated "feed.post" label as text in the theme's accent color. It is a
 * three-argument composable body tied to a fragment, whose trHelper supplies the string on each
 * recomposition.
 */
package com.prirero.android.homefeed

import com.prirero.android.helpers.Themer
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.Composer
import o.ContentScope
import o.TextComposable

internal class WriteAPostBlockContent(
    private val fragment: HomeFeedComposeFragment
) : Lambda<Unit>(3), Function3<ContentScope, Composer, Int, Unit> {
  override fun invoke(
    scope: ContentScope,
    composer: Composer,
    changed: Int
  ) {
    // Skip when the composer reports that nothing has changed
    if (changed and 81 != 16 || !composer.skipping) {
      val accentColor: Int = Themer.accentColor()
      // The accent color is read again on each recomposition. Shifting the ARGB int left by 32
      // bits puts it in the upper half of Color's packed value, so 0xFF112233 becomes
      // 0xFF11223300000000.
      TextComposable.Text(
          fragment.trHelper.translate("feed.post"), null,
          Color(accentColor.toULong() shl 32), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
          null, null, composer, 0, 0, 131066
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
