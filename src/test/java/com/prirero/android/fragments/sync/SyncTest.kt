package com.prirero.android.fragments.sync

import android.content.Intent
import android.net.Uri
import android.os.Looper
import backend.BackendStandIn
import com.prirero.android.PrireRoActivity
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import android.widget.TextView

/**
 * The sync of an activation code activates its event on the node, stores it with its nav documents
 * and opens it; a code that no node knows shows the server's message instead.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    @Before
    fun start() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
        EventRepository.event = null
    }

    @After
    fun closeEvent() {
        EventRepository.event = null
    }

    @Test
    fun activationCodeStoresAndOpensItsEvent() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?summit"))
        Robolectric.buildActivity(PrireRoActivity::class.java, link).setup()
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + 20_000
        while (EventRepository.event == null && System.currentTimeMillis() < until) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        val open = EventRepository.event!!
        val stored = runBlocking { EventRepository.database.dao().getEvent(open.eid, open.pid) }!!
        assertEquals("ev-summit", stored.eid)
        assertTrue(stored.activeEvent)
        assertTrue(stored.authKey.isNotEmpty())
        assertTrue((stored.allNavs["home"] as Map<*, *>)["data_source"] != null)
    }

    @Test
    fun unknownCodeShowsTheServersMessage() {
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("prirero://act?nosuchevent"))
        Robolectric.buildActivity(PrireRoActivity::class.java, link).setup()
        val looper = shadowOf(Looper.getMainLooper())
        val until = System.currentTimeMillis() + 20_000
        while (ShadowDialog.getLatestDialog() == null && System.currentTimeMillis() < until) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("Unknown event code", message.text.toString())
        assertEquals(null, EventRepository.event)
    }
}
