/*
 * Logs the user out of the active event. execute prepares the event and revokes every non-empty
 * invitation token among its accounts. Once the last revoke callback has come back, whether it
 * succeeded or failed, it clears the pending token, deactivates the event and navigates to the
 * event list. An AtomicInteger counts the outstanding revokes, so that final step runs when the
 * count reaches zero.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment

import com.prirero.android.R
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

import app.InvitationRevocation.InvitationRevoker
import app.InvitationRevocation.RevokeCallback
import common.AppDependencies
import common.Logger
import core.EventRepository
import o.TokenInvitationRevoker
class LogoutFunction(
    private val repository: EventRepository = AppDependencies.repository(),
    private val scope: CoroutineScope = AppDependencies.appScope
): PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        // When there is no active event, execute does nothing.
        repository.activeEvent?.let {
            scope.launch {
                // Reads the active event again through AppDependencies.repository(); this throws
                // if it was cleared after the check above.
                val activeEvent = getActiveEvent()
                repository.prepareEvent(activeEvent)

                val accountsToDelete = repository.accountsFor(activeEvent.eid, activeEvent.pid)
                if (accountsToDelete.isNotEmpty() && accountsToDelete.any {
                        val token = it.token
                        token != null && token.isNotEmpty()
                    }) {
                    // Uses the same filter as revokeInvitationToken, so each revoke it starts is
                    // matched by one decrement. For example, 3 accounts where 2 have tokens give a
                    // count of 2, and activation is revoked after the second callback.
                    val pendingRevokes = AtomicInteger(accountsToDelete.count { !it.token.isNullOrEmpty() })
                    revokeInvitationToken(
                        accountsToDelete,
                        TokenInvitationRevoker(fragment.viewLifecycleOwner),
                        object : RevokeCallback {
                            override fun onRevokeSuccess() {
                                if (pendingRevokes.decrementAndGet() == 0) {
                                    revokeActivation(fragment, activeEvent)
                                }
                            }

                            // A failed revoke still decrements the count, so logout is not
                            // blocked.
                            override fun onRevokeError(errorCode: Int?) {
                                Logger.logError("Revoke invitation token error: $errorCode")
                                // In any case the user should be able to logout
                                if (pendingRevokes.decrementAndGet() == 0) {
                                    revokeActivation(fragment, activeEvent)
                                }
                            }
                        })
                } else {
                    // Covers both no accounts and accounts that have no tokens.
                    revokeActivation(fragment, activeEvent)
                }
            }
        }
    }

    fun revokeInvitationToken(
        accountsToDelete: List<DBAccount>,
        accountsPresenter: InvitationRevoker,
        revokeInvitationListener: RevokeCallback,
    ) {
        accountsToDelete.forEach { accountToDelete ->
            val token = accountToDelete.token
            if (!token.isNullOrEmpty()) {
                accountsPresenter.revokeInvitation(accountToDelete, revokeInvitationListener)
            }
        }
    }

    /**
     * Emits the account list only when it differs from the previous emission.
     */
    fun getAccounts(): Flow<List<DBAccount>> {
        val query = repository.database.dao().getAccounts()
        return query.distinctUntilChanged()
    }

    fun getActiveEvent() = AppDependencies.repository().activeEvent
        ?: throw UninitializedPropertyAccessException("")

    fun showEventList(fragment: Fragment) {
        val navController = NavHostFragment.findNavController(fragment)
        val frag = EventListFragment.newInstance(false)
        // The parameters are copied under "params" only when the fragment already has an arguments
        // bundle.
        parameters?.let { frag.arguments?.putSerializable("params", LinkedHashMap(it)) }
        // Popping up to and including nav_graph clears the back stack behind the event list.
        val options: NavOptions = NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build()
        navController.navigateTo(frag, options)
    }

    private fun revokeActivation(fragment: Fragment, activeEvent: PrireRoEvent) {
        scope.launch {
            // The pending token is cleared before the event is deactivated and the screen changes.
            repository.pendingToken.set("")

            repository.deactivateEvent(activeEvent)

            showEventList(fragment)
        }

    }
}
