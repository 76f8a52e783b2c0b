/*
 * Builds a callback that hides the soft keyboard, when there is one, and sets the search text to
 * an empty string.
 */
package com.prirero.android.attendancescanner.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.SoftwareKeyboardController
internal fun SearchTabClearAction(keyboardController: SoftwareKeyboardController?, textStateDelegate: MutableState<String>): () -> Unit {
    return {
        keyboardController?.hide()
        // Writing through the delegate sets `textStateDelegate.value`, so everything reading that
        // state sees the cleared text.
        var textState by textStateDelegate
        textState = ""
    }
}
