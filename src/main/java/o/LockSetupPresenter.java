/*
 * Presenter for the lock-setup screen. On resume it loads lock properties and fills the view with
 * the keyboard type and translated texts. On submit it loads them again and hands them to a
 * PasswordValidator, which checks the entry and may save it. Every load and save finishes through
 * a callback, and the validator, save and dismiss callbacks all reach back into this presenter's
 * view, translator, lock source and app lock manager.
 */
package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

import common.LockPropertiesSource;
import common.ServiceLocator;
import common.SetLockContract;

public final class LockSetupPresenter implements SetLockContract.ActionListener {
    Translator translator = ServiceLocator.getTranslator();
    /**
     * Obtained once per presenter and later used by DismissCallback when the view has been
     * dismissed after a successful save.
     */
    AppLockManager appLockManager = (AppLockManager) AppLockManager.dispatch(new Object[0], 1204461988, -1204461988, (int) System.currentTimeMillis());
    LockPropertiesSource lockManager;
    SetLockContract.LockView view;

    public LockSetupPresenter(LockPropertiesSource lockManager, SetLockContract.LockView view) {
        this.lockManager = lockManager;
        this.view = view;
    }

    @Override
    public final void onViewResumed() {
        final LockSetupPresenter outer = this;
        // The view is filled only once the properties arrive through the callback. All visible
        // texts go through translator.translate, including fixed keys.
        this.lockManager.loadLockProperties(new LockPropertiesSource.LoadCallback() {
            @Override
            public final void onLoaded(LockProperties lockProperties) {
                outer.view.showKeyboard(LockType.from(lockProperties.getLockType()));
                outer.view.showTitleText(outer.translator.translate(lockProperties.getLockTitle()));
                outer.view.showSubtitleText(outer.translator.translate(lockProperties.getLockSubtitle()));
                outer.view.showPasswordHint(outer.translator.translate("app_lock.label.password"));
                outer.view.showPasswordConfirmHint(outer.translator.translate("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void onPasswordSubmitted(String password, String confirmation) {
        // Properties are loaded again on each submit, so validation reads the minimum length from
        // that load rather than from the one made on resume.
        this.lockManager.loadLockProperties(new PasswordValidator(this, password, confirmation));
    }
}
