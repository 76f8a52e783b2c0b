/*
 * Shows one live stream's list in a RecyclerView, or an empty view when the list is empty. The
 * stream id is read in onCreate, before the nav-graph-scoped view model's factory first needs it.
 * Each time a view is created, the fragment registers on the host activity's lifecycle. On the
 * activity's ON_START it unregisters, then builds the list UI and observes the view model's list.
 */
package com.prirero.android.ui.virtualsessions.viewers

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import com.prirero.android.databinding.FragmentQnaBinding
import com.prirero.eventspace.R

class ViewersFragment : Fragment(R.layout.fragment_qna), LifecycleObserver {

    companion object {
        /**
         * The same key is read from saved state and from arguments.
         */
        const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID_KEY"

        fun newInstance(liveStreamId: String): ViewersFragment {
            val fragment = ViewersFragment()
            fragment.arguments = bundleOf(
                    LIVE_STREAM_ID_KEY to liveStreamId
            )
            return fragment
        }
    }

    private lateinit var binding: FragmentQnaBinding

    private lateinit var liveStreamId: String

    /**
     * The factory runs on first access, in initUI, after onCreate has set liveStreamId.
     */
    private val viewModel: ViewersViewModel by navGraphViewModels(R.id.fragment_virtual_session) {
        ViewersViewModel.Factory(liveStreamId)
    }

    private lateinit var adapter: ViewersAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; if neither has the key, the id is empty.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY)
                ?: arguments?.getString(LIVE_STREAM_ID_KEY) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = FragmentQnaBinding.bind(view)
        subscribeToActivityStarted()
    }

    fun subscribeToActivityStarted() {
        // If the activity is already started, the lifecycle replays ON_START at once, so setup
        // runs immediately.
        activity?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        // Unregistering makes setup run once per registration.
        activity?.lifecycle?.removeObserver(this)
        initUI()
        subscribe()
    }

    private fun initUI() {
        // The adapter outlives the view and is reused when the view is recreated.
        if (!::adapter.isInitialized) {
            adapter = ViewersAdapter(viewModel)
        }

        binding.recyclerView.adapter = adapter

        // Prevents stacking a second divider on the same RecyclerView.
        if (binding.recyclerView.itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
            val dividerDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.list_divider)
            if (dividerDrawable != null) {
                dividerItemDecoration.setDrawable(dividerDrawable)
            }
            binding.recyclerView.addItemDecoration(dividerItemDecoration)
        }
    }

    private fun subscribe() {
        viewModel.questions.observe(viewLifecycleOwner) { list ->
            binding.recyclerView.isVisible = list.isNotEmpty()
            // Exactly one of the list and the empty view is visible.
            binding.emptyView.isVisible = list.isEmpty()
            adapter.differ.submitList(list)
        }
    }

}
