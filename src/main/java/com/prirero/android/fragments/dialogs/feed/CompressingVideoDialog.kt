package com.prirero.android.fragments.dialogs.feed

import android.app.Dialog
import android.os.Bundle
import android.widget.ProgressBar
import androidx.fragment.app.DialogFragment
import androidx.appcompat.app.AlertDialog
import common.ServiceLocator

/** Shown while a picked video is prepared for upload; it stays until the caller dismisses it. */
class CompressingVideoDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        isCancelable = false
        return AlertDialog.Builder(requireContext())
            .setMessage(ServiceLocator.getTranslationHelper().translate("feed.compressing_video"))
            .setView(ProgressBar(requireContext()))
            .create()
    }

    companion object {
        @JvmStatic
        fun newInstance(): CompressingVideoDialog = CompressingVideoDialog()
    }
}
