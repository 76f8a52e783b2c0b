/*
 * Shows a live stream screen as a Compose view hosted in a fragment, and connects the player
 * state, theme colours and host-activity actions to LiveStreamComposePage. The view model, built
 * from the fragment arguments, holds the shared state. Back presses, start and stop events,
 * picture-in-picture queries from the host activity and third-party button clicks all read or
 * update it. The back callback is registered only when the "is_home" argument is not true, and it
 * is removed along with the view lifecycle. A stream reset flips the stored session type and
 * navigates again with the same arguments. The screen is kept on only between onResume and
 * onPause.
 */
package com.prirero.android.ui.livestream

import android.app.Activity
import android.app.PictureInPictureParams
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.util.Rational
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavOptions
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.domain.model.livestream.LiveStream
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.utils.RenderValues
import com.prirero.android.utils.analytics.events.LiveStreamEvent
import kotlinx.coroutines.flow.update
import o.AnalyticsManager
import common.AppServices
import common.ServiceLocator
import o.AppTheme
import common.CustomTabArgs
import o.NavEventDispatcher
import o.VirtualSessionActivity
import o.LiveStreamComposePage
import app.LiveStreamViewModel
import o.LocalLiveStreamColors
import o.LocalThemeColors
import o.NetworkTypeProvider
import o.PictureInPictureExited
import o.StreamState
import o.defaultLiveStreamColors
import o.rememberLiveStreamPlayerState

class LiveStreamComposeFragment : CoreFragment() {

    /**
     * The view model is scoped to this fragment, and its factory receives the raw arguments
     * bundle, which may be null.
     */
    private val viewModel: LiveStreamViewModel by viewModels {
        LiveStreamViewModel.Factory(this, arguments)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every creation, including re-creation with a saved state, so any VideoCall
        // picture-in-picture activities are asked to close each time.
        ServiceLocator.pictureInPicture().closeActivities(PictureInPictureActivities.VideoCall)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView = ComposeView(requireContext()).apply {
        // The composition is disposed when the view tree's lifecycle is destroyed, so the
        // onDispose blocks below run when the fragment view goes away, not when the fragment
        // itself is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            AppTheme {
                val themeColors = LocalThemeColors.current
                // In contrast mode the gradients come from the contrast helper, and the last
                // foreground stop is a fixed light grey. The theme's secondary colour becomes the
                // primary colour. Otherwise the default gradients are kept and only the primary
                // and secondary colours are replaced.
                val themeForRemoteLiveStream = if (themeColors.isContrastMode) {
                    val contrastModeHelper = ServiceLocator.getContrastModeHelper()
                    val foreground1 = contrastModeHelper.colorOrDefault(ContrastModeColor.Foreground1)
                    val foreground2 = contrastModeHelper.colorOrDefault(ContrastModeColor.Foreground2)
                    val background3 = contrastModeHelper.colorOrDefault(ContrastModeColor.Background3)
                    val background4 = contrastModeHelper.colorOrDefault(ContrastModeColor.Background4)
                    defaultLiveStreamColors.copy(
                        foregroundGradient = listOf(Color(foreground1), Color(foreground2), Color(0xFFF3F3F3)),
                        backgroundGradient = listOf(Color(background3), Color(background4)),
                        primaryColor = themeColors.secondary,
                        secondaryColor = Color(foreground1)
                    )
                } else {
                    defaultLiveStreamColors.copy(
                        primaryColor = themeColors.primary,
                        secondaryColor = themeColors.secondary
                    )
                }
                val playerState = rememberLiveStreamPlayerState()
                val keyboardController = LocalSoftwareKeyboardController.current
                // At this point `activity` is still the fragment's own property, because the local
                // value of the same name is declared further down.
                val onFinish: () -> Unit = {
                    activity?.finishAndRemoveTask()
                }
                // This does nothing unless the host is a VirtualSessionActivity. The requested
                // window ratio is fixed at 16:9.
                val activityEnterPipMode: () -> Unit = {
                    (activity as? VirtualSessionActivity)?.enterPictureInPictureMode(
                        PictureInPictureParams.Builder()
                            .setAspectRatio(
                                Rational(16, 9)
                            )
                            .build()
                    )
                }
                // This is the activity taken from the composition context. From here on it shadows
                // the fragment's `activity` property.
                val activity = LocalContext.current as? Activity
                // The order matters. Leaving full screen takes priority. When picture-in-picture
                // is allowed, only the keyboard is hidden and the task stays open. Only the last
                // branch finishes the task. In all three cases the orientation is reset to
                // portrait afterwards.
                val onBackPressed: () -> Unit = {
                    when {
                        playerState.isFullScreen.value -> playerState.isFullScreen.value = false
                        viewModel.shouldEnterPip() -> keyboardController?.hide()
                        else -> {
                            keyboardController?.hide()
                            onFinish()
                        }
                    }
                    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                }
                // The dispatcher becomes null when "is_home" is true, so no callback is added and
                // back presses are left to other handlers.
                val dispatcher = requireActivity()
                    .onBackPressedDispatcher.takeIf { arguments?.getBoolean("is_home", false) != true }
                if (dispatcher != null) {
                    val lifecycleOwner = viewLifecycleOwner
                    // rememberUpdatedState lets the callback, which is remembered once, always
                    // call the onBackPressed lambda from the latest recomposition.
                    val currentOnBackPressed = rememberUpdatedState(onBackPressed)
                    val callback = remember {
                        { _: OnBackPressedCallback -> currentOnBackPressed.value() }
                    }
                    // The callback is tied to the view lifecycle, so it is removed when the
                    // fragment's view is destroyed or when this effect leaves the composition.
                    DisposableEffect(dispatcher, lifecycleOwner) {
                        // The callback is enabled from the start, so it handles every back press
                        // while the view lifecycle is at least started.
                        val addedCallback = dispatcher.addCallback(lifecycleOwner, true, callback)
                        onDispose {
                            addedCallback.remove()
                        }
                    }
                }
                val onResetStream: () -> Unit = {
                    restartFragment()
                }
                // The URI is passed to the custom tab destination as a string. No navigation
                // options are given.
                val onRedirect: (Uri) -> Unit = { uri ->
                    NavHostFragment.findNavController(this@LiveStreamComposeFragment).navigate(
                        R.id.to_custom_tab,
                        CustomTabArgs.createBundle(uri.toString()),
                        null
                    )
                }
                // A new RenderValues instance is created for each URL that is sent.
                val onPrireRoUrl: (String) -> Unit = { url ->
                    NavEventDispatcher.sendTarget(RenderValues(), requireContext(), url)
                }
                // Analytics and the redirect are independent steps. Tracking needs a current
                // stream, and the redirect needs a ThirdParty state with a non-null url. Either
                // step, both, or neither may run.
                val onThirdPartyButtonClick: () -> Unit = {
                    viewModel.liveStream.value.stream?.let { livestream ->
                        val documentType = livestream.analyticParams?.get("document_type") as? String
                        // A missing document id becomes an empty string, while a missing document
                        // type stays null.
                        val documentId = (livestream.analyticParams?.get("document_id") as? String) ?: ""
                        val event = LiveStreamEvent(
                            documentId,
                            documentType,
                            LiveStreamEvent.PlayerEvent(streamBufferDuration = 0L),
                            LiveStreamEvent.NetworkInfo(NetworkTypeProvider.currentNetworkType())
                        )
                        // The event is recorded only when the analytics manager accepts it.
                        if (AnalyticsManager.shouldTrack(event)) {
                            viewModel.analyticsTracker.track(event)
                        }
                    }

                    (viewModel.streamState.value as? StreamState.ThirdParty)
                        ?.url
                        ?.let { ideaUrl ->
                            onRedirect(Uri.parse(ideaUrl))
                        }
                }
                // With a Unit key the observer is added once per entry into the composition. It
                // observes the fragment's lifecycle, not the view lifecycle.
                DisposableEffect(Unit) {
                    val observer = object : DefaultLifecycleObserver {
                        override fun onStart(owner: LifecycleOwner) {
                            super.onStart(owner)
                            // When the fragment becomes visible again, the view model is told it
                            // is no longer in the background.
                            viewModel.setInBackground(false)
                        }

                        override fun onStop(owner: LifecycleOwner) {
                            super.onStop(owner)
                            // The background flag is set before the picture-in-picture check, so
                            // it is set even when the task is finished.
                            viewModel.setInBackground(true)
                            val thirdPartyState = viewModel.streamState.value as? StreamState.ThirdParty
                            // A non-embedded third-party stream stopped while in picture-in-picture closes the task
                            if (playerState.isInPictureInPicture.value && thirdPartyState != null &&
                                !thirdPartyState.isEmbedded
                            ) {
                                onFinish()
                            }
                        }
                    }
                    this@LiveStreamComposeFragment.lifecycle.addObserver(observer)
                    onDispose {
                        this@LiveStreamComposeFragment.lifecycle.removeObserver(observer)
                    }
                }
                // Everything under LiveStreamComposePage reads the colours chosen above through
                // LocalLiveStreamColors.
                CompositionLocalProvider(LocalLiveStreamColors provides themeForRemoteLiveStream) {
                    LiveStreamComposePage(
                        viewModel,
                        playerState,
                        onBackPressed,
                        onFinish,
                        activityEnterPipMode,
                        onRedirect,
                        onPrireRoUrl,
                        onThirdPartyButtonClick,
                        onResetStream,
                        hasNavIcon
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Keeping the screen on is limited to the resumed state, and onPause clears the flag
        // again.
        activity?.window?.addFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun onPause() {
        super.onPause()
        activity?.window?.clearFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        )
    }

    override fun getViewName() = "livestream"

    /**
     * This lets the host activity ask the view model whether leaving should switch to
     * picture-in-picture.
     */
    fun enterPipMode(): Boolean = viewModel.shouldEnterPip()

    fun exitPipMode(isInPictureInPictureMode: Boolean) {
        // An event is queued only when picture-in-picture has ended. A true value is ignored.
        if (isInPictureInPictureMode.not()) {
            // A new list is built inside update, so the flow holds a new value with
            // PictureInPictureExited appended after any pending events, rather than a list changed
            // in place.
            viewModel.uiEvents.update {
                it.toMutableList().also { events ->
                    events.add(
                        PictureInPictureExited
                    )
                }
            }
        }
    }

    private fun restartFragment() {
        // A restart only happens under LiveStreamActivity or PrireRoActivity. Under any other host
        // nothing changes.
        val navTarget = when (activity) {
            is VirtualSessionActivity -> R.id.to_fragment_live_stream
            is PrireRoActivity -> R.id.to_fragment_home_live_session
            else -> return
        }
        // The session type is read from and written back to the shared store, so the new type is
        // visible after navigation.
        val sessionStore = AppServices.liveStreamSessionStore()
        // The stream restarts with the other session type
        val restartedSessionType = when (sessionStore.sessionType) {
            LiveStream.SessionType.REMOTE -> LiveStream.SessionType.IN_PERSON
            LiveStream.SessionType.IN_PERSON -> LiveStream.SessionType.REMOTE
            // With no stored session type the method returns before changing anything, so no
            // banner is shown and no navigation happens.
            null -> return
        }
        // For example, a stored REMOTE becomes IN_PERSON here, before the banner and the
        // navigation.
        sessionStore.sessionType = restartedSessionType

        showStreamRestartedBannerWith(restartedSessionType)
        // Popping up to nav_graph inclusively clears the back stack, so the restarted destination,
        // opened with the same arguments, becomes the only entry.
        NavHostFragment.findNavController(this).navigate(
            navTarget,
            arguments,
            NavOptions.Builder()
                .setPopUpTo(R.id.nav_graph, true)
                .build()
        )
    }

    private fun showStreamRestartedBannerWith(sessionType: LiveStream.SessionType) {}

    companion object {

        /**
         * This key holds the live stream id inside the arguments bundle.
         */
        const val LIVE_STREAM_ID_KEY = "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY"

        @JvmStatic
        @JvmOverloads
        internal fun liveStreamArgs(
            navDoc: WebViewNavDoc?,
            liveStreamId: String? = null
        ): Bundle = bundleOf(
            LIVE_STREAM_ID_KEY to (navDoc?.liveStreamId ?: liveStreamId.orEmpty()),
            "nav_doc" to navDoc
        )
    }
}
