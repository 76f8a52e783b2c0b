/*
 * Runs a virtual session screen: a live video player, a pager of web, Q&A and viewer tabs, a
 * question input with clapping, and poll dialogs, all fed by LiveData from a view model scoped to
 * the navigation graph. The stream id is worked out in onCreate, and the view model factory reads
 * it, so the view model must not be used earlier. Observers attach only once the host activity
 * reaches STARTED. Playback goes through the shared controller from playerController(), and onStop
 * hands it to picture in picture, leaves it for the full-screen player, or stops it, steered by
 * two flags that onStart resets.
 */
package com.prirero.android.ui.virtualsessions

import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.media3.common.Player
import com.google.android.material.snackbar.Snackbar
import com.prirero.android.PrireRoActivity
import com.prirero.android.databinding.FragmentVirtualSessionBinding
import com.prirero.android.extensions.visibleOrGone
import com.prirero.android.extensions.visibleOrInvisible
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.player.LivePlayerController
import com.prirero.android.ui.player.LivePlayerListener
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.ui.player.playerController
import com.prirero.android.ui.virtualsessions.model.VirtualSession
import com.prirero.android.utils.hideKeyboard
import com.prirero.android.utils.loadImage
import com.prirero.android.utils.localBroadcastManager
import com.prirero.eventspace.R
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import o.BaseActivity

class VirtualSessionFragment : CoreFragment(R.layout.fragment_virtual_session), LifecycleObserver {

    private var _binding: FragmentVirtualSessionBinding? = null
    /**
     * Throws outside the window from onViewCreated to onDestroyView, because _binding is null
     * there.
     */
    private val binding get() = _binding!!

    /**
     * Set in onCreate; the view model factory below reads it lazily, so the first viewModel access
     * must come after onCreate.
     */
    private lateinit var liveStreamId: String
    private var pollDialog: PollDialog? = null

    /**
     * Scoped to the graph entry, so the same instance survives a trip to the full-screen player
     * and back.
     */
    private val viewModel: VirtualSessionViewModel by navGraphViewModels(R.id.fragment_virtual_session) {
        VirtualSessionViewModel.Factory(liveStreamId)
    }

    private val adapter by lazy { VirtualSessionFragmentAdapter(childFragmentManager) }

    private var navDoc: WebViewNavDoc? = null

    /**
     * Both flags are cleared only when handing over to full screen and are set back to true in
     * onStart.
     */
    private var shouldStartPip: Boolean = true
    private var shouldRelease: Boolean = true

    private val playerListener = object : LivePlayerListener {
        // The toolbar follows the player's controls, so it hides whenever they hide.
        override fun onControlsVisibilityChanged(visible: Boolean) {
            binding.toolbar.visibleOrGone(visible)
        }

        override fun onFullscreenClicked() {
            // hand the running player over to the full-screen player instead of picture in picture
            val url = playerController().currentUrl
            if (url != null) {
                // With both flags false, onStop neither starts picture in picture nor stops the
                // shared player, so the full-screen player picks up the same playback.
                shouldStartPip = false
                shouldRelease = false
                findNavController().navigate(R.id.to_fragment_player, PlayerFragment.playerArgs(url, liveStreamId), null, null)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        localBroadcastManager().sendBroadcast(Intent("VideoCallActivity.INTENT_FILTER_FINISH"))
        hasToolbar = false

        // Saved state wins over arguments, so a recreated fragment keeps the doc it had.
        val doc = savedInstanceState?.getSerializable(KEY_WEBVIEW_NAV_DOC) as? WebViewNavDoc
            ?: arguments?.getSerializable(KEY_WEBVIEW_NAV_DOC) as? WebViewNavDoc

        navDoc = doc

        // Precedence is saved state, then arguments, then the nav doc, and the empty string only
        // when none gives an id.
        liveStreamId = savedInstanceState?.getString(LIVE_STREAM_ID_KEY)
            ?: arguments?.getString(LIVE_STREAM_ID_KEY)
                    ?: navDoc?.getLiveStreamId()
                    ?: ""
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        _binding = FragmentVirtualSessionBinding.bind(view)

        setupViews()

        subscribeToActivityStarted()
    }

    fun subscribeToActivityStarted() {
        // Subscriptions wait for the activity to start; if it has already started, the observer
        // gets ON_START right after being added.
        activity?.lifecycle?.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStarted() {
        // Removing itself first makes this a one-shot, so later activity starts do not attach
        // duplicate LiveData observers.
        activity?.lifecycle?.removeObserver(this)
        subscribe()
    }

    private fun setupViews() {
        with(binding) {
            livePlayerView.setListener(playerListener)
            livePlayerView.setShowControls(true)
            tabLayout.setupWithViewPager(viewPager)
            // With clapping on, gaining focus hides the clapping view and shows the send button
            // and, if anonymous questions are enabled, the checkbox; losing focus reverses this.
            textInput.setOnFocusChangeListener { v, hasFocus ->
                val session = viewModel.session.value ?: return@setOnFocusChangeListener

                clappingView.visibleOrGone(!hasFocus && session.clapping)
                buttonSendQuestion.visibleOrInvisible(hasFocus || !session.clapping)
                checkBoxAnonymous.visibleOrGone(hasFocus && session.anonymousEnabled)
            }
            buttonSendQuestion.setOnClickListener {
                val question = textInput.text.toString()
                // A blank question is not sent, but the keyboard is still hidden and the input
                // cleared.
                if (!question.isBlank()) {
                    viewModel.sendQuestion(question, checkBoxAnonymous.isChecked)
                }
                hideKeyboard(activity, true)

                textInput.text.clear()
            }
            highlightedQuestionCard.binding.answeringNowText.text = trHelper.translate("qna.answering_now")
            checkBoxAnonymous.text = trHelper.translate("qna.input.anonymous")
            textInput.hint = trHelper.translate("qna.input.hint")

            toolbar.setNavigationOnClickListener {
                hideKeyboard(activity, it)
                findNavController().navigateUp()
            }

            // Gives 8dp in pixels from the system density; at density 2.75 that is 22px.
            viewPager.pageMargin = (8 * Resources.getSystem().displayMetrics.density).toInt()
        }
    }

    private fun subscribe() {
        viewModel.session.observe(viewLifecycleOwner, Observer { session ->
            binding.textInput.visibleOrGone(session.qna)
            binding.clappingView.visibleOrGone(session.clapping)
            binding.whoIsWatchingTv.visibleOrGone(session.whoIsWatching)
            if (session.clapping) {
                binding.clappingView.setLiveStreamId(session.id)
                binding.clappingView.start()
            } else {
                binding.clappingView.stop()
            }
            binding.buttonSendQuestion.visibleOrInvisible(!session.clapping)
            binding.bottomBar.visibleOrGone(session.qna)
            // The adapter is attached only once; later session updates only refill its tab list.
            if (binding.viewPager.adapter == null) {
                binding.viewPager.adapter = adapter
            }

            if (session.alreadyStarted || session.isPublished) {
                binding.countdownTimerView.visibility = View.GONE
            }

            play(session)

            binding.countdownTimerView.setSession(session)

            // For third-party streams the countdown follows the live flag, overriding the hide
            // applied above.
            if (session.is3rdParty) {
                binding.countdownTimerView.visibleOrGone(!session.isLive)
            }

            // A finished third-party stream shows the countdown again and resets the shared
            // controller the same way sessionFinished and onStop do.
            if (session.is3rdParty && session.isFinished) {
                binding.countdownTimerView.visibility = View.VISIBLE
                // release the shared player
                val controller = playerController()
                controller.currentUrl = null
                controller.released = true
                controller.headers = null
                controller.player.stop()
            }

            // A url the player cannot handle has already been passed to the activity by play, so
            // the tabs stay as they are.
            if (!session.url.isNullOrBlank() && !LivePlayerController.canPlay(session.url)) {
                return@Observer // leave the tabs untouched when the url can't be played here
            }

            (binding.viewPager.adapter as VirtualSessionFragmentAdapter).apply {
                webViewNavDoc = this@VirtualSessionFragment.navDoc
                this.session = session

                // The tab list is reused and rebuilt in the fixed order web view, Q&A, viewers;
                // for example, no doc with Q&A on and viewers off gives one tab.
                val tabList = tabs ?: ArrayList<VirtualSessionFragmentAdapter.Tabs>(3).also { tabs = it }
                tabList.clear()
                if (navDoc != null) {
                    tabList.add(VirtualSessionFragmentAdapter.Tabs.WEB_VIEW)
                }
                if (session.qna) {
                    tabList.add(VirtualSessionFragmentAdapter.Tabs.QNA)
                }
                if (session.whoIsWatching) {
                    tabList.add(VirtualSessionFragmentAdapter.Tabs.VIEWERS)
                }

                notifyDataSetChanged()
            }

            // The tab strip shows only with two or more pages, so a single Q&A tab hides it.
            binding.tabLayout.visibleOrGone((binding.viewPager.adapter?.count ?: 0) > 1)
        })

        viewModel.sessionStarted.observe(viewLifecycleOwner, Observer {
            // Audio stays muted until the session has started.
            playerController().player.volume = if (!it) 0f else 1f
            binding.countdownTimerView.visibleOrGone(!it)
        })

        viewModel.sessionFinished.observe(viewLifecycleOwner, Observer {
            val controller = playerController()
            controller.currentUrl = null
            controller.released = true
            controller.headers = null
            controller.player.stop()
            binding.countdownTimerView.visibility = View.VISIBLE
        })

        viewModel.highlightedQuestion.observe(viewLifecycleOwner, Observer { question ->
            binding.highlightedQuestionCard.visibleOrGone(question != null && viewModel.session.value?.isLive == true)
            loadImage(question?.picture, binding.highlightedQuestionCard.binding.participantImage)
            // A question without a participant name is labelled with the translated anonymous
            // text.
            binding.highlightedQuestionCard.binding.participantName.text = question?.participant ?: trHelper.translate("qna.input.anonymous")
            binding.highlightedQuestionCard.binding.questionText.text = question?.question
        })

        viewModel.message.observe(viewLifecycleOwner, Observer { message ->
            Snackbar.make(binding.textInput, message, Snackbar.LENGTH_SHORT).show()
        })

        viewModel.interaction.observe(viewLifecycleOwner, Observer {
            binding.whoIsWatchingTv.text = it.viewers?.length?.toString() ?: it.viewers?.count.toString()
        })

        subscribeToPolling()
    }

    private fun subscribeToPolling() {
        viewModel.poll.observe(viewLifecycleOwner, Observer { poll ->
            poll?.let {
                // One dialog is created lazily and reused for each new poll until pollClosed drops
                // it.
                if (pollDialog == null) {
                    pollDialog = PollDialog(requireContext())
                }
                pollDialog?.showPoll(viewModel, poll)
            }
        })

        viewModel.pollVotes.observe(viewLifecycleOwner, Observer { votes ->
            votes?.let {
                pollDialog?.updateVotes(votes)
            }
        })

        viewModel.pollClosed.observe(viewLifecycleOwner, Observer {
            pollDialog?.dismiss()
            pollDialog = null
        })

        viewModel.pollResults.observe(viewLifecycleOwner, Observer {
            pollDialog?.showResults(it)
        })
    }

    private fun play(session: VirtualSession) {
        // Leaves the player untouched when there is no url or the session is neither live nor
        // published.
        val url = session.url ?: return
        if (!session.isLive && !session.isPublished) {
            return
        }

        // Urls the live player cannot handle are opened by the activity instead of being played
        // here.
        if (!LivePlayerController.canPlay(url)) {
            (activity as? PrireRoActivity)?.openUrl(url, true)
            return
        }

        (activity as? PrireRoActivity)?.showSystemBars(false, false)

        val controller: LivePlayerController = playerController()
        val headers = buildHeaders(session)
        val uri = Uri.parse(url)
        // Skips preparing again when the same uri is already playing, so repeated session updates
        // and onResume do not restart the stream.
        if (!controller.isPlaying(uri)) {
            controller.prepare(url, null, headers)
            if (!session.is3rdParty) {
                // Only first-party streams start muted before the session begins; third-party
                // volume is left as it is.
                controller.player.volume = if (!session.alreadyStarted) 0f else 1f
            }
        }

        binding.livePlayerView.setController(controller)
    }

    /**
     * Joins cookies into one header value, e.g. a=1 and b=2 give "a=1; b=2; "; null or empty
     * cookies give null instead of a map.
     */
    fun buildHeaders(session: VirtualSession): Map<String, String>? {
        return StringBuilder().apply {
            session.cookies?.forEach { (key, value) -> append("$key=$value; ") }
        }.toString()
            .takeIf { it.isNotEmpty() }
            ?.let { mapOf("cookie" to it) }
    }

    override fun onStart() {
        super.onStart()

        shouldStartPip = true
        shouldRelease = true

        _binding?.livePlayerView?.setListener(playerListener)

        // Refreshes the session on every start, including a return from the full-screen player.
        viewModel.refresh()
    }

    override fun onResume() {
        super.onResume()

        // Reapplies the last known session so playback resumes without waiting for a new emission.
        viewModel.session.value?.let { play(it) }
    }

    override fun onStop() {
        super.onStop()

        binding.clappingView.stop()
        binding.livePlayerView.setController(null)
        binding.livePlayerView.setListener(null)

        // During a configuration change the player is neither moved to picture in picture nor
        // stopped, so playback carries over to the recreated fragment.
        val changingConfig = activity?.isChangingConfigurations == true
        val controller = playerController()
        val url = controller.currentUrl
        val session = viewModel.session.value

        // Picture in picture starts only for an actually playing stream: ready, set to play, not
        // suppressed, with a known session and the flag still set.
        if (!changingConfig && url != null && controller.player.playbackState == Player.STATE_READY && controller.player.playWhenReady
            && controller.player.playbackSuppressionReason == 0 && session != null && shouldStartPip) {
            (requireActivity() as? BaseActivity)?.startPictureInPicture(
                url,
                session.id,
                session.width,
                session.height,
                session.analyticParams,
                navDoc
            )
        } else {
            // Otherwise the shared controller is reset and stopped unless a configuration change
            // or a full-screen handover is under way.
            if (!changingConfig && shouldRelease) {
                controller.currentUrl = null
                controller.released = true
                controller.headers = null
                controller.player.stop()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        // The doc is saved only when present, while the id is always saved, possibly as the empty
        // string.
        navDoc?.let { outState.putSerializable(KEY_WEBVIEW_NAV_DOC, it) }
        outState.putString(LIVE_STREAM_ID_KEY, liveStreamId)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // The poll dialog is dismissed here because it is tied to this view's context.
        pollDialog?.dismiss()
        pollDialog = null

        binding.clappingView.stop()
        binding.tabLayout.setupWithViewPager(null)
        binding.viewPager.adapter = null
        binding.textInput.setOnFocusChangeListener(null)
        binding.buttonSendQuestion.setOnClickListener(null)
        binding.toolbar.setNavigationOnClickListener(null)
        binding.livePlayerView.setListener(null)

        // Cleared last so the cleanup above can still reach the views.
        _binding = null
    }

    companion object {

        // The key VirtualSessionActivity puts the stream id under in the graph's arguments.
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        private const val KEY_WEBVIEW_NAV_DOC = "nav_doc"

        @JvmOverloads
        @JvmStatic
        fun virtualSessionArgs(doc: WebViewNavDoc?, sessionId: String? = null) = bundleOf(
            LIVE_STREAM_ID_KEY to (doc?.getLiveStreamId() ?: sessionId ?: ""),
            KEY_WEBVIEW_NAV_DOC to doc,
            "fullscreen" to true
        )
    }
}
