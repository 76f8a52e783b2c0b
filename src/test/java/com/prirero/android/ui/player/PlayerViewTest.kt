/*
 * Builds a bare FragmentActivity and a PlayerView in it, attaches the controller from
 * PlayerRepository, and clicks the view's buttons. Checks cover the player's volume, each button's
 * selected state, the view listener and the controller's active flag. releasePlayer detaches the
 * view before releasing the controller, so no view still holds it when it is released.
 */
package com.prirero.android.ui.player

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import o.PlayerRepository
import o.PlayerView
import o.PlayerViewListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The player view that the media and player screens show, on the app's one player. */
@RunWith(RobolectricTestRunner::class)
class PlayerViewTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Obtained from the repository's instance; the !! throws if there is none.
     */
    private val controller = PlayerRepository.getInstance()!!.controller
    private val view = PlayerView(activity)

    @After
    fun releasePlayer() {
        view.setController(null)
        controller.release()
    }

    @Test
    fun soundButtonMutesAndUnmutesThePlayer() {
        view.setController(controller)

        view.soundButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // A delta of 0 demands an exact volume: muted is 0, unmuted is 1.
        assertEquals(0f, controller.player.volume, 0f)
        assertTrue(view.soundButton!!.isSelected)

        view.soundButton!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1f, controller.player.volume, 0f)
        assertFalse(view.soundButton!!.isSelected)
    }

    @Test
    fun subtitlesButtonReachesTheScreenAndTheViewKeepsThePlayerActive() {
        var clicks = 0
        view.setListener(object : PlayerViewListener {
            override fun onSubtitlesClicked() {
                clicks++
            }
        })
        view.setController(controller)
        // Attaching a view is enough to make the controller active.
        assertTrue(controller.isActive())

        view.subtitlesButton!!.performClick()
        // The click only reaches the listener; the view itself opens nothing.
        assertEquals(1, clicks)

        // A screen releases the player only once no view shows it.
        view.setController(null)
        // With its one view detached, the controller reports inactive.
        assertFalse(controller.isActive())
    }
}
