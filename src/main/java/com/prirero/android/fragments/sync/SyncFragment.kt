package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import com.prirero.android.R
import com.prirero.android.databinding.FragmentSyncBinding
import com.prirero.android.fragments.sync.data.SyncParams

/**
 * The screen every activation ends on: it activates the event of an activation code (or reopens an
 * installed one by event and pax id) and shows the loading screen meanwhile.
 */
class SyncFragment : Fragment() {

    val activationCode: String? get() = arguments?.getString(ARG_ACT_CODE)
    val eventId: String? get() = arguments?.getString(ARG_EVENT_ID)
    val paxId: String? get() = arguments?.getString(ARG_PAX_ID)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentSyncBinding.inflate(inflater, container, false)
        binding.loadingView.visibility = View.VISIBLE
        return binding.root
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
            val args = bundleOf(
                ARG_ACT_CODE to actCode,
                ARG_EVENT_ID to eid,
                ARG_PAX_ID to pid,
                ARG_PARAMS to params,
                ARG_ACTIVATION_PLUS to activationPlus,
                ARG_DEEPLINK to deeplink
            )
            return object : NavDirections {
                override val actionId: Int = R.id.to_fragment_sync
                override val arguments: Bundle = args
            }
        }
    }
}
