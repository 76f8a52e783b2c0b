/*
 * On a failed delete, logs the message first, then clears loading with editing set to true, and
 * shows a translated error notification.
 */
package o

import kotlinx.coroutines.flow.update

class DeleteErrorCallback(
        private val viewModel: MeetingNavViewModel
) : (String) -> Unit {

    override fun invoke(msg: String) = showError(msg)

    fun showError(msg: String) {
        ErrorLogger.log(msg)
        viewModel.state.update { state ->
            state.copy(loading = false, editing = true)
        }
        viewModel.inAppNotificationHelper.showError(ServiceLocator.translations().now("newmeeting_nav.delete_callback.error"))
    }
}
