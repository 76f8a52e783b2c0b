/*
 * Chooses the icon for the search toggle: a close icon while search is open, otherwise a search
 * icon. Each icon has a matching content description for accessibility services.
 */
package com.prirero.android.leads

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable

internal class SearchButtonContent(
    private val searchOpen: Boolean
) {

    @Composable
    operator fun invoke() {
        if (searchOpen) {
            Icon(Icons.Default.Close, "Close")
        } else {
            Icon(Icons.Default.Search, "Search")
        }
    }
}
