/*
 * Runs once the new password is saved: it resets the stored attempts counter, shows a translated
 * confirmation toast and dismisses the lock view, whose dismissal then reaches the app lock
 * manager through DismissCallback.
 */
package o;

import common.LockPropertiesSource;
import common.ServiceLocator;

final class PasswordSaveCallback implements LockPropertiesSource.SaveCallback {
    final PasswordValidator validator;

    PasswordSaveCallback(PasswordValidator passwordValidator) {
        this.validator = passwordValidator;
    }

    @Override
    public final void onSaved() {
        // apply updates the appLockPreferences values in memory at once and writes them to disk in
        // the background.
        ServiceLocator.getSharedPreferences("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
        this.validator.outer.view.showToastMessage(this.validator.outer.translator.translate("app_lock.message.code_saved"));
        this.validator.outer.view.dismiss(new DismissCallback(this));
    }

    /** A failed save leaves the screen open for another try. */
    @Override
    public final void onFailure() {
    }
}
