/*
 * Checks a new lock password against its confirmation and the current event's minimum length. Each
 * failed check shows a translated message on the matching view field. When every check passes and
 * PasswordRules accepts the password, the view shows a saved message and hides.
 */
package common

import com.prirero.android.lock.data.LockFieldType
import o.LockPassword
import o.PasswordRules

class SetLockPresenter(view: SetLockContract.ScanView) : SetLockContract.Presenter {
    private var translator: o.Translator
    private var view: SetLockContract.ScanView

    init {
        this.translator = ServiceLocator.getTranslator()
        this.view = view
    }

    override fun submitPasswords(password: String?, confirmPassword: String?) {
        val minLength: Int = ServiceLocator.eventRepository().currentEvent.eventLockProperties.minLength
        // Any failed check overwrites this, which blocks the success step. Example: with minLength
        // 6, typing "abc" twice fails only the length check, so no toast appears.
        var error: String = ""
        this.view.clearErrors()
        if (password!!.isEmpty()) {
            error = this.translator.translate("event_lock.error.password_empty")
            this.view.showError(LockFieldType.PASSWORD, error)
        }
        if (password != confirmPassword) {
            error = this.translator.translate("event_lock.error.password_different")
            this.view.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }
        if (password!!.length < minLength) {
            error = this.translator.translateFormatted("event_lock.error.password_length", Integer.valueOf(minLength))
            this.view.showError(LockFieldType.PASSWORD, error)
        }
        if (error.isEmpty() && PasswordRules.isValid(LockPassword(password))) {
            this.view.showToastMessage(this.translator.translate("event_lock.message.code_saved"))
            this.view.hideView()
        }
    }
}
