/*
 * Suspending effect that moves focus to the search field, but only while search is open.
 */
package com.prirero.android.leads

import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.MutableState
internal suspend fun leadsSearchFocusEffect(
    focusRequester: FocusRequester,
    searchOpen: MutableState<Boolean>
) {
    if (searchOpen.value) {
        focusRequester.requestFocus()
    }
}
