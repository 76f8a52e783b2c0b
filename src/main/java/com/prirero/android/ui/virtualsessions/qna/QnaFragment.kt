/*
 * Shows a live stream's questions in a list, or a templated empty-state message when there are
 * none. The stream id keys two view models shared across the virtual session navigation graph.
 * After the view is created, the fragment registers on the host activity's lifecycle. At ON_START
 * it unregisters, then starts observing the question list and the session's posted-question
 * signal, which triggers a refresh. The view binding exists only between `onViewCreated` and
 * `onDestroyView`.
 */
package com.prirero.android.ui.virtualsessions.qna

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
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.databinding.FragmentQnaBinding
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.ui.virtualsessions.VirtualSessionViewModel
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.eventspace.R
import common.TrHelper
import core.EventRepository
import o.TemplateRenderer
class QnaFragment : Fragment(R.layout.fragment_qna), LifecycleObserver {
    companion object {
        /**
         * Key for the stream id in the arguments bundle, also looked up in saved state.
         */
        const val LIVE_STREAM_ID_KEY = "QnaFragment.LIVE_STREAM_ID_KEY"

        fun newInstance(liveStreamId: String): QnaFragment {
            return QnaFragment().apply {
                arguments = bundleOf(LIVE_STREAM_ID_KEY to liveStreamId)
            }
        }
        const val QNA_EMPTY_KEY = "qna.empty"
    }

    /**
     * Both view models are created lazily, and their factories read `liveStreamId`, so neither may
     * be touched before `onCreate` assigns it.
     */
    private val viewModel: QnaViewModel by navGraphViewModels(R.id.fragment_virtual_session) { QnaViewModel.Factory(liveStreamId) }
    private val sessionViewModel: VirtualSessionViewModel by navGraphViewModels(R.id.fragment_virtual_session) { VirtualSessionViewModel.Factory(liveStreamId) }
    private var _binding: FragmentQnaBinding? = null
    /**
     * Throws `IllegalStateException` when used outside the view's lifetime.
     */
    private val binding: FragmentQnaBinding
        get() = checkNotNull(_binding)
    private lateinit var liveStreamId: String

    /**
     * One adapter per fragment instance, reused across view recreations.
     */
    private val adapter: QnaAdapter by lazy {
        QnaAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Saved state wins over arguments; with neither key present the id is empty.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY) ?: arguments?.getString(LIVE_STREAM_ID_KEY) ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentQnaBinding.bind(view)

        initUI()
        subscribeToActivityStarted()
    }

    fun subscribeToActivityStarted() {
        // If the activity is already started, the lifecycle registry delivers ON_START to the new
        // observer right away.
        activity?.lifecycle?.addObserver(this)
    }

    // Starts observing the questions once the host activity has started, then stops listening to it
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        // Removing first makes each registration trigger `subscribe` once.
        activity?.lifecycle?.removeObserver(this)
        subscribe()
    }

    private fun initUI() = with(binding.recyclerView) {
        adapter = this@QnaFragment.adapter
        binding.emptyView.text = generateEmptyViewText(EventRepository.currentEvent)
        // The divider is only added when the list has no decoration yet; without the drawable the
        // default divider stays.
        if (itemDecorationCount == 0) {
            val dividerItemDecoration = DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
            ContextCompat.getDrawable(requireContext(), R.drawable.line_divider_square_message)?.let {
                dividerItemDecoration.setDrawable(it)
            }
            addItemDecoration(dividerItemDecoration)
        }
    }

    /**
     * Translates the empty-state template, turns the current user into a property map and fills
     * the template from it.
     */
    private fun generateEmptyViewText(event: PrireRoEvent): String {
        val rawTextTemplate = TrHelper.shared.translate(QNA_EMPTY_KEY)

        val userMap = ObjectMapperFactory.getObjectMapper().convertValue(event.user, object : TypeReference<Map<String, Any?>>() {})

        return TemplateRenderer.render(rawTextTemplate, userMap)
    }

    private fun subscribe() {
        // Tied to the view lifecycle, so it stops with `onDestroyView`.
        viewModel.questions.observe(viewLifecycleOwner) { questions ->
            binding.recyclerView.isVisible = questions.isNotEmpty()
            binding.emptyView.isVisible = questions.isEmpty()
            // The adapter's differ computes the changes against the previous list.
            adapter.differ.submitList(questions)
        }
        // A question asked in the session's question box shows in the list once stored.
        sessionViewModel.questionPosted.observe(viewLifecycleOwner) { viewModel.refresh() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.run {
            // The adapter outlives the view, so it is detached to drop the view's hold on it.
            recyclerView.adapter = null
        }
        _binding = null
    }
}
