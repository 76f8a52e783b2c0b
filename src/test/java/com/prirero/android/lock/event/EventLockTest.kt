package com.prirero.android.lock.event

import android.view.View
import android.widget.EditText
import backend.sampleEvent
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.lock.event.set.SetLockFragment
import core.EncryptedPreferences
import core.EventRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventLockTest {

    /** On a locked event, codes that differ are refused; the same code twice is stored for the event and the screen goes. */
    @Test
    fun setCode() {
        keystore.AndroidKeyStoreStandIn.install()
        EventRepository.event = sampleEvent().apply {
            eventSettings["lock"] = mutableMapOf<String, Any>(
                "enabled" to true, "lock_type" to "pin", "title" to "Locked", "subtitle" to "Set a code",
                "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false
            )
        }
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        val lock = SetLockFragment.newInstance()
        lock.show(activity.supportFragmentManager, "event_lock_fragment")
        ShadowLooper.idleMainLooper()
        val view = lock.requireView()
        fun submit(code: String, confirm: String) {
            view.findViewById<EditText>(R.id.password)!!.setText(code)
            view.findViewById<EditText>(R.id.password_confirm)!!.setText(confirm)
            view.findViewById<View>(R.id.ok_button)!!.performClick()
            ShadowLooper.idleMainLooper()
        }

        submit("1234", "1243")
        assertNotNull(view.findViewById<TextInputLayout>(R.id.passwordConfirmTextInputLayout)!!.error)
        assertTrue(lock.isAdded)

        submit("1234", "1234")
        val stored = EncryptedPreferences.openEncryptedPrefs("event_lock_user_data_secure_preferences").getString("ev-summitp1", "")
        assertTrue(stored!!.contains("1234"))
        assertFalse(lock.isAdded)
    }
}
