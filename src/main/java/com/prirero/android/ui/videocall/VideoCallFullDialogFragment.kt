/*
 * Tells the user that the call room is full and offers a single button, which asks the host
 * activity to leave the room. The dialog cannot be cancelled, so the user has to press the button
 * to move on. The binding is set in onViewCreated and cleared in onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallFullBinding
import common.ServiceLocator
import common.VideoCallHost

class VideoCallFullDialogFragment : DialogFragment(R.layout.dialog_video_call_full) {

    private var _binding: DialogVideoCallFullBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With this set, neither the back button nor a touch outside the dialog dismisses it.
        isCancelable = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallFullBinding.bind(view)

        val translations = ServiceLocator.translations()
        binding.title.text = translations.translate(
            "video_calls.onboard.error_joining_title",
        )
        binding.subtitle.text = translations.translate("video_calls.errors.room_full")
        binding.leave.setText(translations.translate("general.ok"))

        binding.leave.setOnClickListener {
            val activity = activity as? VideoCallHost
            // The dialog never dismisses itself, and if the activity is not a VideoCallHost, the
            // tap has no effect.
            activity?.leaveRoom()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The width is 75% of the display width, and the height wraps the content.
            window?.setLayout(
                (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.leave.setOnClickListener(null)
        _binding = null
    }
}
