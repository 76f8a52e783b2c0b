/*
 * Stores the text as the recipient filter term in the UI state and leaves the location term
 * unchanged.
 */
package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.update

internal class SetFilterText(private val fragment: NewMeetingFragment) : (String) -> Unit {
  override fun invoke(filterText: String) {
    fragment.viewModel.uiState
      .update { state ->
      state.copy(
        filterTerms = state.filterTerms.copy(recipientTerm = filterText),
      )
    }
  }
}
