package o;

final class PasswordSaveCallback implements LockManager.SaveCallback {
    final PasswordValidator validator;

    PasswordSaveCallback(PasswordValidator passwordValidator) {
        this.validator = passwordValidator;
    }

    @Override
    public final void onSaved() {
        StringRepository strings = this.validator.outer.strings;
        // The attempts entry is written before the toast and dismissal.
        Services.openEncryptedPrefs("appLockPreferences").edit().putInt("appLeftAttempts", -1).apply();
        this.validator.outer.view.showToastMessage(this.validator.outer.isoParser.translate("app_lock.message.code_saved"));
        // The dismissal listener keeps this callback, so it can reach the presenter afterwards.
        this.validator.outer.view.dismiss(new DismissCallback(this));
    }
}
