/*
 * Shows a live stream session inside a navigation host, built from a nav doc and a live stream id
 * taken from saved state first and then from intent extras. On create it closes any VideoCall
 * picture-in-picture activity and watches picture-in-picture events for the lifetime of
 * lifecycleScope. A LiveSession event stops the session tracker and removes the task. Leaving the
 * app can switch it to 16:9 picture-in-picture when the fragment agrees. onStop stops the tracker,
 * and a mode change after a stop also removes the task. New intents rebuild the graph only when
 * the nav doc or id differs.
 */
package o

import android.app.PictureInPictureParams
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Rational
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentContainerView
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.prirero.android.R
import com.prirero.android.di.PictureInPictureActivities
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.models.navdoc.WebViewNavDoc
import com.prirero.android.ui.livestream.LiveStreamComposeFragment
import common.ServiceLocator
import common.ViewNameProvider
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class VirtualSessionActivity : BaseActivity(), ViewNameProvider {
    /**
     * Stays null when neither saved state nor extras hold a WebViewNavDoc.
     */
    private var navDoc: WebViewNavDoc? = null

    private lateinit var liveStreamId: String
    private var extraValues: HashMap<String, Any>? = null
    private lateinit var navHostContainer: FragmentContainerView
    private var pipEventTimestamp: Long = 0

    private lateinit var container: ConstraintLayout
    private lateinit var navController: NavController

    /**
     * Set by onStop and cleared by onResume; onPictureInPictureModeChanged reads it to decide
     * whether to end the session.
     */
    private var stoppedInBackground = false

    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_virtual_session)

        ServiceLocator.pictureInPicture().closeActivities(PictureInPictureActivities.VideoCall)

        val extras = intent.extras
        // The nav doc must be read first, because readLiveStreamId falls back to navDoc's
        // liveStreamId.
        navDoc = readNavDoc(extras, savedInstanceState)
        liveStreamId = readLiveStreamId(extras, savedInstanceState)

        container = ActivityCompat.requireViewById<ConstraintLayout>(this, R.id.virtual_session_container)
        navHostContainer = ActivityCompat.requireViewById<FragmentContainerView>(this, R.id.virtual_session_nav_host_fragment)
        // The host's controller: the container view gets it only after onCreate.
        navController = (supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment) as androidx.navigation.fragment.NavHostFragment).navController

        // Only non-default appearances replace the container background, using the Background2
        // color.
        if (contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default) {
            container.setBackgroundColor(contrastModeHelper.colorOrDefault(ContrastModeColor.Background2))
        }

        // This runs after navController, navDoc and liveStreamId are set, because setNavGraph uses
        // all three.
        setNavGraph()

        // Stop and close this session once a LiveSession event is emitted
        ServiceLocator.pictureInPicture().events
            .let(::LiveSessionFlow)
            .onEach { finishSession(this) }
            .launchIn(lifecycleScope)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // An intent without extras changes nothing; the saved state is passed as null, so only the
        // new extras count.
        intent.extras?.let { extras ->
            val navDoc = readNavDoc(extras, null)
            // The navDoc fallback inside readLiveStreamId reads the field, which at this point
            // still holds the previous document.
            val liveStreamId = readLiveStreamId(extras, null)

            // The graph is rebuilt only on a change, so a repeated identical intent keeps the
            // current screen.
            if (this.navDoc != navDoc || this.liveStreamId != liveStreamId) {
                this.navDoc = navDoc
                this.liveStreamId = liveStreamId

                setNavGraph()
            }
        }
    }

    /**
     * Sources are tried in order: saved state, then extras, then navDoc's id, then an empty
     * string. For example, with no saved state, no key in extras and a navDoc whose id is "x", the
     * result is "x".
     */
    private fun readLiveStreamId(extras: Bundle?, savedInstanceState: Bundle?): String =
        savedInstanceState?.getString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
            ?: extras?.getString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY")
            ?: navDoc?.liveStreamId
            ?: ""

    /**
     * Inflates the virtual-session graph and passes the arguments from liveStreamArgs to its start
     * destination.
     */
    private fun setNavGraph() {
        navController.setGraph(
            navController.navInflater.inflate(R.xml.nav_graph_virtual_session),
            LiveStreamComposeFragment.liveStreamArgs(navDoc, liveStreamId)
        )
    }

    override fun onResume() {
        super.onResume()

        // Clears the flag when back in the foreground, so a later mode change doesn't end the
        // session.
        stoppedInBackground = false
    }

    override fun onPictureInPictureModeChanged(
        isInPictureInPictureMode: Boolean,
        newConfig: Configuration
    ) {

        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)

        // Tells the primary navigation fragment about the new mode, but only if it is a
        // LiveStreamComposeFragment.
        supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
            ?.let { it as? LiveStreamComposeFragment }
            ?.exitPipMode(isInPictureInPictureMode)

        // A mode change that comes after onStop, with no onResume between them, ends the session
        // and removes the task.
        if (stoppedInBackground) {
            stopLiveSession(didSessionEnd = true)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()

        // Picture-in-picture starts only if the primary fragment is a LiveStreamComposeFragment
        // and its enterPipMode returns true; false or null skips it.
        supportFragmentManager.findFragmentById(R.id.virtual_session_nav_host_fragment)
            ?.childFragmentManager?.primaryNavigationFragment
            ?.let { it as? LiveStreamComposeFragment }
            ?.enterPipMode()
            ?.takeIf { it }
            ?.run {
                enterPictureInPictureMode(
                    PictureInPictureParams
                        .Builder()
                        .setAspectRatio(Rational(16, 9))
                        .build()
                )
            }
    }

    override fun onStop() {
        super.onStop()

        stoppedInBackground = true

        // A configuration change recreates the activity, so the tracker keeps running then,
        // although the flag is still set.
        if (!isChangingConfigurations) {
            stopLiveSession(didSessionEnd = false)
        }
    }

    private fun stopLiveSession(didSessionEnd: Boolean) {
        // Stops tracking for the current id; when didSessionEnd is true it also finishes the
        // activity and removes its task.
        LiveSessionTracker
            .stop(liveStreamId)

        if (didSessionEnd) {
            finishAndRemoveTask()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // These keys match those in readLiveStreamId and readNavDoc, so after a recreate the saved
        // values win over the intent extras.
        outState.putString("LiveStreamComposeFragment.LIVE_STREAM_ID_KEY", liveStreamId)
        navDoc?.let { outState.putSerializable("nav_doc", it) }
        outState.putLong("PrireRoActivity#latestPipEventTimestamp", pipEventTimestamp)
    }

    override fun getViewName(): String = "livestream-screen"

    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)
    }

    override fun onPause() {
        super.onPause()
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context, navDoc: WebViewNavDoc?): Intent {
            return buildIntent(context, navDoc)
        }

        @JvmStatic
        fun buildIntent(
            context: Context,
            navDoc: WebViewNavDoc?,
            liveStreamId: String? = null
        ): Intent {
            return Intent(context, VirtualSessionActivity::class.java)
                .putExtras(buildArgs(navDoc, liveStreamId))
        }

        @JvmStatic
        private fun buildArgs(navDoc: WebViewNavDoc?, liveStreamId: String?): Bundle {
            // When navDoc and its id are both present, that id wins; otherwise the argument is
            // used, or an empty string. For example, navDoc null with "abc" gives "abc", while a
            // navDoc with id "n1" and "abc" gives "n1".
            val streamId = navDoc?.liveStreamId

            return bundleOf(
                (
                        "LiveStreamComposeFragment.LIVE_STREAM_ID_KEY" to when {
                            navDoc == null || streamId == null -> liveStreamId ?: ""
                            else -> streamId
                        }
                        ),
                "nav_doc" to navDoc,
                "fullscreen" to true,
            )
        }

        private fun readNavDoc(extras: Bundle?, savedInstanceState: Bundle?): WebViewNavDoc? {
            // The safe cast yields null for a missing key or a value of another type, so the
            // lookup falls through to the extras.
            return savedInstanceState?.getSerializable("nav_doc") as? WebViewNavDoc
                ?: extras?.getSerializable("nav_doc") as? WebViewNavDoc
        }

        /**
         * Called by the LiveSession collector in onCreate; passing true stops the tracker and
         * removes the task.
         */
        private fun finishSession(activity: VirtualSessionActivity) = activity.stopLiveSession(didSessionEnd = true)
    }
}
