package com.prirero.android.leads

import o.FocusRequestHandle
import o.`FocusRequestHandle$1`
import o.StateHolder

internal suspend fun leadsSearchFocusEffect(
    focusRequester: FocusRequestHandle,
    searchOpen: StateHolder<Boolean>
) {
    // Nothing happens on close; focus is requested only while search is open.
    if (searchOpen.value) {
        focusRequester.requestFocus(`FocusRequestHandle$1`.INSTANCE)
    }
}
