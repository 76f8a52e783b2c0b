package com.prirero.android.modules.meeting

import kotlin.Unit
import kotlinx.coroutines.flow.update

// Stores the typed text as the query of the filter in the UI state.
internal class InviteFilterUpdater(
        private val fragment: NewMeetingFragment
) : (String) -> Unit {

    override fun invoke(query: String) {
        val vm = fragment.viewModel
        // Only the query changes; every other field of the filter is kept.
        vm.uiState.update { state ->
            state.copy(filter = state.filter.copy(query = query))
        }
    }
}
