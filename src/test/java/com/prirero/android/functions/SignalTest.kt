/*
 * Runs the app's activity with the sample event open and listens through LocalBroadcastManager for
 * "webview:notify" broadcasts. It then sends two EXECUTE_FUNCTION broadcasts to the signal
 * handler: one registers listener w1 for "chat/message", and the other sends a signal of that
 * type. The main looper is advanced until a notification is heard, and the first one must carry
 * the listener id and the signal's text.
 */
package com.prirero.android.functions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import core.EventRepository
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** A web view's signal listener hears, over the open event's socket, a signal the app sends. */
@RunWith(RobolectricTestRunner::class)
class SignalTest {

    @Test
    fun aSentSignalComesBackToItsListener() {
        // The key store and the open event are both set before setup() takes the activity through
        // create, start and resume.
        AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        val heard = mutableListOf<Map<*, *>>()
        LocalBroadcastManager.getInstance(activity).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The payload comes back as a Serializable extra, so the untyped getter is used
                // and its result is cast to a map.
                @Suppress("DEPRECATION")
                heard.add(intent.getSerializableExtra("webview:data") as Map<*, *>)
            }
        }, IntentFilter("webview:notify"))
        // Both the outer map and the params are HashMaps, so they can travel as Serializable
        // extras. The method picks the signal handler, and the params' name picks its action.
        fun signal(params: Map<String, Any?>) = LocalBroadcastManager.getInstance(activity).sendBroadcast(
            Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target_object", hashMapOf("method" to "signalhandler", "params" to HashMap(params))))

        // The listener is registered before the signal is sent, so it already exists when the
        // matching type arrives.
        signal(mapOf("name" to "addSignalListener", "type" to "chat/message", "listenerId" to "w1"))
        signal(mapOf("name" to "sendSignal", "signal" to hashMapOf("type" to "chat/message", "text" to "Doors open")))
        // This allows at most 100 rounds of 100 ms of looper time plus 50 ms of real sleep. If
        // nothing is heard, heard.first() below throws NoSuchElementException.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (heard.isNotEmpty()) break
            Thread.sleep(50)
        }

        // A socket left by an earlier test may still be registered on the stand-in, so the signal can come back more than once.
        assertEquals("w1", heard.first()["listenerId"])
        assertEquals("Doors open", (heard.first()["signal"] as Map<*, *>)["text"])
        controller.pause().stop().destroy()
    }
}
