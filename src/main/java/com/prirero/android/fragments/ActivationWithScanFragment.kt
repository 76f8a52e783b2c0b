/*
 * Handles the two results of a scan: an activation code or an email invitation. For a code, legal
 * requirements are fetched for the session's brand and the code's short form. If some exist, the
 * user must accept a policy dialog; if none exist, activation proceeds directly; a failed fetch
 * shows an error. Activation navigates to the sync screen with the full code.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import kotlinx.coroutines.launch
import common.ServiceLocator
import o.SessionManager
import o.ErrorDialogs
import common.Logger
import o.ActivationCodes
class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        activateByCodeOrShowLegalRequirements(activationCode, childFragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(activationCode: String, manager: FragmentManager) {
        // An empty code is passed on as an empty short code rather than handed to
        // ActivationCodes.shortCode.
        val shortCode = if (activationCode.isNotEmpty()) ActivationCodes.shortCode(activationCode) else ""

        val callback = object : LegalRequirementsManager.LoadLegalRequirementsCallback {
            override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                showPolicyDialog(activationCode, legalRequirements, manager)
            }

            override fun onDownloadFailed(e: Throwable) {
                Logger.error(e.toString())
                ErrorDialogs.show(childFragmentManager, 1721, "general.operation_failed")
            }

            override fun onDownloadMissing() {
                manager.executePendingTransactions()
                activateByCode(activationCode)
            }
        }

        val tag = "ActivationWithScanFragment"

        ServiceLocator.getLegalRequirementsManager()
                .getLegalRequirementsForBrandAndShortCode(SessionManager.getInstance()
                        .getBrandCode(), shortCode,
                        callback, tag)
    }

    private fun showPolicyDialog(activationCode: String, legalRequirements: ArrayList<LegalRequirement>, manager: FragmentManager) {
        // The lambda is the dialog's accept action; the dialog goes on parentFragmentManager while
        // the flushed transactions are those of the manager passed in.
        val dialog = EventPolicyDialog.newInstance { ->
            manager.executePendingTransactions()
            activateByCode(activationCode)
        }
        val bundle = Bundle()
        bundle.putSerializable("legal_requirements", legalRequirements)
        dialog.arguments = bundle
        dialog.show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        val action = SyncFragment.newInstance(activationCode, null, null,
                SyncParams.openedFromEventList(true), null
        )
        NavHostFragment.findNavController(this).navigate(action.actionId, action.arguments, null)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // Runs on the view's lifecycle scope, so it is cancelled if the view is destroyed, and
        // navigation waits for saveAccount to return.
        viewLifecycleOwner.lifecycleScope.launch {
            val brandCode = SessionManager.getInstance().getBrandCode()
            val account = DBAccount(email, DBAccount.Type.Email, brandCode, token = token)
            ServiceLocator.getAccountRepository().saveAccount(account)

            // Popping up to nav_graph inclusively clears that graph's back stack, so Back cannot
            // return to this scan screen.
            NavHostFragment.findNavController(this@ActivationWithScanFragment).navigate(EventListFragment.navDirection(false, true), NavOptions.Builder()
                    .setPopUpTo(R.id.nav_graph, true).build())
        }
    }
}
