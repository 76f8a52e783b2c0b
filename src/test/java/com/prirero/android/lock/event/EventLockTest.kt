package com.prirero.android.lock.event

import android.hardware.fingerprint.FingerprintManager
import android.preference.PreferenceManager
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import backend.sampleEvent
import com.google.android.material.textfield.TextInputLayout
import com.prirero.android.PrireRoActivity
import com.prirero.android.R
import com.prirero.android.lock.event.set.SetLockFragment
import com.prirero.android.lock.event.show.ShowLockFragment
import core.EncryptedPreferences
import core.EventRepository
import o.LockPassword
import o.LockSession
import o.PasswordRules
import o.ShowLockCoroutine
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowFingerprintManager
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class EventLockTest {

    private val lockSettings = mutableMapOf<String, Any>(
        "enabled" to true, "lock_type" to "pin", "title" to "Locked", "subtitle" to "Enter the code",
        "min_length" to 4, "max_failed_attempts" to 3, "expiration_time" to 5, "fingerprint" to false
    )

    @Before
    fun newRun() {
        keystore.AndroidKeyStoreStandIn.install()
        (LockSession.obtain(arrayOfNulls(0), 0, 0, 0) as LockSession).unlocked = false
    }

    /** The locked event is closed, so later tests start without it. */
    @After
    fun closeEvent() {
        EventRepository.event = null
    }

    /** Opens the app on the locked sample event (its code set to [code] first) and waits for the lock screen the app shows. */
    private fun startOnLockedEvent(code: String?): Fragment {
        EventRepository.event = sampleEvent().apply { eventSettings["lock"] = lockSettings }
        if (code != null) assertTrue(PasswordRules.isValid(LockPassword(code)))
        val activity = Robolectric.buildActivity(PrireRoActivity::class.java).setup().get()
        for (i in 0 until 100) {
            activity.supportFragmentManager.findFragmentByTag("event_lock_fragment")?.let { return it }
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        throw AssertionError("the event lock was not shown")
    }

    private fun startLocked(): ShowLockFragment = startOnLockedEvent("1234") as ShowLockFragment

    private fun enter(lock: ShowLockFragment, code: String) {
        lock.requireView().findViewById<EditText>(R.id.password)!!.setText(code)
        lock.requireView().findViewById<View>(R.id.ok_button)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The lock keeps the screen behind it out of screenshots. */
    @Test
    fun lockKeepsTheScreenSecure() {
        val lock = startLocked()
        assertTrue(lock.requireActivity().window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)
    }

    /** A wrong code keeps the event locked, says so and uses up one of the event's attempts. */
    @Test
    fun wrongCodeIsRefused() {
        val lock = startLocked()
        enter(lock, "0000")
        assertNotNull(lock.requireView().findViewById<TextInputLayout>(R.id.passwordTextInputLayout)!!.error)
        assertTrue(lock.isAdded)
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(lock.requireContext()).getInt("eventLeftAttempts", -1))
    }

    /** Once the attempts ran out and the event was left, the next lock starts again from the event's maximum. */
    @Test
    fun attemptsStartAgainAfterRunningOut() {
        val first = startLocked()
        val manager = first.parentFragmentManager
        repeat(3) { runCatching { enter(first, "0000") } }
        for (i in 0 until 100) {
            if (EventRepository.event == null) break
            Thread.sleep(20)
            runCatching { ShadowLooper.idleMainLooper() }
        }
        assertNull(EventRepository.event)

        // In a later run the event is opened again with a code, and the app asks for it.
        newRun()
        EventRepository.event = sampleEvent().apply { eventSettings["lock"] = lockSettings }
        assertTrue(PasswordRules.isValid(LockPassword("1234")))
        ShowLockCoroutine.showLockDialog(manager)
        var lock: ShowLockFragment? = null
        for (i in 0 until 100) {
            lock = manager.findFragmentByTag("event_lock_fragment") as? ShowLockFragment
            if (lock?.view != null) break
            Thread.sleep(20)
            runCatching { ShadowLooper.idleMainLooper() }
        }
        enter(lock!!, "0000")
        assertTrue(lock.isAdded)
        assertEquals(2, PreferenceManager.getDefaultSharedPreferences(lock.requireContext()).getInt("eventLeftAttempts", -1))
    }

    /** The right code takes the lock away and the event stays unlocked for this run. */
    @Test
    fun rightCodeUnlocks() {
        val lock = startLocked()
        val manager = lock.parentFragmentManager
        enter(lock, "1234")
        assertNull(manager.findFragmentByTag("event_lock_fragment"))
        assertTrue((LockSession.obtain(arrayOfNulls(0), 0, 0, 0) as LockSession).isUnlocked())
    }

    /** Where the event allows it, the lock's fingerprint menu opens the fingerprint dialog and a recognised finger unlocks. */
    @Test
    fun fingerprintUnlocks() {
        lockSettings["fingerprint"] = true
        val sensor = Shadow.extract<ShadowFingerprintManager>(RuntimeEnvironment.getApplication().getSystemService(FingerprintManager::class.java))
        sensor.setIsHardwareDetected(true)
        sensor.setHasEnrolledFingerprints(true)
        val lock = startLocked()
        lock.requireView().findViewById<Toolbar>(R.id.header_layout)!!.menu.performIdentifierAction(R.id.fingerprint_menu, 0)
        ShadowLooper.idleMainLooper()
        assertNotNull(lock.childFragmentManager.findFragmentByTag("fingerprint_dialog"))

        sensor.authenticationSucceeds()
        ShadowLooper.idleMainLooper()
        assertFalse(lock.isAdded)
        assertTrue((LockSession.obtain(arrayOfNulls(0), 0, 0, 0) as LockSession).isUnlocked())
    }

    /** On a locked event with no code yet, codes that differ are refused; the same code twice is stored for the event and the screen goes. */
    @Test
    fun setCode() {
        val lock = startOnLockedEvent(null) as SetLockFragment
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
