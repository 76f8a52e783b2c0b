package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.eventlist.EventListViewModel
import androidx.appcompat.app.AlertDialog
import common.TrHelper

/**
 * Asks before an installed event is removed. A screen that hosts the dialog as a Listener decides
 * what removing means; elsewhere (the accounts dialog) the event list's view model removes it.
 */
class RemoveInstalledEventDialog(
    private val viewModel: EventListViewModel,
    private val event: PrireRoEvent
) : DialogFragment() {

    interface Listener {
        fun onRemoveEventConfirm(event: PrireRoEvent)
        fun onRemoveEventCancel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val tr = TrHelper()
        val listener = parentFragment as? Listener
        val title = internal.EventListAdapter.fromEvent(event)?.title ?: event.eid
        return AlertDialog.Builder(requireActivity())
            .setTitle(title)
            .setMessage(tr.translate("general.delete"))
            .setPositiveButton(tr.translate("general.ok")) { _, _ ->
                if (listener != null) listener.onRemoveEventConfirm(event) else viewModel.removeEvent(event)
            }
            .setNegativeButton(tr.translate("general.cancel")) { _, _ -> listener?.onRemoveEventCancel() }
            .create()
    }
}
