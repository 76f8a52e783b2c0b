/*
 * Opens the main activity, sends it the EXECUTE_FUNCTION broadcast asking for
 * startPictureInPicturePreview with "ls-keynote", and builds VirtualSessionActivity from the
 * intent the main activity started. The poll appears as an AlertDialog. The test answers it by
 * clicking list items, then checks the dialog's labels, the backend's poll document and, for the
 * refused second answer, the session's snackbar text.
 */
package com.prirero.android.ui.virtualsessions

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import backend.BackendStandIn
import backend.sampleEvent
import com.prirero.android.PrireRoActivity
import core.EventRepository
import o.VirtualSessionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The virtual session shows the stream's running poll in its poll dialog; a tapped answer reaches the server and its count shows; a second one is refused and said so. */
@RunWith(RobolectricTestRunner::class)
class VirtualSessionPollTest {

    /**
     * Returns the first non-null value produced, idling the main looper between up to 100 tries
     * with 50 ms sleeps; takeIf turns a value that is not ready yet into null.
     */
    private fun <T : Any> await(value: () -> T?): T {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun aTappedAnswerOfTheSessionsPollReachesTheServer() {
        keystore.AndroidKeyStoreStandIn.install()
        BackendStandIn.reset()
        EventRepository.event = sampleEvent()
        val homeController = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        // The broadcast's target_object names the method and its params; "ls-keynote" selects the
        // keynote stream and its poll.
        LocalBroadcastManager.getInstance(homeController.get()).sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target_object", hashMapOf("method" to "startPictureInPicturePreview", "params" to hashMapOf("" to "ls-keynote"))))
        shadowOf(Looper.getMainLooper()).idle()
        // Building from the intent the main activity started gives the session the same extras.
        val sessionController = Robolectric.buildActivity(VirtualSessionActivity::class.java, shadowOf(homeController.get()).nextStartedActivity).setup()

        // The latest dialog counts only once it is an AlertDialog that is showing with both
        // answers listed.
        val dialog = await { (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing && it.listView?.count == 2 } }
        assertEquals("Which engine should we build next?", shadowOf(dialog).title)
        // Item 0 is "Difference engine"; it is stored as "a1", and its label then gains the count
        // "(1)".
        dialog.listView.performItemClick(null, 0, 0)
        await { dialog.listView.adapter.getItem(0).takeIf { it == "Difference engine (1)" } }
        assertEquals("a1", BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/poll").path("userAnswer").asText())

        // A second answer is refused (one a user): the session says the poll failed and the first answer stands.
        dialog.listView.performItemClick(null, 1, 1)
        val refused = common.ServiceLocator.getTranslator().translate("live-stream.polling.error")
        await {
            // The snackbar's text view is found in the session activity's window through the
            // material snackbar_text id.
            sessionController.get().window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
                ?.takeIf { it.text.toString() == refused }
        }
        assertEquals("a1", BackendStandIn.get().document("ev-summit", "live-stream/ls-keynote/poll").path("userAnswer").asText())

        sessionController.pause().stop().destroy()
        homeController.pause().stop().destroy()
    }
}
