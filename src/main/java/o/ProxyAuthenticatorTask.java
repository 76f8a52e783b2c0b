/*
 * Completes an AuthRequest as a Runnable: the cancelled flag is read when run executes, and
 * callback.onComplete is called only if it is false.
 */
package o;

public final class ProxyAuthenticatorTask implements Runnable {
    public final AuthRequest request;

    @Override // java.lang.Runnable
    public final void run() {
        AuthRequest request = this.request;
        if (!request.cancelled) {
            request.callback.onComplete((Request) request);
        }
    }

    public ProxyAuthenticatorTask(AuthRequest request) {
        this.request = request;
    }
}
