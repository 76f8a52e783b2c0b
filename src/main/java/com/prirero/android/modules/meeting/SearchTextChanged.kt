/*
 * Stores a new search term in the UI state; a non-blank term also clears the selected location and
 * unselects every listed location.
 */
package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.update

import com.prirero.android.modules.meeting.data.MeetingLocation

internal class SearchTextChanged(private val fragment: NewMeetingFragment) : (String) -> Unit {
  override fun invoke(searchText: String) {
    val viewModel = fragment.viewModel
    // Blank or whitespace-only text leaves the selection untouched but is still stored as the
    // term.
    if (searchText.isNotBlank()) {
      val meetingState = viewModel.meetingState
      meetingState.selectedLocationId = null
      meetingState.locationsData.update { state ->
        val locations: List<MeetingLocation>? = state.locations?.map { it.copy(isSelected = false) }
        state.copy(
          locations = locations,
          hasSelection = meetingState.hasSelection,
        )
      }
    }
    viewModel.uiState
      .update { state ->
      state.copy(
        search = state.search.copy(
          term = searchText,
        ),
      )
    }
  }
}
