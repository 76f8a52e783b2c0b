/*
 * Writes the text straight to the view model's searchText value without touching uiState.
 */
package com.prirero.android.modules.meeting

internal class SetSearchText(private val fragment: NewMeetingFragment) : (String) -> Unit {
  override fun invoke(searchText: String) {
    fragment.viewModel.searchText.value = searchText
  }
}
