package com.prirero.android.fragments.sync

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.widget.TextView
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import backend.BackendStandIn
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.domain.db.PrireRoDB
import com.prirero.android.utils.RenderValues
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/**
 * The sync of an activation code activates its event on the node, fetches its navigation and home
 * data (a map) and hands them on, then stops at RenderValues.registerEvent's hidden settings key,
 * before the event is stored; a code that no node knows shows the server's message instead.
 */
@RunWith(RobolectricTestRunner::class)
class SyncTest {

    private lateinit var controller: ActivityController<PrireRoActivity>
    /** The sync's coroutine ends uncaught where it stops; the main thread's handler gets it. */
    private val stops = mutableListOf<Throwable>()
    private var handler: Thread.UncaughtExceptionHandler? = null

    @Before
    fun start() {
        BackendStandIn.reset()
        AndroidKeyStoreStandIn.install()
        EventRepository.database = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PrireRoDB::class.java).build()
        EventRepository.event = null
        handler = Thread.currentThread().uncaughtExceptionHandler
        Thread.currentThread().setUncaughtExceptionHandler { _, stop -> stops.add(stop) }
    }

    @After
    fun close() {
        runCatching { controller.pause() }
        runCatching { controller.stop() }
        runCatching { controller.destroy() }
        Thread.currentThread().uncaughtExceptionHandler = handler
        EventRepository.event = null
    }

    private fun open(link: String, until: () -> Boolean): PrireRoActivity {
        controller = Robolectric.buildActivity(PrireRoActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        val looper = shadowOf(Looper.getMainLooper())
        val end = System.currentTimeMillis() + 20_000
        while (!until() && System.currentTimeMillis() < end) {
            if (looper.isIdle) Thread.sleep(20) else looper.runOneTask()
        }
        return controller.get()
    }

    private fun Throwable.frames() = generateSequence(this) { it.cause }.flatMap { it.stackTrace.asSequence() }.toList()

    private fun stopIn(method: String) = stops.firstOrNull { stop -> stop.frames().any { it.methodName == method } }

    @Test
    fun activationCodeSyncsUpToTheHiddenSettingsKey() {
        RenderValues.globalValues.remove("cloudinstanceurl")
        val activity = open("prirero://act?summit") { stopIn("registerEvent") != null }

        // The loader stops decoding registerEvent's settings key, which applyEventData reaches once
        // the activation is answered, the navigation fetched and the home data read as a map.
        val frames = stopIn("registerEvent")!!.frames()
        val at = frames.indexOfFirst { it.methodName == "registerEvent" }
        assertTrue(frames.take(at).any { it.methodName == "decodeString" })
        assertTrue(frames.drop(at).any { it.className.startsWith("app.EventLoader") && it.methodName == "applyEventData" })
        assertTrue(frames.drop(at).any { it.methodName == "finishLoading" })
        assertTrue(ShadowLog.getLogs().none { it.throwable is ClassCastException })
        // Before its hidden key, registerEvent took the activated event's node.
        assertEquals(BackendStandIn.start(), RenderValues.globalValues["cloudinstanceurl"])
        // Nothing is stored; the sync page stays.
        assertEquals(0, runBlocking { EventRepository.countEvents() })
        assertEquals(null, EventRepository.event)
        assertEquals(R.id.fragment_sync, activity.navController.currentDestination?.id)
    }

    @Test
    fun unknownCodeShowsTheServersMessage() {
        open("prirero://act?nosuchevent") { ShadowDialog.getLatestDialog() != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!
        assertEquals("Unknown event code", message.text.toString())
        assertEquals(null, EventRepository.event)
    }
}
