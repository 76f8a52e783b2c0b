/*
 * Shows the create button unless the state is submitting. A click appends an empty recipient entry
 * when offline. Online, it sets loading, puts the built params on the screen's action button and
 * runs that button's script, sending success and failure back to the view model.
 */
package com.prirero.android.modules.meeting

import kotlin.Unit
import kotlinx.coroutines.flow.update
import common.AppScripts
import common.Connectivity
import common.MeetingUiState
import common.RecipientItem
import common.StateHolder
import common.StringProvider
import common.SubmitButton
import androidx.compose.runtime.Composer
// Create button: hidden while submitting. Runs the create action script, or records an
// empty recipient entry when there is no connection.
internal class NewMeetingCreateButton(
        private val stringProvider: StringProvider,
        private val uiState: StateHolder<MeetingUiState>,
        private val fragment: NewMeetingFragment
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        // Skips the whole group when the caller reports unchanged inputs and the composer allows
        // skipping.
        if ((changed and 0b1011) == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        } else if (!uiState.value.state.isSubmitting) {
            SubmitButton.show(null, stringProvider.getString("meetings.form_labels.create_button"),
                    uiState.value.isCreateEnabled, null, {
                val vm = fragment.viewModel
                if (!Connectivity.isOnline()) {
                    vm.uiState.update { state ->
                        state.copy(recipients = state.recipients.toMutableList().apply { add(RecipientItem.EmptyRecipient()) })
                    }
                } else {
                    // Loading is set and the earlier create failure flag is cleared before the
                    // script runs.
                    vm.uiState.update { it.copy(isLoading = true, isCreateFailed = false) }
                    val attrs = vm.buildParams()
                    val execOnSuccess = { vm.onCreateDone() }
                    val execOnError: (String) -> Unit = { vm.onCreateFailed(it) }
                    val actionButton = vm.store.screen.actions.actionButton
                    // The params are written onto the shared action button object, so the script
                    // runs with the current form values.
                    actionButton.params = attrs
                    val executor = AppScripts.executor()
                    executor.executeAppScript(actionButton, execOnSuccess) { execOnError(it) }
                }
            }, composer, 0, 9)
        }
    }
}
