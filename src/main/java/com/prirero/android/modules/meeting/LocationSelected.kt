/*
 * Toggles location selection: picking the selected location clears it and picking any other
 * selects it. The list's isSelected flags are then rebuilt, and the search term is cleared.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.modules.meeting.data.MeetingLocation

import kotlinx.coroutines.flow.update

internal class LocationSelected(private val fragment: NewMeetingFragment) : (MeetingLocation) -> Unit {
  override fun invoke(location: MeetingLocation) {
    val viewModel = fragment.viewModel
    val meetingState = viewModel.meetingState
    // E.g. with "a" selected, picking "a" gives null and picking "b" gives "b".
    meetingState.selectedLocationId = if (meetingState.selectedLocationId == location.id) null else location.id
    // Every flag is recomputed from the new id, so a null id unselects all entries, and a null
    // list stays null.
    meetingState.locationsData.update { state ->
      val locations: List<MeetingLocation>? = state.locations?.map { it.copy(isSelected = it.id == meetingState.selectedLocationId) }
      state.copy(
        locations = locations,
      )
    }
    viewModel.uiState
      .update { state ->
      state.copy(
        search = state.search.copy(
          term = "",
        ),
      )
    }
  }
}
