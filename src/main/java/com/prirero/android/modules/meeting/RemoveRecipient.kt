/*
 * Removes a recipient from the meeting and, once no recipients are left, resets the location data.
 */
package com.prirero.android.modules.meeting

import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import com.prirero.android.modules.meeting.data.MeetingLocationsData

import kotlinx.coroutines.flow.update

internal class RemoveRecipient(private val fragment: NewMeetingFragment) : (MeetingInviteRecipient) -> Unit {
  override fun invoke(recipient: MeetingInviteRecipient) {
    val viewModel = fragment.viewModel
    val meetingState = viewModel.meetingState
    // remove drops only the first equal element, so a duplicate entry stays in the list.
    meetingState.recipients.update { it.toMutableList().apply { remove(recipient) } }
    // Once no recipients remain, location data is rebuilt, keeping only isCustomLocationEnabled.
    if (meetingState.recipients.value.isEmpty()) {
      meetingState.locationsData.update { MeetingLocationsData(isCustomLocationEnabled = it.isCustomLocationEnabled) }
    }
  }
}
