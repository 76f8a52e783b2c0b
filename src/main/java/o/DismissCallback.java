/*
 * When the lock view finishes dismissing, notifies the presenter's app lock manager, reached from
 * the save callback through its validator.
 */
package o;

import common.SetLockContract;

final class DismissCallback implements SetLockContract.LockView.DismissCallback {
    private PasswordSaveCallback saveCallback;

    DismissCallback(PasswordSaveCallback passwordSaveCallback) {
        this.saveCallback = passwordSaveCallback;
    }

    @Override
    public final void onDismissed() {
        saveCallback.validator.outer.appLockManager.onLockDismissed();
    }
}
