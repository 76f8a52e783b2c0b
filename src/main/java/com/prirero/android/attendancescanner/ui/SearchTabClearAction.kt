package com.prirero.android.attendancescanner.ui

import o.ba
import o.qa

/**
 * A null `keyboardController` only skips the keyboard call; the text is cleared either way.
 */
internal fun SearchTabClearAction(keyboardController: qa?, textStateDelegate: ba<String>): () -> Unit {
    return {
        keyboardController?.findIgnoreUnknownProperties()
        var textState by textStateDelegate
        // Assigning through the delegate writes the empty string into the shared state, so
        // whatever reads it sees the cleared text.
        textState = ""
    }
}
