/*
 * Supplies the icon content for one tab: it loads the item's drawable resource as a painter and
 * tints it eventPrimary whatever the selection, skipping when unchanged.
 */
package com.prirero.android.attendancescanner.ui.container

import com.prirero.android.attendancescanner.ui.SessionScannerTab
import androidx.compose.runtime.Composer
import o.Icon
import o.painterResource

internal class SessionCheckInTabLambda3 internal constructor(internal val item: SessionScannerTab, internal val localColors: SessionAttendanceColors) : Function2<Composer, Int, Unit> {
  override fun invoke(p1: Composer, p2: Int) {
    if ((p2 and 0b1011 != 0b0010 || !p1.skipping)) {
          Icon(painterResource(item.resourceId, p1, 0), null, null, localColors.eventPrimary, p1, 56, 4)
        } else
          {
            p1.skipToGroupEnd()
          }
  }
}
