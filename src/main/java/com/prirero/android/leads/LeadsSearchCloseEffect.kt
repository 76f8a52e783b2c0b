/*
 * Suspending effect that hides the soft keyboard, if one is present, and then marks search closed.
 */
package com.prirero.android.leads

import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.runtime.MutableState
internal suspend fun leadsSearchCloseEffect(
    keyboardController: SoftwareKeyboardController?,
    searchOpen: MutableState<Boolean>
) {
    keyboardController?.hide()
    searchOpen.value = false
}
