package com.prirero.android.leads

import androidx.compose.ui.focus.FocusRequester as FocusRequestHandle
import androidx.compose.runtime.MutableState as StateHolder

internal suspend fun leadsSearchFocusEffect(
    focusRequester: FocusRequestHandle,
    searchOpen: StateHolder<Boolean>
) {
    // Nothing happens on close; focus is requested only while search is open.
    if (searchOpen.value) {
        focusRequester.requestFocus()
    }
}
