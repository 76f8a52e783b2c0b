/*
 * Runs when lock properties load after a submit. It clears old errors, checks the password for
 * emptiness, a matching confirmation and the minimum length, and shows an error on the field for
 * each failed check. The password is saved only when every check passes.
 */
package o;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;

import common.LockPropertiesSource;

final class PasswordValidator implements LockPropertiesSource.LoadCallback {
    final LockSetupPresenter outer;
    private String password;
    private String confirmation;

    PasswordValidator(LockSetupPresenter lockSetupPresenter, String password, String confirmation) {
        this.outer = lockSetupPresenter;
        this.password = password;
        this.confirmation = confirmation;
    }

    @Override
    public final void onLoaded(LockProperties lockProperties) {
        String error;
        int minLength = lockProperties.getMinLength();
        this.outer.view.clearErrors();
        if (this.password.isEmpty()) {
            error = this.outer.translator.translate("app_lock.error.password_empty");
            this.outer.view.showError(LockFieldType.PASSWORD, error);
        } else {
            // error holds the message of the last failed check; it stays empty only if no check
            // failed, and that gates the save below.
            error = "";
        }
        if (!this.password.equals(this.confirmation)) {
            error = this.outer.translator.translate("app_lock.error.password_different");
            this.outer.view.showError(LockFieldType.CONFIRM_PASSWORD, error);
        }
        // An empty password with a positive minimum fails here too, replacing the empty-password
        // text in error; for example minLength 4 with "abc" and a matching confirmation shows only
        // the length error.
        if (this.password.length() < minLength) {
            error = this.outer.translator.translateFormatted("app_lock.error.password_length", Integer.valueOf(minLength));
            this.outer.view.showError(LockFieldType.PASSWORD, error);
        }
        if (error.isEmpty()) {
            UserLockData credentials = new UserLockData(this.password, false);
            // The callback keeps this validator so it can reach the presenter's view and
            // translator after the save.
            this.outer.lockManager.saveUserProperties(credentials, new PasswordSaveCallback(this));
        }
    }
}
