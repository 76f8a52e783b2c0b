/*
 * Runs the meeting update: it clears the flag and marks the view model's ui state as loading with
 * no error. It then passes the repository's action button script, keyed with the current meeting
 * id, to the app script executor. Success and failure come back through callbacks bound to the
 * same view model.
 */
package com.prirero.android.modules.meeting

import kotlinx.coroutines.flow.update
import o.AppScriptsHolder
import o.ErrorCallbackAdapter
import androidx.compose.runtime.MutableState
import o.OnErrorCallback
import o.OnSuccessCallback

internal class UpdateMeetingAction(
    private val fragment: NewMeetingFragment,
    private val flag: MutableState<Boolean>
) : () -> Unit {

    override fun invoke() {
        MeetingContentHost.setFlag(flag, false)
        val viewModel = fragment.viewModel
        viewModel.uiStateFlow.update { it.copy(isLoading = true, hasError = false) }
        val repository = viewModel.repository
        val onSuccess: () -> Unit = OnSuccessCallback(viewModel)
        val onError: (String) -> Unit = OnErrorCallback(viewModel)
        val meeting = repository.meeting
        if (meeting != null) {
            // Run the update action script for this meeting's id
            val actionButton = repository.config.actions.actionButton
            actionButton.setParams(mapOf("id" to meeting.meetingId))
            val executor = AppScriptsHolder.getExecutor()
            executor.executeAppScript(actionButton, onSuccess, ErrorCallbackAdapter(onError))
        } else {
            // With no meeting loaded, no script runs, so loading has to be switched off here or
            // the state would stay loading.
            viewModel.uiStateFlow.update { it.copy(isLoading = false) }
        }
    }

}
