/*
 * Runnable that hands the view's pending BuiltInFictitiousFunctionClassFactory value, if any, to a
 * static helper with the view's context. It then clears that value so the value is passed only
 * once, and makes the view invisible.
 */
package o;

public final class WifiP2pServiceRequest implements Runnable {
    private HideableView target;

    @Override
    public final void run() {
        HideableView view = this.target;
        if (view.BuiltInFictitiousFunctionClassFactory != null) {
            com.pspdfkit.internal.qb.b(view.getContext(), view.BuiltInFictitiousFunctionClassFactory);
            view.BuiltInFictitiousFunctionClassFactory = null;
        }
        view.setVisibility(4);
    }

    public WifiP2pServiceRequest(HideableView view) {
        this.target = view;
    }
}
