package o

import com.prirero.android.lock.data.LockFieldType

/** The event lock's edit-code preference (lock.event.edit.EditLockCodePreference) and its presenter. */
interface ChangeLockPasswordContract {

    interface View {
        /** The app lock is on, so the event lock can't be edited. */
        fun onFeatureActive()
        fun usePinInput()
        fun clearErrors()
        fun showFieldError(field: LockFieldType, message: String)
        fun onPasswordSaved()
        fun showMessage(message: String)
    }

    interface Presenter {
        fun changePassword(oldPassword: String, newPassword: String, confirmPassword: String)
    }
}
