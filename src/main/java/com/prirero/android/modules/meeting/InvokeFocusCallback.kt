/*
 * Calls the focus callback's onFocus, or does nothing when it is null.
 */
package com.prirero.android.modules.meeting

import o.FocusCallback

internal class InvokeFocusCallback(private val focusCallback: FocusCallback?) : () -> Unit {
  override fun invoke() {
    focusCallback?.onFocus()
  }
}
