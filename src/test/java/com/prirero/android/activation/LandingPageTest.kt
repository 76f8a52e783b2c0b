/*
 * Starts PrireRoActivity as a new user and waits up to ten seconds for the landing title, which
 * fills after a background load. It then checks the welcome, button and footer texts and that the
 * scan icon has a height.
 */
package com.prirero.android.activation

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A new user's first screen: the landing page with the login configuration's welcome texts. */
@RunWith(RobolectricTestRunner::class)
class LandingPageTest {

    @Test
    fun startShowsTheWelcomeTexts() {
        // This is installed before the activity is built, since the app's encrypted preferences
        // need a keystore.
        AndroidKeyStoreStandIn.install()
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val title = activity.requireViewById<TextView>(R.id.titleTextView)
        // Polls up to ten seconds: idle() runs the main looper's queued work, and the sleep gives
        // the background load time to finish.
        val until = System.currentTimeMillis() + 10_000
        while (title.text.isNullOrEmpty() && System.currentTimeMillis() < until) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertEquals("Welcome", title.text.toString())
        assertEquals("Get started", activity.requireViewById<TextView>(R.id.button).text.toString())
        assertEquals("Open source", activity.requireViewById<TextView>(R.id.center_footer).text.toString())
        // The scan icon has an image to show.
        assertTrue(activity.requireViewById<View>(R.id.scanIconImage).height > 0)
    }
}
