package com.prirero.android.ui.player

import androidx.fragment.app.Fragment
import o.PlayerRepository
import o.PlayerViewListener

/** The live session's player is the app's one player controller. */
typealias LivePlayerController = o.PlayerController

/** What the live player view tells its screen: its controls shown or hidden, and the full-screen request. */
interface LivePlayerListener : PlayerViewListener {
    fun onControlsVisibilityChanged(visible: Boolean)

    fun onFullscreenClicked()

    override fun onVisibilityChange(visible: Boolean) = onControlsVisibilityChanged(visible)
}

/** The app's shared player controller. */
fun Fragment.playerController(): LivePlayerController = PlayerRepository.setup(requireContext()).playerController
