/*
 * Puts the suggestion at the given index into the filter state, then asks the view model to
 * refresh.
 */
package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.update

internal class SelectSuggestion(private val fragment: NewMeetingFragment) : (Int) -> Unit {
  override fun invoke(index: Int) {
    val viewModel = fragment.viewModel
    val meetingState = viewModel.meetingState
    // An index outside the suggestions throws an exception.
    val suggestion = meetingState.suggestions.value[index]
    viewModel.uiState.update { state ->
      state.copy(
        filter = state.filter.copy(
          selectedSuggestion = suggestion,
        ),
      )
    }
    viewModel.refresh()
  }
}
