package com.prirero.android.functions

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.R
import com.prirero.android.ui.player.PlayerFragment
import common.CustomTabArgs
import common.ErrorReporter
import o.VirtualSessionActivity
import common.StreamUrls

/**
 * Enter Picture in Picture mode with the given streaming url
 *
 * Params:
 * ```
 * url: streaming url to be initialized by the player in PiP mode
 * ```
 *
 * A live stream id parameter overrides the url and opens the live session instead.
 */
class PictureInPictureFunction : PrireRoFunction() {

    override fun execute(fragment: Fragment) {
        try {
            val params = getParameters()
            val url = params.get("url") as String?
            val liveStreamId = params.get("") as? String

            if (liveStreamId != null) {
                launchLiveSession(fragment, liveStreamId)
                return
            }

            if (url != null) {
                if (StreamUrls.isMpdUrl(url)) {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.to_fragment_player,
                        PlayerFragment.createArgsWithSound(url, null, false),
                        null
                    )
                } else {
                    NavHostFragment.findNavController(fragment).navigate(
                        R.id.to_custom_tab,
                        CustomTabArgs.createBundle(url),
                        null
                    )
                }
            }

        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
    }

    fun launchLiveSession(fragment: Fragment, liveStreamId: String) {
        val context = fragment.requireActivity()
        val intent = VirtualSessionActivity.buildIntent(context, null, liveStreamId)
        fragment.requireActivity().startActivity(intent)
    }
}
