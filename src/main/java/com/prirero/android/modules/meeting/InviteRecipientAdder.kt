package com.prirero.android.modules.meeting

import com.prirero.android.modules.meeting.data.MeetingInviteRecipient
import kotlin.Unit
import kotlinx.coroutines.flow.update

// Adds a MeetingInviteRecipient to the store's selected list if not already present,
// clearing the pending list in that case, then resets the search query.
internal class InviteRecipientAdder(
        private val fragment: NewMeetingFragment
) : (MeetingInviteRecipient) -> Unit {

    override fun invoke(recipient: MeetingInviteRecipient) {
        val vm = fragment.viewModel
        // A recipient that is already in the store or already selected is ignored, and the pending
        // list stays untouched.
        if (!vm.store.contains(recipient) && !vm.store.isSelected(recipient)) {
            vm.store.selected.update { selected ->
                selected.toMutableList().apply {
                    add(recipient)
                }
            }
            vm.store.pending.update { emptyList() }
        }
        // The search query is cleared in every case, duplicates included.
        vm.searchQuery.update { "" }
    }
}
