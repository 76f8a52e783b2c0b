/*
 * Hosts a video call inside a navigation host and ends the call session when the screen goes away.
 * onCreate reads the session and conversation ids, starts the nav graph with them and subscribes
 * to picture-in-picture events and to the coordinator's session updates. When the user leaves, the
 * activity enters picture in picture. The session still ends in onStop unless a configuration
 * change is under way. leftForPip is set in onStop and cleared in onResume, so a later PiP mode
 * change also ends the session.
 */
package o

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Rect
import android.os.Bundle
import android.util.Rational
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.findNavController
import com.prirero.android.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.ui.videocall.OnBoardingDialogFragment
import common.ServiceLocator
import common.ViewNameProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VideoCallActivity : BaseActivity(), ViewNameProvider, common.VideoCallHost, common.PictureInPictureHost {

    /**
     * True from onStop until the next onResume; while it is set, any picture-in-picture mode
     * change finishes the session.
     */
    private var leftForPip: Boolean = false
    private lateinit var sessionId: String
    private lateinit var conversationId: String

    private lateinit var videoCallContainer: View
    private lateinit var navHostFragment: FragmentContainerView
    private lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_call)

        // Closes any open live-session picture-in-picture activity before this call's screen takes
        // over.
        ServiceLocator.pictureInPicture().closeActivities(PictureInPictureActivities.LiveSession)

        // Saved state wins over the launch intent, so a recreated activity keeps its ids; when
        // neither has a value the id is an empty string.
        sessionId = savedInstanceState?.getString(SESSION_ID_KEY)
            ?: intent.extras?.getString(SESSION_ID_KEY)
                    ?: ""
        conversationId = savedInstanceState?.getString(CONVERSATION_ID_KEY)
            ?: intent.extras?.getString(CONVERSATION_ID_KEY)
                    ?: ""

        videoCallContainer = requireViewById<View>(R.id.video_call_container)
        navHostFragment = requireViewById<FragmentContainerView>(R.id.video_call_nav_host_fragment)
        // The host fragment hands over its controller; the container view has none during onCreate.
        navController = (supportFragmentManager.findFragmentById(R.id.video_call_nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController

        val navGraph = navController.navInflater.inflate(R.xml.nav_graph_video_call)


        // setGraph hands these arguments to the graph's start destination.
        val arguments = OnBoardingDialogFragment.dialogArgs(sessionId, conversationId)
        navController.setGraph(
            navGraph,
            arguments
        )

        // Only VideoCall events pass the filter, and each one ends the session; collection stops
        // when lifecycleScope is cancelled.
        ServiceLocator
            .pictureInPicture()
            .events
            .filterToVideoCallOnly()
            .onEach {
                finishCallSession()
            }
            .launchIn(lifecycleScope)

        // Every session emission opens the full call dialog, and only while this activity's
        // lifecycle is at least started.
        ServiceLocator
            .videoCallCoordinator()
            .sessionLiveData
            .observe(this) {
                navController.navigate(R.id.to_dialog_video_call_full, null, null)
            }
    }

    override fun onResume() {
        super.onResume()
        leftForPip = false
    }

    override fun enterPictureInPicture() {
        // The container's on-screen bounds serve as the hint for the picture-in-picture
        // transition.
        val sourceRectHint = Rect().apply {
            videoCallContainer.getGlobalVisibleRect(this)
        }

        // A 1080x2400 container gives 0.45, which stays as is; 1080x2700 gives 0.4, below 100/239,
        // so it becomes 100:239.
        val aspectRatio = Rational(
            videoCallContainer.width,
            videoCallContainer.height
        ).clamp()

        val params = PictureInPictureParams.Builder()
            .setAspectRatio(aspectRatio)
            .setSourceRectHint(sourceRectHint)
            .build()

        // The params are stored on the activity before entering, so later automatic entries reuse
        // the same ratio and hint.
        setPictureInPictureParams(params)

        enterPictureInPictureMode(params)
    }

    // Clamps the ratio to the range 100:239 .. 239:100.
    private fun Rational.clamp(): Rational {

        val rationalMin = Rational(100, 239)
        val rationalMax = Rational(239, 100)

        return when {
            this < rationalMin -> rationalMin
            this > rationalMax -> rationalMax
            else -> this
        }
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        // If the picture in picture mode changed after onStop(), finish the session.
        if (leftForPip) {
            finishCallSession()
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // A user-initiated leave, such as pressing Home, moves the call into picture in picture
        // instead of leaving it in the background.
        enterPictureInPicture()
    }

    override fun onStop() {
        super.onStop()
        leftForPip = true
        // A recreation for a configuration change keeps the session; any other stop ends it.
        if (!isChangingConfigurations) {
            finishCallSession()
        }
    }

    /**
     * Called from onStop, from PiP mode changes and from tracker events. Marks the call's store
     * inactive and removes the whole task.
     */
    /** The moderator removed this device from the call. */
    fun onKickedOut() = finishCallSession()

    fun finishCallSession() {
        // The store is marked inactive and the coordinator is notified before the task goes away;
        // finishAndRemoveTask also drops the task from recents.
        ServiceLocator.videoCallCoordinator().sessionStore.let {
            it.active = false
            ServiceLocator.videoCallCoordinator().onSessionFinished()

            finishAndRemoveTask()
        }
    }

    /** The call has no room for the user: leaving ends the session like hanging up. */
    override fun leaveRoom() = finishCallSession()

    /**
     * These keys are the ones onCreate checks first, so the ids survive process or configuration
     * recreation.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(SESSION_ID_KEY, sessionId)
        outState.putString(CONVERSATION_ID_KEY, conversationId)
    }

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(newBase)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun getViewName(): String = "video-call-screen"

    companion object {
        private const val SESSION_ID_KEY = "VideoCallActivity.SESSION_ID_KEY"
        private const val CONVERSATION_ID_KEY = "VideoCallActivity.CONVERSATION_ID_KEY"

        @JvmStatic
        fun createIntent(context: Context, sessionId: String?, conversationId: String = ""): Intent {
            return Intent(context, VideoCallActivity::class.java)
                .putExtras(
                    bundleOf(
                        SESSION_ID_KEY to sessionId,
                        CONVERSATION_ID_KEY to conversationId,
                    )
                )
        }
    }
}
