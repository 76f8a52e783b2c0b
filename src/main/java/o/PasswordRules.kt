package o

import com.prirero.android.utils.ObjectMapperFactory
import common.ServiceLocator
import core.EncryptedPreferences

/** The code typed on the event lock's set-code screen. */
class LockPassword(val value: String)

/**
 * Stores the event lock's code for the open event: the lock's secure preferences, keyed by the
 * event's eid and pid (as o.ShowLockCoroutine reads it), a JSON of the code and the fingerprint
 * choice. False when it could not be stored.
 */
object PasswordRules {
    fun isValid(password: LockPassword): Boolean = try {
        val event = ServiceLocator.eventRepository().currentEvent
        val json = ObjectMapperFactory.getObjectMapper()
            .writeValueAsString(mapOf("lockPassword" to password.value, "useFingerprint" to false))
        EncryptedPreferences.openEncryptedPrefs("event_lock_user_data_secure_preferences").edit()
            .putString(event.eid + event.pid, json).apply()
        true
    } catch (exception: Exception) {
        common.ErrorReporter.logException(exception)
        false
    }
}
