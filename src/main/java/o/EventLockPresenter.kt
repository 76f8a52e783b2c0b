/*
 * Presenter for an event's password lock screen. onCreate loads the number of attempts left from
 * default shared preferences, onResume decides whether fingerprint entry is offered, and
 * onPasswordEntered checks a typed password against the lock loaded from lockStorage. The attempt
 * count is kept both in remainingAttempts and under LEFT_ATTEMPTS, where -1 means no count is
 * stored.
 */
package o

import android.preference.PreferenceManager
import com.prirero.android.domain.data.model.PrireRoEvent
import com.prirero.android.lock.data.LockProperties
import common.AppContextHolder
import common.ServiceLocator
import kotlinx.coroutines.launch

class EventLockPresenter(
    private val lockStorage: LockStorage,
    private val event: PrireRoEvent,
    private val view: EventLockContract.View
) : EventLockContract.Presenter {

    private val scope: ScopeProvider = ScopeProvider.scope()
    /**
     * Throws at construction if the event has no lock properties, so only events that have them
     * can use this presenter.
     */
    private val lockProperties: LockProperties = event.eventLockProperties!!

    private var remainingAttempts: Int = 0

    override fun onCreate() {
        // A stored -1 means no count is saved, so counting starts at maxFailedAttempts. For
        // example, with a maximum of 3 and nothing saved, this gives 3; if 2 was saved, it gives
        // 2.
        remainingAttempts =
            if (PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                    .getInt(LEFT_ATTEMPTS, -1) == -1
            )
                lockProperties.maxFailedAttempts
            else
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                    .getInt(LEFT_ATTEMPTS, -1)
    }

    override fun onResume() {
        val lock = lockStorage.load()

        // Fingerprint entry is offered only when the event allows it and a lock is stored,
        // otherwise it is disabled.
        if (lockProperties.isFingerprintAllowed && lock != null) {
            view.showFingerprintDialogOnResume(lock.useFingerprint)
        } else {
            view.disableFingerprintAuth()
        }
    }

    override fun onPasswordEntered(password: String) {
        val lock = lockStorage.load()

        // If no lock is stored, the entered password is ignored and no attempt is counted.
        if (lock != null) {
            if (lock.lockPassword == password) {
                lockStorage.load()?.apply {
                    useFingerprint = false
                    lockStorage.save(this)
                }
                // Resets the stored count, so the next onCreate starts again from
                // maxFailedAttempts.
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                    .edit().putInt(LEFT_ATTEMPTS, -1).apply()
                view.hideView()

            } else {
                // With a maximum of 3, three wrong passwords store 2, then 1, and then -1 instead
                // of 0. Storing -1 restarts the count at the maximum the next time onCreate runs.
                remainingAttempts--
                PreferenceManager.getDefaultSharedPreferences(AppContextHolder.context)
                    .edit().putInt(LEFT_ATTEMPTS, if (remainingAttempts <= 0) -1 else remainingAttempts).apply()
                if (remainingAttempts <= 0) {
                    // No attempts left: drop the stored lock data and the event's data, then leave the event
                    ServiceLocator.appScope.launch {
                        ServiceLocator.securePreferences("event_lock_user_data_secure_preferences").edit()
                            .remove(lockStorage.keyFor(event)).apply()
                        ServiceLocator.eventDataStore().clearEventData(event)
                        view.showEventList()
                    }
                } else {
                    view.showError(
                        ServiceLocator.translations().getString("event_lock.error.password_wrong", remainingAttempts)
                    )
                }
            }
        }
    }

    companion object {
        private const val LEFT_ATTEMPTS = "eventLeftAttempts"
    }
}
