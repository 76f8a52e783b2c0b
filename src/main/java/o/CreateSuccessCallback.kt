/*
 * On a successful create, clears loading, sets saving to true and shows a translated success
 * message through the view model's notification helper.
 */
package o

import kotlinx.coroutines.flow.update

class CreateSuccessCallback(
    private val viewModel: MeetingNavViewModel
) : () -> Unit {

    override fun invoke() = update()

    fun update() {
        viewModel.state.update { state ->
            state.copy(loading = false, saving = true)
        }
        viewModel.inAppNotificationHelper.showMessage(ServiceLocator.translations().now("newmeeting_nav.create.success"))
    }
}
