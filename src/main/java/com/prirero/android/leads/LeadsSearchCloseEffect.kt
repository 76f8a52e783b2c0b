package com.prirero.android.leads

import o.FocusController
import o.StateHolder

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
