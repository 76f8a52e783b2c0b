package com.prirero.android.spotmanmenu

import androidx.compose.material.SnackbarDuration
import o.BookmarkParams
import o.MessageParams
import o.ScreenState

// Shows the translated message only while no other snackbar is on screen.
private suspend fun showBookmarkSnackbar(
    screen: ScreenState,
    fragment: SpotManMenuComposeFragment,
    entry: BookmarkParams
) {
    // Skips instead of waiting, so a message that arrives while another snackbar is visible is
    // dropped.
    if (screen.snackbarHost.holder.currentItem == null) {
        // Entry must be a MessageParams, otherwise the cast throws.
        val message = fragment.trHelper.translate((entry as MessageParams).id)
        screen.snackbarHost.showSnackbar(message, null, SnackbarDuration.Short)
    }
}
