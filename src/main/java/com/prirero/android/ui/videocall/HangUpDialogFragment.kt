/*
 * Shows a confirmation dialog for leaving a video call, with every text taken from the shared
 * translations lookup. Confirming marks the repository session as disconnected, launches the call
 * manager's teardown on its own scope and dispatcher, then finishes the host activity's task.
 * Staying only closes the dialog. The view binding exists only between onViewCreated and
 * onDestroyView.
 */
package com.prirero.android.ui.videocall

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallHangUpBinding
import kotlinx.coroutines.launch
import common.ServiceLocator
import common.VideoCallHost
import common.VideoCallRepository

class HangUpDialogFragment : DialogFragment(R.layout.dialog_video_call_hang_up) {

    private var _binding: DialogVideoCallHangUpBinding? = null
    /**
     * Throws if it is read before onViewCreated or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = DialogVideoCallHangUpBinding.bind(view)

        val translations = ServiceLocator.translations()
        binding.title.text = translations.translate("video_calls.dismiss.title")
        binding.subtitle.text = translations.translate("video_calls.dismiss.message")
        binding.hangUp.text = translations.translate("video_calls.dismiss.confirm_action")
        binding.stay.text = translations.translate("video_calls.dismiss.cancel_action")

        binding.hangUp.setOnClickListener {
            // If the host activity is not a VideoCallHost, the tap does nothing.
            val activity = activity as? VideoCallHost
            activity?.let {
                val session = VideoCallRepository.getInstance()?.session
                    ?: throw IllegalStateException("You have to setup the repository before accessing it using setup(context) method.")
                // Throws above if VideoCallRepository was never set up, and the session is flagged
                // before teardown starts.
                session.isConnected = false
                val videoCallManager = ServiceLocator.videoCallManager()
                // Teardown is launched, not awaited, so the task may be finished while teardown is
                // still running.
                videoCallManager.scope.launch(videoCallManager.dispatcher) { videoCallManager.teardown() }
                it.finishAndRemoveTask()
            }
        }
        binding.stay.setOnClickListener {
            dismiss()
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.run {
            // The width is 75% of the display, so a display 1080 px wide gives 810 px, and the
            // height follows the content.
            window?.setLayout(
                (requireContext().resources.displayMetrics.widthPixels * 0.75).toInt(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.hangUp.setOnClickListener(null)
        binding.stay.setOnClickListener(null)
        _binding = null
    }
}
