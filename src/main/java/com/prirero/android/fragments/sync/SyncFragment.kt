/*
 * Activates the event of an activation code, or reloads an installed event, and on success makes
 * it the open event and shows its home. Once the view exists, sync runs in the view's lifecycle
 * scope. It first looks up an installed event by event and pax id; if one is found, EventLoader
 * reloads it, and otherwise EventLoader activates with the code. The loader's callbacks only
 * record the event or the error, which sync reads after the loader call. An event goes to open,
 * which saves, prepares and registers it and then navigates home; without one, showError reports
 * and pops this screen.
 */
package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import app.EventLoader
import com.prirero.android.R
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.domain.data.model.node.NodeInfo
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import core.EventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.MainApplication
import o.MainNavDirections

/**
 * The screen every activation ends on: it activates the event of an activation code (or reloads an
 * installed one by event and pax id) through EventLoader and shows the loading screen meanwhile;
 * the loaded event is stored, made the open one, and its home registered and shown.
 */
class SyncFragment : Fragment() {

    /**
     * Read from the bundle that newInstance builds; null when the argument is absent.
     */
    val activationCode: String? get() = arguments?.getString(ARG_ACT_CODE)
    val eventId: String? get() = arguments?.getString(ARG_EVENT_ID)
    val paxId: String? get() = arguments?.getString(ARG_PAX_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSyncBinding.inflate(inflater, container, false)
        binding.loadingView.visibility = View.VISIBLE
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view's lifecycle, so the sync is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch { sync() }
    }

    private suspend fun sync() {
        val loader = EventLoader()
        var loaded: PrireRoEvent? = null
        var failure: Throwable? = null
        val onSuccess: (PrireRoEvent) -> Unit = { loaded = it }
        // The second argument of the error callback is ignored.
        val onError: (Throwable, Int?) -> Unit = { error, _ -> failure = error }
        val eid = eventId
        val pid = paxId
        // Both ids are needed to look up an installed event; with either missing, the activation
        // code path is taken.
        val installed = if (eid != null && pid != null) {
            withContext(Dispatchers.IO) { EventRepository.database.dao().getEvent(eid, pid) }
        } else null
        if (installed != null) {
            loader.reloadEvent(installed, true, onSuccess, onError)
        } else {
            // A missing argument, or one of another type, gives null, so the pax field and value
            // go as null.
            val plus = arguments?.getSerializable(ARG_ACTIVATION_PLUS) as? NodeInfo.ActivationPlus
            // A null activation code is sent as an empty string.
            loader.activateWithCode(activationCode.orEmpty(), plus?.paxField, plus?.paxValue, true, onSuccess, onError)
        }
        // Without a recorded event, the recorded failure goes to showError and may be null,
        // leaving the dialog without a message.
        loaded?.let { open(it) } ?: showError(failure)
    }

    /** Stores the event as the open one and shows its home. */
    private suspend fun open(event: PrireRoEvent) {
        // Set before saving, so the stored copy is marked as the open event.
        event.activeEvent = true
        withContext(Dispatchers.IO) { EventRepository.saveEvent(event) }
        EventRepository.prepareEvent(event)
        MainApplication.getInstance().updateAllNavs(event.allNavs)
        // The event's configuration documents (the bottom bar reads its document here).
        MainApplication.getInstance().setConfigDocuments(event.config)
        // Home's nav doc is converted from the event's "home" entry in allNavs.
        val home = ObjectMapperFactory.getObjectMapper().convertValue(event.allNavs["home"], NavDoc::class.java)
        val navController = findNavController()
        // Registered before navigating, so to_fragment_home leads to this event's home.
        MainNavDirections.registerHome(navController.navigatorProvider, navController.graph, home)
        // Pops up to and including the nav graph, so back from home does not return to this screen
        // or to those before it.
        navController.navigate(R.id.to_fragment_home, null, NavOptions.Builder().setPopUpTo(R.id.nav_graph, true).build())
        (activity as? com.prirero.android.PrireRoActivity)?.showBottomNavigation()
    }

    private fun showError(error: Throwable?) {
        // OK only closes the dialog; any dismissal pops this screen off the back stack.
        AlertDialog.Builder(requireContext())
            .setMessage(error?.message)
            .setPositiveButton(android.R.string.ok, null)
            .setOnDismissListener { findNavController().popBackStack() }
            .show()
    }

    companion object {
        const val ARG_ACT_CODE = "act_code"
        const val ARG_EVENT_ID = "eid"
        const val ARG_PAX_ID = "pid"
        const val ARG_PARAMS = "sync_params"
        const val ARG_ACTIVATION_PLUS = "activation_plus"
        const val ARG_DEEPLINK = "deeplink"

        /** The navigation to the sync screen for an activation code or an installed event. */
        @JvmStatic
        @JvmOverloads
        fun newInstance(
            actCode: String?,
            eid: String?,
            pid: String?,
            params: SyncParams?,
            activationPlus: java.io.Serializable?,
            deeplink: Boolean = false
        ): NavDirections {
            // Null code or ids are stored as null values, which the getters above read back as
            // null.
            val args = bundleOf(
                ARG_ACT_CODE to actCode,
                ARG_EVENT_ID to eid,
                ARG_PAX_ID to pid,
                ARG_PARAMS to params,
                ARG_ACTIVATION_PLUS to activationPlus,
                ARG_DEEPLINK to deeplink
            )
            // Directions built inline: action to_fragment_sync with this bundle as its arguments.
            return object : NavDirections {
                override val actionId: Int = R.id.to_fragment_sync
                override val arguments: Bundle = args
            }
        }
    }
}
