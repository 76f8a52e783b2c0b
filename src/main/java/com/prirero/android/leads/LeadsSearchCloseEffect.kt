package com.prirero.android.leads

import androidx.compose.ui.platform.SoftwareKeyboardController as FocusController
import androidx.compose.runtime.MutableState as StateHolder

/**
 * The keyboard controller may be null; then only the open flag is cleared.
 */
internal suspend fun leadsSearchCloseEffect(
    keyboardController: FocusController?,
    searchOpen: StateHolder<Boolean>
) {
    keyboardController?.hide()
    searchOpen.value = false
}
