/*
 * Opens the event-sync screen, either straight from the activation code or deep-link flag in the
 * parameters, or after looking up a matching invitation across the user's email and account-login
 * accounts. The direct path runs synchronously. The lookup path runs in the app-wide coroutine
 * scope, fetches invitations for each account, then reuses activateEvent with the code of the
 * invitation whose eid and pid match. If neither path's parameters are present, execute does
 * nothing.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.prirero.android.PrireRoActivity
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.Invitation
import com.prirero.android.models.result.NetworkResult

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import common.AppDependencies
class ActivateEventFunction : PrireRoFunction() {

    override fun execute(root: Fragment) {
        val parameters = parameters
        // A missing or non-Boolean "deeplink" value counts as false.
        val deeplink = parameters["deeplink"] as? Boolean ?: false

        val actCode = parameters["actcode"] as? String
        val eid = parameters["eid"] as? String
        val pid = parameters["pid"] as? String

        // An activation code or the deep-link flag is enough to navigate at once; eid and pid are
        // passed on even when null.
        if (actCode != null || deeplink) {
            hideLoading(root)
            activateEvent(root, actCode, eid, pid, deeplink)

        } else if (!eid.isNullOrEmpty() && !pid.isNullOrEmpty()) {
            AppDependencies.appScope.launch {
                val dataManager = AppDependencies.repository()
                val types = listOf(DBAccount.Type.Email, DBAccount.Type.AccountLogin)

                // first() takes only the current account list, so the coroutine does not keep
                // collecting the database flow.
                val invitations = dataManager.database.dao().getAccounts()
                        .distinctUntilChanged()
                        .first()
                        .filter { it.type in types }
                        .flatMap { account ->
                            when (val result =
                                withContext(dataManager.ioDispatcher) { dataManager.getInvitations(account.token.orEmpty()) }
                            ) {
                                is NetworkResult.Success -> {
                                    val nestedInvitations = result.data.invitations.flatMap { it.invitations.orEmpty() }
                                    // One invitation holding two nested ones yields three entries,
                                    // top-level first, so a top-level match is found before a
                                    // nested one.
                                    listOf(result.data.invitations, nestedInvitations).flatten()
                                }

                                else -> {
                                    // A failed or non-success result adds no invitations for that
                                    // account instead of aborting the lookup.
                                    emptyList()
                                }
                            }
                        }

                hideLoading(root)

                // The first match in account order wins; with no match, nothing further happens.
                val invitation: Invitation? = invitations.firstOrNull {
                    it.eid == eid && it.pid == pid
                }

                invitation?.run {
                    activateEvent(root, this.actcode, this.eid, this.pid, false)
                }
            }
        }
    }

    private fun activateEvent(root: Fragment, actCode: String?, eid: String?, pid: String?, deeplink: Boolean) {
        // For deep links the invitation argument becomes null instead of the result of
        // isAnInvitation(true).
        val params = if (deeplink) null else SyncParams
        val action = SyncFragment.newInstance(
            actCode,
            eid,
            pid,
            params?.isAnInvitation(true),
            null,
            deeplink,
        )
        // Navigation uses the action's id and arguments with no navigation options.
        root.findNavController().navigate(action.actionId, action.arguments, null)
    }

    private fun hideLoading(root: Fragment) {
        (root.activity as? PrireRoActivity)?.let { activity ->
            PrireRoActivity.dispatch(
                arrayOf<Any>(activity, false),
                -1819117153,
                1819117154,
                System.identityHashCode(activity),
            )
        }
    }
}
