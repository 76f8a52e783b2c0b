/*
 * Asks the user to unmute during a video call and passes a positive answer back through
 * navigation. Unmute stores a new DialogResult under "UNMUTE_ACTION" in the previous back-stack
 * entry's saved-state handle and then closes the dialog. Cancel closes the dialog without storing
 * anything, so a missing value means no unmute was chosen.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallUnmuteBinding
import common.ServiceLocator

class UnmuteDialogFragment : DialogFragment(R.layout.dialog_video_call_unmute) {

    private var _binding: DialogVideoCallUnmuteBinding? = null
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallUnmuteBinding.bind(view)

        val translations = ServiceLocator.translations()
        binding.title.text = translations.translate(
            "video_calls.unmute_modal.title",
        )
        binding.subtitle.text = translations.translate("video_calls.unmute_modal.hint")
        binding.unmute.text = translations.translate("video_calls.unmute")
        binding.cancel.text = translations.translate("video_calls.dismiss.cancel_action")

        // If there is no previous back-stack entry, nothing is stored, but the dialog still
        // closes.
        binding.unmute.setOnClickListener {
            // Hand the result back to the previous destination
            NavHostFragment.findNavController(this).previousBackStackEntry?.let { previousNavBackStackEntry ->
                val savedStateHandle = previousNavBackStackEntry.savedStateHandle
                // Each DialogResult gets a new random id, so results from two separate taps are
                // never equal to each other.
                savedStateHandle.set("UNMUTE_ACTION", DialogResult())
            }

            dismiss()
        }
        binding.cancel.setOnClickListener {
            dismiss()
        }
    }
    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The width is 75% of the display width, truncated to whole pixels.
            window?.setLayout(
                (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.unmute.setOnClickListener(null)
        binding.cancel.setOnClickListener(null)
        // Cleared here so that the binding does not outlive the view.
        _binding = null
    }
}
