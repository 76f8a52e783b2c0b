/*
 * On a failed create, clears the view model's loading flag, sets saving to true, logs the message
 * and shows a translated error notification.
 */
package o

import kotlinx.coroutines.flow.update

class CreateErrorCallback(
    private val viewModel: MeetingNavViewModel
) : (String) -> Unit {

    override fun invoke(msg: String) = showError(msg)

    fun showError(msg: String) {
        viewModel.state.update { state ->
            state.copy(loading = false, saving = true)
        }
        ErrorLogger.log(msg)
        viewModel.inAppNotificationHelper.showError(ServiceLocator.translations().now("newmeeting_nav.create.error"))
    }
}
