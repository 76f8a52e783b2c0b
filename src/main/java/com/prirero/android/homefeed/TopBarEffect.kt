/*
 * Requests focus on specs only while visible is true; otherwise it returns without effect.
 */
package com.prirero.android.homefeed

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableState

internal suspend fun topBarEffect(specs: FocusRequester, visible: MutableState<Boolean>) {
    if (visible.value) {
        specs.requestFocus()
    }
    return
}
