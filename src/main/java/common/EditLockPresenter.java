/*
 * Runs the change-password dialog of the app lock. start() loads the lock properties and fills the
 * view with the keyboard type and translated title, subtitle and hints. On submit it loads the
 * properties again, runs the checks and, only if all pass, saves new user lock data. Then it shows
 * a toast and hides the view, or shows an error toast if the save fails.
 */
package common;

import com.prirero.android.lock.data.LockFieldType;
import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import o.LockContract;
import o.Translator;
import o.UserLockData;

/**
 * Changes the app lock's password from the edit dialog (lock.app.edit.EditLockDialog): the old
 * password must match the stored one, and the new one follows the lock's rules as when it was set.
 */
public final class EditLockPresenter implements LockContract.Listener {
    private final LockPropertiesSource lockManager;
    private final LockContract.LockView view;
    private final Translator translator = ServiceLocator.getTranslator();

    public EditLockPresenter(LockPropertiesSource lockManager, LockContract.LockView view) {
        this.lockManager = lockManager;
        this.view = view;
    }

    @Override
    public void start() {
        lockManager.loadLockProperties(lockProperties -> {
            view.showKeyboard(LockType.from(lockProperties.getLockType()));
            view.showTitle(translator.translate("app_lock.label.change_password"));
            view.showSubtitle(translator.translate(lockProperties.getLockSubtitle()));
            view.showOldPasswordHint(translator.translate("app_lock.label.old_password"));
            view.showNewPasswordHint(translator.translate("app_lock.label.password"));
            view.showConfirmNewPasswordHint(translator.translate("app_lock.label.password_confirm"));
        });
    }

    @Override
    public void onCancel() {
        view.hide();
    }

    /** Every check runs, so several field errors can show at once; the password is saved only if none fails. */
    @Override
    public void onPasswordChanged(String oldPassword, String newPassword, String confirmPassword) {
        lockManager.loadLockProperties(lockProperties -> checkAndSave(lockProperties, oldPassword, newPassword, confirmPassword));
    }

    private void checkAndSave(LockProperties lockProperties, String oldPassword, String newPassword, String confirmPassword) {
        UserLockData stored = lockManager.getUserProperties();
        boolean failed = false;
        // Errors from an earlier attempt are cleared before the checks run.
        view.clearErrors();
        // A missing stored password counts as a wrong old one, so stored is never null when the
        // save below reads it.
        if (stored == null || !stored.lockPassword.equals(oldPassword)) {
            failed = showError(LockFieldType.OLD_PASSWORD, translator.translate("app_lock.error.old_password_wrong"));
        }
        if (newPassword.isEmpty()) {
            failed = showError(LockFieldType.PASSWORD, translator.translate("app_lock.error.password_empty"));
        }
        if (!newPassword.equals(confirmPassword)) {
            failed = showError(LockFieldType.CONFIRM_PASSWORD, translator.translate("app_lock.error.password_different"));
        }
        // An empty new password with a minimum above zero fails both this and the empty check, and
        // each reports on the PASSWORD field.
        if (newPassword.length() < lockProperties.getMinLength()) {
            failed = showError(LockFieldType.PASSWORD,
                    translator.translateFormatted("app_lock.error.password_length", lockProperties.getMinLength()));
        }
        // This compares with what was typed as the old password, not with the stored one.
        if (newPassword.equals(oldPassword)) {
            failed = showError(LockFieldType.PASSWORD, translator.translate("app_lock.error.same_old_password"));
        }
        if (failed) {
            return;
        }
        // Only the password changes; the fingerprint setting carries over from the stored data.
        lockManager.saveUserProperties(new UserLockData(newPassword, stored.useFingerprint), new LockPropertiesSource.SaveCallback() {
            @Override
            public void onSaved() {
                view.showToastMessage(translator.translate("app_lock.message.code_saved"));
                view.hide();
            }

            @Override
            public void onFailure() {
                view.showToastMessage(translator.translate("app_lock.forgot_password.general_error"));
            }
        });
    }

    /**
     * It always returns true, so each check can set failed in one expression, and failed never
     * goes back to false.
     */
    private boolean showError(LockFieldType field, String message) {
        view.showError(field, message);
        return true;
    }
}
