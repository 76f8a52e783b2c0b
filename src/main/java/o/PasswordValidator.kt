package o

import com.prirero.android.lock.data.LockFieldType

class PasswordValidator(view: ActivateScanFragment.Callbacks) : ActivateScanFragment.Listener {
    private var isoParser: IsoParser
    private var passwordRules: PasswordRules
    private var view: ActivateScanFragment.Callbacks

    init {
        this.isoParser = IsoHolder.getIsoParser()
        this.passwordRules = PasswordRules
        this.view = view
    }

    override fun validate(password: String?, confirmPassword: String?) {
        val minLength: Int = IsoHolder.metadataSource().event.getEventLockProperties().getMinLength()
        // Stays empty only while no check has failed.
        var error: String = ""
        this.view.clearErrors()
        // Throws NullPointerException for a null password.
        if (password!!.isEmpty()) {
            error = this.isoParser.getString("event_lock.error.password_empty")
            this.view.showError(LockFieldType.PASSWORD, error)
        }
        if (password != confirmPassword) {
            error = this.isoParser.getString("event_lock.error.password_different")
            this.view.showError(LockFieldType.CONFIRM_PASSWORD, error)
        }
        // Runs even for an empty password, so with a positive minimum both PASSWORD errors are
        // shown.
        if (password!!.length < minLength) {
            error = this.isoParser.getString("event_lock.error.password_length", Integer.valueOf(minLength))
            this.view.showError(LockFieldType.PASSWORD, error)
        }
        // Success needs every check passed and PasswordRules to accept the password.
        if (error.isEmpty() && PasswordRules.isValid(LockPassword(password))) {
            this.view.showToastMessage(this.isoParser.getString("event_lock.message.code_saved"))
            this.view.hideView()
        }
    }
}
