package com.prirero.android.attendancescanner.ui

import androidx.compose.runtime.MutableState as ba
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.SoftwareKeyboardController as qa

/**
 * A null `keyboardController` only skips the keyboard call; the text is cleared either way.
 */
internal fun SearchTabClearAction(keyboardController: qa?, textStateDelegate: ba<String>): () -> Unit {
    return {
        keyboardController?.hide()
        var textState by textStateDelegate
        // Assigning through the delegate writes the empty string into the shared state, so
        // whatever reads it sees the cleared text.
        textState = ""
    }
}
