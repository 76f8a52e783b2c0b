/*
 * Runs once to store the token under the key "token" in the behavior context's
 * "PermissionTokenManager.healthdata" shared preferences. It then notifies the callback that the
 * work is complete.
 */
package o;

import android.os.RemoteException;

public final class ResourceEventFirstByteCompanion implements Runnable {
    public final ExtendedFloatingActionButtonExtendedFloatingActionButtonBehavior behavior;
    public final String token;
    public final TokenCallback callback;

    public ResourceEventFirstByteCompanion(ExtendedFloatingActionButtonExtendedFloatingActionButtonBehavior behavior, String token, TokenCallback callback) {
        this.behavior = behavior;
        this.token = token;
        this.callback = callback;
    }

    @Override
    public final void run() {
        ExtendedFloatingActionButtonExtendedFloatingActionButtonBehavior behavior = this.behavior;
        String token = this.token;
        TokenCallback callback = this.callback;
        // commit writes synchronously, so the token is saved before onComplete runs; mode 0 opens
        // the preferences as private to the app.
        behavior.context.getSharedPreferences("PermissionTokenManager.healthdata", 0).edit().putString("token", token).commit();
        // A RemoteException from the callback is caught so run returns normally, and the saved
        // token stays in place.
        try {
            callback.onComplete();
        } catch (RemoteException e) {
            // The message is collected but not reported.
            (new Object[1])[0] = e.getMessage();
        }
    }
}
