package com.prirero.android.lock.event

import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.preference.DialogPreference
import androidx.preference.Preference
import backend.sampleEvent
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.R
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

    /** The settings screen the preference sits on (no screen of the app places it yet). */
    class Settings(private val preference: Preference) : Fragment(), DialogPreference.TargetFragment {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Preference?> findPreference(key: CharSequence): T? = preference as T
    }

    /** The locked event is closed, so later tests start without it. */
    @After
    fun closeEvent() {
        EventRepository.event = null
    }

    /** A new code replaces the event's stored one only after the old code is given right. */
    @Test
    fun editCode() {
        keystore.AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent().apply {
            eventSettings["lock"] = mutableMapOf<String, Any>(
                "enabled" to true, "lock_type" to "pin", "title" to "Locked", "subtitle" to "Code",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false
            )
        }
        PasswordRules.isValid(LockPassword("1234"))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val attrs = Robolectric.buildAttributeSet().addAttribute(android.R.attr.key, "event_lock_code").build()
        val preference = EditLockCodePreference(activity, attrs)
        val settings = Settings(preference)
        activity.supportFragmentManager.beginTransaction().add(settings, "settings").commitNow()
        @Suppress("DEPRECATION")
        preference.dialog.setTargetFragment(settings, 0)
        fun submit(old: String, new: String): AlertDialog {
            preference.dialog.show(activity.supportFragmentManager, "event_lock_settings")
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
        assertEquals("1234", ShowLockCoroutine.readLockData()!!.lockPassword)

        submit("1234", "5678")
        assertEquals("5678", ShowLockCoroutine.readLockData()!!.lockPassword)
    }
}
