/*
 * Implements the CallbackListener methods shown with empty bodies or false returns, so a subclass
 * can override just the callbacks it uses while handle, isActive and isEnabled stay false.
 */
package o;

public abstract class NoOpListener implements CallbackListener {
    @Override // app.CallbackListener
    public void onError(FirebaseApiNotAvailableException e) {
    }

    @Override // app.CallbackListener
    public boolean isActive() {
        return false;
    }

    @Override // app.CallbackListener
    public boolean isEnabled() {
        return false;
    }

    @Override // app.CallbackListener
    public boolean handle(Command command) {
        return false;
    }

    @Override // app.CallbackListener
    public void onComplete() {
    }

    @Override // app.CallbackListener
    public void onText(CharSequence text) {
    }
}
