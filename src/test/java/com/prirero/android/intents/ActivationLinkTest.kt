package com.prirero.android.intents

import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.BackendStandIn
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.fragments.sync.SyncFragment
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** An activation link starts the app on the sync of its event code. */
@RunWith(RobolectricTestRunner::class)
class ActivationLinkTest {

    @Test
    fun activationLinkSyncsItsCode() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?summit"))
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java, link).setup()
        val activity = controller.get()
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + 10_000
        while (activity.navController.currentDestination?.id != R.id.fragment_sync && System.currentTimeMillis() < until) {
            // Runs one queued main-looper task at a time, sleeping 20 ms only when the queue is
            // empty, so each navigation step is checked as soon as it happens.
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        assertEquals(R.id.fragment_sync, activity.navController.currentDestination?.id)
        // The code is read from the current destination's arguments under ARG_ACT_CODE. It arrives
        // as SUMMIT although the link had summit.
        assertEquals("SUMMIT", activity.navController.currentBackStackEntry?.arguments?.getString(SyncFragment.ARG_ACT_CODE))
        // The sync it started stops with its screen, not in a later test.
        controller.destroy()
    }
}
