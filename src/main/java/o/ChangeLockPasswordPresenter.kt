/*
 * Validates a lock password change and reports each failed check to the view against a specific
 * field. The constructor adjusts the view once, based on lock activity and the event's lock type.
 * changePassword runs every check, so one call can flag several fields. It saves through
 * LockRepository only when no check fired.
 */
package o

import com.prirero.android.lock.data.LockFieldType
import com.prirero.android.lock.data.LockType
import core.AppContext
import o.AppLockManager
import o.LockPassword
class ChangeLockPasswordPresenter(
    private val lockStore: LockRepository,
    private val view: ChangeLockPasswordContract.View
) : ChangeLockPasswordContract.Presenter {

    private val appLockManager: AppLockManager =
        AppLockManager.dispatch(arrayOf<Any>(), 1204461988, -1204461988, System.currentTimeMillis().toInt()) as AppLockManager
    private val resources = AppContext.getTranslations()

    /**
     * Runs once at construction. The view is told when the lock is active, and it switches to PIN
     * input only when the event's lock type parses as PIN.
     */
    init {
        if (appLockManager.isLockActive()) view.onFeatureActive()
        val event = AppContext.getSession().event
        event.eventLockProperties?.apply {
            if (LockType.from(lockType) == LockType.PIN)
                view.usePinInput()
        }
    }

    override fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String) {
        val event = AppContext.getSession().event
        var error = ""
        val lock = event.eventLockProperties
        val savedPassword = LockRepository.getStoredLock().lockPassword
        // The event must have lock properties, because a null value throws here before any view
        // call.
        val minLength = lock!!.minLength

        view.clearErrors()
        when {
            savedPassword != oldPassword -> {
                error = resources.getString("event_lock.error.old_password_wrong")
                view.showFieldError(LockFieldType.OLD_PASSWORD, error)
            }
        }

        when {
            // These checks are separate when blocks rather than one chain. With an empty new
            // password and minLength 4, both this error and the length error are sent to the
            // PASSWORD field.
            newPassword.isEmpty() -> {
                error = resources.getString("event_lock.error.password_empty")
                view.showFieldError(LockFieldType.PASSWORD, error)
            }
        }
        when {
            newPassword != confirmPassword -> {
                error = resources.getString("event_lock.error.password_different")
                view.showFieldError(LockFieldType.CONFIRM_PASSWORD, error)
            }
        }
        when {
            newPassword.length < minLength -> {
                error = resources.format("event_lock.error.password_length", minLength)
                view.showFieldError(LockFieldType.PASSWORD, error)
            }
        }
        when {
            // Compares against the typed old password, not the stored one.
            newPassword == oldPassword -> {
                error = resources.getString("event_lock.error.same_old_password")
                view.showFieldError(LockFieldType.PASSWORD, error)
            }
        }

        when {
            // error holds only the last message set, but any fired check leaves it non-empty and
            // so blocks the save.
            error.isEmpty() -> {
                LockRepository.save(LockPassword(newPassword))
                        .apply {
                            if (this) {
                                view.onPasswordSaved()
                                view.showMessage(resources.getString("event_lock.message.code_saved"))
                            } else {
                                view.showMessage("ERROR!")
                            }
                        }
            }

        }

    }
}
