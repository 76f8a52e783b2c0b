/*
 * After a successful edit, clears loading, sets editing to true and shows a translated success
 * message through the notification helper.
 */
package o

import kotlinx.coroutines.flow.update

class EditSuccessCallback(
        private val viewModel: MeetingNavViewModel
) : () -> Unit {

    override fun invoke() = edit()

    fun edit() {
        viewModel.state.update { state ->
            state.copy(loading = false, editing = true)
        }
        viewModel.inAppNotificationHelper.showMessage(ServiceLocator.translations().now("newmeeting_nav.edit_callback.success"))
    }
}
