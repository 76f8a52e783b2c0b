/*
 * Shows a translated confirmation dialog for blocking the user given by the "pid" parameter and,
 * on confirm, starts the block request and moves to the blocked-user screen. The request is
 * launched in the repository's scope and not awaited, so navigation happens right away. The cancel
 * button only closes the dialog.
 */
package com.prirero.android.functions

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.R

import kotlinx.coroutines.launch

import common.AppRepository
import common.ServiceLocator
import androidx.appcompat.app.AlertDialog

/**
 * The default repository lets callers, including Java ones through the generated no-argument
 * constructor, omit it.
 */
class BlockUserFunction @JvmOverloads constructor(
    private val repository: AppRepository = AppRepository()
) : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val pid = parameters["pid"] as? String
        // Without a pid no dialog is shown.
        if (pid.isNullOrEmpty()) {
            return
        }

        // A fragment with no activity shows no dialog.
        val context = root.activity ?: return

        val dialog = AlertDialog.Builder(context).apply {
            val localProvider = ServiceLocator.getTranslationHelper()

            setTitle(
                localProvider.translate(
                    "block_user.block_modal.title",
                ),
            )

            setTitle(
                localProvider.translate(
                    "block_user.block_modal.title",
                ),
            )

            setMessage(
                localProvider.translate(
                    "block_user.block_modal.message",
                ),
            )

            setPositiveButton(
                localProvider.translate(
                    "block_user.block_modal.button_confirm",
                ),
            ) { _, _ ->

                repository.run {
                    val event = repository.currentEvent
                    val appEIDPID = event.appEIDPID
                    // When offline or when the current event has a blank id, confirming only
                    // closes the dialog.
                    if (connectivity.isConnected() && appEIDPID.isNotBlank() && pid.isNotBlank()) {
                        scope.launch { blockUser(appEIDPID, pid) }

                        val bundle = bundleOf("ARGS_AUTHOR_ID" to pid)

                        // The current screen is popped first so the blocked-user screen takes its
                        // place, receiving the pid as the author id.
                        NavHostFragment.findNavController(root).popBackStack()

                        NavHostFragment.findNavController(root)
                            .navigate(R.id.to_fragment_blocked_user, bundle, null)
                    }
                }
            }

            setNegativeButton(
                localProvider.translate(
                    "block_user.block_modal.button_cancel",
                ),
            ) { _, _ -> /* ignore */ }
        }.create()

        dialog.show()
    }
}
