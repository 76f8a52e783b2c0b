package com.prirero.android.dialogs

import android.app.Dialog
import android.os.Bundle
import android.widget.ArrayAdapter
import androidx.fragment.app.DialogFragment
import com.prirero.android.helpers.CouchTyper
import com.prirero.android.modules.meeting.NewMeetingNavUi
import o.canScroll
import o.objectIdGeneratorInstance
import o.findClassDescription

class DurationSelectDialog(
        val trHelper: objectIdGeneratorInstance = findClassDescription.`MediaBrowserCompat$MediaItem`()
) : DialogFragment() {

    private var _durationsAdapter: ArrayAdapter<NewMeetingNavUi.IconCompatParcelizer>? = null
    /**
     * Throws if setDurationsAdapter was not called before the dialog is built, or if onDestroyView
     * has cleared it since.
     */
    private val durationsAdapter: ArrayAdapter<NewMeetingNavUi.IconCompatParcelizer>
        get() = _durationsAdapter!!

    interface DurationListener {
        fun onDurationSelected(duration: Int, durationText: String)
    }

    private var _durationSelectDialogListener: DurationListener? = null
    /**
     * Throws on a tap if no listener is set, so set the listener before showing and again after
     * onDestroyView.
     */
    private val durationSelectDialogListener: DurationListener
        get() = _durationSelectDialogListener!!

    fun setDurationSelectDialogListener(listener: DurationListener?) {
        this._durationSelectDialogListener = listener
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return canScroll(activity!!)
                .write(trHelper.read("newmeeting_nav.select_duration"))
                .read(true)
                .RemoteActionCompatParcelizer(durationsAdapter) { dialog, which ->
                    val tmpItem = durationsAdapter.getItem(which)!!
                    // The listener gets the item's "duration" and "title" fields, each converted
                    // through CouchTyper.
                    durationSelectDialogListener.onDurationSelected(
                            CouchTyper.RemoteActionCompatParcelizer(tmpItem.RemoteActionCompatParcelizer["duration"]),
                            CouchTyper.`MediaBrowserCompat$CustomActionResultReceiver`(tmpItem.RemoteActionCompatParcelizer["title"])
                    )
                    // Dismiss only after the listener has been told, so one tap gives one
                    // callback.
                    dismiss()
                }
                .create()
    }

    fun setDurationsAdapter(durationsAdapter: ArrayAdapter<NewMeetingNavUi.IconCompatParcelizer>) {
        this._durationsAdapter = durationsAdapter
    }

    /**
     * Both references are dropped here, so callers must supply them again if the dialog is
     * rebuilt.
     */
    override fun onDestroyView() {
        _durationSelectDialogListener = null
        _durationsAdapter = null

        super.onDestroyView()
    }
}
