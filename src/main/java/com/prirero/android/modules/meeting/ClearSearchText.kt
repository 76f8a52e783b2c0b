package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.update

internal class ClearSearchText(private val fragment: NewMeetingFragment) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.viewModel
    // Empties the search term and flips the expanded flag on every call.
    viewModel.uiState
      .update { state ->
      state.copy(
        search = state.search.copy(
          term = "",
          isExpanded = !state.search.isExpanded,
        ),
      )
    }
  }
}
