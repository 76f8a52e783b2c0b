/*
 * After a successful delete, clears loading, sets editing to true and shows a translated success
 * message through the notification helper.
 */
package o

import kotlinx.coroutines.flow.update

class DeleteSuccessCallback(
        private val viewModel: MeetingNavViewModel
) : () -> Unit {

    override fun invoke() = delete()

    fun delete() {
        viewModel.state.update { state ->
            state.copy(loading = false, editing = true)
        }
        viewModel.inAppNotificationHelper.showMessage(ServiceLocator.translations().now("newmeeting_nav.delete_callback.success"))
    }
}
