package app;

/**
 * The app lock's unlock screen (lock.app.show.ShowLockFragment, whose view contract is
 * o.LoginNavigation.LoginView) and its presenter, AppLockPresenter.
 */
public interface AppLockContract {

    interface AppLockController {
        void loadLockProperties();

        void showFingerprintIfAllowed();

        void onRecoveryRequested(boolean force);

        void onResume();

        void onPasswordEntered(String password);

        void onStart();
    }
}
