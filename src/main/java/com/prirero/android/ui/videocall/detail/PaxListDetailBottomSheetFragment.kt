/*
 * Shows the video call's participant list in a bottom sheet dialog. The view model's paxList feed
 * is passed to a PaxListAdapter that redraws the list. A picture-in-picture event from the same
 * view model closes the sheet and hands the request to the hosting activity. The view binding
 * exists only between onCreateView and onDestroyView, so all view access must stay inside that
 * window.
 */
package com.prirero.android.ui.videocall.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.prirero.android.R
import com.prirero.android.databinding.DialogVideoCallPaxListBinding
import common.PaxListAdapter
import common.PaxListViewModel
import common.PictureInPictureHost
import common.ServiceLocator
import common.VideoCallCoordinator
import androidx.core.content.ContextCompat
internal class PaxListDetailBottomSheetFragment(
    private val coordinator: VideoCallCoordinator = ServiceLocator.videoCallCoordinator()
) : BottomSheetDialogFragment() {
    private val viewModel by viewModels<PaxListViewModel>()
    /**
     * Outlives the view; it is built once from the view model and reused when the view is
     * recreated.
     */
    private lateinit var adapter: PaxListAdapter

    private var _binding: DialogVideoCallPaxListBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView has cleared _binding.
     */
    private val binding: DialogVideoCallPaxListBinding
        get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        _binding = DialogVideoCallPaxListBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A recreated view gets the same adapter instance instead of a new one.
        if (!::adapter.isInitialized) {
            adapter = PaxListAdapter(viewModel)
        }
        binding.list.adapter = adapter

        // The divider is added only when the list has no decoration yet, so repeated calls do not
        // stack dividers.
        if (binding.list.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )

            // If the drawable resolves to null, the divider keeps its default drawable.
            ContextCompat.getDrawable(requireContext(), R.drawable.divider_line_pax_list)
                ?.let { dividerItemDecoration.setDrawable(it) }

            binding.list.addItemDecoration(dividerItemDecoration)
        }

        binding.title.text =
            ServiceLocator.translator()
                .translate("video_calls.labels.participants")

        binding.close.setOnClickListener {
            findNavController().navigateUp()
        }


        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and never reach a
        // cleared binding.
        viewModel.paxList.observe(viewLifecycleOwner) { paxList: List<Pair<String, String>> ->
            adapter.submitList(paxList)
        }


        viewModel.enterPictureInPictureEvent.observe(viewLifecycleOwner) {
            // The sheet closes first, then the request goes to the activity; an activity that is
            // not a PictureInPictureHost ignores it.
            dismiss()
            enterPictureInPicture()
        }

    }

    /**
     *
     * So this is not a great approach called:
     * > ViewModel -> Fragment -> Activity communication
     *
     * We need it here because entering picture-in-picture uses Activity APIs.
     */
    private fun enterPictureInPicture() {
        (activity as? PictureInPictureHost)?.enterPictureInPicture()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The listener is removed while the binding is still set, because the getter would throw
        // once _binding is null.
        binding.close.setOnClickListener(null)
        _binding = null
    }
}
