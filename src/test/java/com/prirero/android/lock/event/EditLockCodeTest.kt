/*
 * The test opens PrireRoActivity on the sample event with a pin lock and sets its code to 1234. It
 * reaches the settings screen by broadcasting an openappsettings function call to the activity.
 * The event_lock_code preference's dialog is then submitted with a wrong old code, cancelled with
 * right values, and submitted with the right old code. The stored code is read through
 * ShowLockCoroutine after each step, and only the last step may change it, from 1234 to 5678.
 */
package com.prirero.android.lock.event

import android.content.DialogInterface
import android.content.Intent
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.NavHostFragment
import backend.sampleEvent
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.fragments.SettingsFragment
import com.prirero.android.lock.event.edit.EditLockCodePreference
import core.EventRepository
import o.LockPassword
import o.PasswordRules
import o.ShowLockCoroutine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EditLockCodeTest {

    /** The locked event is closed, so later tests start without it. */
    @After
    fun closeEvent() {
        EventRepository.event = null
    }

    /** On the settings screen (openappsettings), a new code replaces the event's stored one only after the old code is given right. */
    @Test
    fun editCode() {
        keystore.AndroidKeyStoreStandIn.install()
        val controller = Robolectric.buildActivity(PrireRoActivity::class.java).setup()
        val activity = controller.get()
        EventRepository.event = sampleEvent().apply {
            // A pin of at least 4 digits, 3 failed attempts allowed, fingerprint off.
            eventSettings["lock"] = mutableMapOf<String, Any>(
                "enabled" to true, "lock_type" to "pin", "title" to "Locked", "subtitle" to "Code",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false
            )
        }
        // Its result is not checked; the assertions below rely on 1234 being the event's stored
        // code from here on.
        PasswordRules.isValid(LockPassword("1234"))
        // The activity handles this function call, "openappsettings" with no params, once the main
        // looper is idled.
        LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent(PrireRoActivity.EXECUTE_FUNCTION)
            .putExtra("target_object", hashMapOf("method" to "openappsettings", "params" to HashMap<String, Any?>())))
        ShadowLooper.idleMainLooper()
        // The settings screen is the nav host's primary fragment; any other fragment there makes
        // the cast throw.
        val settings = (activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.primaryNavigationFragment as SettingsFragment
        val preference = settings.findPreference<EditLockCodePreference>("event_lock_code")!!
        // Opens the preference's dialog afresh, fills in the old code and the new one twice,
        // presses the positive button and idles. It returns the dialog so its error can be
        // checked.
        fun submit(old: String, new: String): AlertDialog {
            preference.performClick()
            ShadowLooper.idleMainLooper()
            val dialog = preference.dialog.dialog as AlertDialog
            dialog.findViewById<EditText>(R.id.oldPasswordTextInputEditText)!!.setText(old)
            dialog.findViewById<EditText>(R.id.newPasswordTextInputEditText)!!.setText(new)
            dialog.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText(new)
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            ShadowLooper.idleMainLooper()
            return dialog
        }

        val refused = submit("9999", "5678")
        // The refusal marks the old code's field; its text is the event's translation.
        assertTrue(refused.findViewById<TextInputLayout>(R.id.oldPasswordTextInputLayout)!!.isErrorEnabled)
        // The refused change keeps the code set above.
        assertEquals("1234", ShowLockCoroutine.readLockData()!!.lockPassword)

        // Opened again and closed with back, it changes nothing, whatever is typed in it.
        preference.performClick()
        ShadowLooper.idleMainLooper()
        val closed = preference.dialog.dialog as AlertDialog
        closed.findViewById<EditText>(R.id.oldPasswordTextInputEditText)!!.setText("1234")
        closed.findViewById<EditText>(R.id.newPasswordTextInputEditText)!!.setText("5678")
        closed.findViewById<EditText>(R.id.newPasswordConfirmTextInputEditText)!!.setText("5678")
        // cancel closes the dialog as back does, without the positive button, so the right codes
        // typed in it are never submitted.
        closed.cancel()
        ShadowLooper.idleMainLooper()
        assertEquals("1234", ShowLockCoroutine.readLockData()!!.lockPassword)

        submit("1234", "5678")
        assertEquals("5678", ShowLockCoroutine.readLockData()!!.lockPassword)
        // Ends the activity's lifecycle.
        controller.pause().stop().destroy()
    }
}
