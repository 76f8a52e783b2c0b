package o;

import com.prirero.android.lock.data.LockProperties;
import com.prirero.android.lock.data.LockType;

public final class LockSetupPresenter implements LockContract.Presenter {
    Localizer isoParser = Services.getIsoParser();
    LockCoordinator options = (LockCoordinator) LockCoordinator.dispatch(new Object[0], 1204461988, -1204461988, (int) System.currentTimeMillis());
    StringRepository strings = StringRepository.Companion.getInstance();
    LockManager lockManager;
    LockContract.View view;

    public LockSetupPresenter(LockManager lockManager, LockContract.View view) {
        this.lockManager = lockManager;
        this.view = view;
    }

    @Override
    public final void start() {
        final LockSetupPresenter outer = this;
        // The view is filled only once the properties arrive through the callback. All visible
        // texts go through isoParser.translate, including fixed keys.
        this.lockManager.loadProperties(new LockManager.PropertiesCallback() {
            @Override
            public final void onPropertiesLoaded(LockProperties lockProperties) {
                outer.view.showKeyboard(LockType.from(lockProperties.getLockType()));
                outer.view.showTitleText(outer.isoParser.translate(lockProperties.getLockTitle()));
                outer.view.showSubtitleText(outer.isoParser.translate(lockProperties.getLockSubtitle()));
                outer.view.showPasswordHint(outer.isoParser.translate("app_lock.label.password"));
                outer.view.showPasswordConfirmHint(outer.isoParser.translate("app_lock.label.password_confirm"));
            }
        });
    }

    @Override
    public final void savePassword(String password, String confirmation) {
        // Properties are loaded again on every save, so validation uses the current minimum
        // length.
        this.lockManager.loadProperties(new PasswordValidator(this, password, confirmation));
    }
}
