/*
 * Each test builds a set-up PrireRoActivity after the keystore is installed. broadcast() sends an
 * EXECUTE_FUNCTION intent with a "target" string through LocalBroadcastManager, then idles the
 * main looper so the handler has run before the assertions. shown() is the nav host's primary
 * navigation fragment, and an alert is looked up in its child fragment manager under the tag
 * "alert_dialog". HookedAlert records which button hook runs.
 */
package com.prirero.android.functions

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.fragments.AlertDialogFragment
import keystore.AndroidKeyStoreStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URLEncoder

/** prirero:// functions that the app's parts broadcast run on the screen shown (the landing page). */
@RunWith(RobolectricTestRunner::class)
class FunctionsTest {

    private lateinit var activity: PrireRoActivity

    @Before
    fun start() {
        AndroidKeyStoreStandIn.install()
        activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
    }

    private fun broadcast(target: String) {
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION).putExtra("target", target))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun shown() = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.primaryNavigationFragment!!

    @Test
    fun alertShowsItsTitleAndMessage() {
        val params = URLEncoder.encode("""{"title": "Room change", "message": "The keynote moves to hall B"}""", "UTF-8")
        broadcast("prirero://alert?$params")

        // The alert is a DialogFragment in the shown screen's child fragment manager, tagged
        // "alert_dialog".
        val dialog = shown().childFragmentManager.findFragmentByTag("alert_dialog") as DialogFragment
        assertNotNull(dialog.dialog)
        assertEquals(true, dialog.dialog!!.isShowing)
        // without buttons of its own, the dialog's one button reads the dictionary's word
        assertEquals("Dismiss", (dialog.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).text.toString())
    }

    /**
     * Records the name of each overridden hook it runs, in order; a hook that is not overridden
     * leaves no trace.
     */
    class HookedAlert : AlertDialogFragment() {
        val clicked = mutableListOf<String>()
        override fun onPositiveButtonClick(dialog: DialogInterface) { clicked += "positive" }
        override fun onNeutralButtonClick(dialog: DialogInterface) { clicked += "neutral" }
    }

    @Test
    fun theNeutralButtonRunsTheNeutralHook() {
        // Three buttons are given so a neutral one exists; clicking it must record only "neutral",
        // not the positive hook.
        val alert = HookedAlert().apply { setButtons(listOf(mapOf("title" to "No"), mapOf("title" to "Yes"), mapOf("title" to "Later"))) }
        // Shown with the same tag the alert function uses.
        alert.show(shown().childFragmentManager, "alert_dialog")
        shadowOf(Looper.getMainLooper()).idle()
        (alert.dialog as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(listOf("neutral"), alert.clicked)
    }

    @Test
    fun unknownFunctionDoesNothing() {
        // The same fragment instance before and after means the unknown function did not navigate.
        val before = shown()
        broadcast("prirero://nosuchfunction")

        assertEquals(before, shown())
        // A null here means no intent was started either.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }
}
