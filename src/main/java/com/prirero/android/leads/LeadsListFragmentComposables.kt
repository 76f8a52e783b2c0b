/*
 * Holds a remembered composable body that draws an "Add lead" button from a poll icon and the
 * theme's accent color. It skips the work when the composer allows it.
 */
package com.prirero.android.leads

import com.prirero.android.helpers.Themer
import o.ButtonComposables
import androidx.compose.ui.graphics.Color
import o.ComposableLambdaImpl
import androidx.compose.runtime.Composer
import o.Poll
import o.PollIcons

internal val addLeadButtonLambda = ComposableLambdaImpl(256675724, false).apply {
  update { composer: Composer, changed: Int ->
    // Skip when the composer reports that nothing has changed
    if (changed and 11 != 2 || !composer.skipping) {
      val accentColor: Int = Themer.accentColor()
      // The color is packed the same way as in the post label: the ARGB int is shifted into the
      // upper 32 bits of Color's value.
      ButtonComposables.Button(
        PollIcons.pollIcon(Poll.IconSet),
        "Add lead",
        null,
        Color(accentColor.toULong() shl 32),
        composer,
        48,
        4
      )
    } else {
      composer.skipToGroupEnd()
    }
  }
}
