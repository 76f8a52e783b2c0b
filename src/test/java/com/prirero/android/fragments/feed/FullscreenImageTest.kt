/*
 * Navigates PrireRoActivity's real nav controller to FullscreenImageFragment, then goes back up.
 * The test records the current destination id and navigates with to_fragment_fullscreen_image and
 * fullscreenArgs for an image URL on the backend. After idling the main looper, it takes the
 * host's primary navigation fragment as the shown screen, checks that its imagePreview exists, and
 * clicks the toolbar's first ImageButton. After another idle, the destination must equal the
 * recorded one.
 */
package com.prirero.android.fragments.feed

import android.widget.ImageButton
import android.widget.ImageView
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStandIn
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class FullscreenImageTest {

    @Before
    fun deviceKeystore() = keystore.AndroidKeyStoreStandIn.install()

    /**
     * A feed image opens fullscreen the way the feed's FeedHelper.openFullscreenImage opens it
     * (to_fragment_fullscreen_image with fullscreenArgs); going up returns to the screen below.
     */
    @Test
    fun feedImageOpensFullscreenAndBack() {
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // Recorded before navigating, so the comparison at the end has the screen below.
        val below = activity.navController.currentDestination!!.id

        activity.navController.navigate(
            R.id.to_fragment_fullscreen_image,
            FullscreenImageFragment.fullscreenArgs(BackendStandIn.start() + "/files/icon.png"),
            null
        )
        // Navigation commits its fragment transaction through the main looper; idling creates the
        // fragment before it is read.
        ShadowLooper.idleMainLooper()

        val shown = host.childFragmentManager.primaryNavigationFragment as FullscreenImageFragment
        assertNotNull(shown.requireView().findViewById<ImageView>(R.id.imagePreview))
        val toolbar = shown.requireView().findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)!!
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(below, activity.navController.currentDestination!!.id)
    }
}
