/*
 * Shows a single-choice list of meeting durations in an alert dialog and reports the tapped entry
 * to a listener. The caller must pass in the adapter and the listener through the two setters
 * before the dialog is built or clicked. The private getters unwrap the nullable backing fields
 * with !!, so they throw if either value is missing. Both values are cleared again when the view
 * is destroyed.
 */
package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import androidx.appcompat.app.AlertDialog
import common.ServiceLocator
import common.TrHelper

class DurationSelectDialog(
        val trHelper: TrHelper = ServiceLocator.translations()
) : DialogFragment() {

    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>? = null
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>
        get() = _durationsAdapter!!

    interface DurationListener {
        fun onDurationSelected(duration: Int, durationText: String)
    }

    private var _durationSelectDialogListener: DurationListener? = null
    private val durationSelectDialogListener: DurationListener
        get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: DurationListener?) {
        this._durationSelectDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return AlertDialog.Builder(activity!!)
                .setTitle(trHelper.translate("newmeeting_nav.select_duration"))
                .setCancelable(true)
                .setAdapter(durationsAdapter) { dialog, which ->
                    val tmpItem = durationsAdapter.getItem(which)!!
                    durationSelectDialogListener.onDurationSelected(
                            CouchTyper.toInteger(tmpItem.values["duration"]),
                            CouchTyper.toText(tmpItem.values["title"])
                    )
                    // Dismissing right after notifying the listener closes the dialog after a
                    // single pick.
                    dismiss()
                }
                .create()
    }

    fun setDurationsAdapter(durationsAdapter: ArrayAdapter<NewMeetingNavUi.DurationItem>) {
        this._durationsAdapter = durationsAdapter
    }

    override fun onDestroyView() {
        _durationSelectDialogListener = null
        _durationsAdapter = null

        super.onDestroyView()
    }
}
