package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.update

internal class ClearSearchText(private val fragment: NewMeetingFragment) : () -> Unit {
  override fun invoke() {
    val viewModel = fragment.viewModel
    // Flips the expanded flag on every call; the search term is left unchanged.
    viewModel.uiState
      .update { state ->
      state.copy(
        search = state.search.copy(
          isExpanded = !state.search.isExpanded,
        ),
      )
    }
  }
}
